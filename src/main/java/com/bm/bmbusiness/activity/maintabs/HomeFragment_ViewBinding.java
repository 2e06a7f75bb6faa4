/*
 * Binds the views for HomeFragment. The constructor looks up each of eighteen views by id in the
 * inflated source and assigns it straight into the fragment's fields, and unbind sets those same
 * fields back to null. Because this class writes the fields directly, they must stay non-private
 * and in this package. Binding must happen before the fragment touches any of these views, and
 * unbind may run only once.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted field name appears in that error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", SimpleDraweeView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.dyj = Utils.findRequiredViewAsType(source, R.id.dyj, "field 'dyj'", ImageView.class);
    target.tvLian = Utils.findRequiredViewAsType(source, R.id.tvLian, "field 'tvLian'", TextView.class);
    target.rlDyj = Utils.findRequiredViewAsType(source, R.id.rlDyj, "field 'rlDyj'", RelativeLayout.class);
    target.gm = Utils.findRequiredViewAsType(source, R.id.gm, "field 'gm'", ImageView.class);
    target.tvgm = Utils.findRequiredViewAsType(source, R.id.tvgm, "field 'tvgm'", TextView.class);
    target.rlDp = Utils.findRequiredViewAsType(source, R.id.rlDp, "field 'rlDp'", RelativeLayout.class);
    target.tvSJRZ = Utils.findRequiredViewAsType(source, R.id.tvSJRZ, "field 'tvSJRZ'", TextView.class);
    target.tvSPGL = Utils.findRequiredViewAsType(source, R.id.tvSPGL, "field 'tvSPGL'", TextView.class);
    target.tvDDGL = Utils.findRequiredViewAsType(source, R.id.tvDDGL, "field 'tvDDGL'", TextView.class);
    target.tvDPGL = Utils.findRequiredViewAsType(source, R.id.tvDPGL, "field 'tvDPGL'", TextView.class);
    target.tvXTSZ = Utils.findRequiredViewAsType(source, R.id.tvXTSZ, "field 'tvXTSZ'", TextView.class);
    target.tvGRZX = Utils.findRequiredViewAsType(source, R.id.tvGRZX, "field 'tvGRZX'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the old view hierarchy be garbage-collected while the fragment
    // object lives on.
    target.ivImage = null;
    target.tvMember = null;
    target.tvNickName = null;
    target.ivSetting = null;
    target.ivMessage = null;
    target.tvMoney = null;
    target.dyj = null;
    target.tvLian = null;
    target.rlDyj = null;
    target.gm = null;
    target.tvgm = null;
    target.rlDp = null;
    target.tvSJRZ = null;
    target.tvSPGL = null;
    target.tvDDGL = null;
    target.tvDPGL = null;
    target.tvXTSZ = null;
    target.tvGRZX = null;

    this.target = null;
  }
}
