/*
 * ButterKnife binding for RechargeFragment: the constructor looks up each annotated view in the
 * inflated layout and assigns it to the matching fragment field, and unbind() sets those fields to
 * null again. ButterKnife.bind in onCreateView creates it, so the fields can be used only after
 * that call.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeFragment_ViewBinding<T extends RechargeFragment> implements Unbinder {
  /**
   * Fragment whose fields get filled; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws IllegalStateException, with the
   * field name in the message, if the id is missing or the view has another type, so the layout
   * must contain all 17 ids.
   */
  @UiThread
  public RechargeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvZName = Utils.findRequiredViewAsType(source, R.id.tvZName, "field 'tvZName'", TextView.class);
    target.tvZMember = Utils.findRequiredViewAsType(source, R.id.tvZMember, "field 'tvZMember'", TextView.class);
    target.rbZSelect = Utils.findRequiredViewAsType(source, R.id.rbZSelect, "field 'rbZSelect'", CheckBox.class);
    target.llAli = Utils.findRequiredViewAsType(source, R.id.llAli, "field 'llAli'", LinearLayout.class);
    target.tvWName = Utils.findRequiredViewAsType(source, R.id.tvWName, "field 'tvWName'", TextView.class);
    target.tvWMember = Utils.findRequiredViewAsType(source, R.id.tvWMember, "field 'tvWMember'", TextView.class);
    target.rbWSelect = Utils.findRequiredViewAsType(source, R.id.rbWSelect, "field 'rbWSelect'", CheckBox.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.llWx, "field 'llWx'", LinearLayout.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tvYuE, "field 'tvYuE'", TextView.class);
    target.etReMoney = Utils.findRequiredViewAsType(source, R.id.etReMoney, "field 'etReMoney'", EditText.class);
    target.llVISA = Utils.findRequiredViewAsType(source, R.id.llVISA, "field 'llVISA'", LinearLayout.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
    target.llZBind = Utils.findRequiredViewAsType(source, R.id.llZBind, "field 'llZBind'", LinearLayout.class);
    target.llWBind = Utils.findRequiredViewAsType(source, R.id.llWBind, "field 'llWBind'", LinearLayout.class);
    target.tvZNoBind = Utils.findRequiredViewAsType(source, R.id.tvZNoBind, "field 'tvZNoBind'", TextView.class);
    target.tvWNoBind = Utils.findRequiredViewAsType(source, R.id.tvWNoBind, "field 'tvWNoBind'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Sets all 17 fields to null so the fragment stops referencing the destroyed views; target is
   * cleared last, so a second call fails the check and throws.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZName = null;
    target.tvZMember = null;
    target.rbZSelect = null;
    target.llAli = null;
    target.tvWName = null;
    target.tvWMember = null;
    target.rbWSelect = null;
    target.llWx = null;
    target.tvYuE = null;
    target.etReMoney = null;
    target.llVISA = null;
    target.tvRecharge = null;
    target.llZBind = null;
    target.llWBind = null;
    target.tvZNoBind = null;
    target.tvWNoBind = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
