/*
 * Binds each @BindView field of ModifyGoodsActivity to the view with the matching id inside the
 * given source view, and clears them all on unbind. The constructor has to run before the activity
 * touches any of those fields, and unbind may run only once.
 */
package com.bm.bmbusiness.activity.home.goodsfragment;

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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter T lets a subclass of the activity reuse these bindings.
 */
public class ModifyGoodsActivity_ViewBinding<T extends ModifyGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is absent. The typed lookups also
   * throw if the view is not of the stated class.
   */
  @UiThread
  public ModifyGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // vTitle is declared as a plain View, so this lookup does no type check.
    target.vTitle = Utils.findRequiredView(source, R.id.vTitle, "field 'vTitle'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.sdGoodImage = Utils.findRequiredViewAsType(source, R.id.sdGoodImage, "field 'sdGoodImage'", SimpleDraweeView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.ivImageData = Utils.findRequiredViewAsType(source, R.id.ivImageData, "field 'ivImageData'", ImageView.class);
    target.etGoodName = Utils.findRequiredViewAsType(source, R.id.etGoodName, "field 'etGoodName'", EditText.class);
    target.tvGoodClass = Utils.findRequiredViewAsType(source, R.id.tvGoodClass, "field 'tvGoodClass'", TextView.class);
    target.ivSelectClass = Utils.findRequiredViewAsType(source, R.id.ivSelectClass, "field 'ivSelectClass'", ImageView.class);
    target.etGoodCode = Utils.findRequiredViewAsType(source, R.id.etGoodCode, "field 'etGoodCode'", EditText.class);
    target.etGoodPrice = Utils.findRequiredViewAsType(source, R.id.etGoodPrice, "field 'etGoodPrice'", EditText.class);
    target.etGoodStock = Utils.findRequiredViewAsType(source, R.id.etGoodStock, "field 'etGoodStock'", EditText.class);
    target.etGoodsDetails = Utils.findRequiredViewAsType(source, R.id.etGoodsDetails, "field 'etGoodsDetails'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.etSale = Utils.findRequiredViewAsType(source, R.id.etSale, "field 'etSale'", EditText.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. Subclasses that override
   * this must call it.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.sdGoodImage = null;
    target.ivPhoto = null;
    target.ivImageData = null;
    target.etGoodName = null;
    target.tvGoodClass = null;
    target.ivSelectClass = null;
    target.etGoodCode = null;
    target.etGoodPrice = null;
    target.etGoodStock = null;
    target.etGoodsDetails = null;
    target.tvCommit = null;
    target.etSale = null;

    // Clearing target is what makes a second unbind call throw.
    this.target = null;
  }
}
