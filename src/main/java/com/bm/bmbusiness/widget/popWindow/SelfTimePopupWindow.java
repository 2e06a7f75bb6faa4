/*
 * Lets the user pick a start and end date in a full-screen popup and returns the shown texts
 * through ClickResultListener. Tapping either date text builds a fresh TimePickerView preset to
 * the current time. Its selection is formatted by getTime as yyyy-MM-dd and written back into that
 * text view. Confirm reads both texts as they stand, hands them to the listener and dismisses;
 * cancel only dismisses.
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

import com.bigkoo.pickerview.TimePickerView;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 自定义时间段
 *
 */
public class SelfTimePopupWindow extends PopupWindow {
    private Context context;
    private ClickResultListener listener;
    private View view;
    private InputMethodManager imm;
    private LayoutInflater inflater;
    TextView mTvCancel;
    TextView mTvConfirm;
    View mVCancel;
    TextView tvStartTime;
    TextView tvEndTime;
    private TimePickerView pvStime;
    private TimePickerView pvEtime;

    public SelfTimePopupWindow(Context context, ClickResultListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = BaseApplication.getLayoutInflater();
        view = inflater.inflate(R.layout.popup_self_time, null);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(view);
        setProperty();
        initView();

    }

    private void initView() {
        mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are whatever the two TextViews show: a picked date, or the layout's
                // initial text if that side was never picked. Start and end are not compared here.
                String start = tvStartTime.getText().toString();
                String end = tvEndTime.getText().toString();

                listener.ClickResult(start, end);
                dismiss();
            }
        });
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap and stored in pvStime, replacing the previous
                // one; its callback only updates tvStartTime.
                pvStime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {

                        tvStartTime.setText(getTime(date));


                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .isCenterLabel(false)
                        .build();
                // Calendar.getInstance() presets the wheels to the current date rather than to the
                // date already shown in the field.
                pvStime.setDate(Calendar.getInstance());
                pvStime.show();
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start picker, but writes into tvEndTime and is kept in pvEtime.
                pvEtime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEndTime.setText(getTime(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .isCenterLabel(false)
                        .build();
                pvEtime.setDate(Calendar.getInstance());
                pvEtime.show();
            }
        });
    }

    /**
     * Sets full-screen size, focus and a background drawable, then starts a 200 ms fade from 0.6
     * to 1.0 alpha; called from the constructor before initView.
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

    /**
     * Builds a new SimpleDateFormat per call because that class is not thread-safe; it uses the
     * default locale and time zone and pads month and day to two digits, so month 3, day 5 end in
     * -03-05.
     */
    private static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Receives start then end as the displayed strings.
     */
    public interface ClickResultListener {
        void ClickResult(String start, String end);
    }
}
