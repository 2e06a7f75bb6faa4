/*
 * Connects ShopManageActivity's view fields to a layout. The constructor looks up each ID under
 * the given source view and stores the result in the matching field of target; unbind sets every
 * one of those fields back to null and drops the reference to target. Lookups use ButterKnife's
 * Utils helpers, which throw when an ID is missing or the view has another type, naming the field
 * in the message. The only state is target, so unbind works once per binding and a second call
 * throws. Any view added to or removed from the activity's fields needs a matching line in both
 * methods.
 */
package com.bm.bmbusiness.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.widget.MyListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopManageActivity_ViewBinding<T extends ShopManageActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Marked for the UI thread; source is the root whose subtree must hold every ID below, and
   * fields are assigned directly, so the activity cannot declare them private.
   */
  @UiThread
  public ShopManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // vTitle is fetched with findRequiredView and no type check, so it is stored as a plain View.
    target.vTitle = Utils.findRequiredView(source, R.id.vTitle, "field 'vTitle'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // The money and count fields from here on are TextViews; a layout using another widget type
    // for any of these IDs makes the constructor throw.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tvYue, "field 'tvYue'", TextView.class);
    target.tvReYue = Utils.findRequiredViewAsType(source, R.id.tvReYue, "field 'tvReYue'", TextView.class);
    target.tvYing = Utils.findRequiredViewAsType(source, R.id.tvYing, "field 'tvYing'", TextView.class);
    target.tvSeeDetails = Utils.findRequiredViewAsType(source, R.id.tvSeeDetails, "field 'tvSeeDetails'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.ivOrder, "field 'ivOrder'", ImageView.class);
    target.ivShopInfo = Utils.findRequiredViewAsType(source, R.id.ivShopInfo, "field 'ivShopInfo'", ImageView.class);
    target.ivYYZZRZ = Utils.findRequiredViewAsType(source, R.id.ivYYZZRZ, "field 'ivYYZZRZ'", ImageView.class);
    target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.ivIdentify, "field 'ivIdentify'", ImageView.class);
    target.ivYue = Utils.findRequiredViewAsType(source, R.id.ivYue, "field 'ivYue'", ImageView.class);
    // Must be a ToggleButton or a subclass of it; a CheckBox with this ID fails the type check.
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ToggleButton.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    // The four CheckBoxes are bound one by one; nothing here links them into a group.
    target.cbSeven = Utils.findRequiredViewAsType(source, R.id.cbSeven, "field 'cbSeven'", CheckBox.class);
    target.cbOneM = Utils.findRequiredViewAsType(source, R.id.cbOneM, "field 'cbOneM'", CheckBox.class);
    target.cbThree = Utils.findRequiredViewAsType(source, R.id.cbThree, "field 'cbThree'", CheckBox.class);
    target.cbSelf = Utils.findRequiredViewAsType(source, R.id.cbSelf, "field 'cbSelf'", CheckBox.class);
    // lvAccount takes the app's own MyListView type, so the layout must declare that class rather
    // than a plain ListView.
    target.lvAccount = Utils.findRequiredViewAsType(source, R.id.lvAccount, "field 'lvAccount'", MyListView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.llAccount, "field 'llAccount'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    // cfsShopPro is typed as ImageView, so any ImageView subclass in the layout passes.
    target.cfsShopPro = Utils.findRequiredViewAsType(source, R.id.cfsShopPro, "field 'cfsShopPro'", ImageView.class);
    // ivQRCode must be a SimpleDraweeView, the image view of the Fresco library imported above.
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", SimpleDraweeView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", EditText.class);
    // etShopTime is stored as a TextView despite its prefix, so EditText methods need a cast; an
    // EditText in the layout still passes because EditText extends TextView.
    target.etShopTime = Utils.findRequiredViewAsType(source, R.id.etShopTime, "field 'etShopTime'", TextView.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.etShopPhone, "field 'etShopPhone'", EditText.class);
    target.tvSCommit = Utils.findRequiredViewAsType(source, R.id.tvSCommit, "field 'tvSCommit'", TextView.class);
    target.llShopInfo = Utils.findRequiredViewAsType(source, R.id.llShopInfo, "field 'llShopInfo'", LinearLayout.class);
    target.llYYZZRZ = Utils.findRequiredViewAsType(source, R.id.llYYZZRZ, "field 'llYYZZRZ'", LinearLayout.class);
    target.llIden = Utils.findRequiredViewAsType(source, R.id.llIden, "field 'llIden'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvICommit = Utils.findRequiredViewAsType(source, R.id.tvICommit, "field 'tvICommit'", TextView.class);
    target.llIdentify = Utils.findRequiredViewAsType(source, R.id.llIdentify, "field 'llIdentify'", LinearLayout.class);
    target.llYue = Utils.findRequiredViewAsType(source, R.id.llYue, "field 'llYue'", LinearLayout.class);
    target.etGetBankName = Utils.findRequiredViewAsType(source, R.id.etGetBankName, "field 'etGetBankName'", EditText.class);
    target.etGetBankNum = Utils.findRequiredViewAsType(source, R.id.etGetBankNum, "field 'etGetBankNum'", EditText.class);
    target.etBankBelong = Utils.findRequiredViewAsType(source, R.id.etBankBelong, "field 'etBankBelong'", EditText.class);
    target.etBankKai = Utils.findRequiredViewAsType(source, R.id.etBankKai, "field 'etBankKai'", EditText.class);
    target.etBankZhi = Utils.findRequiredViewAsType(source, R.id.etBankZhi, "field 'etBankZhi'", EditText.class);
    target.tvBCommit = Utils.findRequiredViewAsType(source, R.id.tvBCommit, "field 'tvBCommit'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'llBank'", LinearLayout.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    // The recyclerView field is looked up by R.id.irecyclerView, so the field name and the layout
    // ID differ; renaming either side means changing this line.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAddClass = Utils.findRequiredViewAsType(source, R.id.llAddClass, "field 'llAddClass'", LinearLayout.class);
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.etIdentity, "field 'etIdentity'", EditText.class);
    // yRecyclerView, unlike recyclerView, uses an ID equal to its field name.
    target.yRecyclerView = Utils.findRequiredViewAsType(source, R.id.yRecyclerView, "field 'yRecyclerView'", RecyclerView.class);
    target.tvYCommit = Utils.findRequiredViewAsType(source, R.id.tvYCommit, "field 'tvYCommit'", TextView.class);
    target.llYYZZ = Utils.findRequiredViewAsType(source, R.id.llYYZZ, "field 'llYYZZ'", LinearLayout.class);
    // Order only affects which missing view is reported first, since each lookup throws on its
    // own.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvShopClass = Utils.findRequiredViewAsType(source, R.id.tvShopClass, "field 'tvShopClass'", TextView.class);
    target.llModifyShop = Utils.findRequiredViewAsType(source, R.id.llModifyShop, "field 'llModifyShop'", LinearLayout.class);
    target.llFee = Utils.findRequiredViewAsType(source, R.id.llFee, "field 'llFee'", LinearLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets this.target to null at its end, so a repeated unbind throws here instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the activity drop its references to the view tree; code that
    // touches a field after unbind sees null.
    target.vTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.tvMoney = null;
    target.tvOrderNum = null;
    target.tvYue = null;
    target.tvReYue = null;
    target.tvYing = null;
    target.tvSeeDetails = null;
    target.ivOrder = null;
    target.ivShopInfo = null;
    target.ivYYZZRZ = null;
    target.ivIdentify = null;
    target.ivYue = null;
    target.toggleButton = null;
    target.llOrder = null;
    target.cbSeven = null;
    target.cbOneM = null;
    target.cbThree = null;
    target.cbSelf = null;
    target.lvAccount = null;
    target.llAccount = null;
    target.llInfo = null;
    target.cfsShopPro = null;
    target.ivQRCode = null;
    target.etShopName = null;
    target.etShopTime = null;
    target.etShopPhone = null;
    target.tvSCommit = null;
    target.llShopInfo = null;
    target.llYYZZRZ = null;
    target.llIden = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvICommit = null;
    target.llIdentify = null;
    target.llYue = null;
    target.etGetBankName = null;
    target.etGetBankNum = null;
    target.etBankBelong = null;
    target.etBankKai = null;
    target.etBankZhi = null;
    target.tvBCommit = null;
    target.llBank = null;
    target.tvGetCode = null;
    // Cleared by field name; the irecyclerView ID plays no part here.
    target.recyclerView = null;
    target.llAddClass = null;
    target.etIdentity = null;
    target.yRecyclerView = null;
    target.tvYCommit = null;
    target.llYYZZ = null;
    target.rlTop = null;
    target.tvShopClass = null;
    target.llModifyShop = null;
    target.llFee = null;
    target.tvAllMoney = null;

    // Set after every field is cleared; the null check at the top of unbind relies on it.
    this.target = null;
  }
}
