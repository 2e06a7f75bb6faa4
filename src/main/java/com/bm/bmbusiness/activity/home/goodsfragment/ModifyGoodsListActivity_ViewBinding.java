/*
 * Binds ModifyGoodsListActivity's cusModifyList field to the CustomListView with that id, throwing
 * if the view is missing or of another class. unbind clears the field once; a second call throws.
 */
package com.bm.bmbusiness.activity.home.goodsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.utils.view.CustomListView;

public class ModifyGoodsListActivity_ViewBinding<T extends ModifyGoodsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyGoodsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cusModifyList = Utils.findRequiredViewAsType(source, R.id.cusModifyList, "field 'cusModifyList'", CustomListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing the list view here lets the activity drop its only bound view.
    target.cusModifyList = null;

    this.target = null;
  }
}
