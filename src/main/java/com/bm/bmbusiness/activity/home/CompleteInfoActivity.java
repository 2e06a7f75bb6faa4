/*
 * Merchant sign-up form. The shop name, contact and ID fields are typed in; the hours come from
 * TimeWheel and the district from LocationWheel. The phone is checked against an SMS code. Two ID
 * photos, two licence photos and one shop photo are also collected. selectPhoto records the target
 * slot, and onActivityResult compresses the picked image into that slot. commit validates the
 * fields in order and reports only the first problem; if all pass, it sends everything through
 * MemberController.ShopSettled. The SMS flow keeps the phone and code the server returns and runs
 * a 120-step countdown (Timer, CountDownThread, MyHandler) that locks the get-code button.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.Province;
import com.bm.bmbusiness.model.SendMessage;
import com.bm.bmbusiness.model.ShopPic;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.task.CountDownThread;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.GlideImageLoader;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.PhotoUtil;
import com.bm.bmbusiness.utils.StringUtil;
import com.bm.bmbusiness.utils.wheel.LocationWheel;
import com.bm.bmbusiness.utils.wheel.TimeWheel;
import com.bm.bmbusiness.widget.LoadingDialog;
import com.bm.bmbusiness.widget.SelectDialog;
import com.bm.bmbusiness.widget.popWindow.ConfirmPopupWindow;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * 商家入驻
 */
public class CompleteInfoActivity extends BaseActivity {

    @BindView(R.id.vTitle)
    View vTitle;
    /**
     * ivBack, tvTitle, ivRight and tvRight hide BaseActivity's fields of the same names. Code in
     * this class uses these copies, filled by ButterKnife.bind; BaseActivity's methods use their
     * own, filled by initTopBar.
     */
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
    @BindView(R.id.etShopName)
    EditText etShopName;
    @BindView(R.id.etShopTime)
    TextView etShopTime;
    @BindView(R.id.tvShopAddress)
    TextView tvShopAddress;
    @BindView(R.id.etAddressDetails)
    EditText etAddressDetails;
    @BindView(R.id.etContactName)
    EditText etContactName;
    @BindView(R.id.etShopPhone)
    EditText etShopPhone;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etIdentify)
    EditText etIdentify;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sdShopPro)
    SimpleDraweeView sdShopPro;
    @BindView(R.id.yRecyclerView)
    RecyclerView yRecyclerView;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.tvSelectLocation)
    TextView tvSelectLocation;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    /**
     * Request codes for the camera and album launches of ImageGridActivity; onActivityResult
     * handles both the same way.
     */
    private static final int PHOTO = 10000;
    private static final int ALBUM = 20000;
    /**
     * Values for photoType, naming which slot the next picked image fills: the shop photo, the two
     * ID images or the two licence images.
     */
    private static final int TYPE_SHOP = 0;
    private static final int TYPE_IDENTIFY = 1;
    private static final int TYPE_LICENSE = 2;

    private Member member;
    private List<Province> provinces = new ArrayList<>();
    /**
     * Positions from the last LocationWheel choice, passed back in so the wheel reopens at that
     * selection; all three start at 0.
     */
    private int px, cx, dx;
    /**
     * commit treats an empty yytime or areaid as "not chosen yet". area1 holds the chosen
     * province, city and district names joined together.
     */
    private String yytime = "", areaid = "", area1 = "";
    /**
     * Two entries each, one per photo slot, shared with the adapters. An entry stays "" until a
     * photo fills it, and commit refuses to submit while any entry is still "".
     */
    private List<String> cardPaths = new ArrayList<>(Arrays.asList("", ""));
    private List<String> licensePaths = new ArrayList<>(Arrays.asList("", ""));
    private PhotoAdapter cardAdapter, licenseAdapter;
    private File shopFile;
    /**
     * Written by selectPhoto just before the picker opens and read in onActivityResult; a later
     * selectPhoto call overwrites them.
     */
    private int photoType, photoPosition;

    private MyHandler handler;
    private Timer timer;
    private CountDownThread task;
    /**
     * True while the SMS countdown runs; checkPhone cancels a running countdown before offering a
     * new send.
     */
    private boolean isRunning = false;
    /**
     * phone holds the last text read from etPhone. Phone and VerCode hold what the server returned
     * for the last SMS request, and commit requires the form to match both.
     */
    private String phone, Phone, VerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        // ButterKnife.bind must come before initView and initEvents, which use the bound views.
        ButterKnife.bind(this);
        initImagePicker();
        initView();
        initEvents();
    }

    private void initImagePicker() {
        // Configures the shared ImagePicker instance before any picker opens from this screen:
        // single selection, camera shown, rectangular crop with an 800x800 focus box, and a
        // 1000x1000 saved output.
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

    private void initView() {
        initTopBar("商家入驻", null, true, false);
        // The SMS flow calls BaseActivity's showLoadingDialog and dismissLoadingDialog, which need
        // this dialog to exist.
        mLoadingDialog = new LoadingDialog(mContext, "");
        handler = new MyHandler();
        member = getMemberObject();

        // Each adapter gets the same list object that onActivityResult later updates, and it is
        // notified after each change.
        cardAdapter = new PhotoAdapter(mContext, Arrays.asList("身份证正面", "身份证反面"), cardPaths,
                new PhotoAdapter.OnPhotoClickListener() {
                    @Override
                    public void onPhotoClick(int position) {
                        selectPhoto(TYPE_IDENTIFY, position);
                    }
                });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(cardAdapter);
        licenseAdapter = new PhotoAdapter(mContext, Arrays.asList("营业执照一", "营业执照二"), licensePaths,
                new PhotoAdapter.OnPhotoClickListener() {
                    @Override
                    public void onPhotoClick(int position) {
                        selectPhoto(TYPE_LICENSE, position);
                    }
                });
        yRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        yRecyclerView.setAdapter(licenseAdapter);

        // Preloads the area list silently; if it has not arrived when the address is tapped,
        // OnClick fetches it again with show set to true.
        getAreaList(false);
    }

    private void initEvents() {
        etShopTime.setOnClickListener(this);
        tvShopAddress.setOnClickListener(this);
        tvSelectLocation.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        sdShopPro.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.etShopTime:
                hideInput();
                showTime();
                break;
            case R.id.tvShopAddress:
            case R.id.tvSelectLocation:
                hideInput();
                // If the provinces are already loaded, the wheel opens at once; otherwise they are
                // requested and the wheel opens when they arrive.
                if (provinces.size() > 0) {
                    showLocation();
                } else {
                    getAreaList(true);
                }
                break;
            case R.id.tvGetCode:
                checkPhone();
                break;
            case R.id.sdShopPro:
                selectPhoto(TYPE_SHOP, 0);
                break;
            case R.id.tvCommit:
                commit();
                break;
        }
    }

    /** 获取省市区 */
    private void getAreaList(final boolean show) {
        // show decides two things: whether the wheel opens after a successful load, and whether a
        // server error message is displayed. The silent preload shows neither.
        MemberController.getInstance().GetAreaList(mContext, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    provinces.clear();
                    // The cached provinces are replaced only on a success state code.
                    provinces.addAll(JsonUtil.parseDataList(Json, Province.class));
                    if (show) {
                        showLocation();
                    }
                } else if (show) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void showLocation() {
        LocationWheel locationWheel = new LocationWheel(mContext, provinces, px, cx, dx,
                new LocationWheel.LocationResultListener() {
                    @Override
                    public void onClick(LocationWheel.Click data) {
                        px = data.getProvincePosition();
                        cx = data.getCityPosition();
                        dx = data.getLocationPosition();
                        areaid = data.getLocationDistrictId();
                        // The names are joined without separators into area1, while areaid keeps
                        // only the district id; both are sent to ShopSettled.
                        area1 = data.getProvince() + data.getCity() + data.getLocationDistrict();
                        tvShopAddress.setText(area1);
                    }
                });
        locationWheel.showAtLocation(tvShopAddress, Gravity.BOTTOM, 0, 0);
    }

    private void showTime() {
        TimeWheel timeWheel = new TimeWheel(mContext, new TimeWheel.GoodsResultListener() {
            @Override
            public void onClick(String start, String end) {
                // Example: if the wheel returns start 09 and end 18, the stored and shown value is
                // 09:00-18:00.
                yytime = start + ":00-" + end + ":00";
                etShopTime.setText(yytime);
            }
        });
        timeWheel.showAtLocation(etShopTime, Gravity.BOTTOM, 0, 0);
    }

    /** 提交入驻信息 */
    private void commit() {
        String name = etShopName.getText().toString();
        String area2 = etAddressDetails.getText().toString();
        String contactname = etContactName.getText().toString();
        String contacttel = etShopPhone.getText().toString();
        String card = etIdentify.getText().toString();
        phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        // The checks run in this order, and only the first failing one is reported. The typed code
        // must equal VerCode from the last SMS response, and the phone must equal the number that
        // response returned, so changing the phone after requesting a code fails.
        if (StringUtil.isEmpty(name)) {
            showInfoWithStatus("店铺名称为空");
        } else if (StringUtil.isEmpty(yytime)) {
            showInfoWithStatus("请选择营业时间");
        } else if (StringUtil.isEmpty(areaid)) {
            showInfoWithStatus("请选择店铺地址");
        } else if (StringUtil.isEmpty(area2)) {
            showInfoWithStatus("详细地址为空");
        } else if (StringUtil.isEmpty(contactname)) {
            showInfoWithStatus("联系人为空");
        } else if (StringUtil.isEmpty(contacttel)) {
            showInfoWithStatus("联系电话为空");
        } else if (StringUtil.isEmpty(phone)) {
            showInfoWithStatus("手机号码为空");
        } else if (!StringUtil.isMobile(phone)) {
            showInfoWithStatus("请输入正确的手机号码");
        } else if (StringUtil.isEmpty(code)) {
            showInfoWithStatus("验证码为空");
        } else if (StringUtil.isEmpty(VerCode) || !VerCode.equals(code)) {
            showInfoWithStatus("验证码错误");
        } else if (!Phone.equals(phone)) {
            showInfoWithStatus("两次号码输入不一致");
        } else if (StringUtil.isEmpty(card)) {
            showInfoWithStatus("身份证号为空");
        } else if (cardPaths.contains("")) {
            showInfoWithStatus("请上传身份证正反面照片");
        } else if (licensePaths.contains("")) {
            showInfoWithStatus("请上传营业执照照片");
        } else if (shopFile == null) {
            showInfoWithStatus("请上传店铺照片");
        } else {
            // Pictures are sent as the local paths of the compressed files: the two ID images
            // first, then the two licence images, in slot order. The shop photo is sent separately
            // as a File.
            List<ShopPic> pics = new ArrayList<>();
            for (String path : cardPaths) {
                ShopPic pic = new ShopPic();
                pic.setPicture(path);
                pics.add(pic);
            }
            for (String path : licensePaths) {
                ShopPic pic = new ShopPic();
                pic.setPicture(path);
                pics.add(pic);
            }
            // The progress HUD stays until the message from onSuccess or onFailed replaces it,
            // because each show call dismisses the previous HUD.
            showProgress("");
            MemberController.getInstance().ShopSettled(mContext, member.getId(), name, yytime, contacttel,
                    contactname, card, areaid, area1, area2, pics, shopFile, new RequestResultListener() {
                        @Override
                        public void onSuccess(String Json) {
                            BCL.e(Json);
                            if (JsonUtil.parseStateCode(Json)) {
                                showInfoWithStatus(JsonUtil.ShowMessage(Json));
                                hideInput();
                                // On success the screen closes after showing the server message;
                                // on a failure state it stays open for correction.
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

    /** 拍照或从相册选择照片 */
    private void selectPhoto(int type, int position) {
        // Example: tapping the second licence slot sets photoType to TYPE_LICENSE and
        // photoPosition to 1.
        photoType = type;
        photoPosition = position;
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Option 0 opens the picker directly in camera mode through
                        // EXTRAS_TAKE_PICKERS; option 1 opens the image grid. Neither starts when
                        // PhotoUtil.sdCardState() is false.
                        switch (position) {
                            case 0:
                                if (PhotoUtil.sdCardState()) {
                                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                                    startActivityForResult(intent, PHOTO);
                                }
                                break;
                            case 1:
                                if (PhotoUtil.sdCardState()) {
                                    Intent photo = new Intent(mContext, ImageGridActivity.class);
                                    startActivityForResult(photo, ALBUM);
                                }
                                break;
                        }
                    }
                }, names);
        // The dialog is skipped once the activity is finishing.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying picked items for the two request codes are handled; a cancel or
        // any other result is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null
                && (requestCode == PHOTO || requestCode == ALBUM)) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                // The select limit is 1, so this normally runs once; with more items, each would
                // overwrite the same slot and the last one would win.
                for (int i = 0; i < images.size(); i++) {
                    // The image is compressed to a new file, and that file, not the original, is
                    // stored.
                    File file = CompressHelper.getDefault(mContext).compressToFile(new File(images.get(i).path));
                    if (photoType == TYPE_SHOP) {
                        shopFile = file;
                        Glide.with(mContext).load(shopFile).into(sdShopPro);
                    } else if (photoType == TYPE_IDENTIFY) {
                        // photoPosition is 0 or 1, matching the two preset entries; set() replaces
                        // the "" placeholder.
                        cardPaths.set(photoPosition, file.getPath());
                        cardAdapter.notifyDataSetChanged();
                    } else {
                        licensePaths.set(photoPosition, file.getPath());
                        licenseAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /** 检测手机号码是否有效 */
    private void checkPhone() {
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !StringUtil.isMobile(phone)) {
            showInfoWithStatus("请输入正确的手机号");
        } else {
            // A running countdown is stopped before the confirmation popup, so a new one can start
            // after the next successful send.
            if (isRunning) {
                cancelTimer();
            }
            String sendPhone = "我们将发送校验码短信到这个号码:" + phone;
            ConfirmPopupWindow confirmPopupWindow = new ConfirmPopupWindow(mContext, sendPhone,
                    new ConfirmPopupWindow.ClickResultListener() {
                        @Override
                        public void ClickResult() {
                            // The loading dialog opens right after the request is issued and is
                            // closed in either callback.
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
                    SendMessage sendMessage = JsonUtil.parseDataObject(Json, SendMessage.class);
                    // The countdown starts only after a successful send; Phone and VerCode are
                    // what commit later compares the form against.
                    Phone = sendMessage.getPhone();
                    VerCode = sendMessage.getCode();
                    startTimerTask();
                    showSuccessWithStatus(JsonUtil.ShowMessage(Json));
                } else {
                    ShowErrorMessage(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Cancels both the Timer and its task; isRunning is cleared even when no timer exists.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            if (task != null) {
                task.cancel();
            }
        }
        isRunning = false;
    }

    private void startTimerTask() {
        // A fresh Timer is made each time, because a cancelled java.util.Timer cannot schedule
        // again. The task runs immediately and then every 1000 ms, starting from 120.
        timer = new Timer();
        task = new CountDownThread(handler, 120);
        timer.schedule(task, 0, 1000);
        isRunning = true;
    }

    private void changeTvSmsState(int numberSms) {
        // A value of 120 removes the click listener so no second request can be started. At 0 or
        // below, the listener, the orange background and the original text come back; values in
        // between change nothing here.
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
            // MyHandler is created in initView on the UI thread, so messages sent from the Timer's
            // thread are handled where the button may be changed.
            int numberSms = msg.arg1;
            changeTvSmsState(numberSms);
            // Example: arg1 120 removes the listener, shows 120 through format_resend and greys
            // the button; arg1 0 restores the button and cancels the timer.
            if (numberSms > 0) {
                tvGetCode.setText(String.format(getString(R.string.format_resend), numberSms));
                tvGetCode.setBackgroundResource(R.color.common_grey);
            } else {
                cancelTimer();
            }
        }
    }
}
