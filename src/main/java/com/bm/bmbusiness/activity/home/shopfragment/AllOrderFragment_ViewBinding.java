/*
 * Connects an AllOrderFragment to the views of its layout and later releases them, in the
 * ButterKnife Unbinder manner. The constructor looks up 35 views by id under a source view and
 * writes each into a field of the target, and unbind nulls those same 35 fields before dropping
 * the target. The views come in seven groups of five, each group being two TextViews, one
 * MyListView and two LinearLayouts. The constructor must run before the fragment touches these
 * fields, and unbind may succeed only once per binding.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.widget.MyListView;

public class AllOrderFragment_ViewBinding<T extends AllOrderFragment> implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent under source or its
   * view is not of the given class, Utils.findRequiredViewAsType throws with the quoted field name
   * in its message, so binding stops at the first bad view instead of leaving a null field.
   */
  @UiThread
  public AllOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Groups of five follow in the same order as the nulling in unbind, which keeps the two blocks
    // easy to compare when a view is added or removed.
    target.tvYOpen = Utils.findRequiredViewAsType(source, R.id.tvYOpen, "field 'tvYOpen'", TextView.class);
    target.tvYClose = Utils.findRequiredViewAsType(source, R.id.tvYClose, "field 'tvYClose'", TextView.class);
    target.llYOpen = Utils.findRequiredViewAsType(source, R.id.llYOpen, "field 'llYOpen'", LinearLayout.class);
    target.mlYu = Utils.findRequiredViewAsType(source, R.id.mlYu, "field 'mlYu'", MyListView.class);
    target.llYu = Utils.findRequiredViewAsType(source, R.id.llYu, "field 'llYu'", LinearLayout.class);
    target.tvEOpen = Utils.findRequiredViewAsType(source, R.id.tvEOpen, "field 'tvEOpen'", TextView.class);
    target.tvEClose = Utils.findRequiredViewAsType(source, R.id.tvEClose, "field 'tvEClose'", TextView.class);
    target.mlErr = Utils.findRequiredViewAsType(source, R.id.mlErr, "field 'mlErr'", MyListView.class);
    target.llErr = Utils.findRequiredViewAsType(source, R.id.llErr, "field 'llErr'", LinearLayout.class);
    target.llEOpen = Utils.findRequiredViewAsType(source, R.id.llEOpen, "field 'llEOpen'", LinearLayout.class);
    target.tvCOpen = Utils.findRequiredViewAsType(source, R.id.tvCOpen, "field 'tvCOpen'", TextView.class);
    target.tvCClose = Utils.findRequiredViewAsType(source, R.id.tvCClose, "field 'tvCClose'", TextView.class);
    target.mlCancel = Utils.findRequiredViewAsType(source, R.id.mlCancel, "field 'mlCancel'", MyListView.class);
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    target.llCOpen = Utils.findRequiredViewAsType(source, R.id.llCOpen, "field 'llCOpen'", LinearLayout.class);
    target.tvCuiOpen = Utils.findRequiredViewAsType(source, R.id.tvCuiOpen, "field 'tvCuiOpen'", TextView.class);
    target.tvCuiClose = Utils.findRequiredViewAsType(source, R.id.tvCuiClose, "field 'tvCuiClose'", TextView.class);
    target.mlCui = Utils.findRequiredViewAsType(source, R.id.mlCui, "field 'mlCui'", MyListView.class);
    target.llCui = Utils.findRequiredViewAsType(source, R.id.llCui, "field 'llCui'", LinearLayout.class);
    target.llCuiOpen = Utils.findRequiredViewAsType(source, R.id.llCuiOpen, "field 'llCuiOpen'", LinearLayout.class);
    target.tvTOpen = Utils.findRequiredViewAsType(source, R.id.tvTOpen, "field 'tvTOpen'", TextView.class);
    target.tvTClose = Utils.findRequiredViewAsType(source, R.id.tvTClose, "field 'tvTClose'", TextView.class);
    target.mlTui = Utils.findRequiredViewAsType(source, R.id.mlTui, "field 'mlTui'", MyListView.class);
    target.llTui = Utils.findRequiredViewAsType(source, R.id.llTui, "field 'llTui'", LinearLayout.class);
    target.llTOpen = Utils.findRequiredViewAsType(source, R.id.llTOpen, "field 'llTOpen'", LinearLayout.class);
    // The field and the layout id are both spelled tvComlose, so renaming it means changing the
    // fragment field, the R.id entry and this message string together.
    target.tvComOpen = Utils.findRequiredViewAsType(source, R.id.tvComOpen, "field 'tvComOpen'", TextView.class);
    target.tvComlose = Utils.findRequiredViewAsType(source, R.id.tvComlose, "field 'tvComlose'", TextView.class);
    target.mlCom = Utils.findRequiredViewAsType(source, R.id.mlCom, "field 'mlCom'", MyListView.class);
    target.llCom = Utils.findRequiredViewAsType(source, R.id.llCom, "field 'llCom'", LinearLayout.class);
    target.llComOpen = Utils.findRequiredViewAsType(source, R.id.llComOpen, "field 'llComOpen'", LinearLayout.class);
    target.tvSOpen = Utils.findRequiredViewAsType(source, R.id.tvSOpen, "field 'tvSOpen'", TextView.class);
    target.tvSClose = Utils.findRequiredViewAsType(source, R.id.tvSClose, "field 'tvSClose'", TextView.class);
    target.mlSend = Utils.findRequiredViewAsType(source, R.id.mlSend, "field 'mlSend'", MyListView.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.llSend, "field 'llSend'", LinearLayout.class);
    target.llSOpen = Utils.findRequiredViewAsType(source, R.id.llSOpen, "field 'llSOpen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding is marked by a null target, so a second unbind throws here rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYOpen = null;
    target.tvYClose = null;
    target.llYOpen = null;
    target.mlYu = null;
    target.llYu = null;
    target.tvEOpen = null;
    target.tvEClose = null;
    target.mlErr = null;
    target.llErr = null;
    target.llEOpen = null;
    target.tvCOpen = null;
    target.tvCClose = null;
    target.mlCancel = null;
    target.llCancel = null;
    target.llCOpen = null;
    target.tvCuiOpen = null;
    target.tvCuiClose = null;
    target.mlCui = null;
    target.llCui = null;
    target.llCuiOpen = null;
    target.tvTOpen = null;
    target.tvTClose = null;
    target.mlTui = null;
    target.llTui = null;
    target.llTOpen = null;
    target.tvComOpen = null;
    target.tvComlose = null;
    target.mlCom = null;
    target.llCom = null;
    target.llComOpen = null;
    target.tvSOpen = null;
    target.tvSClose = null;
    target.mlSend = null;
    target.llSend = null;
    target.llSOpen = null;

    // Cleared only after all fields, so the check above trips only once the whole release has run.
    this.target = null;
  }
}
