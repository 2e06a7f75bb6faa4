/*
 * Paged list of the shop's goods categories, shown in a CustomListView with pull-to-refresh and
 * load-more. page holds the page to request: onResume and onRefresh reset it to 1, onLoadMore
 * increments it, and getClassList replaces the list for page 1 and appends for later pages.
 * Tapping a row opens ClassGoodActivity for that category, the right title button opens
 * AddClassListActivity, and a successful SortType reloads from page 1.
 */
package com.bm.bmbusiness.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.adapter.ClassListAdapter;
import com.bm.bmbusiness.model.ClassList;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.utils.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类列表
 */
public class ClassListActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, AdapterView.OnItemClickListener {
    public static ClassListActivity instance = null;
    private CustomListView clvClass;
    /**
     * A 1-based page number; only a response while it is 1 clears the list.
     */
    private int page = 1;
    private List<ClassList> list = new ArrayList<>();
    private ClassListAdapter adapter;
    private Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        instance = this;
        initView();
    }

    private void initView() {
        initTopBar("商品分类", "添加", true, true);
        // initTopBar must run first, because it assigns tvRight.
        tvRight.setOnClickListener(this);
        member = getMemberObject();
        clvClass = (CustomListView) findViewById(R.id.clvClass);
        adapter = new ClassListAdapter(mContext, list);
        clvClass.setAdapter(adapter);
        clvClass.setOnLoadListener(this);
        clvClass.setOnRefreshListener(this);
        clvClass.setOnItemClickListener(this);
    }

    // 返回本页时重新加载
    @Override
    protected void onResume() {
        // The first load also comes from here rather than from initView, so both opening the
        // screen and coming back to it start from page 1.
        super.onResume();
        page = 1;
        getClassList();
    }

    /** 获取当前页的分类 */
    private void getClassList() {
        ShopController.getInstance().MyCommodityTypeListBypage(mContext, member.getShopid(), page, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                // Both indicators are reset on every response, since one request serves both
                // refresh and load-more.
                clvClass.onLoadMoreComplete();
                clvClass.onRefreshComplete();
                if (JsonUtil.parseStateCode(Json)) {
                    List<ClassList> data = JsonUtil.parseDataList(Json, ClassList.class);
                    if (page == 1) {
                        list.clear();
                    }
                    if (data != null) {
                        list.addAll(data);
                    }
                    // 不足一页（10条）即最后一页
                    if (data == null || data.size() < 10) {
                        // Example: with 23 categories, the pages return 10, 10 and 3 rows; 3 < 10
                        // turns load-more off. With exactly 20, one more request is needed to see
                        // fewer than 10 rows or a failure state.
                        clvClass.onNoLoadMore();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A failure state on page 1 empties the list; on later pages the loaded rows
                    // stay and only load-more is turned off.
                    if (page == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    clvClass.onNoLoadMore();
                }
            }

            @Override
            public void onFailed() {
                clvClass.onLoadMoreComplete();
                clvClass.onRefreshComplete();
            }
        });
    }

    /** 置顶分类 */
    public void SortType(String typeid) {
        ShopController.getInstance().SortType(mContext, typeid, member.getShopid(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                showInfoWithStatus(JsonUtil.ShowMessage(Json));
                if (JsonUtil.parseStateCode(Json)) {
                    page = 1;
                    getClassList();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight:
                startActivityWithNoData(mContext, AddClassListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header rows of CustomListView, so the header count is subtracted
        // first. With 1 header, position 3 is list index 2; taps on headers or beyond the data are
        // ignored.
        int index = position - clvClass.getHeaderViewsCount();
        if (index < 0 || index >= list.size()) {
            return;
        }
        ClassList classList = list.get(index);
        Intent intent = new Intent(mContext, ClassGoodActivity.class);
        intent.putExtra("typeid", classList.getId());
        intent.putExtra("typename", classList.getName());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so the response sees page > 1 and appends instead
        // of replacing.
        page++;
        getClassList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getClassList();
    }
}
