/*
 * Asks the user to confirm exiting in a full-screen popup and reports only a confirmation, with no
 * data, through ClickResultListener. The constructor inflates popup_confirm_exit, runs setProperty
 * and then initView. Tapping the vCancel area or the cancel button just dismisses, while confirm
 * calls the listener and then dismisses.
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
 * 退出
 */

public class ConfirmExitPopupWindow extends PopupWindow {

    private Context context;
    private View view;
    private InputMethodManager imm;
    private LayoutInflater inflater;
    TextView mTvCancel;
    TextView mTvConfirm;
    View mVCancel;
    private ClickResultListener listener;


    public ConfirmExitPopupWindow(Context context, ClickResultListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = BaseApplication.getLayoutInflater();
        view = inflater.inflate(R.layout.popup_confirm_exit, null);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(view);
        setProperty();
        initView();

    }

    private void initView() {
        mVCancel = view.findViewById(R.id.vCancel);
        mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);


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
                // The listener runs before dismiss, so it executes while the popup is still
                // showing.
                listener.ClickResult();
                dismiss();
            }
        });
    }

    /**
     * Sizing to MATCH_PARENT both ways makes the popup cover the screen, so the vCancel area can
     * catch taps around the dialog content.
     */
    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // Fades the content from 60% to full opacity over 200 ms when the popup is created.
        AlphaAnimation animation = new AlphaAnimation(0.6f, 1.0f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * ClickResult carries no arguments; the caller decides what the confirmation leads to.
     */
    public interface ClickResultListener {
        void ClickResult();
    }
}
