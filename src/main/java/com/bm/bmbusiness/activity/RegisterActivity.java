/*
 * Lets a new user register with a phone number, an SMS verification code and a password, then logs
 * the same credentials in automatically. Tapping get-code validates the number, asks for
 * confirmation in a popup and requests an SMS. The phone and code in that response are kept in
 * Phone and VerCode, and a countdown starts: a Timer drives it and MyHandler draws it on the
 * button. Tapping register checks the inputs against those stored values before calling Register.
 * A successful Register triggers Login, which saves the member JSON and opens MainActivity. The
 * countdown is cancelled on destroy.
 */
package com.bm.bmbusiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.SendMessage;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.task.CountDownThread;
import com.bm.bmbusiness.utils.ActivityStack;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.SharedUtil;
import com.bm.bmbusiness.utils.StringUtil;
import com.bm.bmbusiness.widget.LoadingDialog;
import com.bm.bmbusiness.widget.popWindow.ConfirmPopupWindow;
import com.google.gson.Gson;

import java.util.Timer;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ivBack)      ImageView ivBack;
    @BindView(R.id.tvTitle)     TextView tvTitle;
    @BindView(R.id.ivRight)     ImageView ivRight;
    @BindView(R.id.tvRight)     TextView tvRight;
    @BindView(R.id.rlTitle)     RelativeLayout rlTitle;
    @BindView(R.id.vTitle)     View vTitle;
    @BindView(R.id.etPhone)     EditText etPhone;
    @BindView(R.id.etPwd)       EditText etPwd;
    @BindView(R.id.etCode)      EditText etCode;
    @BindView(R.id.tvRegister)  TextView tvRegister;
    @BindView(R.id.tvGetCode)   TextView tvGetCode;

    /**
     * Snapshots of the inputs, refreshed from the EditTexts on every click in OnClick; doRegister
     * and login send these values.
     */
    private String phone;
    private String password;
    private String code;
    private MyHandler handler;
    /**
     * Push-service device ID, read once in initView and sent with both the register and login
     * requests.
     */
    private String bindid;
    private Timer timer;
    private CountDownThread task;
    /**
     * True between startTimerTask and cancelTimer; checkPhone uses it to stop an old countdown
     * before a new code is requested.
     */
    private boolean isRunning = false;
    /**
     * Phone number and code returned by the last successful SMS request, not the current input.
     * OnClick requires the typed code to equal VerCode and the typed phone to equal Phone, and
     * both stay null until a code has been sent.
     */
    private String Phone,VerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initEvents();
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer before teardown so that no further ticks reach MyHandler and touch
        // tvGetCode after the activity is gone.
        cancelTimer();
        super.onDestroy();
    }

    /** 初始化事件 */
    private void initEvents() {
        tvRegister.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }


    /** 初始化 */
    private void initView() {
        initTopBar("立即注册", null, true, false);
        mLoadingDialog = new LoadingDialog(mContext, "");
        // Created on the main thread, so the no-argument Handler is bound to the main looper and
        // handleMessage may update views even though the Timer ticks on its own thread.
        handler = new MyHandler();

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        bindid = pushService.getDeviceId();

    }

    @Override
    public void OnClick(View v) {
        // All three fields are read for either button, so doRegister uses the values as they were
        // at the moment register was tapped.
        phone = etPhone.getText().toString();
        password = etPwd.getText().toString();
        code = etCode.getText().toString();
        switch (v.getId()) {
            case R.id.tvGetCode:// 获取验证码
                checkPhone();
                break;
            case R.id.tvRegister:// 点击注册
                // Checks run in a fixed order and only the first failure is shown. For example, if
                // a code is sent to one number and the phone field is then edited, the new number
                // passes the format checks but fails at the Phone comparison with the mismatch
                // message.
                if (StringUtil.isEmpty(phone)) {
                    showInfoWithStatus("手机号码为空" );
                } else if (!StringUtil.isMobile(phone)) {
                    showInfoWithStatus("请输入正确的手机号码");
                } else if (StringUtil.isEmpty(code)) {
                    showInfoWithStatus("验证码为空");
                } else if (StringUtil.isEmpty(password)) {
                    showInfoWithStatus("密码为空");
                } else if (!(etPwd.getText().length()>=6&&etPwd.getText().length()<=20)) {
                    showInfoWithStatus("密码为6~20位");
                }else if(StringUtil.isEmpty(VerCode)||!VerCode.equals(StringUtil.getTextViewString(etCode))){
                    showInfoWithStatus("验证码错误");
                } else if (!Phone.equals(phone)) {
                    showInfoWithStatus("两次号码输入不一致");
                }else {
                    doRegister();
                }
                break;
        }
    }

    // 用户注册
    private void doRegister() {
        showProgress("");
        // The code is trimmed before sending; "android" and bindid identify the client platform
        // and the push device.
        MemberController.getInstance().Register(this, phone, password, code.trim(), "android", bindid, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    // The server message is shown before chaining into login with the same phone
                    // and password that were just registered.
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    // 注册成功之后自动登陆账号
                    login(phone, password);
                } else { // 注册失败
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("注册失败，请检查网络");
            }
        });

    }

    // 注册之后自动登陆
    private void login(String phone, String password) {
        MemberController.getInstance().Login(this, phone, password, "android", bindid, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    // The member parsed from the login response is what saveLoginState stores.
                    Member member = JsonUtil.parseDataObject(Json, Member.class);
                    // 自动登陆成功后保存登陆状态 并开启主页面
                    saveLoginState(mContext, member);
                    showSuccessWithStatus(JsonUtil.ShowMessage(Json));

                } else {
                    ShowErrorMessage(JsonUtil.ShowMessage(Json));
                }

            }

            @Override
            public void onFailed() {
                showInfoWithStatus("登录失败，请检查网络");
            }
        });

    }

    // 保存登陆状态
    private void saveLoginState(Context mContext, Member member) {
        // The member is stored as Gson JSON under the "TAG_MEMBER" key before MainActivity is
        // started, and finishActivities runs last, after the new screen is launched.
        SharedUtil.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(member));// 保存用户信息
        startActivityWithNoData(mContext, MainActivity.class);
        ActivityStack.getInstance().finishActivities();
    }

    /** 检测手机号码是否有效 */
    private void checkPhone() {
        phone = etPhone.getText().toString();
        // Empty or badly formatted numbers stop here, before any popup is shown or request sent.
        if (TextUtils.isEmpty(phone) || !StringUtil.isMobile(phone)) {
            showInfoWithStatus("请输入正确的手机号");
            return;
        } else {
            // A countdown still running from an earlier request is stopped so its timer does not
            // keep ticking alongside the one startTimerTask creates next.
            if (isRunning) {
                cancelTimer();
            }
            String sendPhone = "我们将发送校验码短信到这个号码:" + phone;
            ConfirmPopupWindow confirmPopupWindow = new ConfirmPopupWindow(mContext, sendPhone,
                    new ConfirmPopupWindow.ClickResultListener() {
                        @Override
                        public void ClickResult() {
                            // The SMS request goes out only after the user confirms the number in
                            // the popup; both callbacks in doGetCode dismiss the loading dialog
                            // shown here.
                            doGetCode(phone);
                            showLoadingDialog();
                        }
                    });
            confirmPopupWindow.showAtLocation(tvGetCode, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /** 请求发送短信 */
    private void doGetCode(String phone) {
        MemberController.getInstance().SendMessage(this, phone, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                dismissLoadingDialog();
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    SendMessage sendMessage=JsonUtil.parseDataObject(Json,SendMessage.class);
                    // Phone and VerCode come from the response and become the values the register
                    // checks compare against; the countdown starts only on success.
                    Phone=sendMessage.getPhone();
                    VerCode=sendMessage.getCode();
                    startTimerTask();
                    showSuccessWithStatus(JsonUtil.ShowMessage(Json));
                } else {
                    ShowErrorMessage(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                dismissLoadingDialog();
                showInfoWithStatus("获取验证码失败，请检查网络");
            }
        });

    }


    /** 停止短信倒计时 */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            if (task != null) {
                task.cancel();
            }
        }
        isRunning = false;
    }

    /** 开启短信倒计时任务 */
    private void startTimerTask() {
        // A fresh Timer and task are built each time because a cancelled java.util.Timer cannot be
        // rescheduled. Ticks start immediately and repeat every 1000 ms, with 120 passed as the
        // starting count.
        timer = new Timer();
        task = new CountDownThread(handler, 120);
        timer.schedule(task, 0, 1000);
        isRunning = true;
    }

    /** 修改短信的状态 */
    private void changeTvSmsState(int numberSms) {
        // At a count of exactly 120 the click listener is removed so the button can't trigger
        // another request. At 0 or below, the listener, the orange background and the prompt text
        // are restored, and values in between leave them untouched.
        if (numberSms == 120) {
            tvGetCode.setOnClickListener(null);
        } else if (numberSms <= 0) {
            tvGetCode.setOnClickListener(this);
            tvGetCode.setBackgroundResource(R.color.common_dark_orange);
            tvGetCode.setText("点击获取验证码");
        }
    }

    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the count posted by the task. Positive values show the formatted resend
            // text on grey; zero or below stops the timer, after changeTvSmsState has re-enabled
            // the button.
            int numberSms = msg.arg1;
            changeTvSmsState(numberSms);
            if (numberSms > 0) {
                tvGetCode.setText(String.format(getString(R.string.format_resend), numberSms));
                tvGetCode.setBackgroundResource(R.color.common_grey);
            } else {
                cancelTimer();
            }
        }
    }
}
