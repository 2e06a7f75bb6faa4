/*
 * Assigns the settings activity's title-bar, row and toggle views to its fields by resource id,
 * with one required lookup per field. unbind sets all of them back to null and forgets the target.
 * The object can be unbound only once, and a second call raises IllegalStateException. The binding
 * order has no effect, because each lookup is independent.
 */
package com.bm.bmbusiness.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards marks this binding as used up.
   */
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required typed lookup. A missing id, or a view that isn't an ImageView, fails at once with a
    // message that quotes the field name.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // Only the existence of vTitle is checked. It is kept as a plain View.
    target.vTitle = Utils.findRequiredView(source, R.id.vTitle, "field 'vTitle'");
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tvNotification, "field 'tvNotification'", TextView.class);
    target.llZhendong = Utils.findRequiredViewAsType(source, R.id.llZhendong, "field 'llZhendong'", LinearLayout.class);
    target.llNewOrder = Utils.findRequiredViewAsType(source, R.id.llNewOrder, "field 'llNewOrder'", LinearLayout.class);
    target.llNewOrderCycle = Utils.findRequiredViewAsType(source, R.id.llNewOrderCycle, "field 'llNewOrderCycle'", LinearLayout.class);
    // The toggle must really be a ToggleButton, or binding fails with the field name in the
    // message.
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ToggleButton.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.llAuto, "field 'llAuto'", LinearLayout.class);
    target.llYuOrder = Utils.findRequiredViewAsType(source, R.id.llYuOrder, "field 'llYuOrder'", LinearLayout.class);
    target.llCancelOrder = Utils.findRequiredViewAsType(source, R.id.llCancelOrder, "field 'llCancelOrder'", LinearLayout.class);
    target.llTuiOrder = Utils.findRequiredViewAsType(source, R.id.llTuiOrder, "field 'llTuiOrder'", LinearLayout.class);
    target.llCuiOrder = Utils.findRequiredViewAsType(source, R.id.llCuiOrder, "field 'llCuiOrder'", LinearLayout.class);
    target.llErrorOrder = Utils.findRequiredViewAsType(source, R.id.llErrorOrder, "field 'llErrorOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is cleared, so the activity keeps no views after
    // unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.rlTop = null;
    target.vTitle = null;
    target.tvNotification = null;
    target.llZhendong = null;
    target.llNewOrder = null;
    target.llNewOrderCycle = null;
    target.toggleButton = null;
    target.llAuto = null;
    target.llYuOrder = null;
    target.llCancelOrder = null;
    target.llTuiOrder = null;
    target.llCuiOrder = null;
    target.llErrorOrder = null;

    // Cleared last. This both arms the guard above and releases the activity.
    this.target = null;
  }
}
