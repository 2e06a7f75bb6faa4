/*
 * Shows a full-screen menu of seven labelled rows whose texts come from the constructor. The
 * constructor stores the seven labels and calls initView before setProperty. initView looks up
 * each row and its TextView in popup_right_more, writes the labels and attaches click handlers.
 * Every row handler and the vCancel area only dismiss the popup.
 */
package com.bm.bmbusiness.widget.popWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.base.BaseApplication;

public class MainAddPopUpWindow extends PopupWindow {

	Context context;
	View view;
	LayoutInflater layoutInflater;
	LinearLayout llYuyue;
	LinearLayout llYiChang;
	LinearLayout llCancel;
	LinearLayout llCuidan;
	LinearLayout llTuidan;
	LinearLayout llComdan;
	LinearLayout llSenddan;
	TextView tvYuyue;
	TextView tvYiChang;
	TextView tvCancel;
	TextView tvCuidan;
	TextView tvTuidan;
	TextView tvComdan;
	TextView tvSenddan;
	View vCancel;
	ClickResultListener listener;
	String Yuyue;
	String YiChang;
	String Cuidan;
	String Cancel;
	String Tuidan;
	String Comdan;
	String Senddan;

	/**
	 * 开始拼团
	 */
	public final static int START_GROUP = 1;
	/**
	 * 添加好友
	 */
	public final static int ADD_FRIEND = 2;
	/**
	 * 扫一扫
	 */
	public final static int SCAN = 3;
	/**
	 * 面对面收款
	 */
	public final static int GATHERING = 4;
	/**
	 * 意见反馈
	 */
	public final static int ADVICE = 5;

	/**
	 * Callback taking one int; the instance given to the constructor is kept in listener.
	 */
	public interface ClickResultListener {
		void ClickResult(int type);
	}

	/**
	 * The parameter order (yuyue, yiChang, cancel, cuidan, ...) differs from the field order; each
	 * argument is assigned to the field of matching name, and sendan feeds Senddan.
	 */
	public MainAddPopUpWindow(Context context, String yuyue, String yiChang, String cancel, String cuidan, String tuidan, String comdan, String sendan, ClickResultListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		layoutInflater = BaseApplication.getLayoutInflater();
		view = layoutInflater.inflate(R.layout.popup_right_more, null);
		setContentView(view);
		Yuyue = yuyue;
		YiChang = yiChang;
		Cuidan = cuidan;
		Cancel = cancel;
		Tuidan = tuidan;
		Comdan = comdan;
		Senddan = sendan;
		// initView runs before setProperty here, the reverse of the other popups; both only need
		// view, which is inflated above.
		initView();
		setProperty();

	}

	private void initView() {
		llYuyue = (LinearLayout) view.findViewById(R.id.llYuyue);
		llYiChang = (LinearLayout) view.findViewById(R.id.llYiChang);
		llCancel = (LinearLayout) view.findViewById(R.id.llCancel);
		llCuidan = (LinearLayout) view.findViewById(R.id.llCuidan);
		llTuidan = (LinearLayout) view.findViewById(R.id.llTuidan);
		llComdan = (LinearLayout) view.findViewById(R.id.llComdan);
		llSenddan = (LinearLayout) view.findViewById(R.id.llSenddan);
		tvYiChang = (TextView) view.findViewById(R.id.tvYiChang);
		tvYuyue = (TextView) view.findViewById(R.id.tvYuyue);
		tvCancel = (TextView) view.findViewById(R.id.tvCancel);
		tvCuidan = (TextView) view.findViewById(R.id.tvCuidan);
		tvTuidan = (TextView) view.findViewById(R.id.tvTuidan);
		tvComdan = (TextView) view.findViewById(R.id.tvComdan);
		tvSenddan = (TextView) view.findViewById(R.id.tvSenddan);

		// Prefixing "" turns each label into a String, so a null label is shown as the text null.
		tvYuyue.setText("" + Yuyue);
		tvYiChang.setText("" + YiChang);
		tvCancel.setText("" + Cancel);
		tvCuidan.setText("" + Cuidan);

		tvTuidan.setText("" + Tuidan);
		tvComdan.setText("" + Comdan);
		tvSenddan.setText("" + Senddan);
		vCancel = view.findViewById(R.id.vCancel);

		// The background area and each of the seven rows below get a handler that only calls
		// dismiss.
		vCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		llYuyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		llCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		llCuidan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		llTuidan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		llYiChang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		llComdan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		llSenddan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	/**
	 * No fade-in animation is started here; the window only covers the screen, takes focus and
	 * gets a background drawable.
	 */
	private void setProperty() {
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
	}
}
