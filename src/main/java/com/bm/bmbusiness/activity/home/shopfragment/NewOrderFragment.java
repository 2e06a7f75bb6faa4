/*
 * Shows one shop's new orders in an XRecyclerView that supports pull-to-refresh and load-more, and
 * lets NewOrderAdapter request a delivery through the static instance. Orders are fetched page by
 * page from ShopController.NewOrderList, using the logged-in member's shop id. Page 1 replaces the
 * shared lists, later pages are appended, and a page with fewer than 10 orders, or none, turns off
 * load-more. onRefresh resets page to 1 and onLoadMore increments it; both then fetch again.
 * ShopSend posts a delivery for one order and restyles the button the adapter passed in.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bm.bmbusiness.BaseFragment;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.NewOrder;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺新订单
 */

public class NewOrderFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Set in onCreateView so NewOrderAdapter can call ShopSend; it holds the latest created view's
     * fragment until that view is destroyed.
     */
    public static NewOrderFragment instance = null;

    /**
     * ButterKnife binds this in onCreateView and clears it in onDestroyView's unbind, which is why
     * the fetch callbacks check it for null.
     */
    @BindView(R.id.noXRecycleView)
    public XRecyclerView noXRecycleView;

    private LinearLayoutManager mLinearLayoutManager;
    private NewOrderAdapter newOrderAdapter;
    private Member member;
    /**
     * A 1-based page number: onLoadMore increments it before fetching, and onRefresh resets it to
     * 1.
     */
    private int page = 1;
    /**
     * This is the same list object NewOrderAdapter holds, so it must be cleared and filled in
     * place, never reassigned.
     */
    private List<NewOrder> lists = new ArrayList<>();

    private View view;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which uses noXRecycleView. member must be set before
        // initView too, because getNewOrder reads member.getShopid().
        view = inflater.inflate(R.layout.new_order_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        instance = this;
        member = getMemberObject();
        initView();
        return view;
    }

    @Override
    public void OnClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this runs after initView has already fetched, so page 1 is requested
        // twice. Each reply clears lists before adding, so the rows are not doubled.
        noXRecycleView.refresh();
        getNewOrder();
    }

    private void initView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        noXRecycleView.setLayoutManager(mLinearLayoutManager);
        noXRecycleView.setRefreshProgressStyle(0);
        noXRecycleView.setLoadingMoreProgressStyle(0);
        noXRecycleView.setLoadingListener(this);
        noXRecycleView.refresh();
        initAdapter();
        getNewOrder();
    }

    /**
     * 新订单
     */
    private void getNewOrder() {
        // Example: page 1 returns 10 orders, which replace the list and leave load-more open; page
        // 2 then returns 4, which are appended and, since 4 < 10, turn load-more off.
        ShopController.getInstance().NewOrderList(mContext, member.getShopid(), page, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                // A reply that comes after the view is gone (fields unbound) is dropped.
                if (noXRecycleView == null) return;
                // The pull indicator is ended for every reply that arrives while the view exists.
                noXRecycleView.refreshComplete();
                BCL.e(Json);
                // When the state code is false, only the server message is shown and the list
                // stays as it was.
                if (JsonUtil.parseStateCode(Json)) {
                    List<NewOrder> list = JsonUtil.parseDataList(Json, NewOrder.class);
                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            lists.clear();
                        }
                        lists.addAll(list);
                        newOrderAdapter.notifyDataSetChanged();
                        // 10 is the page-size threshold: a full page of 10 keeps load-more open.
                        if (list.size() < 10) {
                            noXRecycleView.loadMoreComplete();
                            noXRecycleView.setNoMore(true);
                        }
                    } else {
                        // When a page is empty or null, page 1 clears the list so an empty result
                        // shows as empty, while later pages keep the rows already loaded.
                        if (page == 1) {
                            lists.clear();
                        }
                        newOrderAdapter.notifyDataSetChanged();

                        noXRecycleView.setNoMore(true);
                        showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    }

                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                // A failed request stops both indicators and turns off load-more, keeping the rows
                // already shown.
                if (noXRecycleView == null) return;
                noXRecycleView.refreshComplete();
                noXRecycleView.loadMoreComplete();
                noXRecycleView.setNoMore(true);
            }
        });
    }

    private void initAdapter() {
        // The adapter is built once over lists; every later fetch changes lists in place and
        // notifies it.
        newOrderAdapter = new NewOrderAdapter(mContext, lists);
        noXRecycleView.setAdapter(newOrderAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // instance is cleared only if it still points to this fragment, so a newer fragment's
        // reference is not wiped.
        if (instance == this) instance = null;
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1, whose reply replaces the list.
        page = 1;
        getNewOrder();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page, whose reply is appended.
        page++;
        getNewOrder();
    }

    /**
     * 订单派送
     */
    public void ShopSend(String orderid, final TextView tvSend) {
        // On success the button passed in is switched to the in-delivery look and made
        // unclickable; a failure changes nothing but says so.
        ShopController.getInstance().OrderSend(mContext, orderid, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // A reply whose state code is false shows no message and leaves the button
                // unchanged.
                if (JsonUtil.parseStateCode(Json)) {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    tvSend.setClickable(false);
                    tvSend.setText("派送中");
                    tvSend.setBackgroundResource(R.drawable.grey_solid_common);
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("提交失败，请检查网络");
            }
        });
    }
}
