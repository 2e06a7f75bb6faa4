/*
 * Connects MeFragment's view fields to the views of its inflated layout and disconnects them
 * again. The constructor looks up each id in source, casts it, and stores it on the target; a
 * missing or mistyped view fails at bind time. unbind nulls the same fields and can succeed only
 * once.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the field in the error when the lookup fails.
    target.civPro = Utils.findRequiredViewAsType(source, R.id.civPro, "field 'civPro'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.llChangePro = Utils.findRequiredViewAsType(source, R.id.llChangePro, "field 'llChangePro'", LinearLayout.class);
    target.llChangePwd = Utils.findRequiredViewAsType(source, R.id.llChangePwd, "field 'llChangePwd'", LinearLayout.class);
    target.llChangePhone = Utils.findRequiredViewAsType(source, R.id.llChangePhone, "field 'llChangePhone'", LinearLayout.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", TextView.class);
    target.llChangeNick = Utils.findRequiredViewAsType(source, R.id.llChangeNick, "field 'llChangeNick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use: a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civPro = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvIdentity = null;
    target.llChangePro = null;
    target.llChangePwd = null;
    target.llChangePhone = null;
    target.tvExit = null;
    target.llChangeNick = null;

    // Dropping the target reference is what makes a repeated unbind hit the guard above.
    this.target = null;
  }
}
