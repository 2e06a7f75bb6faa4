/*
 * Screen for changing the login password. It validates the old and new password fields and sends
 * them to the server with the id of the member read in onCreate; changePwd needs that member to be
 * non-null. On a successful reply it clears the application's shared preferences. After 1.5
 * seconds it opens the login screen, marks the application for restart and finishes the activities
 * held by ActivityStack.
 */
package com.bm.bmbusiness.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.base.BaseApplication;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.ActivityStack;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.StringUtil;

public class ChangePwdActivity extends BaseActivity {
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
    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    private Member member;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        member = getMemberObject();
        initView();
        initEvents();
    }

    private void initEvents() {
        tvComplete.setOnClickListener(this);
    }

    private void initView() {
        initTopBar("更换登录密码", null, true, false);
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvComplete:
                String oldpwd = etOldPwd.getText().toString();
                String newpwd = etNewPwd.getText().toString();
                // The checks run in order and stop at the first problem: old password empty, then
                // new password empty, then the two being equal. For example, old "abc" and new
                // "abc" shows the equal-password message and sends nothing.
                if (StringUtil.isEmpty(oldpwd)) {
                    showInfoWithStatus("旧密码为空");
                } else if (StringUtil.isEmpty(newpwd)) {
                    showInfoWithStatus("新密码为空");
                } else if (oldpwd.equals(newpwd)) {
                    showInfoWithStatus("两次密码输入不能一致");
                } else {
                    changePwd(oldpwd, newpwd);
                }
                break;
        }
    }

    /**
     * @功能：更换登录密码
     */
    private void changePwd(String oldpwd, String newpwd) {
        MemberController.getInstance().ChangePwd
                (this, member.getId(), oldpwd, newpwd, new RequestResultListener() {

            @Override
            public void onSuccess(String Json) {
                Log.d("JSon", Json);
                //判断请求接口是成功还是失败
                if (JsonUtil.parseStateCode(Json)) {
                    showSuccessWithStatus(JsonUtil.ShowMessage(Json));
                    //清空数据
                    BaseApplication.getSharedPreferences().edit().clear().commit();
                    // The success message stays on screen for these 1500 ms before message 0
                    // reaches mHandler below.
                    mHandler.sendEmptyMessageDelayed(0, 1500);
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Starts LoginActivity, sets the application's isRestart flag, then finishes
                    // the activities held by ActivityStack.
                    startActivityWithNoData(mContext,LoginActivity.class);
                //清除前面所有页面跳转到登录页面
                    BaseApplication.isRestart = true;
                    ActivityStack.getInstance().finishActivities();
                    break;
            }
        }
    };
}
