/*
 * Edits one existing good. Its id comes from the starting intent, its details fill the form, and
 * the shop's good types load in the background for the class wheel. The user may pick a new photo
 * by camera or album, which is compressed into imageFile, or pick a library picture with request
 * 100, which overwrites the image id, name, class, price and spec. A watcher keeps the price field
 * in a fixed two-decimal form. On commit every field plus typeid, imageid and imageFile is sent,
 * and the screen closes only when the server reports success.
 */
package com.bm.bmbusiness.activity.home.goodsfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.bm.bmbusiness.model.GoodDetails;
import com.bm.bmbusiness.model.GoodType;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.GlideImageLoader;
import com.bm.bmbusiness.utils.ImageLoad;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.PhotoUtil;
import com.bm.bmbusiness.utils.wheel.GoodsWheel;
import com.bm.bmbusiness.widget.SelectDialog;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ModifyGoodsActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.vTitle)
    View vTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.sdGoodImage)
    SimpleDraweeView sdGoodImage;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivImageData)
    ImageView ivImageData;
    @BindView(R.id.ivSelectClass)
    ImageView ivSelectClass;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.etGoodName)
    EditText etGoodName;
    @BindView(R.id.etGoodCode)
    EditText etGoodCode;
    @BindView(R.id.etGoodPrice)
    EditText etGoodPrice;
    @BindView(R.id.etGoodStock)
    EditText etGoodStock;
    @BindView(R.id.tvGoodClass)
    TextView tvGoodClass;
    @BindView(R.id.etGoodsDetails)
    EditText etGoodsDetails;
    @BindView(R.id.etSale)
    EditText etSale;
    /**
     * Shop good types for the class wheel, appended when the type request returns. A wheel opened
     * before then is built from whatever the list holds at that moment, possibly nothing.
     */
    private List<GoodType> goodTypes = new ArrayList<>();
    private Member member;
    private String goodid;
    /**
     * Id of the chosen class, sent on commit. It is set from the loaded details, from the wheel or
     * from a library picture.
     */
    private String typeid = "";
    private String name;
    private String price;
    private String num;
    private String content;
    private String sort;
    /**
     * Library picture id sent on commit. Only a request-100 result changes it, so otherwise "0" is
     * sent.
     */
    private String imageid = "0";
    private String sale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_goods);
        ButterKnife.bind(this);
        initImagePicker();
        initView();
        initEvent();
    }

    /**
     * Configures the shared ImagePicker instance for one image, cropped to a square and saved at a
     * fixed size. Both the camera and the album launches in upShopPro use these settings.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initEvent() {
        ivPhoto.setOnClickListener(this);
        ivImageData.setOnClickListener(this);
        tvGoodClass.setOnClickListener(this);
        ivSelectClass.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        // Keeps the price at exactly two decimals by treating its digits as hundredths. The dot is
        // dropped, surplus leading zeros are cut, and a dot is put back before the last two
        // digits. For example, typing 5 after "12.34" gives "12.345", then "12345", then "123.45".
        // Deleting the 4 from "12.34" gives "12.3", then "123", then "1.23".
        etGoodPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // guards against re-entry from the setText call below
                if (!isChanged) {
                    String str = s.toString();
                    isChanged = true;
                    String cuttedStr = str;
                    int i;
                    // Scans from the end, so only the last '.' is removed.
                    for (i = str.length() - 1; i >= 0; i--) {
                        char c = str.charAt(i);
                        if ('.' == c) {
                            cuttedStr = str.substring(0, i) + str.substring(i + 1);
                            break;
                        }
                    }
                    int NUM = cuttedStr.length();
                    int zeroIndex = -1;
                    // Drops leading zeros but stops at index NUM-3 at most, so at least three
                    // digits remain; "00012" stops at index 2 and becomes "012", then "0.12".
                    for (i = 0; i < NUM - 2; i++) {
                        if (cuttedStr.charAt(i) != '0') {
                            zeroIndex = i;
                            break;
                        } else if (i == NUM - 3) {
                            zeroIndex = i;
                            break;
                        }
                    }
                    if (zeroIndex != -1) {
                        cuttedStr = cuttedStr.substring(zeroIndex);
                    }
                    // Pads short input to three digits, so "5" becomes "005" and ends as "0.05".
                    while (cuttedStr.length() < 3) {
                        cuttedStr = "0" + cuttedStr;
                    }

                    cuttedStr = cuttedStr.substring(0, cuttedStr.length() - 2) + "." + cuttedStr.substring(cuttedStr.length() - 2);
                    etGoodPrice.setText(cuttedStr);
                    // Puts the cursor after the last digit, so the next typed digit is appended
                    // and shifts the hundredths as above.
                    etGoodPrice.setSelection(etGoodPrice.length());
                    isChanged = false;
                }
            }
        });
    }

    /**
     * Shared by the watcher's calls: true only while the watcher's own setText is running.
     */
    private boolean isChanged = false;

    /**
     * Fetches this shop's good types once, from initView. Results are appended without clearing,
     * and a failed or unsuccessful reply leaves the wheel list as it was.
     */
    private void MyCommodityTypeList() {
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

    /**
     * Commit submits the form, and the photo icon opens the camera/album choice. The library icon
     * starts PictureActivity with request 100, which is read back in onActivityResult. Both class
     * views open the type wheel and hide the keyboard.
     */
    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommit:
                modifyCommodity();
                break;
            case R.id.ivPhoto:
                upShopPro();
                break;
            case R.id.ivImageData:
                startActivityForResult(mContext, PictureActivity.class, 100);
                break;
            case R.id.tvGoodClass:
            case R.id.ivSelectClass:
                showGoods();
                hideInput();
                break;
        }
    }

    /**
     * Reads all fields and sends them with goodid, typeid, imageid and any newly picked imageFile.
     * An empty or zero price is sent as an empty string; non-numeric price text throws
     * NumberFormatException at parseDouble.
     */
    private void modifyCommodity() {
        name = etGoodName.getText().toString();
        price = etGoodPrice.getText().toString();
        num = etGoodStock.getText().toString();
        content = etGoodsDetails.getText().toString();
        sort = etGoodCode.getText().toString();
        sale = etSale.getText().toString();
        if (price.length() == 0 || Double.parseDouble(price) == 0) {
            price = "";
        }
        // imageFile is null unless a camera or album pick came back, and it is passed with the
        // "goodimage" label alongside imageid.
        ShopController.getInstance().EditCommodity(mContext, goodid, name, typeid, price, num, content, sort, imageid, sale, "goodimage", imageFile, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    // The screen closes only on a success code; otherwise the server message is
                    // shown and the form stays open for another try.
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

    /**
     * goodid is read and member is set before the two requests start, because the detail request
     * needs the id and the type request needs the member's shop id. A missing extra leaves goodid
     * null, and it is passed on as is.
     */
    private void initView() {
        if (getIntent() != null) {
            goodid = getIntent().getStringExtra("goodid");
        }
        member = getMemberObject();
        initTopBar("修改商品", null, true, false);
        GetCommodityDetail();
        MyCommodityTypeList();
    }

    /**
     * 获取商品详情
     */
    private void GetCommodityDetail() {
        ShopController.getInstance().GetCommodityDetail(mContext, goodid, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // Only a success code fills the form; any other reply, or a failure, leaves the
                // fields as they are.
                if (JsonUtil.parseStateCode(Json)) {
                    GoodDetails goodDetails = JsonUtil.parseDataObject(Json, GoodDetails.class);
                    setData(goodDetails);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Fills the form from the server copy. Setting the price text also runs the price watcher.
     * typeid is kept so that an unchanged class is sent back with its id on commit.
     */
    private void setData(GoodDetails goodDetails) {
        ImageLoad.loadURL(sdGoodImage, goodDetails.getImgurl());
        etGoodName.setText(goodDetails.getName());
        tvGoodClass.setText(goodDetails.getType());
        etGoodCode.setText(goodDetails.getSort());
        etGoodPrice.setText(goodDetails.getPrice());
        etGoodStock.setText(goodDetails.getStock());
        etGoodsDetails.setText(goodDetails.getMemo());
        typeid = goodDetails.getTypeid();
        etSale.setText(goodDetails.getSale());
    }

    /**
     * Builds a new wheel from goodTypes on each open. The pick updates the label and typeid; the
     * field is qualified with ModifyGoodsActivity.this because the callback parameter has the same
     * name.
     */
    private void showGoods() {
        GoodsWheel goodsWheel = new GoodsWheel(mContext, goodTypes,
                new GoodsWheel.GoodsResultListener() {

                    @Override
                    public void onClick(String goods, String typeid) {
                        tvGoodClass.setText(goods);
                        ModifyGoodsActivity.this.typeid = typeid;
                    }
                });
        goodsWheel
                .showAtLocation(tvGoodClass, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Request codes for the camera and album launches. They differ from 100, which is used for the
     * library picture.
     */
    public static final int PHOTO_GOOD = 1;
    public static final int ALBUM_GOOD = 2;

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener,
                                    List<String> strs) {
        SelectDialog dialog = new SelectDialog(this,
                R.style.transparentFrameWindowStyle, listener, strs);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Position 0 opens the picker straight into the camera and position 1 opens the album grid. If
     * PhotoUtil.sdCardState() is false, neither does anything. Results return to onActivityResult
     * with PHOTO_GOOD or ALBUM_GOOD.
     */
    private void upShopPro() {
        List<String> list = new ArrayList<String>();
        list.add("拍照");
        list.add("相册");

        showDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                switch (position) {
                    case 0:
                        if (PhotoUtil.sdCardState()) {
                            Intent intent = new Intent(mContext, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                            startActivityForResult(intent, PHOTO_GOOD);
                        }
                        break;
                    case 1:
                        if (PhotoUtil.sdCardState()) {
                            Intent intent = new Intent(mContext,
                                    ImageGridActivity.class);
                            startActivityForResult(intent, ALBUM_GOOD);
                        }
                        break;
                }
            }
        }, list);
    }

    /**
     * Compressed image from the latest camera or album pick, sent on commit; null until one
     * arrives.
     */
    private File imageFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches do the same work and differ only by request code. Each returned item is
        // compressed and shown, and imageFile keeps the last one. With the select limit of 1, that
        // is the single picked image.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // & evaluates both sides, but neither side dereferences data, so a null data simply
            // fails the test.
            if (data != null & requestCode == PHOTO_GOOD) {
                @SuppressWarnings("unchecked")
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        File file = new File(images.get(i).path);
                        imageFile = CompressHelper.getDefault(mContext).compressToFile(file);
                        Glide.with(mContext).load(imageFile).into(sdGoodImage);
                    }
                }
            } else if (data != null & requestCode == ALBUM_GOOD) {
                @SuppressWarnings("unchecked")
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        File file = new File(images.get(i).path);
                        imageFile = CompressHelper.getDefault(mContext).compressToFile(file);
                        Glide.with(mContext).load(imageFile).into(sdGoodImage);
                    }
                }
            }
        }

        // A picture chosen from the library replaces the image id, name, type, price and spec. The
        // price is given two decimals before the watcher reshapes it, and data must be non-null
        // here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            imageid = data.getStringExtra("id");
            String image = data.getStringExtra("image");
            name = data.getStringExtra("name");
            etGoodName.setText(name);
            typeid = data.getStringExtra("typeid");
            tvGoodClass.setText(data.getStringExtra("typename"));
            price = data.getStringExtra("price");
            // For example, "12.5" becomes "12.50" here; the watcher then sees "1250" and writes
            // back "12.50".
            etGoodPrice.setText(new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            sale = data.getStringExtra("specifications");
            etSale.setText(sale);
            Glide.with(mContext).load(image).into(sdGoodImage);
        }
    }
}
