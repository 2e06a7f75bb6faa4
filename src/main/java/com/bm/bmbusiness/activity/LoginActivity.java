/*
 * Login screen that either signs a returning member in without showing a form or shows a
 * phone-and-password form. onCreate asks for storage permission and reads the member saved as JSON
 * under TAG_MEMBER, along with the push service's device id. With a saved member it checks the
 * binding on the server before any layout is set. The form is inflated and bound only when that
 * check fails or when no member was saved. A successful login saves the returned member, opens
 * MainActivity and finishes the activities in ActivityStack. isLogin marks the no-form path and
 * suppresses the progress and success HUDs on it.
 */
package com.bm.bmbusiness.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.me.ForgerPwdActivity;
import com.bm.bmbusiness.base.BaseApplication;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.ActivityStack;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.CommonMethod;
import com.bm.bmbusiness.utils.GsonUtil;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.PermissionUtil;
import com.bm.bmbusiness.utils.SharedUtil;
import com.google.gson.Gson;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.vTitle)
    View vTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    /**
     * True while the saved-member path is running; every place that shows the form sets it back to
     * false.
     */
    private boolean isLogin;
    private String appBindId;
    private Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //6.0权限管理
        initPermission();
        //修改系统顶部导航栏颜色
        CommonMethod.initSystemBarTint(this, R.color.common_dark_green);

        member = GsonUtil.getObject(SharedUtil.getInstance().getTagSp("TAG_MEMBER"), Member.class);
        //用于区分设备id
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Device id from the push service, sent with every login and binding request. It is read
        // before either path starts so that both can use it.
        appBindId=pushService.getDeviceId();
        // No layout is set on this branch, so the bound views stay unset until GetBindMerchant
        // falls back to the form.
        if (member != null) {
            isLogin = true;
            GetBindMerchant(member);
        } else {
            isLogin = false;
            setContentView(R.layout.activity_login);
            ButterKnife.bind(this);
            initView();
            initEvents();
        }

    }

    /**
     * Must match the code in the PermissionGrant and PermissionDenied annotations below and in the
     * generated proxy.
     */
    private static final int STOREG_REQUESTCODE = 0x1234;
    private void initPermission() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Permission is requested only when it is missing, and the result comes back through
        // onRequestPermissionsResult.
        if (!PermissionUtil.hasPermissions(mContext, perms)) {
            MPermissions.requestPermissions(LoginActivity.this,STOREG_REQUESTCODE,"android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }
    /**
     * @功能：自动登录
     */
     private void doAutoLogin(String username, String password) {

        // Works like doLogin, except that a failing reply goes through ShowErrorMessage and the
        // keyboard is not hidden.
        MemberController.getInstance().AutoLogin
                (this, username, password, "android",appBindId, new RequestResultListener() {


            @Override
            public void onSuccess(String Json) {
                //判断请求接口是成功还是失败
                if (JsonUtil.parseStateCode(Json)) {
                    Member member= JsonUtil.parseDataObject(Json,Member.class);
                    saveLoginState(mContext,member);
                    if (!isLogin)
                        showSuccessWithStatus(JsonUtil.ShowMessage(Json));
                } else {
                    ShowErrorMessage(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void initEvents() {
        tvLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    private void initView() {
        initTopBar("登录", null, false, false);
        ivBack.setVisibility(View.GONE);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin:
                //登录
                checkLogin();
                break;
            case R.id.tvForgetPwd:
                //忘记密码
                startActivityWithNoData(mContext, ForgerPwdActivity.class);
                break;
            case R.id.tvRegister:
                //注册
                startActivityWithNoData(mContext, RegisterActivity.class);
                break;
        }
    }

    private void checkLogin() {
        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        // The phone is checked before the password, so with both fields empty only the phone
        // message appears.
        if (TextUtils.isEmpty(phone)) {
            showInfoWithStatus("手机号为空");
        } else if (TextUtils.isEmpty(pwd)) {
            showInfoWithStatus("密码为空");
        } else {
            doLogin(phone, pwd);
        }
    }

    private void doLogin(String username, String password) {
        // The progress HUD is skipped when isLogin is true.
        if (!isLogin) {
            showProgress("");
        }
        MemberController.getInstance().Login
                (this, username, password, "android", appBindId, new RequestResultListener() {


            @Override
            public void onSuccess(String Json) {
                //判断请求接口是成功还是失败
                if (JsonUtil.parseStateCode(Json)) {
                    Member member= JsonUtil.parseDataObject(Json,Member.class);
                    // saveLoginState also opens MainActivity and finishes the stack, so the
                    // success message appears while this screen is closing.
                    saveLoginState(mContext,member);
                    hideInput();
                    if (!isLogin)
                    showSuccessWithStatus(JsonUtil.ShowMessage(Json));
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                // A network failure shows a fixed message and leaves the form filled in.
                showInfoWithStatus("登录失败，请检查网络");
            }
        });
    }




    /**
     * @功能：检测是否之前登录过
     */
    private void GetBindMerchant(Member member) {
        // Sends the saved member's id and password, together with the device id, to confirm the
        // saved login.
        MemberController.getInstance().GetBindMerchant
                (mContext, member.getId(), member.getPwd(), "android", appBindId,new RequestResultListener() {


            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                //判断请求接口是成功还是失败
                if (JsonUtil.parseStateCode(Json)) {
                    // On success the server's message is shown before the screen switches to
                    // MainActivity.
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    startActivityWithNoData(mContext, MainActivity.class);
                    ActivityStack.getInstance().finishActivities();
                } else {
                    // On rejection the form is shown, its views are bound after setContentView,
                    // and the application's shared preferences are cleared.
                    isLogin = false;
                    setContentView(R.layout.activity_login);
                    ButterKnife.bind(LoginActivity.this);
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    initView();
                    initEvents();
                    BaseApplication.getSharedPreferences().edit().clear().commit();

                }
            }

            @Override
            public void onFailed() {
                // Unlike a rejection, a network failure does not clear the preferences, so the
                // next start tries the saved-member path again.
                isLogin = false;
                setContentView(R.layout.activity_login);
                ButterKnife.bind(LoginActivity.this);
                showInfoWithStatus("登录失败，请检查网络");
                initView();
                initEvents();
            }
        });
    }



    private void saveLoginState(Context mContext, Member member) {
        // Stores the member as JSON under TAG_MEMBER, the key that onCreate here and
        // BaseFragment.getMemberObject read.
        SharedUtil.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(member));
        startActivityWithNoData(mContext, MainActivity.class);
        ActivityStack.getInstance().finishActivities();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions, which dispatches it through
        // LoginActivity$$PermissionProxy to the annotated methods below.
        MPermissions.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 权限请求成功
     * 存储申请码
     */
    @PermissionGrant(STOREG_REQUESTCODE)
    public void requestSdcardSuccess() {
    }

    /**
     * 权限请求失败
     * 显示拒绝提示
     */
    @PermissionDenied(STOREG_REQUESTCODE)
    public void requestSdcardFailed() {
        Toast.makeText(LoginActivity.this,"DENY ACCESS LOCATION!",Toast.LENGTH_SHORT).show();
    }
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };
}
