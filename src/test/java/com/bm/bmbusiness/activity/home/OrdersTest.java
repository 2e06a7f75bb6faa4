/*
 * Tests the order manager and receipt printing. listedShopWithGoods signs in, marks the shop
 * reviewed, sets category 1 and adds an apple at 12.5 and a banana at 6, keeping their ids for
 * orders placed on the test server. The first test covers expanding rows, sending, refunds, the
 * all-orders sections and the per-state counts; the second connects a bonded Bluetooth printer and
 * checks the GBK text written to its socket.
 */
package com.bm.bmbusiness.activity.home;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.bmbusiness.AppTest;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.MainActivity;
import com.bm.bmbusiness.activity.home.shopfragment.AllOrderFragment;
import com.bm.bmbusiness.activity.home.shopfragment.NewOrderHolder;
import com.bm.bmbusiness.activity.maintabs.HomeFragment;
import com.bm.bmbusiness.model.NewOrder;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTest {
    /**
     * Set by listedShopWithGoods: the shop id and the two goods ids from AddCommodity's replies.
     */
    private String shop, apple, banana;

    /**
     * Waits for the reply and fails, with the reply as message, unless JsonUtil.parseStateCode
     * accepts it; returns the raw JSON.
     */
    private String call(java.util.function.Consumer<RequestResultListener> c) {
        final String[] r = new String[1];
        c.accept(listener(r));
        waitFor(() -> r[0] != null);
        assertTrue(r[0], JsonUtil.parseStateCode(r[0]));
        return r[0];
    }

    private void listedShopWithGoods(String tel) {
        signIn(tel, "secret1");
        shop = server.shopIdOf(tel);
        server.reviewShop(shop, "2");
        call(l -> ShopController.getInstance().SetCommodityType(RuntimeEnvironment.getApplication(), shop, "1", l));
        // The new goods id is read from the reply's data field.
        apple = JsonUtil.parseDataString(call(l -> ShopController.getInstance().AddCommodity(RuntimeEnvironment.getApplication(),
                shop, "苹果", "1", "12.5", "9", "", "1", "1", "1", "goodimage", null, l)));
        banana = JsonUtil.parseDataString(call(l -> ShopController.getInstance().AddCommodity(RuntimeEnvironment.getApplication(),
                shop, "香蕉", "1", "6", "9", "", "2", "2", "1", "goodimage", null, l)));
    }

    /**
     * Searches only attached children, so a row that is off screen or not yet bound counts as
     * missing and fails the test.
     */
    private NewOrderHolder row(OrderManageActivity a, String name) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.noXRecycleView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            NewOrderHolder h = (NewOrderHolder) rv.getChildViewHolder(rv.getChildAt(i));
            if (h.tvName.getText().toString().equals(name)) return h;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Concatenates the names of all detail items, so a single item reads as just its name.
     */
    private static String goods(NewOrderHolder h) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < h.lvDetails.getAdapter().getCount(); i++) {
            s.append(((NewOrder.DetailBean) h.lvDetails.getAdapter().getItem(i)).getName());
        }
        return s.toString();
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.noXRecycleView);
    }

    @Test
    public void listsSendsOpensDetailsAgreesRefundAndCounts() {
        listedShopWithGoods("13800000017");
        // Goods go in as id:count strings: o1 is two apples with note 少辣, o2 one banana with an
        // empty note.
        String o1 = server.placeOrder(shop, "张三", "13900000001", "一路1号", "少辣", apple + ":2");
        String o2 = server.placeOrder(shop, "李四", "13900000002", "二路2号", "", banana + ":1");
        // left right after coming back, before the reload's reply arrives
        Robolectric.buildActivity(OrderManageActivity.class).setup().pause().resume().pause().stop().destroy();
        settle();
        ActivityController<OrderManageActivity> c = Robolectric.buildActivity(OrderManageActivity.class).setup();
        final OrderManageActivity a = c.get();
        waitFor(() -> list(a).getChildCount() == 2);

        // Details toggle the nested goods list; the note row shows only for a non-empty note, as
        // 李四's hidden one proves.
        NewOrderHolder zhang = row(a, "张三"), li = row(a, "李四");
        zhang.tvDetails.performClick();
        li.tvDetails.performClick();
        assertEquals(View.VISIBLE, zhang.lvDetails.getVisibility());
        assertEquals("苹果", goods(zhang));
        assertEquals("香蕉", goods(li));
        assertEquals(View.VISIBLE, zhang.llNote.getVisibility());
        assertEquals("少辣", zhang.tvNote.getText().toString());
        assertEquals(View.GONE, li.llNote.getVisibility());
        zhang.tvDetails.performClick();
        assertEquals(View.GONE, zhang.lvDetails.getVisibility());

        // Sending turns 张三's button to 派送中 and o1's server state to 4, while o2 stays at 1.
        zhang.tvSend.performClick();
        waitFor(() -> "派送中".equals(row(a, "张三").tvSend.getText().toString()));
        assertEquals("4", server.orderState(o1));
        assertEquals("派送", li.tvSend.getText().toString());
        assertEquals("1", server.orderState(o2));

        // After the refund request and a reload only 张三 is left, and its rebuilt row starts
        // collapsed.
        server.requestRefund(o2);
        c.pause().resume();
        waitFor(() -> list(a).getChildCount() == 1);
        assertEquals(View.GONE, row(a, "张三").lvDetails.getVisibility());
        assertEquals(View.GONE, row(a, "张三").llNote.getVisibility());
        click(a.findViewById(R.id.tvAllOrder));
        final AllOrderFragment all = AllOrderFragment.instance;
        final ListView tui = (ListView) all.getView().findViewById(R.id.mlTui);
        // Each triple is open button, close button, body: open shows body and close and hides
        // open, and close reverses all three.
        int[][] sections = {{R.id.tvYOpen, R.id.tvYClose, R.id.llYu}, {R.id.tvEOpen, R.id.tvEClose, R.id.llErr},
                {R.id.tvCOpen, R.id.tvCClose, R.id.llCancel}, {R.id.tvCuiOpen, R.id.tvCuiClose, R.id.llCui},
                {R.id.tvTOpen, R.id.tvTClose, R.id.llTui}, {R.id.tvComOpen, R.id.tvComlose, R.id.llCom},
                {R.id.tvSOpen, R.id.tvSClose, R.id.llSend}};
        for (int[] p : sections) {
            for (int k = 0; k < 2; k++) {
                all.OnClick(all.getView().findViewById(p[k]));
                int shown = k == 0 ? View.VISIBLE : View.GONE, hidden = k == 0 ? View.GONE : View.VISIBLE;
                assertEquals(shown, all.getView().findViewById(p[2]).getVisibility());
                assertEquals(shown, all.getView().findViewById(p[1]).getVisibility());
                assertEquals(hidden, all.getView().findViewById(p[0]).getVisibility());
            }
        }
        // The refund section loads 李四's order; agreeing sets its server state to -6.
        click(all.getView().findViewById(R.id.tvTOpen));
        waitFor(() -> tui.getChildCount() == 1);
        assertTrue(texts(tui).contains("李四"));
        click(tui.getChildAt(0).findViewById(R.id.tvAgree));
        waitForHud("已同意退款");
        assertEquals("-6", server.orderState(o2));
        // Runs work posted up to 600 ms ahead before the row is checked for 退款中 with its agree bar
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> "退款中".equals(((TextView) tui.getChildAt(0).findViewById(R.id.tvState)).getText().toString()));
        assertEquals(View.GONE, tui.getChildAt(0).findViewById(R.id.llAgree).getVisibility());

        click(a.findViewById(R.id.tvRight));
        waitFor(() -> popup() != null);
        View pop = popup().getContentView();
        // Read in popup order; one refund order and one sending order give 0000101.
        int[] ids = {R.id.tvYuyue, R.id.tvYiChang, R.id.tvCancel, R.id.tvCuidan, R.id.tvTuidan, R.id.tvComdan, R.id.tvSenddan};
        StringBuilder counts = new StringBuilder();
        for (int id : ids) counts.append(((TextView) pop.findViewById(id)).getText());
        assertEquals("0000101", counts.toString());
    }

    @Test
    public void connectsPairedPrinterAndPrintsOrder() throws Exception {
        listedShopWithGoods("13800000012");
        server.placeOrder(shop, "张三", "13900000001", "一路1号", "少辣", apple + ":2", banana + ":1");
        // Grants BLUETOOTH_CONNECT and enables the shadow adapter with two bonded printers,
        // inserted in order so A lists before B.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice p1 = ShadowBluetoothDevice.newInstance("00:11:22:33:44:01");
        BluetoothDevice p2 = ShadowBluetoothDevice.newInstance("00:11:22:33:44:02");
        shadowOf(p1).setName("打印机A");
        shadowOf(p2).setName("打印机B");
        shadowOf(bt).setBondedDevices(new LinkedHashSet<>(Arrays.asList(p1, p2)));
        // Clears the shared static socket so no connection left from another test counts.
        BlueToothActivity.socket = null;
        // Sets up the main screen so HomeFragment.instance exists to show the connection label.
        Robolectric.buildActivity(MainActivity.class).setup();
        final OrderManageActivity a = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        waitFor(() -> list(a).getChildCount() == 1);

        // With no socket, print shows a hud and starts the Bluetooth screen instead.
        click(row(a, "张三").tvPaint);
        assertTrue(hud().contains("请先连接蓝牙打印机"));
        Intent open = nextStarted();
        assertEquals(BlueToothActivity.class.getName(), open.getComponent().getClassName());

        final BlueToothActivity b = Robolectric.buildActivity(BlueToothActivity.class, open).setup().get();
        ListView lv = (ListView) b.findViewById(R.id.lvDevice);
        assertEquals(2, lv.getChildCount());
        assertTrue(texts(lv).contains("打印机B\n00:11:22:33:44:02"));
        // Row 1 picks 打印机B: the tip shows it connecting, the screen finishes with RESULT_OK, and
        // the home label reads 已连接.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        waitFor(b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("正在连接 打印机B…", ((TextView) b.findViewById(R.id.tvTip)).getText().toString());
        assertEquals("已连接", HomeFragment.instance.tvLian.getText().toString());

        NewOrderHolder h = row(a, "张三");
        click(h.tvPaint);
        // The shadow socket's sink holds every byte written; available() sizes the buffer before
        // decoding as GBK.
        InputStream sink = shadowOf(BlueToothActivity.socket).getOutputStreamSink();
        byte[] buf = new byte[sink.available()];
        sink.read(buf);
        String text = new String(buf, "GBK");
        // Line items carry unit prices, and the total is 2 × 12.50 + 6.00 = 31.00.
        assertTrue(text, text.contains("订单号：" + h.tvOrderNum.getText()) && text.contains("客户：张三")
                && text.contains("苹果  x2  ￥12.50") && text.contains("香蕉  x1  ￥6.00")
                && text.contains("合计：￥31.00") && text.contains("备注：少辣"));
        // After printing, the row's button reads 已打印 and a done hud shows.
        assertEquals("已打印", h.tvPaint.getText().toString());
        assertTrue(hud().contains("打印完成"));
    }
}
