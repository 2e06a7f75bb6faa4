/*
 * Shows a recharge screen: on view creation it fetches the member's Alipay and WeChat bind status
 * and balance, then lets the user bind or unbind either account and submit a recharge through
 * MemberController. The text of tvZNoBind and tvWNoBind serves as the bind state: OnClick and
 * check() read it to choose between bind and unbind and to allow a recharge, and each bind, unbind
 * or refresh response rewrites it. WeChat binding goes through ShareSDK authorization, whose
 * callbacks pass the user id to ThirdBind; Alipay binding sends two strings taken from a popup.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bm.bmbusiness.BaseFragment;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.alilogin.NewAliLoginUtil;
import com.bm.bmbusiness.model.BindType;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.widget.LoadingDialog;
import com.bm.bmbusiness.widget.popWindow.BindAliPopupWindow;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * @ClassName RechargeFragment
 * @Description (充值中心页)
 */
public class RechargeFragment extends BaseFragment implements PlatformActionListener {
    @BindView(R.id.llAli)
    LinearLayout llAli;
    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.etReMoney)
    EditText etReMoney;
    @BindView(R.id.rbWSelect)
    CheckBox rbWSelect;
    @BindView(R.id.rbZSelect)
    CheckBox rbZSelect;
    @BindView(R.id.llVISA)
    LinearLayout llVISA;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvZNoBind)
    TextView tvZNoBind;
    @BindView(R.id.tvWNoBind)
    TextView tvWNoBind;
    @BindView(R.id.tvWName)
    TextView tvWName;
    @BindView(R.id.tvZName)
    TextView tvZName;
    @BindView(R.id.tvZMember)
    TextView tvZMember;
    @BindView(R.id.tvWMember)
    TextView tvWMember;
    @BindView(R.id.llZBind)
    LinearLayout llZBind;
    @BindView(R.id.llWBind)
    LinearLayout llWBind;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvYuE)
    TextView tvYuE;
    private View view;
    public static RechargeFragment instance = null;
    /**
     * Logged-in member from getMemberObject(); its id goes with every request, so initView must
     * set it before any request or click handler runs.
     */
    private Member member;
    /**
     * Profile fields filled by onComplete from the platform's PlatformDb; of these only platUserId
     * leaves the fragment, as ThirdBind's second argument.
     */
    private String platName;
    private String platUserId;
    private String platUserAvatar;
    private String platSex, platNickName, platPhone = "";
    /**
     * oauth_name is the platform key ("alipay" or "wechat") that OnClick sets before CancelBind
     * and that CancelBind's response handler reads back; appBindId is the push-service device id
     * taken in initView and sent by ThirdBind.
     */
    private String web = "", oauth_name, appBindId = "";
    /**
     * Last bind-status response parsed by getBindStatus; later code consults the labels that
     * setBind writes, not this field.
     */
    private BindType bindType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recharge_fragment, container, false);
        ButterKnife.bind(this, view);
        // The static instance is set on every view creation and cleared when that fragment's
        // view is destroyed.
        instance = this;
        initView();
        initEvents();
        return view;
    }

    /**
     * Registers this fragment as click listener for the rows and the recharge button, and makes
     * the two payment checkboxes exclusive.
     */
    private void initEvents() {
        llAli.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llVISA.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        llWBind.setOnClickListener(this);
        llZBind.setOnClickListener(this);
        // Checking the WeChat box unchecks the Alipay box; unchecking it leaves the other box as
        // it is, so both can end up unchecked, which check() reports as no method chosen.
        rbWSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbZSelect.setChecked(false);
                } else {
                    rbWSelect.setChecked(false);
                }
            }
        });
        // Mirror of the WeChat listener: checking the Alipay box clears the WeChat one.
        rbZSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbWSelect.setChecked(false);
                } else {
                    rbZSelect.setChecked(false);
                }
            }
        });


    }


    /**
     * Runs before initEvents, so checking the Alipay box here fires no exclusivity listener and
     * the WeChat box keeps whatever state the layout gives it; member must be read before
     * getBindStatus because the request uses its id.
     */
    private void initView() {
        member = getMemberObject();
        getBindStatus();
        mLoadingDialog = new LoadingDialog(mContext, "");
        rbZSelect.setChecked(true);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The device id is kept for ThirdBind, which sends it with the WeChat bind request.
        appBindId = pushService.getDeviceId();
        // Pull-to-refresh re-runs the bind-status request, and that request ends the refresh on
        // every outcome.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getBindStatus();
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
    }

    /**
     * @Description 绑定状态
     */
    private void getBindStatus() {
        // Fetches the bind flags and the balance; each of the three callbacks finishes the refresh
        // after a 1000 ms delay, but only the server-error path shows a message.
        MemberController.getInstance().GetOauthBind(mContext, member.getId(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    bindType = JsonUtil.parseDataObject(Json, BindType.class);
                    setBind(bindType);
                    refreshLayout.finishRefresh(1000);
                } else {
                    refreshLayout.finishRefresh(1000);
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Maps each flag to both labels of that account: "0" gives 未绑定 and any other value gives 已绑定,
     * so alipay "1" with wechat "0" shows Alipay bound and WeChat unbound; the balance string is
     * shown exactly as returned.
     */
    private void setBind(BindType bindType) {
        if (bindType.getAlipay().equals("0")) {
            tvZMember.setText("未绑定");
            tvZNoBind.setText("未绑定");
        } else {
            tvZNoBind.setText("已绑定");
            tvZMember.setText("已绑定");
        }
        if (bindType.getWechat().equals("0")) {
            tvWMember.setText("未绑定");
            tvWNoBind.setText("未绑定");
        } else {
            tvWNoBind.setText("已绑定");
            tvWMember.setText("已绑定");
        }
        tvYuE.setText(bindType.getBalance());

    }

    /**
     * Dispatches clicks by view id. The payment rows set the checkboxes directly, and the bind
     * rows compare the current label with 未绑定 to pick binding or unbinding, so the labels must
     * hold exactly the strings setBind writes.
     */
    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.llAli:
                rbZSelect.setChecked(true);
                rbWSelect.setChecked(false);
                break;
            case R.id.llZBind:
                if (tvZNoBind.getText().equals("未绑定")) {
                    OauthAli();
                } else {
                    // Must be set before CancelBind, whose response reads it to choose which
                    // labels to reset.
                    oauth_name = "alipay";
                    CancelBind();
                }
                break;
            case R.id.llWx:
                rbZSelect.setChecked(false);
                rbWSelect.setChecked(true);
                break;
            case R.id.llWBind:  //绑定微信
                if (tvWNoBind.getText().equals("未绑定")) {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    authorize(wechat);
                    // The loading dialog is dismissed when ThirdBind gets a response or fails, or in
                    // onError and onCancel.
                    showLoadingDialog();
                } else {
                    oauth_name = "wechat";
                    CancelBind();
                    // Besides the server-side unbind, a still-valid local authorization is
                    // removed, so the next bind asks the user to authorize again.
                    final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    if (wechat.isAuthValid()) {
                        wechat.removeAccount(true);
                    }
                }
                break;
            case R.id.tvRecharge:
                // The dialog opens before check(), which closes it itself on an unbound or
                // unchosen method or otherwise leaves it to the Recharge response.
                showLoadingDialog();
                check();
                break;
        }
    }

    /**
     * @Description 关联支付宝
     */
    private void OauthAli() {
        // Opens the popup that collects two strings for Alipay binding; confirming it forwards
        // both to BindAli.
        BindAliPopupWindow bindAliPopupWindow = new BindAliPopupWindow(mContext, new BindAliPopupWindow.ClickResultListener() {
            @Override
            public void ClickResult(String ali, String name) {
                BindAli(ali, name);
            }
        });
        // The anchor view only supplies the window; with NO_GRAVITY and offsets 0, 0 the popup
        // sits at the window's top-left.
        bindAliPopupWindow.showAtLocation(tvRecharge, Gravity.NO_GRAVITY, 0, 0);
    }

    private void BindAli(String ali, String name) {
        // On success marks Alipay bound locally without refetching the status; no loading dialog
        // is involved and onFailed is empty, so a network failure leaves the labels unchanged and
        // shows nothing.
        MemberController.getInstance().OauthBindAlipay(mContext, member.getId(), ali, name, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    tvZNoBind.setText("已绑定");
                    tvZMember.setText("已绑定");
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void GetAliBind() {
        // Requests sign info for the member and, on a success response, hands it to
        // NewAliLoginUtil with the hosting activity; the loading dialog is dismissed only when a
        // response arrives.
        MemberController.getInstance().CreatCodeRequest(mContext, member.getId(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                dismissLoadingDialog();
                if (JsonUtil.parseStateCode(Json)) {
                    String signinfo = JsonUtil.parseDataString(Json);
                    new NewAliLoginUtil(getActivity(), signinfo);
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Asks the server to drop the oauth_name binding; on success resets that account's labels,
     * treating any value other than "wechat" as Alipay. oauth_name is read when the response
     * arrives, so it must not change while the request is pending.
     */
    private void CancelBind() {
        MemberController.getInstance().CancelOauthBind(mContext, member.getId(), oauth_name, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    if (oauth_name.equals("wechat")) {
                        tvWNoBind.setText("未绑定");
                        tvWMember.setText("未绑定");
                    } else {
                        tvZNoBind.setText("未绑定");
                        tvZMember.setText("未绑定");
                    }
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }


    /**
     * Attaches this fragment as the action listener and requests the user's info, which ends in
     * onComplete, onError or onCancel; a null platform is ignored.
     */
    private void authorize(Platform plat) {
        if (plat != null) {
            plat.setPlatformActionListener(this);
            plat.SSOSetting(true);
            plat.showUser(null);
        }
    }

    /**
     * WeChat is checked first, then Alipay. A selected but unbound method, or no selection, shows
     * a message and closes the dialog that OnClick opened; a bound one hands off to Recharge with
     * its payment-type string.
     */
    private void check() {
        if (rbWSelect.isChecked()) {
            if (tvWNoBind.getText().equals("未绑定")) {
                showInfoWithStatus("未绑定微信");
                dismissLoadingDialog();
            } else {
                Recharge("微信");
            }
        } else if (rbZSelect.isChecked()) {
            if (tvZNoBind.getText().equals("未绑定")) {
                showInfoWithStatus("未绑定支付宝");
                dismissLoadingDialog();
            } else {
                Recharge("支付宝");
            }
        } else {
            showInfoWithStatus("请选择充值方式");
            dismissLoadingDialog();
        }
    }

    private void Recharge(String payType) {
        // The amount is sent exactly as typed, with no parsing here.
        String money = etReMoney.getText().toString();
        MemberController.getInstance().Recharge(mContext, member.getId(), money, payType, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                dismissLoadingDialog();
                if (JsonUtil.parseStateCode(Json)) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    // The response's data string becomes the new balance; the amount field is
                    // cleared on any server response but kept when the request fails.
                    tvYuE.setText(JsonUtil.parseDataString(Json));
                    etReMoney.setText("");
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    etReMoney.setText("");
                }
            }

            @Override
            public void onFailed() {
                dismissLoadingDialog();
                showInfoWithStatus("提交失败，请检查网络");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static handle only if it still refers to this fragment, so tearing down an
        // older view cannot wipe a newer instance's handle.
        if (instance == this) {
            instance = null;
        }
    }


    //第三方登陆回调
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        //返回信息
        if (action == Platform.ACTION_USER_INFOR) {
            // Only the user-info action fills the platform fields; for any other action they keep
            // earlier values, and ThirdBind below sends whatever platUserId already holds.
            PlatformDb platDB = platform.getDb();//获取数平台数据DB
            platName = platDB.getPlatformNname();
            platUserAvatar = platDB.getUserIcon();//获取用户头像
            platUserId = platDB.getUserId();//获取用户ID
            platNickName = platDB.getUserName();//获取用户名字
            platSex = platDB.getUserGender(); //获取用户性别
            BCL.e("PLATFORM:" + platName + platUserId + platUserAvatar + platSex + platNickName + platSex);
        }

        BCL.e("开始网络请求");
        // Platform callbacks may arrive off the main thread, and ThirdBind updates views, so the
        // call is posted to the UI thread. Once the fragment is detached getActivity() is null
        // and nothing is bound.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ThirdBind("wechat", platUserId);
            }
        });
    }

    /**
     * Drops the stored authorization so a retry starts afresh; the UI calls are skipped once the
     * fragment has no activity.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        platform.removeAccount(true);
        if (getActivity() != null) {
            dismissLoadingDialog();
            showInfoWithStatus(getString(R.string.login_third_fail));
        }
    }

    /**
     * A cancellation only closes the dialog and shows a message, and only while an activity is
     * still attached.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        if (getActivity() != null) {
            dismissLoadingDialog();
            showInfoWithStatus(getString(R.string.login_third_login_cancel));
        }
    }


    //绑定第三方
    public void ThirdBind(final String platName, String platUserId) {
        // Binds the platform user id to the member, together with the client type "android" and
        // the push device id. The platName parameter, which shadows the field, picks which labels
        // become 已绑定, and any name other than "alipay" or "wechat" only shows the message. Both
        // callbacks close the loading dialog opened in OnClick.
        MemberController.getInstance().OauthBind(mContext, member.getId(), "android", appBindId, platName, platUserId, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                dismissLoadingDialog();
                if (JsonUtil.parseStateCode(Json)) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    if (platName.equals("alipay")) {
                        tvZNoBind.setText("已绑定");
                        tvZMember.setText("已绑定");
                    } else if (platName.equals("wechat")) {
                        tvWNoBind.setText("已绑定");
                        tvWMember.setText("已绑定");
                    }
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                dismissLoadingDialog();
                showInfoWithStatus("提交失败，请检查网络");
            }
        });
    }

}
