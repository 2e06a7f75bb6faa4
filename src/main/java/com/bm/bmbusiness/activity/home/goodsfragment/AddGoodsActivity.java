/*
 * Lets the user enter a new goods item and submit it, with its picture, through ShopController's
 * add call. onCreate binds the views, sets the static instance and configures the ImagePicker
 * singleton. It then reads the member, loads the shop's goods types and wires the clicks, in that
 * order because the types request needs the member's shop id. Picture and gallery screens are
 * started on the parent activity, so their results arrive there and must be passed into
 * handleActivityResult, which fills imageFile or imageid and the form. Commit reads the form
 * fields and sends them together with typeid, imageid and imageFile.
 */
package com.bm.bmbusiness.activity.home.goodsfragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.GoodType;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.GlideImageLoader;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.PhotoUtil;
import com.bm.bmbusiness.utils.wheel.GoodsWheel;
import com.bm.bmbusiness.widget.LoadingDialog;
import com.bm.bmbusiness.widget.SelectDialog;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品信息
 */
public class AddGoodsActivity extends BaseActivity {
    /**
     * Request codes for the picker screens: PHOTO_GOOD opens the camera directly and ALBUM_GOOD
     * opens the image grid, and handleActivityResult tells the two results apart by these values.
     */
    public static final int PHOTO_GOOD = 0x1;
    public static final int ALBUM_GOOD = 0x2;
    public static final int CROP_GOOD = 0x3;
    /**
     * The bound view fields are package-private so that the generated AddGoodsActivity_ViewBinding
     * in this package can assign and clear them.
     */
    @BindView(R.id.sdGoodImage)
    ImageView sdGoodImage;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivImageData)
    ImageView ivImageData;
    @BindView(R.id.etGoodName)
    EditText etGoodName;
    @BindView(R.id.tvGoodClass)
    TextView tvGoodClass;
    @BindView(R.id.ivSelectClass)
    ImageView ivSelectClass;
    @BindView(R.id.etGoodCode)
    EditText etGoodCode;
    @BindView(R.id.etGoodPrice)
    EditText etGoodPrice;
    @BindView(R.id.etGoodStock)
    EditText etGoodStock;
    @BindView(R.id.etSale)
    EditText etSale;
    @BindView(R.id.etGoodsDetails)
    EditText etGoodsDetails;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    private List<String> list = new ArrayList<>();

    ArrayList<ImageItem> images;  //用户选择的图片
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen, so
     * destroying an older instance never clears a newer one.
     */
    public static AddGoodsActivity instance = null;
    private Member member;
    /**
     * Form values, copied from the views on commit and partly filled from a gallery pick in
     * handleActivityResult.
     */
    private String name, price, num, content, sort, sale;
    /**
     * typeid stays empty until a type is chosen from the wheel or a gallery item, and imageid
     * keeps "0" until an item is picked on the gallery screen.
     */
    private String typeid = "", imageid = "0";
    /**
     * Filled asynchronously by MyCommodityTypeList; the wheel reads whatever has arrived by the
     * time it opens.
     */
    private List<GoodType> goodTypes = new ArrayList<>();

    // 图片选择
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private Uri imageUri;
    private Uri cropImageUri;
    private File imageFile;
    private static final int CAMERA_REQUESTCODE = 0x123;
    private static final int STOREG_REQUESTCODE = 0x1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_goods_fragment);
        ButterKnife.bind(this);
        instance = this;
        initImagePicker();
        initData();
        initView();
        initEvents();
    }

    /**
     * 初始化多图选择
     */
    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings apply to every picker screen started after
        // this call.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void initEvents() {
        // Registers this activity as the click listener for the five views that OnClick switches
        // on.
        ivPhoto.setOnClickListener(this);
        ivImageData.setOnClickListener(this);
        tvGoodClass.setOnClickListener(this);
        ivSelectClass.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // 价格输入
        etGoodPrice.addTextChangedListener(new TextWatcher() {
            // Guards against re-entry, because the setText call below fires afterTextChanged
            // again.
            private boolean isChanged = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    return;
                }

                String str = s.toString();
                isChanged = true;

                // 去除.和前面所有的0
                // 查询小数点
                String cuttedStr = str;
                int i;
                // Scans from the end, so only the last point is removed; typing 5 after "0.00"
                // gives "0.005" and then "0005".
                for (i = str.length() - 1; i >= 0; i--) {
                    char c = str.charAt(i);

                    if ('.' == c) {// 去掉小数点
                        cuttedStr = str.substring(0, i) + str.substring(i + 1);
                        break;
                    }
                }

                // 去除无效的0
                int NUM = cuttedStr.length();
                int zeroIndex = -1;
                // Finds the first non-zero digit but never trims below three characters: "0005"
                // stops at index 1 and gives "005", and an all-zero string keeps three zeros.
                for (i = 0; i < NUM - 2; i++) {
                    if (cuttedStr.charAt(i) != '0') {// 如果不是0，后面重新拼接起来的字符串需要减去的位数
                        zeroIndex = i;
                        break;
                    }

                    if (i == NUM - 3) {// 如果已经全是0
                        zeroIndex = i;
                        break;
                    }
                }

                if (zeroIndex != -1) {// 需要去掉0
                    cuttedStr = cuttedStr.substring(zeroIndex);
                }

                // Pads a short result to three digits, e.g. "15" becomes "015" and "" becomes "000", so
                // the decimal point can always go before the last two digits.
                while (cuttedStr.length() < 3) {// 如果小于3位，则用0补齐
                    cuttedStr = "0" + cuttedStr;
                }

                // Re-inserts the point, so "005" becomes "0.05" and "1505" becomes "15.05".
                cuttedStr = cuttedStr.substring(0, cuttedStr.length() - 2) + "."
                        + cuttedStr.substring(cuttedStr.length() - 2);
                etGoodPrice.setText(cuttedStr);
                // Puts the cursor at the end so further typing appends digits.
                etGoodPrice.setSelection(etGoodPrice.length());
                isChanged = false;

                return;
            }
        });
    }

    private void initView() {
        // Created here so the dialog exists before any commit can show it.
        mLoadingDialog = new LoadingDialog(mContext, "");
        MyCommodityTypeList();
    }

    // 获取商品分类
    private void MyCommodityTypeList() {
        // Appends the parsed types on success; a failed or non-success reply leaves goodTypes
        // unchanged.
        ShopController.getInstance().MyCommodityTypeList(mContext, member.getShopid(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    List<GoodType> data = JsonUtil.parseDataList(Json, GoodType.class);
                    if (data != null) goodTypes.addAll(data);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void initData() {
        member = getMemberObject();
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommit:
                // The dialog is dismissed when the reply comes or the request fails.
                showLoadingDialog();
                AddCommodity();
                break;
            case R.id.ivPhoto:
                // 照片选择
                upShopPro();
                break;
            case R.id.ivImageData:
                // 图库选择
                Intent intent = new Intent(mContext, PictureActivity.class);
                // Request code 100 is matched in handleActivityResult, which fills the form from
                // the chosen item.
                getParent().startActivityForResult(intent, 100);
                break;
            case R.id.tvGoodClass:
            case R.id.ivSelectClass:
                // 商品分类
                showGoods();
                hideInput();
                break;
            default:
                break;
        }
    }

    // 添加商品
    private void AddCommodity() {
        name = etGoodName.getText().toString();
        price = etGoodPrice.getText().toString();
        num = etGoodStock.getText().toString();
        content = etGoodsDetails.getText().toString();
        sort = etGoodCode.getText().toString();
        sale = etSale.getText().toString();

        // An empty or zero price is sent as an empty string; otherwise the watcher keeps the text
        // in a form like "12.34", which parseDouble accepts.
        if (price.length() == 0 || Double.parseDouble(price) == 0) {
            price = "";
        }

        // imageFile is null unless a camera or album picture was picked, and imageid stays "0"
        // unless a gallery item was chosen; both are sent as they stand.
        ShopController.getInstance().AddCommodity(mContext, member.getShopid(), name, typeid, price, num, content, sort, imageid, sale, "goodimage", imageFile, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                dismissLoadingDialog();
                // Success and failure replies both show the server's message to the user.
                if (JsonUtil.parseStateCode(Json)) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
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

    // 商品分类
    private void showGoods() {
        // Built on each open from the current goodTypes; the choice sets the shown name and the
        // typeid used by the next commit.
        GoodsWheel goodsWheel = new GoodsWheel(mContext, goodTypes, new GoodsWheel.GoodsResultListener() {
            @Override
            public void onClick(String good, String type) {
                tvGoodClass.setText(good);
                typeid = type;
            }
        });
        goodsWheel.showAtLocation(tvGoodClass, Gravity.BOTTOM, 0, 0);
    }


    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // Skips show while the activity is finishing, but still returns the dialog.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 拍照或从相册选择照片
     */
    private void upShopPro() {
        List<String> names = new ArrayList<String>();
        names.add("拍照");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // When PhotoUtil.sdCardState() is false, nothing opens and no message is
                        // shown.
                        if (PhotoUtil.sdCardState()) {
                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);   // 是否是直接打开相机
                            getParent().startActivityForResult(intent, PHOTO_GOOD);
                        }
                        break;
                    case 1:
                        // 相册
                        if (PhotoUtil.sdCardState()) {
                            Intent photo = new Intent(mContext, ImageGridActivity.class);
                            getParent().startActivityForResult(photo, ALBUM_GOOD);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, names);
    }

    /**
     * 拍照返回调用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) { //当用户从多图选择界面点击图片的时候
        /**多图选择*/
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Camera and album results are handled the same way: each returned item is compressed
            // into imageFile and previewed, so if several came back, the last one would be kept.
            if (data != null & requestCode == PHOTO_GOOD) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        /***调取文件*/
                        File file = new File(images.get(i).path);
                        imageFile = CompressHelper.getDefault(mContext).compressToFile(file);
                        Glide.with(mContext).load(imageFile).into(sdGoodImage);
                    }
                }
            } else if (data != null & requestCode == ALBUM_GOOD) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        /***调取文件*/
                        File file = new File(images.get(i).path);
                        imageFile = CompressHelper.getDefault(mContext).compressToFile(file);
                        Glide.with(mContext).load(imageFile).into(sdGoodImage);
                    }
                }
            }
        }

        // A gallery pick copies the chosen item's id, name, type, price, specifications and image
        // path into the form, and expects a non-null Intent carrying these extras.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            imageid = data.getStringExtra("id");
            name = data.getStringExtra("name");
            etGoodName.setText(name);
            typeid = data.getStringExtra("typeid");
            tvGoodClass.setText(data.getStringExtra("typename"));
            price = data.getStringExtra("price");
            // The price is passed with two decimals into the price watcher, which reads its digits
            // as hundredths. For example, "1.5" becomes "1.50", then "150", then "1.50".
            etGoodPrice.setText(new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            sale = data.getStringExtra("specifications");
            etSale.setText(sale);
            // Only the preview changes; imageFile keeps any earlier camera or album file, and the
            // server identifies the item by imageid.
            String newPath = data.getStringExtra("image");
            Glide.with(mContext).load(newPath).into(sdGoodImage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; picker and gallery results reach this screen
        // through handleActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
