/*
 * Runs a shop owner's management screen. On creation it loads the shop's details, the account
 * balance and the orders of the last seven days. Tapping a header opens or closes its section. The
 * sections edit shop info, business hours, shop type, delivery settings, licence photos and
 * identity data, and each edit is sent through ShopController or MemberController. Photo slots are
 * shared between the path lists and their adapters: selectPhoto records which slot is being
 * filled, and onActivityResult writes the compressed picture into it. The identity submit only
 * proceeds after doGetCode has stored the number and code the server returned, while a Timer
 * drives the resend countdown through MyHandler on the main thread.
 */
package com.bm.bmbusiness.activity.home;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.AllOrder;
import com.bm.bmbusiness.model.GoodType;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.SendMessage;
import com.bm.bmbusiness.model.ShopAccount;
import com.bm.bmbusiness.model.ShopDetail;
import com.bm.bmbusiness.request.Member.MemberController;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.task.CountDownThread;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.GlideImageLoader;
import com.bm.bmbusiness.utils.ImageLoad;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.PhotoUtil;
import com.bm.bmbusiness.utils.StringUtil;
import com.bm.bmbusiness.utils.wheel.GoodsWheel;
import com.bm.bmbusiness.utils.wheel.TimeWheel;
import com.bm.bmbusiness.widget.LoadingDialog;
import com.bm.bmbusiness.widget.MyListView;
import com.bm.bmbusiness.widget.SelectDialog;
import com.bm.bmbusiness.widget.popWindow.ConfirmPopupWindow;
import com.bm.bmbusiness.widget.popWindow.SelfTimePopupWindow;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 店铺管理
 */
public class ShopManageActivity extends BaseActivity {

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
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvYue)
    TextView tvYue;
    @BindView(R.id.tvReYue)
    TextView tvReYue;
    @BindView(R.id.tvYing)
    TextView tvYing;
    @BindView(R.id.tvSeeDetails)
    TextView tvSeeDetails;
    @BindView(R.id.ivOrder)
    ImageView ivOrder;
    @BindView(R.id.ivShopInfo)
    ImageView ivShopInfo;
    @BindView(R.id.ivYYZZRZ)
    ImageView ivYYZZRZ;
    @BindView(R.id.ivIdentify)
    ImageView ivIdentify;
    @BindView(R.id.ivYue)
    ImageView ivYue;
    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;
    @BindView(R.id.llOrder)
    LinearLayout llOrder;
    @BindView(R.id.cbSeven)
    CheckBox cbSeven;
    @BindView(R.id.cbOneM)
    CheckBox cbOneM;
    @BindView(R.id.cbThree)
    CheckBox cbThree;
    @BindView(R.id.cbSelf)
    CheckBox cbSelf;
    @BindView(R.id.lvAccount)
    MyListView lvAccount;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.cfsShopPro)
    ImageView cfsShopPro;
    @BindView(R.id.ivQRCode)
    SimpleDraweeView ivQRCode;
    @BindView(R.id.etShopName)
    EditText etShopName;
    @BindView(R.id.etShopTime)
    TextView etShopTime;
    @BindView(R.id.etShopPhone)
    EditText etShopPhone;
    @BindView(R.id.tvSCommit)
    TextView tvSCommit;
    @BindView(R.id.llShopInfo)
    LinearLayout llShopInfo;
    @BindView(R.id.llYYZZRZ)
    LinearLayout llYYZZRZ;
    @BindView(R.id.llIden)
    LinearLayout llIden;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvICommit)
    TextView tvICommit;
    @BindView(R.id.llIdentify)
    LinearLayout llIdentify;
    @BindView(R.id.llYue)
    LinearLayout llYue;
    @BindView(R.id.etGetBankName)
    EditText etGetBankName;
    @BindView(R.id.etGetBankNum)
    EditText etGetBankNum;
    @BindView(R.id.etBankBelong)
    EditText etBankBelong;
    @BindView(R.id.etBankKai)
    EditText etBankKai;
    @BindView(R.id.etBankZhi)
    EditText etBankZhi;
    @BindView(R.id.tvBCommit)
    TextView tvBCommit;
    @BindView(R.id.llBank)
    LinearLayout llBank;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.irecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llAddClass)
    LinearLayout llAddClass;
    @BindView(R.id.etIdentity)
    EditText etIdentity;
    @BindView(R.id.yRecyclerView)
    RecyclerView yRecyclerView;
    @BindView(R.id.tvYCommit)
    TextView tvYCommit;
    @BindView(R.id.llYYZZ)
    LinearLayout llYYZZ;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvShopClass)
    TextView tvShopClass;
    @BindView(R.id.llModifyShop)
    LinearLayout llModifyShop;
    @BindView(R.id.llFee)
    LinearLayout llFee;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;

    /**
     * Request codes for camera pick, album pick and the fee editor; they are distinct so that
     * onActivityResult can tell the three results apart.
     */
    private static final int PHOTO = 10000;
    private static final int ALBUM = 20000;
    private static final int FEE = 30000;
    /**
     * Values of photoType. onActivityResult checks only the first two; any other value is written
     * into the licence slots.
     */
    private static final int TYPE_SHOP = 0;
    private static final int TYPE_IDENTIFY = 1;
    private static final int TYPE_LICENSE = 2;

    private Member member;
    /**
     * Business hours text, either as loaded from the server or as built by showTime. submitShopMD
     * refuses to send while it is empty.
     */
    private String yytime = "";
    /**
     * Delivery fee settings loaded by getShopDetail, passed to ModifyCommonActivity and replaced
     * by the values it returns.
     */
    private String fee, fanwei, min;
    /**
     * Compressed new shop picture. It stays null until one is picked and is handed to SubmitShopMD
     * unchanged either way.
     */
    private File shopFile;
    /**
     * Two fixed slots (front, back) holding either a server value or a local file path. The same
     * list object backs cardAdapter, so slots are replaced with set and never added, followed by a
     * notify.
     */
    private List<String> cardPaths = new ArrayList<>(Arrays.asList("", ""));
    private List<String> licensePaths = new ArrayList<>(Arrays.asList("", ""));
    private PhotoAdapter cardAdapter, licenseAdapter;
    /**
     * Remember which slot the picker result belongs to, because that result only arrives later in
     * onActivityResult.
     */
    private int photoType, photoPosition;
    /**
     * Rows of the order list. Each map is keyed by number, addtime and amount, the keys that
     * accountAdapter binds to its three text views.
     */
    private List<Map<String, String>> accounts = new ArrayList<>();
    private SimpleAdapter accountAdapter;
    private List<GoodType> shopTypes = new ArrayList<>();

    /**
     * handler turns timer ticks into UI updates on the main thread. timer and task are replaced on
     * every successful code request, and isRunning tells checkPhone whether a countdown must be
     * cancelled first.
     */
    private MyHandler handler;
    private Timer timer;
    private CountDownThread task;
    private boolean isRunning = false;
    /**
     * phone is the number currently typed. Phone and VerCode are the number and code the server
     * returned when the SMS was sent, and submitShopSFZ compares against them locally.
     */
    private String phone, Phone, VerCode;

    /**
     * ButterKnife must bind before initView, which reads bound views. The shared picker is
     * configured before any photo can be chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manage);
        ButterKnife.bind(this);
        initImagePicker();
        initView();
        initEvents();
    }

    /**
     * Configures the shared ImagePicker instance for a single photo with the camera offered,
     * cropped to a rectangle. The crop frame is 800 by 800 and the saved output is 1000 by 1000.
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
     * Builds the adapters before the first requests are issued, because the shop detail callback
     * fills the lists they display and notifies them.
     */
    private void initView() {
        initTopBar("店铺管理", null, true, false);
        mLoadingDialog = new LoadingDialog(mContext, "");
        handler = new MyHandler();
        member = getMemberObject();

        // Adapter position 0 is the front slot and 1 the back. A click passes that position on so
        // the picked photo replaces that slot.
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

        // Binds each account map's number, addtime and amount values to tvNumber, tvTime and
        // tvAmount of one row layout.
        accountAdapter = new SimpleAdapter(mContext, accounts, R.layout.item_shop_account,
                new String[]{"number", "addtime", "amount"}, new int[]{R.id.tvNumber, R.id.tvTime, R.id.tvAmount});
        lvAccount.setAdapter(accountAdapter);

        getShopDetail();
        getMemberInfo();
        checkRange(cbSeven);
        // Starts with the seven-day button checked and requests orders from seven days before
        // today through today, matching what a tap on cbSeven does.
        getOrderList(beforeToday(Calendar.DAY_OF_MONTH, 7), beforeToday(Calendar.DAY_OF_MONTH, 0));
    }

    /**
     * Every listed view gets this activity as its listener, and OnClick dispatches on the view id.
     */
    private void initEvents() {
        toggleButton.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        tvSeeDetails.setOnClickListener(this);
        llShopInfo.setOnClickListener(this);
        llYYZZRZ.setOnClickListener(this);
        llIden.setOnClickListener(this);
        llYue.setOnClickListener(this);
        cbSeven.setOnClickListener(this);
        cbOneM.setOnClickListener(this);
        cbThree.setOnClickListener(this);
        cbSelf.setOnClickListener(this);
        cfsShopPro.setOnClickListener(this);
        etShopTime.setOnClickListener(this);
        tvSCommit.setOnClickListener(this);
        tvYCommit.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvICommit.setOnClickListener(this);
        tvShopClass.setOnClickListener(this);
        llFee.setOnClickListener(this);
        llAddClass.setOnClickListener(this);
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toggleButton:
                // The toggle has already flipped by the time this runs, so isChecked is the
                // requested new state. setShopState puts it back if the server refuses.
                setShopState(toggleButton.isChecked() ? "1" : "0");
                break;
            case R.id.llOrder:
            // The section header and the details link both open or close the same order list.
            case R.id.tvSeeDetails:
                openOrClose(llAccount, ivOrder);
                break;
            case R.id.llShopInfo:
                openOrClose(llInfo, ivShopInfo);
                break;
            case R.id.llYYZZRZ:
                openOrClose(llYYZZ, ivYYZZRZ);
                break;
            case R.id.llIden:
                openOrClose(llIdentify, ivIdentify);
                break;
            case R.id.llYue:
                openOrClose(llBank, ivYue);
                break;
            case R.id.cbSeven:
                // Each range button first makes itself the only checked box, then requests orders
                // from the computed start date through today.
                checkRange(cbSeven);
                getOrderList(beforeToday(Calendar.DAY_OF_MONTH, 7), beforeToday(Calendar.DAY_OF_MONTH, 0));
                break;
            case R.id.cbOneM:
                checkRange(cbOneM);
                // A month is subtracted as a calendar month, so the span in days depends on the
                // month lengths. Calendar moves a day that does not exist in the target month to
                // that month's last day.
                getOrderList(beforeToday(Calendar.MONTH, 1), beforeToday(Calendar.DAY_OF_MONTH, 0));
                break;
            case R.id.cbThree:
                checkRange(cbThree);
                getOrderList(beforeToday(Calendar.MONTH, 3), beforeToday(Calendar.DAY_OF_MONTH, 0));
                break;
            case R.id.cbSelf:
                // The self-chosen range only requests orders once the popup reports a start and
                // end. Until then the list keeps the previous range's rows although cbSelf is
                // already checked.
                checkRange(cbSelf);
                SelfTimePopupWindow selfTimePopupWindow = new SelfTimePopupWindow(mContext,
                        new SelfTimePopupWindow.ClickResultListener() {
                            @Override
                            public void ClickResult(String start, String end) {
                                getOrderList(start, end);
                            }
                        });
                selfTimePopupWindow.showAtLocation(cbSelf, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.cfsShopPro:
                selectPhoto(TYPE_SHOP, 0);
                break;
            case R.id.etShopTime:
                hideInput();
                showTime();
                break;
            case R.id.tvSCommit:
                submitShopMD();
                break;
            case R.id.tvYCommit:
                submitShopYYZZ();
                break;
            case R.id.tvGetCode:
                checkPhone();
                break;
            case R.id.tvICommit:
                submitShopSFZ();
                break;
            case R.id.tvShopClass:
                getShopTypeList();
                break;
            case R.id.llFee:
                // The editor starts with the current fee values. Its result comes back with
                // request code FEE.
                Intent intent = new Intent(mContext, ModifyCommonActivity.class);
                intent.putExtra("fee", fee);
                intent.putExtra("fanwei", fanwei);
                intent.putExtra("min", min);
                startActivityForResult(intent, FEE);
                break;
            case R.id.llAddClass:
                startActivityWithNoData(mContext, AddClassListActivity.class);
                break;
        }
    }

    /**
     * Toggles a section between VISIBLE and GONE, so a closed section takes no layout space. The
     * arrow points up while the section is open.
     */
    private void openOrClose(LinearLayout section, ImageView arrow) {
        if (section.getVisibility() == View.VISIBLE) {
            section.setVisibility(View.GONE);
            arrow.setImageResource(android.R.drawable.arrow_down_float);
        } else {
            section.setVisibility(View.VISIBLE);
            arrow.setImageResource(android.R.drawable.arrow_up_float);
        }
    }

    /**
     * Keeps the four range boxes acting like a radio group: only the box passed in ends up
     * checked.
     */
    private void checkRange(CheckBox checked) {
        cbSeven.setChecked(checked == cbSeven);
        cbOneM.setChecked(checked == cbOneM);
        cbThree.setChecked(checked == cbThree);
        cbSelf.setChecked(checked == cbSelf);
    }

    /** 今天往前推 amount 个 field 的日期 yyyy-MM-dd */
    private String beforeToday(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, -amount);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** 店铺详情 */
    private void getShopDetail() {
        // Fills the screen from the shop detail response and keeps hours, fee settings and photo
        // slots for later submits. Any other state code shows the server's message instead.
        ShopController.getInstance().GetMyShopDetail(mContext, member.getShopid(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    ShopDetail detail = JsonUtil.parseDataObject(Json, ShopDetail.class);
                    // A state of "1" means open. showState also sets the toggle, which does not
                    // fire its click listener, so no request is sent back.
                    showState("1".equals(detail.getState()));
                    etShopName.setText(detail.getName());
                    yytime = detail.getYytime();
                    etShopTime.setText(yytime);
                    etShopPhone.setText(detail.getContacttel());
                    // Images are only loaded when a URL is present, so an empty value leaves the
                    // view's own drawable in place.
                    if (!StringUtil.isEmpty(detail.getImgurl())) {
                        Glide.with(mContext).load(detail.getImgurl()).into(cfsShopPro);
                    }
                    if (!StringUtil.isEmpty(detail.getQrcode())) {
                        ImageLoad.loadURL(ivQRCode, detail.getQrcode());
                    }
                    tvShopClass.setText(detail.getTypename());
                    fee = detail.getMoney();
                    fanwei = detail.getScope();
                    min = detail.getSendfee();
                    etIdentity.setText(detail.getCard());
                    etPhone.setText(detail.getTel());
                    // Slots are filled with the stored values. isPicked rejects any entry starting
                    // with "http", so stored photos must be picked again before a resubmit.
                    cardPaths.set(0, detail.getCardone());
                    cardPaths.set(1, detail.getCardtwo());
                    cardAdapter.notifyDataSetChanged();
                    licensePaths.set(0, detail.getYyzzone());
                    licensePaths.set(1, detail.getYyzztwo());
                    licenseAdapter.notifyDataSetChanged();
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /** 账户余额 */
    private void getMemberInfo() {
        // Shows the balance taken from the money field of the merchant info response. Other
        // responses leave the label unchanged.
        MemberController.getInstance().GetMerchantInfo(mContext, member.getId(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    tvYue.setText(JsonUtil.parseDataObject(Json, Member.class).getMoney());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Keeps the toggle and the open or resting label in step.
     */
    private void showState(boolean open) {
        toggleButton.setChecked(open);
        tvYing.setText(open ? "营业中" : "休息中");
    }

    /** 营业/休息 */
    private void setShopState(final String state) {
        // The new state is shown only when the server accepts it. On refusal or network failure
        // the opposite state is shown, undoing the toggle's own flip. For example, opening a
        // closed shop sends "1", and a refusal calls showState(false).
        ShopController.getInstance().SetShopState(mContext, member.getShopid(), state, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    showState("1".equals(state));
                } else {
                    showState(!"1".equals(state));
                }
                showInfoWithStatus(JsonUtil.ShowMessage(Json));
            }

            @Override
            public void onFailed() {
                showState(!"1".equals(state));
            }
        });
    }

    /** 时间段内的账单 */
    private void getOrderList(String begindate, String enddate) {
        // Clears the rows before checking the response, so an error response leaves an empty list.
        // The adapter is notified in both branches. The order count shows the number of rows, and
        // amounts are prefixed with ¥.
        ShopController.getInstance().GetOrderList_Date(mContext, member.getShopid(), begindate, enddate, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                accounts.clear();
                if (JsonUtil.parseStateCode(Json)) {
                    ShopAccount account = JsonUtil.parseDataObject(Json, ShopAccount.class);
                    for (AllOrder.FinishBean order : account.getList()) {
                        Map<String, String> map = new HashMap<>();
                        map.put("number", order.getNumber());
                        map.put("addtime", order.getAddtime());
                        map.put("amount", "¥" + order.getAmount());
                        accounts.add(map);
                    }
                    tvMoney.setText(account.getTotal());
                    tvOrderNum.setText(accounts.size() + "");
                    tvAllMoney.setText("合计：¥" + account.getTotal());
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
                accountAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Builds the hours text from the two values the wheel returns by appending ":00" to each.
     * Start "8" and end "22" become "8:00-22:00". The text is kept in yytime for submitShopMD.
     */
    private void showTime() {
        TimeWheel timeWheel = new TimeWheel(mContext, new TimeWheel.GoodsResultListener() {
            @Override
            public void onClick(String start, String end) {
                yytime = start + ":00-" + end + ":00";
                etShopTime.setText(yytime);
            }
        });
        timeWheel.showAtLocation(etShopTime, Gravity.BOTTOM, 0, 0);
    }

    /** 门店信息 */
    private void submitShopMD() {
        String name = etShopName.getText().toString();
        String contacttel = etShopPhone.getText().toString();
        if (StringUtil.isEmpty(name)) {
            showInfoWithStatus("店铺名称为空");
        } else if (StringUtil.isEmpty(yytime)) {
            showInfoWithStatus("请选择营业时间");
        } else if (StringUtil.isEmpty(contacttel)) {
            showInfoWithStatus("联系电话为空");
        } else {
            showProgress("");
            ShopController.getInstance().SubmitShopMD(mContext, member.getShopid(), name, yytime, contacttel, shopFile,
                    new ResultMessageListener());
        }
    }

    /** 营业执照 */
    private void submitShopYYZZ() {
        // Requires both licence slots to hold newly picked local files before uploading.
        if (!isPicked(licensePaths)) {
            showInfoWithStatus("请重新选择两张营业执照照片");
        } else {
            showProgress("");
            ShopController.getInstance().SubmitShopYYZZ(mContext, member.getShopid(), licensePaths,
                    new ResultMessageListener());
        }
    }

    /** 身份信息 */
    private void submitShopSFZ() {
        // The code is checked locally against VerCode from the last SMS response. Phone must equal
        // the typed number, so a code sent to one number cannot confirm another. VerCode is
        // checked first, which guarantees a send succeeded before Phone is read.
        String card = etIdentity.getText().toString();
        phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if (StringUtil.isEmpty(card)) {
            showInfoWithStatus("身份证号为空");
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
        } else if (!isPicked(cardPaths)) {
            showInfoWithStatus("请重新选择身份证正反面照片");
        } else {
            showProgress("");
            ShopController.getInstance().SubmitShopSFZ(mContext, member.getShopid(), card, phone, cardPaths,
                    new ResultMessageListener());
        }
    }

    /** 每格都是本机新选的照片（网址是已上传的旧照片） */
    private boolean isPicked(List<String> paths) {
        for (String path : paths) {
            if (StringUtil.isEmpty(path) || path.startsWith("http")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by the three submit calls. It shows the server's message whatever the state code is,
     * and a fixed network message on failure.
     */
    class ResultMessageListener implements RequestResultListener {
        @Override
        public void onSuccess(String Json) {
            BCL.e(Json);
            showInfoWithStatus(JsonUtil.ShowMessage(Json));
        }

        @Override
        public void onFailed() {
            showInfoWithStatus("提交失败，请检查网络");
        }
    }

    /** 店铺分类 */
    private void getShopTypeList() {
        // Loads the type list on every tap, then shows a wheel over it. Choosing an entry sends
        // the change through modifyShopType.
        ShopController.getInstance().GetShopTypeList(mContext, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    shopTypes.clear();
                    shopTypes.addAll(JsonUtil.parseDataList(Json, GoodType.class));
                    GoodsWheel goodsWheel = new GoodsWheel(mContext, shopTypes, new GoodsWheel.GoodsResultListener() {
                        @Override
                        public void onClick(String name, String id) {
                            modifyShopType(name, id);
                        }
                    });
                    goodsWheel.showAtLocation(tvShopClass, Gravity.BOTTOM, 0, 0);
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
     * The label changes only when the server accepts the new type id. The server's message is
     * shown either way.
     */
    private void modifyShopType(final String name, String typeid) {
        ShopController.getInstance().ModifyShoptype(mContext, member.getShopid(), typeid, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    tvShopClass.setText(name);
                }
                showInfoWithStatus(JsonUtil.ShowMessage(Json));
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /** 拍照或从相册选择照片 */
    private void selectPhoto(int type, int position) {
        photoType = type;
        photoPosition = position;
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Both options launch the picker only when PhotoUtil.sdCardState()
                                // is true; otherwise the tap does nothing. The camera option sets
                                // EXTRAS_TAKE_PICKERS so the picker opens the camera.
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
        // Avoids attaching a dialog to an activity that is already finishing.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null
                && (requestCode == PHOTO || requestCode == ALBUM)) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    File file = CompressHelper.getDefault(mContext).compressToFile(new File(images.get(i).path));
                    if (photoType == TYPE_SHOP) {
                        shopFile = file;
                        Glide.with(mContext).load(shopFile).into(cfsShopPro);
                    } else if (photoType == TYPE_IDENTIFY) {
                        cardPaths.set(photoPosition, file.getPath());
                        cardAdapter.notifyDataSetChanged();
                    } else {
                        licensePaths.set(photoPosition, file.getPath());
                        licenseAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == FEE && resultCode == Activity.RESULT_OK) {
            fee = data.getStringExtra("fee");
            fanwei = data.getStringExtra("fanwei");
            min = data.getStringExtra("min");
        }
    }

    /** 检测手机号码是否有效 */
    private void checkPhone() {
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !StringUtil.isMobile(phone)) {
            showInfoWithStatus("请输入正确的手机号");
        } else {
            if (isRunning) {
                cancelTimer();
            }
            String sendPhone = "我们将发送校验码短信到这个号码:" + phone;
            ConfirmPopupWindow confirmPopupWindow = new ConfirmPopupWindow(mContext, sendPhone,
                    new ConfirmPopupWindow.ClickResultListener() {
                        @Override
                        public void ClickResult() {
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
     * Stops the current timer and its task if present. isRunning becomes false in every case.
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

    /**
     * Creates a fresh Timer and CountDownThread each time and schedules the task with no delay,
     * repeating every 1000 ms.
     */
    private void startTimerTask() {
        timer = new Timer();
        task = new CountDownThread(handler, 120);
        timer.schedule(task, 0, 1000);
        isRunning = true;
    }

    /**
     * At 120 the click listener is removed, so taps during the countdown do nothing. At zero or
     * below the listener, orange background and prompt text come back. Values in between change
     * nothing here.
     */
    private void changeTvSmsState(int numberSms) {
        if (numberSms == 120) {
            tvGetCode.setOnClickListener(null);
        } else if (numberSms <= 0) {
            tvGetCode.setOnClickListener(this);
            tvGetCode.setBackgroundResource(R.color.common_dark_orange);
            tvGetCode.setText("点击获取验证码");
        }
    }

    /**
     * Created in initView on the main thread, so handleMessage runs there and may touch views even
     * though the Timer ticks on its own thread.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Treats arg1 as the remaining count. For example, 120 disables the button and shows
            // the resend text with 120 on grey, while 0 restores the button and cancels the timer.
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
