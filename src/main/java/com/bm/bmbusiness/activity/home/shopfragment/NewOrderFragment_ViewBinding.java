/*
 * Butter Knife binding for NewOrderFragment's single XRecyclerView field. The constructor finds
 * noXRecycleView under source and throws if it is missing or has another type. unbind nulls the
 * field and the target, so a second unbind throws.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewOrderFragment_ViewBinding<T extends NewOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.noXRecycleView = Utils.findRequiredViewAsType(source, R.id.noXRecycleView, "field 'noXRecycleView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noXRecycleView = null;

    this.target = null;
  }
}
