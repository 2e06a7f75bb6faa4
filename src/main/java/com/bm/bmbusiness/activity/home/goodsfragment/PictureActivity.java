/*
 * Lets the user pick a picture from a shop's picture library and hands its details back to the
 * calling screen. The left list holds commodity types fetched for the member's shop, and the right
 * pull-to-refresh grid shows paged pictures of the selected type. initView shows a loading dialog,
 * binds adapters and then calls getClassList, which loads the first type's pictures and attaches
 * the grid adapter. The fields page, typeid and list are shared by the refresh handlers, the type
 * click handler and ImageList, which either replaces or appends to list depending on page. Tapping
 * a picture puts its fields into a RESULT_OK intent and finishes.
 */
package com.bm.bmbusiness.activity.home.goodsfragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseActivity;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.adapter.PictureAdapter;
import com.bm.bmbusiness.adapter.PictureClassAdapter;
import com.bm.bmbusiness.model.GoodType;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.model.Picture;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class PictureActivity extends BaseActivity {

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
    @BindView(R.id.vTitle)
    View vTitle;
    @BindView(R.id.lvClass)
    ListView lvClass;
    @BindView(R.id.pgPicture)
    PullToRefreshGridView pgPicture;
    private PictureClassAdapter pictureClassAdapter;
    private PictureAdapter pictureAdapter;
    private LoadingDialog mLoadingDialog;
    private Member member;
    /**
     * Filled in place by getClassList, so pictureClassAdapter, which was given this same list in
     * initAdapter, sees the new rows after notifyDataSetChanged.
     */
    private List<GoodType> goodTypes = new ArrayList<>();
    /**
     * 1-based page sent by ImageList; set back to 1 on pull-down or on a type change, raised by
     * GetDataTask, and lowered by one when a request for a later page fails.
     */
    private int page = 1;
    /**
     * Backs every PictureAdapter created here, and the grid click handler indexes it directly by
     * position.
     */
    private List<Picture> list = new ArrayList<>();
    /**
     * Id of the selected type, empty until the type list arrives; both refresh handlers request
     * pictures for it.
     */
    private String typeid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_list);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Requests the shop's types using member, so member must already be set. The loading dialog is
     * dismissed on success and on failure, but a failure shows no message.
     */
    private void getClassList() {
        ShopController.getInstance().MyCommodityTypeList(mContext, member.getShopid(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (JsonUtil.parseStateCode(Json)) {
                    List<GoodType> data = JsonUtil.parseDataList(Json, GoodType.class);
                    if (data != null) goodTypes.addAll(data);
                    pictureClassAdapter.notifyDataSetChanged();
                    // With no types there is nothing to load; the grid stays empty.
                    if (goodTypes.size() > 0) {
                        ImageList(goodTypes.get(0).getId());
                        typeid=goodTypes.get(0).getId();
                    }
                    // Created even when no types came back, so the grid always gets an adapter
                    // over the shared list.
                    pictureAdapter=new PictureAdapter(mContext,list);
                    pgPicture.setAdapter(pictureAdapter);
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                }
            }

            @Override
            public void onFailed() {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Order matters: member is read before getClassList needs its shop id, and initAdapter runs
     * first so pictureClassAdapter exists when the type list arrives.
     */
    private void initView() {
        initTopBar("图片库", null, true, false);
        mLoadingDialog = new LoadingDialog(mContext, "");
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        member = getMemberObject();
        initAdapter();
        //下拉刷新
        pgPicture.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // With page at 1, ImageList clears the old pictures before adding the new ones.
                page = 1;
                ImageList(typeid);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The next page is not requested directly; GetDataTask waits first and then raises
                // page.
                new GetDataTask().execute();
            }
        });
        getClassList();
    }

    //更新数据类
    private class GetDataTask extends AsyncTask<Void, Void, Void> {

        /**
         * Sleeps one second off the main thread; if interrupted it prints the trace and still
         * returns, so onPostExecute runs anyway.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The page is moved forward on the main thread before the request is sent, so ImageList
            // sees the new page number.
            page++;
            ImageList(typeid);
            // Runs right after the request is started, without waiting for its answer.
            pgPicture.onRefreshComplete();
        }
    }

    private void initAdapter() {
        // Index 0 is handed to the adapter as the initially selected row.
        int select = 0;
        pictureClassAdapter = new PictureClassAdapter(mContext, goodTypes, select);
        lvClass.setAdapter(pictureClassAdapter);
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pictureClassAdapter.setSelectIndex(position);
                pictureClassAdapter.notifyDataSetChanged();
                GoodType goodType = goodTypes.get(position);
                typeid=goodType.getId();
                // Resetting page makes ImageList's answer replace the previous type's pictures
                // instead of adding to them.
                page=1;
                ImageList(goodType.getId());
                pictureAdapter=new PictureAdapter(mContext,list);
                pgPicture.setAdapter(pictureAdapter);
            }
        });
        pgPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared list, which is also what the grid's adapter shows.
                Picture picture=list.get(position);
                Intent intent=new Intent();
                intent.putExtra("id",picture.getId());
                intent.putExtra("image",picture.getImgurl());
                intent.putExtra("name",picture.getName());
                intent.putExtra("typeid",picture.getTypeid());
                intent.putExtra("typename",picture.getTypename());
                intent.putExtra("price",picture.getPrice());
                intent.putExtra("specifications",picture.getSpecifications());
                // The caller receives seven extras, keyed id, image, name, typeid, typename, price
                // and specifications.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    /**
     * The success callback reads the page field at answer time rather than the value that was
     * sent. Example: page 1 with 10 items clears list, adds them and stops the indicator; page 3
     * with 10 items only appends.
     */
    private void ImageList(String id) {
        ShopController.getInstance().ImageList(mContext, id, page, new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    List<Picture> data = JsonUtil.parseDataList(Json, Picture.class);
                    if (data != null && data.size() > 0) {
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(data);
                        pictureAdapter.notifyDataSetChanged();
                        // A first page (a pull-down) or one of fewer than 10 items stops the refresh
                        // indicator; GetDataTask stops it after a pull-up.
                        if (page == 1 || data.size() < 10) {
                            pgPicture.onRefreshComplete();
                        }
                    } else {
                        // An empty later page changes nothing and leaves page raised, so the next
                        // pull-up asks for the page after it.
                        if (page == 1) {
                            list.clear();
                            pictureAdapter.notifyDataSetChanged();
                            pgPicture.onRefreshComplete();
                        }
                    }
                } else {
                    showInfoWithStatus(JsonUtil.ShowMessage(Json));
                    pgPicture.onRefreshComplete();
                }
            }

            @Override
            public void onFailed() {
                showInfoWithStatus("加载失败，请检查网络");
                pgPicture.onRefreshComplete();
                // Rolls back the page GetDataTask raised, so the next pull-up asks for it again:
                // page 3 fails, becomes 2, and the next pull-up sends 3.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void OnClick(View v) {

    }
}
