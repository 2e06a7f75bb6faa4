/*
 * Manages orders through two swipeable fragment pages, "new" and "all", keeping the tab labels and
 * the pager in step both ways. The title's right button fetches per-state order counts from
 * ShopController and shows them in a popup. Print formats one order as plain text and writes it to
 * the Bluetooth socket held statically by BlueToothActivity. If there is no connection, it sends
 * the user to that screen instead.
 */
package com.bm.bmbusiness.activity.home;

import android.bluetooth.BluetoothSocket;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.activity.home.shopfragment.AllOrderFragment;
import com.bm.bmbusiness.activity.home.shopfragment.NewOrderFragment;
import com.bm.bmbusiness.adapter.CommonViewPagerAdapter;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.NewOrder;
import com.bm.bmbusiness.model.OrderStateNum;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.StringUtil;
import com.bm.bmbusiness.widget.popWindow.MainAddPopUpWindow;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理：新订单、全部订单两个页签，统计，蓝牙打印
 */
public class OrderManageActivity extends BaseActivity {
    /**
     * Set in onCreate, so it points at the most recently created instance. It is public so other
     * code can reach Print.
     */
    public static OrderManageActivity instance = null;

    private TextView tvNewOrder, tvAllOrder;
    private ViewPager vpOrder;
    private Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        instance = this;
        member = getMemberObject();
        initView();
        initEvents();
    }

    private void initView() {
        initTopBar("订单管理", "统计", true, false);
        tvNewOrder = (TextView) findViewById(R.id.tvNewOrder);
        tvAllOrder = (TextView) findViewById(R.id.tvAllOrder);
        vpOrder = (ViewPager) findViewById(R.id.vpOrder);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new NewOrderFragment());
        fragments.add(new AllOrderFragment());
        // Page 0 is NewOrderFragment and page 1 is AllOrderFragment, matching the positions
        // changeTabState and OnClick use.
        vpOrder.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps the label colours right when the user swipes instead of tapping.
        vpOrder.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeTabState(position);
            }
        });
        // The pager starts on page 0 without calling the listener, so the first highlight is set
        // by hand.
        changeTabState(0);
    }

    private void initEvents() {
        // Clicks reach OnClick through BaseActivity.
        tvNewOrder.setOnClickListener(this);
        tvAllOrder.setOnClickListener(this);
        // tvRight belongs to BaseActivity's top bar, set up by initTopBar above.
        tvRight.setOnClickListener(this);
    }

    private void changeTabState(int position) {
        tvNewOrder.setTextColor(Color.parseColor(position == 0 ? "#59C6B1" : "#000000"));
        tvAllOrder.setTextColor(Color.parseColor(position == 1 ? "#59C6B1" : "#000000"));
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvNewOrder:
                // false skips the scroll animation. The page listener still updates the label
                // colours.
                vpOrder.setCurrentItem(0, false);
                break;
            case R.id.tvAllOrder:
                vpOrder.setCurrentItem(1, false);
                break;
            case R.id.tvRight:
                getOrderStateNum();
                break;
            default:
                break;
        }
    }

    /**
     * 订单统计
     */
    private void getOrderStateNum() {
        ShopController.getInstance().OrderStateNum(mContext, member.getShopid(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // Parsed before the state check. The popup needs both a success code and a
                // non-null object.
                OrderStateNum num = JsonUtil.parseDataObject(Json, OrderStateNum.class);
                if (JsonUtil.parseStateCode(Json) && num != null) {
                    // Seven counts are passed in getter order, with null as the last argument.
                    MainAddPopUpWindow popUpWindow = new MainAddPopUpWindow(mContext, num.getOrder(),
                            num.getAbnormal(), num.getCancel(), num.getReminder(), num.getBack(),
                            num.getFinish(), num.getDistribution(), null);
                    // NO_GRAVITY with offsets 0,0, placed in the window that contains tvRight.
                    popUpWindow.showAtLocation(tvRight, Gravity.NO_GRAVITY, 0, 0);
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
     * 蓝牙打印订单
     */
    public void Print(NewOrder order, TextView tvPaint) {
        // The connection is shared through BlueToothActivity's static field, not owned here.
        BluetoothSocket socket = BlueToothActivity.socket;
        // A missing or closed socket skips printing entirely and opens the pairing screen.
        if (socket == null || !socket.isConnected()) {
            showInfoWithStatus("请先连接蓝牙打印机");
            startActivityWithNoData(mContext, BlueToothActivity.class);
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append("订单号：").append(order.getNumber()).append("\n");
        text.append("下单时间：").append(order.getAddtime()).append("\n");
        text.append("客户：").append(order.getUsername()).append("\n");
        text.append("地址：").append(order.getUseraddress()).append("\n");
        text.append("电话：").append(order.getUsertel()).append("\n");
        text.append("--------------------------------\n");
        // Each item becomes one line. For example, name "Rice", num 2, price 12 gives "Rice  x2
        // ￥12".
        for (NewOrder.DetailBean detail : order.getDetail()) {
            text.append(detail.getName()).append("  x").append(detail.getNum())
                    .append("  ￥").append(detail.getPrice()).append("\n");
        }
        text.append("--------------------------------\n");
        text.append("合计：￥").append(order.getAmount()).append("\n");
        // The remark line is printed only when the remark is not empty.
        if (!StringUtil.isEmpty(order.getRemark())) {
            text.append("备注：").append(order.getRemark()).append("\n");
        }
        text.append("\n\n\n");
        try {
            OutputStream out = socket.getOutputStream();
            // The whole receipt is encoded as GBK and written in one call, then flushed.
            out.write(text.toString().getBytes("GBK"));
            out.flush();
            // The caller's label changes only after the write and flush succeed.
            tvPaint.setText("已打印");
            showInfoWithStatus("打印完成");
        } catch (IOException e) {
            BCL.e(e);
            showInfoWithStatus("打印失败，请重新连接打印机");
        }
    }
}
