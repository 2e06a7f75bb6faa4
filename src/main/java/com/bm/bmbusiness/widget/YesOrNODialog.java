/*
 * Shows a two-button confirmation dialog and hands each button press to a DialogActionAbstract,
 * passing the dialog itself so the action can close it. The constructor fills defaults for missing
 * texts. onCreate binds the texts to the item_yesornodialog views and registers this dialog as the
 * click listener of both buttons, and onClick picks the action by view id.
 */
package com.bm.bmbusiness.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.utils.CommonMethod;

/**
 * 取消里新的动作，最好使用模板接口DialogActionAbstract,
 * 重写leftAction和rightAction
 *
 */
public class YesOrNODialog extends Dialog implements View.OnClickListener {

	private TextView tv_YesOrNo_title;
	private TextView tv_YesOrNo_info;
	private TextView tv_YesOrNo_left;
	private TextView tv_YesOrNo_right;
	String title = "";
	String info = "";
	String left = "";
	String right = "";
	private DialogActionAbstract dialogAction;
	/**
	 * 信息确认对话框
	 */
	private YesOrNODialog(Context context, int theme) {
		super(context, theme);
		this.setCanceledOnTouchOutside(false); // 设置点击外面对话框不消失
	}

	public YesOrNODialog(Context context, String title, String info, String left, String right,DialogActionAbstract dialogAction) {
		super(context, R.style.loadingDialogStyle);
		// A null or empty title falls back to 提示信息; an empty left or right label falls back to 取消
		// or 确定 in the same way.
		if (title == null || title.equals("")) {
			this.title = "提示信息";
		}else {
			this.title = title;
		}
		this.info = info;
		if (left.equals("")) {
			this.left = "取消";
		}else {
			this.left = left;
		}
		if (right.equals("")) {
			this.right = "确定";
		}else {
			this.right = right;
		}
		
		this.dialogAction=dialogAction;
		
		this.setCanceledOnTouchOutside(false); // 设置点击外面对话框不消失
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_yesornodialog);

		tv_YesOrNo_title = (TextView) findViewById(R.id.tv_YesOrNo_title);
		tv_YesOrNo_info = (TextView) findViewById(R.id.tv_YesOrNo_info);
		tv_YesOrNo_left = (TextView) findViewById(R.id.tv_YesOrNo_left);
		tv_YesOrNo_right = (TextView) findViewById(R.id.tv_YesOrNo_right);
		tv_YesOrNo_title.setText(title);
		// The info view becomes GONE and the title instead gets a fixed height from
		// CommonMethod.dp2px(45, ...).
		if (info == null || info.equals("")) {
			// 没有信息内容时只显示标题
			tv_YesOrNo_title.setHeight(CommonMethod.dp2px(45, getContext()));
			tv_YesOrNo_info.setVisibility(View.GONE);
		}else {
			tv_YesOrNo_info.setText(info);
		}
		
		tv_YesOrNo_left.setText(left);
		tv_YesOrNo_right.setText(right);
		RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.YesOrNo_relativeLayout);

		
		tv_YesOrNo_left.setOnClickListener(this);
		tv_YesOrNo_right.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//默认接口是取消动作
			case R.id.tv_YesOrNo_left:
				dialogAction.leftAction(this);
				dismiss();
				break;
				
			// Unlike the left button, the dialog is not dismissed here; it stays open until
			// rightAction closes it through its dialog argument.
			case R.id.tv_YesOrNo_right:
				dialogAction.rightAction(this);
				break;
	
			default:
				break;
	
	
	
		}
	}

}
