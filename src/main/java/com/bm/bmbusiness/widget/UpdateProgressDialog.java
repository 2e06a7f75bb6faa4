/*
 * Replaces ProgressDialog's own layout with item_diydialog and routes setProgress to that layout's
 * bar (max 100) and a percent label, both looked up in onCreate.
 */
package com.bm.bmbusiness.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bm.bmbusiness.R;

public class UpdateProgressDialog extends ProgressDialog {

	private TextView tv_bfb;
	private ProgressBar bar;
	private Context mContext;
	public UpdateProgressDialog(Context context) {
		super(context);
		mContext = context;
		this.setCanceledOnTouchOutside(false); // 设置点击外面对话框不消失
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_diydialog);
        initView();
	}
	
	private void initView() {
		tv_bfb = (TextView) findViewById(R.id.diydialog_bfb);
        bar = (ProgressBar) findViewById(R.id.progressbar);
        bar.setMax(100);
	}

	/**
	 * The bar and label exist only after onCreate, which runs on the first show(), so call this
	 * after showing; for example 45 sets the bar to 45 of 100 and the label to "45%".
	 */
	@Override
	public void setProgress(int value) {
		bar.setProgress(value);
		tv_bfb.setText(value+"%");
	}
	
    public ProgressBar getProgressBar() {
		return bar;
	}

	public void setProgressBar(ProgressBar pbBar) {
		this.bar = pbBar;
	}
}
