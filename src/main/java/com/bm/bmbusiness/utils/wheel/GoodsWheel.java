/*
 * A full-screen popup for picking one goods type from a list on a single wheel. It reuses the
 * popup_wheel layout and hides two of its three wheels. A change listener keeps the chosen index
 * in typePosition. On finish it hands the name and id of the GoodType at that index to
 * GoodsResultListener, while both cancel views only dismiss.
 */
package com.bm.bmbusiness.utils.wheel;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.adapter.TypeWheelAdapter;
import com.bm.bmbusiness.base.BaseApplication;
import com.bm.bmbusiness.model.GoodType;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class GoodsWheel extends PopupWindow {

	private WheelView wvGoods;
	private TypeWheelAdapter gAdapter;
	private int typePosition = 0;
	/**
	 * Replaced by the constructor's list, which also goes to the adapter; the wheel index is used
	 * directly as an index into it, so both must hold the same list.
	 */
	private List<GoodType> list = new ArrayList<GoodType>();
	private Context context;
	private LayoutInflater inflater;
	private View view;
	private GoodsResultListener listener;

	public interface GoodsResultListener {
		public void onClick(String name, String id);
	}

	public GoodsWheel(Context context, List<GoodType> list,
			GoodsResultListener listener) {
		this.context = context;
		this.listener = listener;
		this.list = list;
		inflater = BaseApplication.getLayoutInflater();
		// Inflated before setProperty and initView, because initView looks up every control in
		// this view.
		view = inflater.inflate(R.layout.popup_wheel, null);
		setContentView(view);
		setProperty();
		initView();

	}

	/**
	 * 设置默认属性
	 */
	private void setProperty() {
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.MyAnimationStyle);
	}

	private void initView() {
		View vCancel = view.findViewById(R.id.vCancel);
		vCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView tvFinish = (TextView) view.findViewById(R.id.tvFinish);
		tvFinish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				listener.onClick(list.get(typePosition).getName(), list
						.get(typePosition).getId());
				dismiss();
			}
		});
		initWheel();
	}

	/**
	 * 初始化商品类型轮
	 */
	private void initWheel() {

		// Only the province wheel of the shared layout is used here, and the city and district
		// wheels are hidden.
		wvGoods = (WheelView) (view.findViewById(R.id.wvProvince));
		(view.findViewById(R.id.wvCity)).setVisibility(View.GONE);
		(view.findViewById(R.id.wvLocationDistrict))
				.setVisibility(View.GONE);

		gAdapter = new TypeWheelAdapter(context, list);
		gAdapter.setData(list);
		wvGoods.setViewAdapter(gAdapter);

		setWheel(wvGoods);
	
		// Added after setWheel has put the wheel on item 0, so typePosition starting at 0 matches
		// the shown item until the user scrolls.
		wvGoods.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				typePosition = newValue;
			}
		});
	}

	private void setWheel(WheelView wv) {
		wv.setWheelForeground(R.drawable.ic_wheel_foreground);
		wv.setWheelBackground(android.R.color.transparent);
		wv.setShadowColor(0xFFFFFF, 0xFFFFFF, 0xFFFFFF);
		// Non-cyclic, so scrolling stops at the first and last type instead of wrapping.
		wv.setCyclic(false);
		wv.setCurrentItem(0);
	}
}
