/*
 * Shows all of a shop's orders split into seven categories, each with its own list inside a
 * section that can be opened and closed. onCreateView binds the views, publishes the fragment in
 * the static instance, reads the member, gives each category list an adapter and registers the
 * open and close labels. Every onResume calls getAllOrder, which fetches all categories in one
 * request and refills each list in place. Agree sends a request for one order, and on success
 * posts handler message 0, which reloads the orders about 500 ms later. onDestroyView drops that
 * pending message and clears instance.
 */
package com.bm.bmbusiness.activity.home.shopfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.bmbusiness.BaseFragment;
import com.bm.bmbusiness.R;
import com.bm.bmbusiness.model.AllOrder;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.request.RequestResultListener;
import com.bm.bmbusiness.request.Shop.ShopController;
import com.bm.bmbusiness.utils.BCL;
import com.bm.bmbusiness.utils.JsonUtil;
import com.bm.bmbusiness.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseFragment {
    /**
     * Set in initData; getAllOrder reads its shop id, so it must be set before the first onResume.
     */
    private Member member;
    private View view;
    /**
     * Set each time the view is created and cleared when it is destroyed, so other code can call
     * Agree on the fragment that is currently shown.
     */
    public static AllOrderFragment instance = null;
    @BindView(R.id.llYOpen)
    LinearLayout llYOpen;
    @BindView(R.id.llCOpen)
    LinearLayout llCOpen;
    @BindView(R.id.llCuiOpen)
    LinearLayout llCuiOpen;
    @BindView(R.id.llTOpen)
    LinearLayout llTOpen;
    @BindView(R.id.llEOpen)
    LinearLayout llEOpen;
    @BindView(R.id.llComOpen)
    LinearLayout llComOpen;
    /**
     * Section containers, shown or hidden in OnClick, each together with its open and close
     * labels.
     */
    @BindView(R.id.llYu)
    LinearLayout llYu;
    @BindView(R.id.llCancel)
    LinearLayout llCancel;
    @BindView(R.id.llCui)
    LinearLayout llCui;
    @BindView(R.id.llTui)
    LinearLayout llTui;
    @BindView(R.id.llErr)
    LinearLayout llErr;
    @BindView(R.id.llCom)
    LinearLayout llCom;
    @BindView(R.id.llSend)
    LinearLayout llSend;
    @BindView(R.id.tvSOpen)
    TextView tvSOpen;
    @BindView(R.id.tvSClose)
    TextView tvSClose;

    @BindView(R.id.llSOpen)
    LinearLayout llSOpen;
    @BindView(R.id.mlYu)
    MyListView mlYu;
    @BindView(R.id.mlCancel)
    MyListView mlCancel;
    @BindView(R.id.mlCui)
    MyListView mlCui;
    @BindView(R.id.mlTui)
    MyListView mlTui;
    @BindView(R.id.mlErr)
    MyListView mlErr;
    @BindView(R.id.mlCom)
    MyListView mlCom;
    @BindView(R.id.mlSend)
    MyListView mlSend;
    /**
     * Open and close labels for each section; after any click in OnClick, one label of the pair is
     * visible and the other is gone.
     */
    @BindView(R.id.tvYOpen)
    TextView tvYOpen;
    @BindView(R.id.tvCOpen)
    TextView tvCOpen;
    @BindView(R.id.tvTOpen)
    TextView tvTOpen;
    @BindView(R.id.tvEOpen)
    TextView tvEOpen;
    @BindView(R.id.tvComOpen)
    TextView tvComOpen;
    @BindView(R.id.tvCuiOpen)
    TextView tvCuiOpen;
    @BindView(R.id.tvYClose)
    TextView tvYClose;
    @BindView(R.id.tvCClose)
    TextView tvCClose;
    @BindView(R.id.tvTClose)
    TextView tvTClose;
    @BindView(R.id.tvEClose)
    TextView tvEClose;
    @BindView(R.id.tvComlose)
    TextView tvComlose;
    @BindView(R.id.tvCuiClose)
    TextView tvCuiClose;

    /**
     * Each adapter is created in initAdapter over the category list of the same kind below and is
     * never replaced.
     */
    private YuYueAdapter yuYueAdapter;

    private YiChangAdapter yiChangAdapter;
    private CuiAdapter cuiAdapter;
    private CancelAdapter cancelAdapter;
    private BackAdapter backAdapter;
    private ComAdapter comAdapter;
    private SendAdapter sendAdapter;
    /**
     * The seven category lists are cleared and refilled in place by getAllOrder, so the adapters
     * keep pointing at the same objects.
     */
    private List<AllOrder.OrderBean> Yuyuelist=new ArrayList<>();
    private List<AllOrder.AbnormalBean> Yichanglist=new ArrayList<>();
    private List<AllOrder.CancelBean> Cancellist=new ArrayList<>();
    private List<AllOrder.ReminderBean> Cuilist=new ArrayList<>();
    private List<AllOrder.BackBean> Backlist=new ArrayList<>();
    private List<AllOrder.FinishBean> Finishlist=new ArrayList<>();
    private List<AllOrder.DistributionBean> Sendlist=new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        view = inflater.inflate(R.layout.all_order_fragment, container, false);
        ButterKnife.bind(this, view);
        // Assigned before the views are set up, so Agree can be called on the fragment as soon as
        // it is shown.
        instance = this;

        // initAdapter must run before getAllOrder's callback, which notifies every adapter;
        // onResume comes after onCreateView, so that holds.
        initData();
        initView();
        initAdapter();
        initEvents();
        return view;
    }


    /**
     * Reloads every time the fragment resumes, so returning to it shows fresh orders.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAllOrder();
    }


    /**
     * Pairs each list with its view: Yuyue to mlYu, Yichang to mlErr, Cancel to mlCancel, Cui to
     * mlCui, Back to mlTui, Finish to mlCom and Send to mlSend.
     */
    private void initAdapter() {
        yuYueAdapter=new YuYueAdapter(mContext,Yuyuelist);
        mlYu.setAdapter(yuYueAdapter);

        yiChangAdapter=new YiChangAdapter(mContext,Yichanglist);
        mlErr.setAdapter(yiChangAdapter);

        cancelAdapter=new CancelAdapter(mContext,Cancellist);
        mlCancel.setAdapter(cancelAdapter);

        cuiAdapter=new CuiAdapter(mContext,Cuilist);
        mlCui.setAdapter(cuiAdapter);

        backAdapter=new BackAdapter(mContext,Backlist);
        mlTui.setAdapter(backAdapter);

        comAdapter=new ComAdapter(mContext,Finishlist);
        mlCom.setAdapter(comAdapter);

        sendAdapter=new SendAdapter(mContext,Sendlist);
        mlSend.setAdapter(sendAdapter);
    }

    private LinearLayoutManager mLinearLayoutManager;
    private void initData() {
        member=getMemberObject();
    }

    private void initView() {


    }

    /**
     * When the state code is good, all seven lists are replaced. When the code is bad or the
     * request fails, the lists keep their old contents and no message is shown.
     */
    private void getAllOrder() {
        ShopController.getInstance().OrderList(mContext, member.getShopid(), new RequestResultListener() {
            @Override
            public void onSuccess(String Json) {
                BCL.e(Json);
                if (JsonUtil.parseStateCode(Json)) {
                    // The response's order, abnormal, cancel, reminder, back, finish and
                    // distribution groups go to the matching lists, in that order.
                    AllOrder allOrder=JsonUtil.parseDataObject(Json,AllOrder.class);
                    Yuyuelist.clear();
                    Yuyuelist.addAll(allOrder.getOrder());
                    yuYueAdapter.notifyDataSetChanged();

                    Yichanglist.clear();
                    Yichanglist.addAll(allOrder.getAbnormal());
                    yiChangAdapter.notifyDataSetChanged();

                    Cancellist.clear();
                    Cancellist.addAll(allOrder.getCancel());
                    cancelAdapter.notifyDataSetChanged();

                    Cuilist.clear();
                    Cuilist.addAll(allOrder.getReminder());
                    cuiAdapter.notifyDataSetChanged();

                    Backlist.clear();
                    Backlist.addAll(allOrder.getBack());
                    backAdapter.notifyDataSetChanged();

                    Finishlist.clear();
                    Finishlist.addAll(allOrder.getFinish());
                    comAdapter.notifyDataSetChanged();

                    Sendlist.clear();
                    Sendlist.addAll(allOrder.getDistribution());
                    sendAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Each label passes the fragment as its click listener, and the clicks are handled in OnClick
     * by view id.
     */
    private void initEvents() {
        tvYOpen.setOnClickListener(this);
        tvCOpen.setOnClickListener(this);
        tvCuiOpen.setOnClickListener(this);
        tvTOpen.setOnClickListener(this);
        tvEOpen.setOnClickListener(this);
        tvComOpen.setOnClickListener(this);
        tvSOpen.setOnClickListener(this);

        tvYClose.setOnClickListener(this);
        tvCClose.setOnClickListener(this);
        tvCuiClose.setOnClickListener(this);
        tvTClose.setOnClickListener(this);
        tvEClose.setOnClickListener(this);
        tvComOpen.setOnClickListener(this);
        tvComlose.setOnClickListener(this);
        tvSClose.setOnClickListener(this);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a reload that Agree may have scheduled, so getAllOrder is not called after the
        // view is gone.
        mHandler.removeMessages(0);
        // Cleared only if it still points here, so a newer fragment that has already set itself is
        // not wiped.
        if (instance == this) instance = null;
    }

    /**
     * An open label shows its section, shows the matching close label and hides itself, and the
     * close label does the reverse. For example, tapping tvCOpen shows llCancel and tvCClose and
     * hides tvCOpen.
     */
    @Override
    public void OnClick(View v) {
        switch (v.getId()){
            case R.id.tvYOpen:
                llYu.setVisibility(View.VISIBLE);
                tvYClose.setVisibility(View.VISIBLE);
                tvYOpen.setVisibility(View.GONE);
            break;

            case R.id.tvYClose:
                llYu.setVisibility(View.GONE);
                tvYClose.setVisibility(View.GONE);
                tvYOpen.setVisibility(View.VISIBLE);
                break;

            case R.id.tvCOpen:
                llCancel.setVisibility(View.VISIBLE);
                tvCClose.setVisibility(View.VISIBLE);
                tvCOpen.setVisibility(View.GONE);
                break;

            case R.id.tvCClose:
                llCancel.setVisibility(View.GONE);
                tvCClose.setVisibility(View.GONE);
                tvCOpen.setVisibility(View.VISIBLE);
                break;

            case R.id.tvCuiOpen:
                llCui.setVisibility(View.VISIBLE);
                tvCuiClose.setVisibility(View.VISIBLE);
                tvCuiOpen.setVisibility(View.GONE);
                break;

            case R.id.tvCuiClose:
                llCui.setVisibility(View.GONE);
                tvCuiClose.setVisibility(View.GONE);
                tvCuiOpen.setVisibility(View.VISIBLE);
                break;

            case R.id.tvEOpen:
                llErr.setVisibility(View.VISIBLE);
                tvEClose.setVisibility(View.VISIBLE);
                tvEOpen.setVisibility(View.GONE);
                break;

            case R.id.tvEClose:
                llErr.setVisibility(View.GONE);
                tvEClose.setVisibility(View.GONE);
                tvEOpen.setVisibility(View.VISIBLE);
                break;

            case R.id.tvComOpen:
                llCom.setVisibility(View.VISIBLE);
                tvComlose.setVisibility(View.VISIBLE);
                tvComOpen.setVisibility(View.GONE);
                break;

            case R.id.tvComlose:
                llCom.setVisibility(View.GONE);
                tvComlose.setVisibility(View.GONE);
                tvComOpen.setVisibility(View.VISIBLE);
                break;

            case R.id.tvSOpen:
                llSend.setVisibility(View.VISIBLE);
                tvSClose.setVisibility(View.VISIBLE);
                tvSOpen.setVisibility(View.GONE);
                break;

            case R.id.tvSClose:
                llSend.setVisibility(View.GONE);
                tvSClose.setVisibility(View.GONE);
                tvSOpen.setVisibility(View.VISIBLE);
                    break;

            case R.id.tvTOpen:
                llTui.setVisibility(View.VISIBLE);
                tvTClose.setVisibility(View.VISIBLE);
                tvTOpen.setVisibility(View.GONE);
                break;

            case R.id.tvTClose:
                llTui.setVisibility(View.GONE);
                tvTClose.setVisibility(View.GONE);
                tvTOpen.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
    /**
     * Sends BackOrderRequest for orderid and shows the server's message whether the state code is
     * good or not.
     */
    public void Agree(LinearLayout llAgree, TextView tvState, String orderid) {
                ShopController.getInstance().BackOrderRequest(mContext, orderid, new RequestResultListener() {
                        @Override
                        public void onSuccess(String Json) {
                            BCL.e(Json);
                            if (JsonUtil.parseStateCode(Json)) {
                                showInfoWithStatus(JsonUtil.ShowMessage(Json));
                                // Message 0 reaches mHandler about 500 ms later and triggers
                                // getAllOrder, so the lists pick up the order's new state.
                                mHandler.sendEmptyMessageDelayed(0, 500);
                           }else {
                                showInfoWithStatus(JsonUtil.ShowMessage(Json));
                            }
                     }


                        @Override
                        public void onFailed() {
                            // A network failure only shows the message; no reload is scheduled.
                            showInfoWithStatus("提交失败，请检查网络");
                        }
                 });
              }

    public void DisAgree(LinearLayout llAgree, TextView tvState) {
    }
    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that
     * creates the fragment. Only what 0 does anything, which is a full order reload; other codes
     * are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getAllOrder();
                    break;
                default:
                    break;
            }
        }
    };
}
