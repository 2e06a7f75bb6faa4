/*
 * Finds the etFee, etFanwei and etM edit texts in a root view and assigns them to a
 * ModifyCommonActivity, throwing if any id is missing or its view is not an EditText. unbind nulls
 * the three fields and the target, and throws if it is called a second time.
 */
package com.bm.bmbusiness.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;

public class ModifyCommonActivity_ViewBinding<T extends ModifyCommonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyCommonActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etFee = Utils.findRequiredViewAsType(source, R.id.etFee, "field 'etFee'", EditText.class);
    target.etFanwei = Utils.findRequiredViewAsType(source, R.id.etFanwei, "field 'etFanwei'", EditText.class);
    target.etM = Utils.findRequiredViewAsType(source, R.id.etM, "field 'etM'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etFee = null;
    target.etFanwei = null;
    target.etM = null;

    // A null target is the marker that the check above relies on.
    this.target = null;
  }
}
