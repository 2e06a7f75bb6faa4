/*
 * Shows the signed-in merchant's profile (nickname, phone, avatar) and lets the user change the
 * avatar, password, phone or nickname, or log out. Each onResume takes the member from
 * getMemberObject and then fetches it again from the server, so changes made in the screens this
 * activity opens appear on return. An avatar change goes through the option dialog, then
 * ImageGridActivity with request code 10000 (camera) or 20000 (album), then onActivityResult. That
 * method compresses the picked file into imageFile, previews it and uploads it, and a successful
 * upload fetches the profile again. Permission results go to MPermissions, which calls the
 * annotated grant and deny methods by request code.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bm.bmbusiness.BaseActivity;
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
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseActivity {
    @BindView(R.id.vTitle)
    View vTitle;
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
    @BindView(R.id.civPro)
    SimpleDraweeView     civPro;
    @BindView(R.id.tvIdentity)
    TextView             tvIdentity;
    @BindView(R.id.rlTop)
    RelativeLayout       rlTop;
    @BindView(R.id.tvName)
    TextView             tvName;
    @BindView(R.id.tvPhone)
    TextView             tvPhone;
    @BindView(R.id.llChangePro)
    LinearLayout         llChangePro;
    @BindView(R.id.llChangePhone)
    LinearLayout         llChangePhone;
    @BindView(R.id.llChangePwd)
    LinearLayout         llChangePwd;
    @BindView(R.id.tvExit)
    TextView             tvExit;

    /**
     * Must match the code the permission proxy switches on (291), or requestCameraSuccess and
     * requestCameraFailed are never reached.
     */
    private static final int CAMERA_REQUESTCODE = 291;

    /**
     * Starts as the object from getMemberObject and is replaced after each successful server
     * fetch. Its id drives every request, and its nickname is passed to the nickname screen.
     */
    private Member member;

    /**
     * 0x1234 is 4660, the storage code the permission proxy switches on.
     */
    private static final int STOREG_REQUESTCODE = 0x1234;

    /**
     * Holds the last compressed avatar. UploadAvatar reads it, so it must be set before that call.
     */
    private File imageFile;
    @BindView(R.id.llChangeNick)
    LinearLayout llChangeNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // Binding must come before initEvents, which sets listeners on these fields and would
        // otherwise reach null views.
        ButterKnife.bind(this);

        // The picker settings go on the ImagePicker instance before any click can open the picker.
        initImagePicker();
        initEvents();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());  //图片加载框架
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中最多数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * The activity itself listens on these five rows, and OnClick below handles each of their ids.
     */
    private void initEvents() {
        llChangePhone.setOnClickListener(this);
        llChangePwd.setOnClickListener(this);
        llChangePro.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        llChangeNick.setOnClickListener(this);
    }

    /**
     * Runs on every resume, not once in onCreate, so the member and the shown fields refresh after
     * the user returns from the nickname, phone or password screens.
     */
    private void initView() {
        initTopBar("个人中心", null, true, false);
        member = getMemberObject();
        getMemberInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    private void getMemberInfo() {
        // Asynchronous. member must already be non-null, because its id is read when the request
        // is made.
        MemberController.getInstance().GetMerchantInfo(mContext, member.getId(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // A reply whose state code is not a success is dropped with no message.
                if (JsonUtil.parseStateCode(Json)) {
                    member = JsonUtil.parseDataObject(Json, Member.class);

                    // The fresh server copy replaces the field member and the cached member
                    // stored under "TAG_MEMBER".
                    SharedUtil.getInstance().saveJsonByTag("TAG_MEMBER", new Gson().toJson(member));

                    tvName.setText(member.getNickname());
                    tvPhone.setText(member.getTel());
                    // An empty image URL falls back to the default portrait drawable instead of
                    // loading an empty address.
                    if (StringUtil.isEmpty(member.getImgurl())) {
                        ImageLoad.loadRes(civPro, R.drawable.ic_portrait_default);
                    } else {
                        ImageLoad.loadURL(civPro, member.getImgurl());
                    }

                }
            }

            // A failure is only reported, and the screen keeps whatever it showed before.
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
                upShopPro();
                break;
            case R.id.llChangePwd:
                startActivityWithNoData(mContext, ChangePwdActivity.class);
                break;
            case R.id.llChangePhone:
                startActivityWithNoData(mContext, ChangePhoneActivity.class);
                break;
            case R.id.llChangeNick:
                // The current nickname goes under the extra key "nick"; the changed value shows
                // here through the fetch in onResume.
                Intent intent = new Intent(mContext, ModifyNicknameActivity.class);
                intent.putExtra("nick", member.getNickname());
                startActivity(intent);
                break;
            case R.id.tvExit:
                //确定退出窗口
                ConfirmExitPopupWindow confirmExitPopupWindow = new ConfirmExitPopupWindow(mContext, new ConfirmExitPopupWindow.ClickResultListener() {
                    @Override
                    public void ClickResult() {
                        // A confirmed logout clears the app's shared preferences, unbinds the push
                        // account, opens LoginActivity, sets the restart flag and finishes the
                        // activities held by ActivityStack, in that order. commit writes
                        // synchronously, so the clear is stored before the activities close.
                        BaseApplication.getSharedPreferences().edit().clear().commit();
                        SignOut();
                        startActivityWithNoData(mContext, LoginActivity.class);
                        BaseApplication.isRestart = true;
                        ActivityStack.getInstance().finishActivities();
                    }
                });
                // tvIdentity only supplies the window to attach to; NO_GRAVITY with offsets 0,0
                // places the popup at the top-left corner.
                confirmExitPopupWindow.showAtLocation(tvIdentity, Gravity.NO_GRAVITY, 0, 0);
                break;
        }
    }

    /**
     * Unbinds the push account for this device. Both outcomes are only logged, so logout carries
     * on whether the unbind succeeds or fails.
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
     * Shows the dialog, with the transparent frame style, only while the activity is not
     * finishing, so no window opens on an activity that is closing; the dialog is returned either
     * way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Offers two choices: position 0 (camera) maps to request code 10000 and position 1 (album) to
     * 20000, the codes onActivityResult checks.
     */
    private void upShopPro() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                                // Both options require PhotoUtil.sdCardState() to be true;
                                // otherwise the tap does nothing.
                                if (PhotoUtil.sdCardState()) {
                                    Intent intent = new Intent(mContext,ImageGridActivity.class);
                                    // Per the comment above, this extra opens the camera directly
                                    // instead of the image grid.
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS,true);
                                    startActivityForResult(intent, 10000);
                                }
                        break;
                    case 1:
                        if (PhotoUtil.sdCardState()) {
                            Intent photo = new Intent(mContext, ImageGridActivity.class);
                            startActivityForResult(photo, 20000);
                        }
                        break;
                }
            }
        }, names);
    }

    /**
     * Sends imageFile for the member's id. On success it shows the server message and fetches the
     * profile again, so the name, phone and avatar match the server.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry picked items are handled; any other result code, such as a
        // cancel, leaves the avatar as it was.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null & requestCode == 10000) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Each picked file is compressed, shown at once in civPro and uploaded; the select
                // limit of 1 set in initImagePicker keeps this to one image.
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        File file = new File(images.get(i).path);
                        imageFile = CompressHelper.getDefault(mContext).compressToFile(file);
                        Glide.with(mContext).load(imageFile).into(civPro);
                        UploadAvatar();
                    }

                }
            } else if (data != null & requestCode == 20000) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // MPermissions dispatches first, through the permission proxy, to the annotated methods
        // below by request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(CAMERA_REQUESTCODE)
    public void requestCameraSuccess() {

    }

    @PermissionDenied(CAMERA_REQUESTCODE)
    public void requestCameraFailed() {
        Toast.makeText(mContext, "DENY ACCESS LOCATION!", Toast.LENGTH_SHORT).show();
    }

    @PermissionGrant(STOREG_REQUESTCODE)
    public void requestSdcardSuccess() {

    }

    @PermissionDenied(STOREG_REQUESTCODE)
    public void requestSdcardFailed() {
        Toast.makeText(mContext, "DENY ACCESS LOCATION!", Toast.LENGTH_SHORT).show();
    }

}
