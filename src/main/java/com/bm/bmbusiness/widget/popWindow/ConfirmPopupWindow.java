/*
 * Shows a confirmation popup that displays the given sendPhone text and reports a confirm tap
 * through ClickResultListener. The constructor stores the text before inflating popup_confirm, so
 * initView can put it into tvSendPhone; setProperty sizes the window to the screen and fades it
 * in. The vCancel area and the cancel button dismiss, while confirm notifies the listener and then
 * dismisses.
 */
package com.bm.bmbusiness.widget.popWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.base.BaseApplication;

/**
 * 确认弹框
 *
 */
public class ConfirmPopupWindow extends PopupWindow {
    private Context context;
    private ClickResultListener listener;
    private View view;
    private InputMethodManager imm;
    private LayoutInflater inflater;
    String sendPhone;
    TextView mTvCancel;
    TextView mTvConfirm;
    View mVCancel;
    TextView tvSendPhone;


    public ConfirmPopupWindow(Context context,String sendPhone, ClickResultListener listener) {
        this.context = context;
        this.listener = listener;
        // Must be set before initView runs, because initView copies it into tvSendPhone once and
        // later changes to this field are not shown.
        this.sendPhone = sendPhone;
        inflater = BaseApplication.getLayoutInflater();
        view = inflater.inflate(R.layout.popup_confirm, null);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(view);
        setProperty();
        initView();

    }

    private void initView() {
        mVCancel = view.findViewById(R.id.vCancel);
        mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvSendPhone = (TextView) view.findViewById(R.id.tvSendPhone);
        tvSendPhone.setText(sendPhone);
        mVCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the popup is still on screen; it closes right after.
                listener.ClickResult();
                dismiss();
            }
        });
    }

    /**
     * MATCH_PARENT in both directions makes the vCancel area span the screen around the content,
     * and the 0.6 to 1.0 alpha animation over 200 ms fades the content in.
     */
    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        AlphaAnimation animation = new AlphaAnimation(0.6f, 1.0f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    public interface ClickResultListener {
        void ClickResult();
    }
}
