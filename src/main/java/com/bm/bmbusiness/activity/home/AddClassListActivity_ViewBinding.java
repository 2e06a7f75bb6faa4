/*
 * Binds AddClassListActivity's title bar, the top layout, the complete button and the category
 * list to fields of the target by id. unbind nulls them all and then the target. Each lookup
 * throws when the id is missing from source or the view has a different type.
 */
package com.bm.bmbusiness.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.utils.view.CustomListView;

public class AddClassListActivity_ViewBinding<T extends AddClassListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddClassListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.vTitle = Utils.findRequiredView(source, R.id.vTitle, "field 'vTitle'");
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    // The view is cast to the app's CustomListView, so the layout must use that class for
    // clvClass.
    target.clvClass = Utils.findRequiredViewAsType(source, R.id.clvClass, "field 'clvClass'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTop = null;
    target.rlTitle = null;
    target.vTitle = null;
    target.tvComplete = null;
    target.clvClass = null;

    // Clearing the reference lets the unbound activity be released.
    this.target = null;
  }
}
