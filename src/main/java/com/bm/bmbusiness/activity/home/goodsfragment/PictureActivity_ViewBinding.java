/*
 * Butter Knife binding that fills PictureActivity's view fields from a view tree and later clears
 * them. The constructor looks up each id under source and assigns the matching field. It throws if
 * a required view is missing or has another type. unbind nulls the same eight fields and then
 * drops the target, so each binding can be unbound once.
 */
package com.bm.bmbusiness.activity.home.goodsfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.bmbusiness.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class PictureActivity_ViewBinding<T extends PictureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PictureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // vTitle is looked up as a plain View, so no type is checked for it.
    target.vTitle = Utils.findRequiredView(source, R.id.vTitle, "field 'vTitle'");
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lvClass, "field 'lvClass'", ListView.class);
    target.pgPicture = Utils.findRequiredViewAsType(source, R.id.pgPicture, "field 'pgPicture'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target works as the bound flag: unbind clears it last, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.vTitle = null;
    target.lvClass = null;
    target.pgPicture = null;

    this.target = null;
  }
}
