/*
 * Fills the target activity's view fields from a root view by resource id, and clears them again
 * in unbind. Every field is looked up as required, so a missing view fails at bind time. After one
 * unbind the object holds no target, and a second call throws.
 */
package com.bm.bmbusiness.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MemberCenterActivity_ViewBinding<T extends MemberCenterActivity> implements Unbinder {
  /**
   * Null after unbind. This is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MemberCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // vTitle is bound as a plain View, so only its presence is checked, not its type.
    target.vTitle = Utils.findRequiredView(source, R.id.vTitle, "field 'vTitle'");
    // If the id is missing or the view has another type, an error is thrown naming the quoted
    // field. The screen then never runs with a half-filled set of fields.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.civPro = Utils.findRequiredViewAsType(source, R.id.civPro, "field 'civPro'", SimpleDraweeView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llChangePro = Utils.findRequiredViewAsType(source, R.id.llChangePro, "field 'llChangePro'", LinearLayout.class);
    target.llChangePhone = Utils.findRequiredViewAsType(source, R.id.llChangePhone, "field 'llChangePhone'", LinearLayout.class);
    target.llChangePwd = Utils.findRequiredViewAsType(source, R.id.llChangePwd, "field 'llChangePwd'", LinearLayout.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", TextView.class);
    target.llChangeNick = Utils.findRequiredViewAsType(source, R.id.llChangeNick, "field 'llChangeNick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The first one has already nulled the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be freed while the activity object lives on.
    target.vTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.civPro = null;
    target.tvIdentity = null;
    target.rlTop = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llChangePro = null;
    target.llChangePhone = null;
    target.llChangePwd = null;
    target.tvExit = null;
    target.llChangeNick = null;

    // Dropped last, so the guard above trips on any later call.
    this.target = null;
  }
}
