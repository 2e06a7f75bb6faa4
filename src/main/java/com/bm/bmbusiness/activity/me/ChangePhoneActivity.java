/*
 * Lets a signed-in member replace their phone number in two server round trips. First, a confirmed
 * request sends an SMS code to the new number. Then a submit sends the member id, the number and
 * the typed code to change it. The SMS reply's phone and code are kept in Phone and VerCode, and
 * the submit goes ahead only when the typed code equals VerCode and the typed number equals Phone.
 * A Timer runs CountDownThread, whose messages reach MyHandler on the main thread and lock the
 * get-code button while the countdown runs.
 */
package com.bm.bmbusiness.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.SendMessage;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.task.CountDownThread;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.StringUtil;
import com.bm.bmbusiness.widget.popWindow.ConfirmPopupWindow;

import java.util.Timer;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.vTitle)
    View vTitle;
    @BindView(R.id.llCountry)
    LinearLayout llCountry;
    /**
     * Timer, handler and task work as a set: startTimerTask creates timer and task, cancelTimer
     * releases them, and onDestroy calls cancelTimer so ticks stop once the screen is gone.
     */
    private Timer timer;
    private MyHandler handler;
    private CountDownThread task;
    /**
     * Read once in onCreate; its id goes with the change request, and its current tel is refused
     * as a new number.
     */
    private Member member;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etNewPhone)
    EditText etNewPhone;
    /**
     * Phone and VerCode are filled only from a successful SMS reply, so both stay null until one
     * arrives, and each later reply overwrites them.
     */
    private String Phone;// 手机号码
    private String VerCode;// 验证码
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * phone holds the number checkPhone last read and is used by its confirm callback; code is the
     * text read on submit and is sent trimmed.
     */
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        // Must be set before any click, since checkPhone and changePhone both read member.
        member = getMemberObject();
        initView();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    private void initEvents() {
        tvNext.setOnClickListener(this);
        llCountry.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    private void initView() {
        initTopBar("更换手机号", null, true, false);
        // Created on the main thread in onCreate, so the handler uses the main looper and
        // handleMessage may touch views.
        handler = new MyHandler();
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                checkPhone();
                break;
            case R.id.tvNext:
                // This local shadows the phone field, so the number checked here is read fresh and
                // the field keeps what checkPhone stored.
                String phone = etNewPhone.getText().toString();
                code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone) || !StringUtil.isMobile(phone)) {
                    showInfoWithStatus("请输入正确的手机号");
                } else if (StringUtil.isEmpty(code)) {
                    showInfoWithStatus("验证码为空");
                } else if (StringUtil.isEmpty(VerCode) || !VerCode.equals(StringUtil.getTextViewString(etCode))) {
                    showInfoWithStatus("验证码错误");
                } else if (Phone.equals(phone)) {
                    changePhone(phone);
                } else {
                    showInfoWithStatus("两次号码输入不一致");
                }
                break;
        }

    }

    private void checkPhone() {
        phone = etNewPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !StringUtil.isMobile(phone)) {
            showInfoWithStatus("请输入正确的手机号");
        } else if (phone.equals(member.getTel())) {
            showInfoWithStatus("请输入新手机号");
        } else {
            // A running countdown is stopped before the dialog opens, so a new send starts its own
            // count of 120.
            if (isRunning) {
                cancelTimer();
            }
            String sendPhone = "我们将发送校验码短信到这个号码:" + phone;
            ConfirmPopupWindow confirmPopupWindow = new ConfirmPopupWindow(mContext, sendPhone, new ConfirmPopupWindow.ClickResultListener() {
                @Override
                public void ClickResult() {
                    // The phone field is read when the user confirms, not when the dialog opened.
                    doGetCode(phone);
                }
            });
            confirmPopupWindow.showAtLocation(tvGetCode, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    private void doGetCode(String phone) {
        MemberController.getInstance().SendMessage(this, phone, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                if (JsonUtil.parseStateCode(Json)) {
                    SendMessage sendMessage = JsonUtil.parseDataObject(Json, SendMessage.class);
                    Phone = sendMessage.getPhone();
                    VerCode = sendMessage.getCode();
                    // The countdown starts only after the server accepts the send, so a refused or
                    // failed send leaves the button clickable.
                    startTimerTask();
                    showSuccessWithStatus(JsonUtil.ShowMessage(Json));
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("获取验证码失败，请检查网络");
            }
        });
    }

    /**
     * True from startTimerTask until cancelTimer.
     */
    private boolean isRunning = false;

    private void cancelTimer() {
        if (timer != null) {
            // Timer.cancel drops the remaining ticks and the task is cancelled too; isRunning is
            // cleared even when no timer existed.
            timer.cancel();
            if (task != null) {
                task.cancel();
            }
        }
        isRunning = false;
    }

    private void startTimerTask() {
        timer = new Timer();
        task = new CountDownThread(handler, 120);
        // There is no initial delay and then one tick every 1000 ms, so the first message comes at
        // once.
        timer.schedule(task, 0, 1000);
        isRunning = true;
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the count posted by CountDownThread; zero or below ends the countdown.
            int numberSms = msg.arg1;
            changeTvSmsState(numberSms);
            if (numberSms > 0) {
                // Each positive tick shows the count in the format_resend text on a grey
                // background.
                tvGetCode.setText(String.format(getString(R.string.format_resend), numberSms));
                tvGetCode.setBackgroundResource(R.color.common_grey);
            } else {
                cancelTimer();
            }
        }
    }

    /**
     * 改变获取验证码状态
     *
     * @param numberSms
     */
    private void changeTvSmsState(int numberSms) {
        // At 120, the start value startTimerTask gives CountDownThread, clicks are detached so the
        // code cannot be requested again mid-countdown. Counts from 1 to 119 leave the listener as
        // it is.
        if (numberSms == 120) {
            tvGetCode.setOnClickListener(null);
        } else if (numberSms <= 0) {
            // At zero or below, the button gets its listener back and returns to its orange idle
            // look.
            tvGetCode.setOnClickListener(this);
            tvGetCode.setBackgroundResource(R.color.common_dark_orange);
            tvGetCode.setText("点击获取验证码");
        }
    }

    private void changePhone(String phone) {
        // Sends the member id, the new number and the trimmed typed code.
        MemberController.getInstance().ChangePhone(this, member.getId(), phone, code.trim(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                Log.d("JSon", Json);
                if (JsonUtil.parseStateCode(Json)) {
                    showSuccessWithStatus(JsonUtil.ShowMessage(Json));
                    // The screen closes only when the server reports success; otherwise the server
                    // message is shown and the form stays open.
                    finish();
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("提交失败，请检查网络");
            }
        });
    }
}
