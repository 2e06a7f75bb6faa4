/*
 * Connects AddGoodsActivity's view fields to the views of an inflated layout and releases them
 * again. The constructor looks up each field's view by id in source and assigns it to the target.
 * unbind then clears the same fields and drops the target, and it can be called only once.
 */
package com.bm.bmbusiness.activity.home.goodsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;

public class AddGoodsActivity_ViewBinding<T extends AddGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sdGoodImage = Utils.findRequiredViewAsType(source, R.id.sdGoodImage, "field 'sdGoodImage'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.ivImageData = Utils.findRequiredViewAsType(source, R.id.ivImageData, "field 'ivImageData'", ImageView.class);
    target.etGoodName = Utils.findRequiredViewAsType(source, R.id.etGoodName, "field 'etGoodName'", EditText.class);
    target.tvGoodClass = Utils.findRequiredViewAsType(source, R.id.tvGoodClass, "field 'tvGoodClass'", TextView.class);
    target.ivSelectClass = Utils.findRequiredViewAsType(source, R.id.ivSelectClass, "field 'ivSelectClass'", ImageView.class);
    target.etGoodCode = Utils.findRequiredViewAsType(source, R.id.etGoodCode, "field 'etGoodCode'", EditText.class);
    target.etGoodPrice = Utils.findRequiredViewAsType(source, R.id.etGoodPrice, "field 'etGoodPrice'", EditText.class);
    target.etGoodStock = Utils.findRequiredViewAsType(source, R.id.etGoodStock, "field 'etGoodStock'", EditText.class);
    target.etSale = Utils.findRequiredViewAsType(source, R.id.etSale, "field 'etSale'", EditText.class);
    target.etGoodsDetails = Utils.findRequiredViewAsType(source, R.id.etGoodsDetails, "field 'etGoodsDetails'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdGoodImage = null;
    target.ivPhoto = null;
    target.ivImageData = null;
    target.etGoodName = null;
    target.tvGoodClass = null;
    target.ivSelectClass = null;
    target.etGoodCode = null;
    target.etGoodPrice = null;
    target.etGoodStock = null;
    target.etSale = null;
    target.etGoodsDetails = null;
    target.tvCommit = null;

    // Dropping the reference lets the activity be collected and marks this binding as used.
    this.target = null;
  }
}
