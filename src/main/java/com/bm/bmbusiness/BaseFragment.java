/*
 * Base fragment that gives subclasses a shared title-bar setup, a progress HUD for info, success,
 * error and loading messages, debounced click dispatch, the stored member, and helpers for
 * starting activities. onCreate must run before the HUD or the fragment manager are used, because
 * it caches the host context and manager and creates svp there. Clicks that use this fragment as
 * listener arrive in onClick and reach the subclass's OnClick only when they are not rapid
 * repeats. Each show method first dismisses any visible HUD, so only the latest message stays on
 * screen.
 */
package com.bm.bmbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.utils.GsonUtil;
import com.bm.bmbusiness.utils.NoDoubleClickUtil;
import com.bm.bmbusiness.utils.SharedUtil;
import com.bm.bmbusiness.widget.LoadingDialog;

/**
 * Fragment父类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity cached in onCreate and null before then; the show methods read it for their
     * fallback strings, so they need onCreate to have run.
     */
    public Context mContext;
    private SVProgressHUD svp = null;
    public TextView tvTitle;
    public TextView tvRight;
    public ImageView ivRight, ivBack;
    public LoadingDialog mLoadingDialog;
    public View vTitle;
    public FragmentManager manager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        svp = new SVProgressHUD(mContext);
        manager = getFragmentManager();
    }

    //顶部导航栏接口
    public void initTopBar(View view, String Ctile, String Rtitle, boolean isLeft, boolean isRight) {
        // Looks the four title-bar views up inside the given view, so that view must contain
        // tvTitle, tvRight, ivBack and ivRight. A null title leaves the existing text in place,
        // and each flag chooses VISIBLE or GONE for its icon.
        tvTitle = view.findViewById(R.id.tvTitle);
        tvRight = view.findViewById(R.id.tvRight);
        ivBack = view.findViewById(R.id.ivBack);
        ivRight = view.findViewById(R.id.ivRight);

        if (Ctile != null)
            tvTitle.setText(Ctile);
        if (Rtitle != null)
            tvRight.setText(Rtitle);

        if (isLeft) ivBack.setVisibility(View.VISIBLE);
        else ivBack.setVisibility(View.GONE);
        if (isRight) ivRight.setVisibility(View.VISIBLE);
        else ivRight.setVisibility(View.GONE);
    }


    //管理SVP的三种提示
    public void showInfoWithStatus(String msg) {
        // Dismissing first replaces a HUD already showing. A null or empty message falls back to a
        // string resource; for example, showInfoWithStatus("") shows the toast_unknow_error text
        // with no mask.
        dismiss();
        if (TextUtils.isEmpty(msg))
            svp.showInfoWithStatus(mContext.getString(R.string.toast_unknow_error), SVProgressHUD.SVProgressHUDMaskType.None);
        else
            svp.showInfoWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.None);
    }

    public void showSuccessWithStatus(String msg) {
        dismiss();
        if (TextUtils.isEmpty(msg))
            svp.showSuccessWithStatus(mContext.getString(R.string.toast_upload_success));
        else
            svp.showSuccessWithStatus(msg);
    }

    public void showErrorWithStatus(String msg) {
        // Errors use the GradientCancel mask, while info messages use None.
        dismiss();
        if (TextUtils.isEmpty(msg))
            svp.showErrorWithStatus(mContext.getString(R.string.toast_unknow_error), SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
        else
            svp.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
    }


    public void showProgress(String msg) {
        dismiss();
        if (TextUtils.isEmpty(msg))
            svp.showWithStatus(mContext.getString(R.string.toast_loding));
        else
            svp.showWithStatus(msg);
    }

    public void dismiss() {
        // svp stays null until onCreate runs, so this null check lets dismiss be called earlier
        // with no effect.
        if (svp != null && svp.isShowing()) {
            svp.dismiss();
        }
    }

    /**
     * Subclasses put their click handling here rather than overriding onClick, which filters out
     * repeated clicks first.
     */
    public abstract void OnClick(View v);

    @Override
    public void onClick(final View view) {
        //NoDoubleClickUtil.isFastDoubleClick()：验证点击是否重复
        if (!NoDoubleClickUtil.isFastDoubleClick()) {
            OnClick(view);
        }
    }

    public Member getMemberObject() {
        Member member = null;
        try {
            // Reads the JSON saved under TAG_MEMBER and parses it into a Member. Any exception is
            // swallowed and leaves null, so callers must handle a missing or unreadable member.
            member = GsonUtil.getObject(SharedUtil.getInstance().getTagSp("TAG_MEMBER"), Member.class);
        } catch (Exception e) {
        }
        return member;
    }


    /**
     * Activity间跳转(有传递参数)
     */
    public void startActivityWithData(Class<?> c, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), c);
        // A null bundle is allowed and starts the activity with no extras.
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    /**
     * Activity间跳转(无传递参数)
     */
    public void startActivityWithNoData(Context context, Class<?> c) {
        Intent intent = new Intent(context, c);
        startActivity(intent);
    }
    public void FstartActivityForResult(Context mContext, Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        // Because this is the fragment's own startActivityForResult, the result is delivered to
        // this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }
    /**
     * Activity间跳转(有数据，有返回结果)
     */
    public void FstartActivityForResultWithData(Class<?> c, int requestcode, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), c);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestcode);
    }

    public void showLoadingDialog() {
        // This class never assigns mLoadingDialog, so a subclass must set it before this method or
        // dismissLoadingDialog is called. The isShowing checks make repeated show or dismiss calls
        // do nothing extra.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}
