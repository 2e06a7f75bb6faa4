/*
 * Exercises the add-goods form hosted in the goods manager: empty-name validation, filling from
 * the picture library, choosing a category on a wheel, attaching a picked photo, then reading both
 * saved goods back from the modify list. A second test types and sets prices to show the price
 * watcher keeping two decimal places on both the add and modify screens, and shows how library
 * prices are copied in. The static helpers read and write fields by id and fake a pull gesture;
 * GoodsListTest reuses text and put.
 */
package com.bm.bmbusiness.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.goodsfragment.AddGoodsActivity;
import com.bm.bmbusiness.activity.home.goodsfragment.ModifyGoodsActivity;
import com.bm.bmbusiness.activity.home.goodsfragment.ModifyGoodsListActivity;
import com.bm.bmbusiness.activity.home.goodsfragment.PictureActivity;
import com.bm.bmbusiness.base.URLConfig;
import com.bm.bmbusiness.model.GoodList;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddGoodsTest extends AppTest {
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void put(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Sends down at y 10, then move and up at y 400, all at x 100 and sharing one down time so the
     * view sees a single downward drag of 390 pixels.
     */
    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            v.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void addsGoodsFromLibraryPictureAndPhoto() throws Exception {
        String shop = signIn("13800000014", "secret1").getShopid();
        // Marks the shop reviewed with state 2 before any screen reads it.
        server.reviewShop(shop, "2");
        Context app = RuntimeEnvironment.getApplication();
        // with no categories the picture library opens empty
        PictureActivity none = Robolectric.buildActivity(PictureActivity.class).setup().get();
        settle();
        assertEquals(0, ((ListView) none.findViewById(R.id.lvClass)).getCount());
        // replyTo waits for the server's reply, so categories 1 and 2 exist before the goods
        // manager loads.
        replyTo(l -> ShopController.getInstance().SetCommodityType(app, shop, "1,2", l));
        GoodsManageActivity group = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        // The add screen is reached through a static instance field; its requests for result are
        // recorded on the group activity, so results must be delivered to the group.
        AddGoodsActivity a = AddGoodsActivity.instance;
        settle();
        // Committing the empty form stops at the first check, the missing name.
        click(a.findViewById(R.id.tvCommit));
        waitForHud("商品名称不能为空");

        click(a.findViewById(R.id.ivImageData));
        ShadowActivity.IntentForResult lib = shadowOf(group).getNextStartedActivityForResult();
        PictureActivity pic = Robolectric.buildActivity(PictureActivity.class, lib.intent).setup().get();
        // Child 0 of the pull view is the header indicator and child 1 the grid, which fills
        // asynchronously, hence the wait for ten items.
        GridView grid = (GridView) ((ViewGroup) pic.findViewById(R.id.pgPicture)).getChildAt(1);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        // a pull-down ends its indicator, also when the network fails
        View header = ((ViewGroup) pic.findViewById(R.id.pgPicture)).getChildAt(0);
        pull(pic.findViewById(R.id.pgPicture));
        waitFor(() -> header.getVisibility() == View.GONE);
        // The refresh against the refusing loopback port must still hide the header once the
        // failure hud shows.
        URLConfig.BASEADDRESS = "http://127.0.0.1:1/";
        pull(pic.findViewById(R.id.pgPicture));
        waitForHud("加载失败，请检查网络");
        assertEquals(View.GONE, header.getVisibility());
        URLConfig.BASEADDRESS = server.baseUrl();
        // Clicking position 1 finishes the picture screen with a result, which receiveResult hands
        // to the group as the framework would, filling name, price, category and spec.
        grid.performItemClick(null, 1, 1);
        assertTrue(pic.isFinishing());
        shadowOf(group).receiveResult(lib.intent, shadowOf(pic).getResultCode(), shadowOf(pic).getResultIntent());
        assertEquals("香蕉|6.50|水果|500g", text(a, R.id.etGoodName) + "|" + text(a, R.id.etGoodPrice) + "|"
                + text(a, R.id.tvGoodClass) + "|" + text(a, R.id.etSale));
        put(a, R.id.etGoodStock, "20");
        // A failed commit must also dismiss the loading dialog so the form can be committed again.
        URLConfig.BASEADDRESS = "http://127.0.0.1:1/";
        click(a.findViewById(R.id.tvCommit));
        waitForHud("提交失败，请检查网络");
        assertFalse(a.mLoadingDialog.isShowing());
        URLConfig.BASEADDRESS = server.baseUrl();
        click(a.findViewById(R.id.tvCommit));
        waitForHud("商品添加成功");

        put(a, R.id.etGoodName, "有机菜心");
        // The price watcher reads 1250 as cents, so the goods is saved at 12.50, as the list check
        // expects.
        put(a, R.id.etGoodPrice, "1250");
        click(a.findViewById(R.id.tvGoodClass));
        // The category wheel is a popup window; item 1 plus finish writes 蔬菜 into the class field.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) wheel.getContentView().findViewById(R.id.wvProvince)).setCurrentItem(1);
        wheel.getContentView().findViewById(R.id.tvFinish).performClick();
        assertEquals("蔬菜", text(a, R.id.tvGoodClass));
        // Writes a 40 by 30 PNG to the cache directory so the picked item's path points at a
        // readable image.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(a.findViewById(R.id.ivPhoto));
        // The photo button opens a dialog whose content holds a list; item 1 starts the image
        // picker for a result on the group.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) sheet.getChildAt(0)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(group).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Delivers the picker's result the way the image picker library does: its result code and
        // a list holding one ImageItem with the PNG's path.
        shadowOf(group).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        click(a.findViewById(R.id.tvCommit));
        waitForHud("商品添加成功");

        click(group.findViewById(R.id.tvModifyGoods));
        // The list shows newest first: the vegetable with its uploaded .jpg, then the banana
        // keeping the library image URL.
        List<GoodList> goods = ModifyGoodsListActivity.instance.list;
        waitFor(() -> goods.size() == 2);
        assertEquals("有机菜心 12.50 蔬菜", goods.get(0).getName() + " " + goods.get(0).getPrice() + " " + goods.get(0).getTypename());
        assertTrue(goods.get(0).getImgurl().endsWith(".jpg"));
        assertEquals("香蕉 6.50 水果", goods.get(1).getName() + " " + goods.get(1).getPrice() + " " + goods.get(1).getTypename());
        assertTrue(goods.get(1).getImgurl().endsWith("img/2.png"));
    }

    /**
     * Runs the same keystrokes on the modify screen and on the add screen, since each has its own
     * price field.
     */
    @Test
    public void priceWatcherShiftsTypedDigitsIntoCents() {
        signIn("13800000018", "secret1");
        ModifyGoodsActivity modify = Robolectric.buildActivity(ModifyGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyGoodsActivity.class).putExtra("goodid", "1")).setup().get();
        Robolectric.buildActivity(GoodsManageActivity.class).setup();
        for (Activity a : new Activity[]{modify, AddGoodsActivity.instance}) {
            EditText price = a.findViewById(R.id.etGoodPrice);
            // Each typed digit shifts the value one place left: 1 gives 0.01, 2 gives 0.12, 5
            // gives 1.25, 0 gives 12.50.
            for (String[] c : new String[][]{{"1", "0.01"}, {"2", "0.12"}, {"5", "1.25"}, {"0", "12.50"}}) {
                price.append(c[0]);
                assertEquals(c[1], price.getText().toString());
            }
            // Deleting the last character shifts back right, so 12.50 becomes 1.25.
            price.getText().delete(price.length() - 1, price.length());
            assertEquals("1.25", price.getText().toString());
            // Set text is reformatted the same way: 45.0 has digits 450 and gives 4.50, 0003 drops
            // its leading zeros to 0.03, 100 gives 1.00, and empty gives 0.00.
            String[][] set = {{"45.0", "4.50"}, {"0003", "0.03"}, {"100", "1.00"}, {"", "0.00"}};
            for (String[] c : set) {
                price.setText(c[0]);
                assertEquals(c[1], price.getText().toString());
            }
        }
        // a library price shows as it is, with no binary fraction digits or exponent
        for (String[] c : new String[][]{{"2.99", "2.99"}, {"1000000", "1000000.00"}}) {
            // The modify screen gets the price through the result of its library request, the add
            // screen through a direct handleActivityResult call with request code 100.
            Intent item = new Intent().putExtra("price", c[0]);
            click(modify.findViewById(R.id.ivImageData));
            shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivityForResult().intent, Activity.RESULT_OK, item);
            AddGoodsActivity.instance.handleActivityResult(100, Activity.RESULT_OK, item);
            assertEquals(c[1] + " " + c[1], text(modify, R.id.etGoodPrice) + " " + text(AddGoodsActivity.instance, R.id.etGoodPrice));
        }
    }
}
