/*
 * Shows the signed-in merchant's profile (avatar, nickname, phone) and routes taps to screens for
 * changing the password, phone or nickname, to an avatar picker, or to sign-out. Each resume reads
 * the cached member and then refetches the profile, which rewrites the cache and the header views.
 * An avatar change runs from the picker through the host activity's result to
 * handleActivityResult, which compresses and previews the image, uploads it and then refetches the
 * profile. The member field is shared by all of these and must be set by initView before any click
 * or upload reads its id or nickname.
 */
package com.bm.bmbusiness.activity.maintabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bm.bmbusiness.BaseFragment;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.ChangePwdActivity;
import com.bm.bmbusiness.activity.LoginActivity;
import com.bm.bmbusiness.activity.me.ChangePhoneActivity;
import com.bm.bmbusiness.activity.me.ModifyNicknameActivity;
import com.bm.bmbusiness.base.BaseApplication;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.utils.ActivityStack;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.GlideImageLoader;
import com.bm.bmbusiness.utils.ImageLoad;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.PhotoUtil;
import com.bm.bmbusiness.utils.SharedUtil;
import com.bm.bmbusiness.utils.StringUtil;
import com.bm.bmbusiness.widget.SelectDialog;
import com.bm.bmbusiness.widget.popWindow.ConfirmExitPopupWindow;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.civPro)
    SimpleDraweeView civPro;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.llChangePro)
    LinearLayout llChangePro;
    @BindView(R.id.llChangePwd)
    LinearLayout llChangePwd;
    @BindView(R.id.llChangePhone)
    LinearLayout llChangePhone;
    @BindView(R.id.tvExit)
    TextView tvExit;
    @BindView(R.id.llChangeNick)
    LinearLayout llChangeNick;
    private View view;
    /**
     * Supplies the id for every request and the nickname for the rename screen; set from the cache
     * on each resume and replaced by each successful fetch.
     */
    private Member member;
    /**
     * Compressed avatar written by handleActivityResult and read by UploadAvatar, so it must be
     * assigned before each upload starts.
     */
    private File imageFile;
    /**
     * Set to the most recently created view's fragment in onCreateView, so outside code can reach
     * the live instance; cleared when that view is destroyed.
     */
    public static MeFragment instance = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.me_fragment, container, false);
        // Binding must come before initEvents, because the listeners are set on the bound fields
        // and those are null until then.
        ButterKnife.bind(this, view);
        initImagePicker();
        instance = this;
        initEvents();
        return view;
    }

    /**
     * Configures the shared ImagePicker singleton for one image, with the camera offered and a
     * rectangular crop: an 800x800 focus box saved as a 1000x1000 output. Because the picker is a
     * singleton, these settings carry over to any later picker launch until something changes
     * them.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Only these five views get this fragment as their click listener, and each one has a matching
     * case in OnClick.
     */
    private void initEvents() {
        llChangePhone.setOnClickListener(this);
        llChangePwd.setOnClickListener(this);
        llChangePro.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        llChangeNick.setOnClickListener(this);
    }

    /**
     * The cached member is read first because getMemberInfo needs its id.
     */
    private void initView() {
        member = getMemberObject();
        getMemberInfo();
    }

    /**
     * Refetching on every resume lets changes made in the password, phone or nickname screens
     * appear when the user returns here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    /**
     * Refreshes the profile from the server, caches the returned JSON under "TAG_MEMBER" and fills
     * the header, and keeps the returned member in the field. A failed request is reported and
     * leaves the screen unchanged.
     */
    private void getMemberInfo() {
        MemberController.getInstance().GetMerchantInfo(mContext, member.getId(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // A response that fails the state-code check is dropped without any message; only
                // a transport failure reaches onFailed.
                if (JsonUtil.parseStateCode(Json)) {
                    member = JsonUtil.parseDataObject(Json, Member.class);
                    SharedUtil.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(member));
                    tvName.setText(member.getNickname());
                    tvPhone.setText(member.getTel());
                    // An empty image URL falls back to the bundled default portrait.
                    if (StringUtil.isEmpty(member.getImgurl())) {
                        ImageLoad.loadRes(civPro, R.drawable.ic_portrait_default);
                    } else {
                        ImageLoad.loadURL(civPro, member.getImgurl());
                    }
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("加载失败，请检查网络");
            }
        });
    }


    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.llChangePro:
                upShopPro();//头像更换、
                break;
            case R.id.llChangePwd:
                startActivityWithNoData(mContext, ChangePwdActivity.class);
                break;
            case R.id.llChangePhone:
                startActivityWithNoData(mContext, ChangePhoneActivity.class);
                break;
            case R.id.llChangeNick:
                Intent intent = new Intent(mContext,ModifyNicknameActivity.class);
                // The current nickname is passed under the key "nick".
                intent.putExtra("nick",member.getNickname());
                startActivity(intent);
                break;
            case R.id.tvExit:
                // Nothing is cleared until the user confirms in the popup.
                ConfirmExitPopupWindow confirmExitPopupWindow = new ConfirmExitPopupWindow(mContext, new ConfirmExitPopupWindow.ClickResultListener() {
                    @Override
                    public void ClickResult() {
                        // The steps run in this order: commit() writes the cleared preferences
                        // synchronously, the push unbind is started, then the login screen opens
                        // before the stacked activities are finished.
                        BaseApplication.getSharedPreferences().edit().clear().commit();
                        SignOut();
                        startActivityWithNoData(mContext, LoginActivity.class);
                        BaseApplication.isRestart = true;
                        ActivityStack.getInstance().finishActivities();
                    }
                });
                // The popup is anchored to tvIdentity with no gravity at offset 0,0.
                confirmExitPopupWindow.showAtLocation(tvIdentity, Gravity.NO_GRAVITY, 0, 0);
                break;
        }

    }

    /**
     * The unbind runs asynchronously and its outcome is only logged, so sign-out continues whether
     * or not it succeeds.
     */
    private void SignOut() {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                BCL.e("解绑成功");
            }

            @Override
            public void onFailed(String s, String s1) {
                BCL.e("解绑失败");
            }
        });
    }

    /**
     * The dialog is shown only while the host activity is not finishing, but it is returned either
     * way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle,
                listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Position 0 opens the camera and position 1 opens the album. Request codes 10000 and 20000
     * tell the two cases apart later, in handleActivityResult.
     */
    private void upShopPro() {
        List<String> names = new ArrayList<String>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 拍照
                        // If the storage check fails, the tap does nothing and no message is
                        // shown.
                        if (PhotoUtil.sdCardState()) {
                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);  // 是否是直接打开相机
                            // Because the picker is started through getActivity(), the result
                            // arrives at the host activity, which has to pass it to
                            // handleActivityResult.
                            getActivity().startActivityForResult(intent, 10000);
                        }
                        break;
                    case 1: // 相册
                        if (PhotoUtil.sdCardState()) {
                            Intent photo = new Intent(mContext, ImageGridActivity.class);
                            getActivity().startActivityForResult(photo, 20000);
                        }
                        break;

                    default:
                        break;
                }

            }
        }, names);
    }

    /**
     * Acts only on the picker's item result code. Both branches do the same work: each returned
     * image is compressed, shown at once as a local preview and uploaded, and with the select
     * limit of 1 this normally happens once.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回 // 拍照
            if (data != null & 10000 == requestCode) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        File file = new File(images.get(i).path);
                        imageFile = CompressHelper.getDefault(mContext).compressToFile(file);
                        Glide.with(mContext).load(imageFile).into(civPro);
                        UploadAvatar();
                    }
                }
            } else if (data != null & 20000 == requestCode) { // 相册
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        File file = new File(images.get(i).path);
                        imageFile = CompressHelper.getDefault(mContext).compressToFile(file);
                        Glide.with(mContext).load(imageFile).into(civPro);
                        UploadAvatar();
                    }
                }
            }
        }
    }

    /**
     * Either server outcome shows the server's message. On success the profile is refetched, so
     * the header switches from the local preview to the stored image URL.
     */
    private void UploadAvatar() {
        MemberController.getInstance().UploadAvatar(mContext, member.getId(), imageFile, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    getMemberInfo();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared only if it still points to this fragment, so an older view's
        // teardown cannot wipe a newer instance's registration.
        if (instance == this) {
            instance = null;
        }
    }
}
