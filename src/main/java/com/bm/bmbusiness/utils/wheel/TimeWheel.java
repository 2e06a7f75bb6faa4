/*
 * A full-screen popup with two hour wheels, each offering 0 to 23 and opening on the current hour
 * of the device clock. On finish it passes the two selected hours as decimal strings to the
 * listener's onClick, the first wheel's as name and the second's as id. Cancel only dismisses. The
 * constructor must inflate the layout before initView, which finds the wheels and buttons in it.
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
import com.bm.bmbusiness.base.BaseApplication;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 时间选择弹出窗口
 * 
 */
public class TimeWheel extends PopupWindow {

	WheelView hours;
	WheelView hours2;
	private int hourPosition = 0;
	private int hour2Position = 0;
	private boolean timeChanged = false;
	private boolean timeScrolled = false;
	private Context context;
	private LayoutInflater inflater;
	private View view;
	/**
	 * Declared here as its own nested type with the same name and shape as the goods picker's
	 * listener.
	 */
	private GoodsResultListener listener;

	public interface GoodsResultListener {
		public void onClick(String name, String id);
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

				// Reads the wheels directly rather than hourPosition and hour2Position, so the
				// opening hour counts even when no wheel was scrolled. Opened at 14:30 and
				// finished at once, the listener gets "14" and "14".
				listener.onClick(hours.getCurrentItem() + "", hours2.getCurrentItem() + "");
				dismiss();
			}
		});
		initWheel();
	}

	/**
	 * 初始化小时轮
	 */
	private void initWheel() {

		hours = (WheelView) (view.findViewById(R.id.hour));
		// One adapter serves both wheels, so both show the same 0 to 23 range with text size 16
		// and opaque black text.
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(
				context, 0, 23);
		hourAdapter.setTextSize(16);
		hourAdapter.setTextColor(0xFF000000);
		hours.setViewAdapter(hourAdapter);

		hours2 = (WheelView) (view.findViewById(R.id.hour2));
		hours2.setViewAdapter(hourAdapter);

		Calendar c = Calendar.getInstance();
		// An item index equals its hour because the adapter starts at 0, and HOUR_OF_DAY runs from
		// 0 to 23, so it always fits the range.
		int curHours = c.get(Calendar.HOUR_OF_DAY);
		int curMinnutes = c.get(Calendar.MINUTE);

		setWheel(hours);
		setWheel(hours2);

		// Both wheels start at the current hour; setWheel's reset to item 0 comes before this.
		hours.setCurrentItem(curHours);
		hours2.setCurrentItem(curHours);

		// The listeners are added after the wheels are set, so the start hour does not update the
		// position fields.
		hours.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				hourPosition = newValue;

			}
		});
		hours2.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				hour2Position = newValue;
			}
		});
	}

	private void setWheel(WheelView wv) {
		wv.setWheelForeground(R.drawable.ic_wheel_foreground);
		wv.setWheelBackground(android.R.color.transparent);
		wv.setShadowColor(0xFFFFFF, 0xFFFFFF, 0xFFFFFF);
		// Non-cyclic, so scrolling stops at 0 and 23 rather than wrapping from 23 to 0.
		wv.setCyclic(false);
		wv.setCurrentItem(0);
	}

	public TimeWheel(Context context, GoodsResultListener listener) {
		this.context = context;
		this.listener = listener;
		inflater = BaseApplication.getLayoutInflater();
		// Uses time_layout, unlike the other wheels' popup_wheel, because initWheel looks up the
		// hour and hour2 wheels.
		view = inflater.inflate(R.layout.time_layout, null);
		setContentView(view);
		setProperty();
		initView();

	}

}
