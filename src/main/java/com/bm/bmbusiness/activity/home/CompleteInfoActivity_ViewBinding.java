/*
 * Looks up twenty-one views in a root view and stores each in the matching field of a
 * CompleteInfoActivity, then releases them again on unbind. The constructor fills the fields and
 * keeps the activity as target. unbind nulls every field and drops the target, so the two must run
 * in that order and unbind may run only once.
 */
package com.bm.bmbusiness.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets one binding serve CompleteInfoActivity or any subclass, whose inherited
 * fields are filled the same way.
 */
public class CompleteInfoActivity_ViewBinding<T extends CompleteInfoActivity> implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; null means the bindings have already been
   * released.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing from source, and the typed
   * lookups also throw if the view is not of the stated class; the quoted field name only labels
   * that error. etShopTime is taken as a TextView, not an EditText.
   */
  @UiThread
  public CompleteInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // vTitle is the one view taken without a type check, as a plain View.
    target.vTitle = Utils.findRequiredView(source, R.id.vTitle, "field 'vTitle'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", EditText.class);
    target.etShopTime = Utils.findRequiredViewAsType(source, R.id.etShopTime, "field 'etShopTime'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tvShopAddress, "field 'tvShopAddress'", TextView.class);
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.etAddressDetails, "field 'etAddressDetails'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.etContactName, "field 'etContactName'", EditText.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.etShopPhone, "field 'etShopPhone'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etIdentify = Utils.findRequiredViewAsType(source, R.id.etIdentify, "field 'etIdentify'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sdShopPro = Utils.findRequiredViewAsType(source, R.id.sdShopPro, "field 'sdShopPro'", SimpleDraweeView.class);
    target.yRecyclerView = Utils.findRequiredViewAsType(source, R.id.yRecyclerView, "field 'yRecyclerView'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.tvSelectLocation = Utils.findRequiredViewAsType(source, R.id.tvSelectLocation, "field 'tvSelectLocation'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and every clear act on one reference.
    T target = this.target;
    // A second unbind fails here instead of passing silently, because the first call leaves target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.etShopName = null;
    target.etShopTime = null;
    target.tvShopAddress = null;
    target.etAddressDetails = null;
    target.etContactName = null;
    target.etShopPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.etIdentify = null;
    target.recyclerView = null;
    target.sdShopPro = null;
    target.yRecyclerView = null;
    target.tvCommit = null;
    target.tvSelectLocation = null;
    target.tvGetCode = null;

    // Clearing target last is what makes a later unbind fail the check above.
    this.target = null;
  }
}
