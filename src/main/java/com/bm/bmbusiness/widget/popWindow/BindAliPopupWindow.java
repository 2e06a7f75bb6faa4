/*
 * Collects an account and a name in a full-screen popup and returns them through
 * ClickResultListener. The constructor inflates popup_bind_ali, applies setProperty (size, focus,
 * background, fade-in) and then wires the views in initView. Confirm checks both fields before
 * calling back, and the cancel button simply dismisses.
 */
package com.bm.bmbusiness.widget.popWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.base.BaseApplication;
import com.bm.bmbusiness.utils.StringUtil;

/**
 * 绑定支付宝
 *
 */
public class BindAliPopupWindow extends PopupWindow {
    private Context context;
    private View view;
    private InputMethodManager imm;
    private LayoutInflater inflater;
    TextView mTvCancel;
    TextView mTvConfirm;
    View mVCancel;
    EditText etAli;
    EditText etName;
    private ClickResultListener listener;


    public BindAliPopupWindow(Context context, ClickResultListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = BaseApplication.getLayoutInflater();
        view = inflater.inflate(R.layout.popup_bind_ali, null);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(view);
        setProperty();
        initView();

    }

    private void initView() {
        mVCancel = view.findViewById(R.id.vCancel);
        mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        etAli = (EditText) view.findViewById(R.id.etAli);
        etName = (EditText) view.findViewById(R.id.etName);


        // The handler is empty, so taps on the vCancel area are consumed and the form stays open.
        mVCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                String account = etAli.getText().toString();
                String nameS  = etName.getText().toString();
                // If either field is empty by StringUtil.isEmpty, a toast asks for both and the
                // popup stays open; otherwise the listener gets account then name as typed, and
                // the popup closes.
                if(StringUtil.isEmpty(account)||StringUtil.isEmpty(nameS)){
                    Toast.makeText(context,"请输入账号及姓名",Toast.LENGTH_SHORT).show();
                }else{
                    listener.ClickResult(account,nameS);
                    dismiss();
                }
            }
        });
    }

    private void setProperty() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable is needed for the EditText fields to receive keyboard input inside a
        // PopupWindow.
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // Fades the content in from 60% to full opacity over 200 ms; view must already be
        // inflated, which the constructor does before calling this.
        AlphaAnimation animation = new AlphaAnimation(0.6f, 1.0f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * Implemented by the caller; it receives the entered account and name only after both pass the
     * empty check.
     */
    public interface ClickResultListener {
        void ClickResult(String account, String name);
    }
}
