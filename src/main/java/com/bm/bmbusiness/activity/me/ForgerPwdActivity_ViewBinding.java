/*
 * Butter Knife binding that wires ForgerPwdActivity's title bar and password-reset form to its
 * fields, and later clears them. The constructor looks up each id under source and assigns the
 * matching field. It throws if a required view is missing or has another type. unbind sets the
 * same eleven fields to null and then drops the target.
 */
package com.bm.bmbusiness.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;

public class ForgerPwdActivity_ViewBinding<T extends ForgerPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgerPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // vTitle is found as a plain View, so no type is checked for it.
    target.vTitle = Utils.findRequiredView(source, R.id.vTitle, "field 'vTitle'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    // The field tvModify is bound to the id tvModifyPwd. Because the two names differ, a rename on
    // either side must keep this pair matched.
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModifyPwd, "field 'tvModify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target works as the bound flag: unbind clears it last, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.vTitle = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvModify = null;

    this.target = null;
  }
}
