/*
 * Shows the merchant home screen. It inflates and binds its views, registers this fragment as the
 * click listener for the menu entries, and on every resume reloads the member cached under
 * TAG_MEMBER. It then asks the server for fresh merchant info to fill in the name, account,
 * avatar, balance and status label. The shared member field feeds OnClick, which uses its isRz
 * code to decide between opening a management screen and showing a status message. A static field
 * exposes the live instance while its view exists.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseFragment;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.BlueToothActivity;
import com.bm.bmbusiness.activity.home.GoodsManageActivity;
import com.bm.bmbusiness.activity.home.MemberCenterActivity;
import com.bm.bmbusiness.activity.home.MyMessageActivity;
import com.bm.bmbusiness.activity.home.OrderManageActivity;
import com.bm.bmbusiness.activity.home.SettingActivity;
import com.bm.bmbusiness.activity.home.ShopManageActivity;
import com.bm.bmbusiness.activity.home.CompleteInfoActivity;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.GsonUtil;
import com.bm.bmbusiness.utils.ImageLoad;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.SharedUtil;
import com.bm.bmbusiness.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeFragment extends BaseFragment {

    /**
     * Request code checked in onActivityResult; a result that arrives with code 1 triggers the
     * connection message.
     */
    private final static int REQUEST_CONNECT_DEVICE = 1;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.ivImage)
    SimpleDraweeView ivImage;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.dyj)
    ImageView dyj;
    @BindView(R.id.tvLian)
    public TextView tvLian;
    @BindView(R.id.rlDyj)
    RelativeLayout rlDyj;
    @BindView(R.id.gm)
    ImageView gm;
    @BindView(R.id.tvgm)
    TextView tvgm;
    @BindView(R.id.rlDp)
    RelativeLayout rlDp;
    @BindView(R.id.tvSJRZ)
    TextView tvSJRZ;
    @BindView(R.id.tvSPGL)
    TextView tvSPGL;
    @BindView(R.id.tvDDGL)
    TextView tvDDGL;
    @BindView(R.id.tvDPGL)
    TextView tvDPGL;
    @BindView(R.id.tvXTSZ)
    TextView tvXTSZ;
    @BindView(R.id.tvGRZX)
    TextView tvGRZX;
    /**
     * Set to the latest created instance in onCreateView and cleared when that instance's view is
     * destroyed.
     */
    public static HomeFragment instance = null;
    /**
     * Root view inflated in onCreateView and passed to ButterKnife for binding.
     */
    private View view;
    /**
     * Holds the cached member after each resume and is replaced by the server copy on a successful
     * response. OnClick reads its isRz code, so it must be set before any menu click.
     */
    private Member member;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.home_fragment, container, false);
        // Binding must come before initEvents, which calls setOnClickListener on the bound fields;
        // those fields stay null until bind fills them.
        ButterKnife.bind(this, view);
        instance = this;
        initEvents();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen re-reads the cache and fetches
        // the account data again.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // The cached entry must yield a non-null Member, because getMemberInfo calls
        // member.getId() straight after.
        member = GsonUtil.getObject(SharedUtil.getInstance().getTagSp("TAG_MEMBER"),Member.class);
        getMemberInfo();
    }


    /**
     * 获取账户信息
     */
    private void getMemberInfo() {
        // Sends the cached member id; the listener below writes the response into the views bound
        // in onCreateView.
        MemberController.getInstance().GetMerchantInfo(mContext, member.getId(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // On a failed state code or onFailed, the cached member stays in use and the views
                // keep their previous text; onFailed says so.
                if (JsonUtil.parseStateCode(Json)) {
                    // The server copy replaces the cached member for later clicks; it is not
                    // written back to SharedUtil here.
                    member = JsonUtil.parseDataObject(Json, Member.class);
                    tvNickName.setText( "" +member.getNickname());
                    tvMember.setText("账号:" + member.getAccount());
                    // An empty image URL falls back to the bundled default portrait resource.
                    if (StringUtil.isEmpty(member.getImgurl())) {
                        ImageLoad.loadRes(ivImage,R.drawable.ic_portrait_default);
                    } else {
                        ImageLoad.loadURL(ivImage, member.getImgurl());
                    }
                    tvMoney.setText(member.getMoney());
                    // "0", "1" and "2" each get their own label; any other value, such as "3",
                    // falls through to the fourth label.
                    if (member.getIsRz().equals("1")) {
                        tvgm.setText("审核中");
                    } else if (member.getIsRz().equals("0")) {
                        tvgm.setText("未入驻");
                    } else if (member.getIsRz().equals("2")) {
                        tvgm.setText("已上架");
                    } else {
                        tvgm.setText("已下架");
                    }
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("加载失败，请检查网络");
            }
        });
    }

    /**
     * Registers this fragment for nine clickable views, which OnClick then tells apart by id.
     */
    private void initEvents() {
        ivSetting.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tvDDGL.setOnClickListener(this);
        tvDPGL.setOnClickListener(this);
        tvGRZX.setOnClickListener(this);
        tvSJRZ.setOnClickListener(this);
        tvSPGL.setOnClickListener(this);
        tvXTSZ.setOnClickListener(this);
        rlDyj.setOnClickListener(this);
    }

    @Override
    public void OnClick(View v) {
        // member here is whichever copy was set last: the cached one, or the server one if the
        // request has succeeded.
        switch (v.getId()) {
            case R.id.ivSetting: //系统设置
                startActivityWithNoData(mContext, SettingActivity.class);
                break;
            case R.id.ivMessage: //系统消息
                startActivityWithNoData(mContext, MyMessageActivity.class);
                break;
            case R.id.rlDyj://蓝牙打印
                startActivityWithNoData(mContext, BlueToothActivity.class);
                break;
            case R.id.tvSJRZ://商家入驻
                // Blocks on "2", "1" and "3"; "0" or any other value opens CompleteInfoActivity.
                if (member.getIsRz().equals("2")) {
                    showInfoWithStatus("您已入驻商铺");
                } else if (member.getIsRz().equals("1")) {
                    showInfoWithStatus("商铺正在审核中");
                } else if (member.getIsRz().equals("3")) {
                    showInfoWithStatus("您的商铺已下架");
                } else {
                    startActivityWithNoData(mContext, CompleteInfoActivity.class);
                }
                break;
            case R.id.tvSPGL: //商品管理
                // Goods management, like order management below, opens only when isRz is none of
                // "0", "1" or "3", for example "2".
                if (member.getIsRz().equals("0")) {
                    showInfoWithStatus("您还未入驻商铺");
                } else if (member.getIsRz().equals("1")) {
                    showInfoWithStatus("商铺正在审核中");
                } else if (member.getIsRz().equals("3")) {
                    showInfoWithStatus("您的商铺已下架");
                } else {
                    startActivityWithNoData(mContext, GoodsManageActivity.class);
                }
                break;
            case R.id.tvDDGL://订单管理
                if (member.getIsRz().equals("0")) {
                    showInfoWithStatus("您还未入驻商铺");
                } else if (member.getIsRz().equals("1")) {
                    showInfoWithStatus("商铺正在审核中");
                } else if (member.getIsRz().equals("3")) {
                    showInfoWithStatus("您的商铺已下架");
                } else {
                    startActivityWithNoData(mContext, OrderManageActivity.class);
                }
                break;
            case R.id.tvDPGL://店铺管理
                // "3" is not blocked here. With isRz "3", this entry opens ShopManageActivity,
                // while tvSPGL and tvDDGL show a message instead.
                if (member.getIsRz().equals("0")) {
                    showInfoWithStatus("您还未入驻商铺");
                } else if (member.getIsRz().equals("1")) {
                    showInfoWithStatus("商铺正在审核中");
                } else {
                    startActivityWithNoData(mContext, ShopManageActivity.class);
                }
                break;
            // Same target as the ivSetting icon at the top of the screen.
            case R.id.tvXTSZ://系统设置
                startActivityWithNoData(mContext, SettingActivity.class);
                break;
            case R.id.tvGRZX://个人中心
                startActivityWithNoData(mContext, MemberCenterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, so the message shows for any resultCode, including
        // RESULT_CANCELED.
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE://连接结果 返回
                showInfoWithStatus("已连接到蓝牙打印机");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check stops an older instance from clearing a newer one that has already
        // replaced it in onCreateView.
        if (instance == this) {
            instance = null;
        }
    }
}
