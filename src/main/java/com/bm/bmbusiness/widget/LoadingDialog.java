/*
 * Shows a non-cancelable loading dialog in the loadingDialogStyle theme. Its message is the given
 * text, or the pleasewait string resource when that text is null or empty. The layout is inflated
 * in onCreate, which also makes the relativeLayout container's background partly transparent.
 */
package com.bm.bmbusiness.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.bmbusiness.R;

public class LoadingDialog extends Dialog {

	private TextView dialogTv;
	String string = "";
	Context mContext;

	/**
	 * 透明背景的加载对话框
	 */
	private LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.setCanceledOnTouchOutside(false); // 设置点击外面对话框不消失
	}

	public LoadingDialog(Context context, String string) {
		super(context, R.style.loadingDialogStyle);
		this.string = string;
		mContext = context;
		this.setCanceledOnTouchOutside(false); // 设置点击外面对话框不消失
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_loadingdialog);
		dialogTv = (TextView) findViewById(R.id.loadingdialog_tv);

		if (string != null && !string.equals("")) {
			dialogTv.setText(string);
		} else {
			dialogTv.setText(mContext.getResources().getString(R.string.pleasewait));
		}
		RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
		// Alpha runs from 0 to 255, so 210 leaves the background about 82% opaque.
		relativeLayout.getBackground().setAlpha(210);

	}

	
}
