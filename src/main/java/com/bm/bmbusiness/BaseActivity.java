/*
 * Base for the app's screens: onCreate registers each activity with ActivityStack and onDestroy
 * removes it, and every touch passes through a GestureDetector that closes the page on a rightward
 * fling starting near the left edge. Clicks reaching onClick are filtered by NoDoubleClickUtil
 * before the subclass's abstract OnClick runs. One SVProgressHUD is shared by the message helpers,
 * and each helper dismisses whatever it is showing before showing the next message. Other helpers
 * read the stored Member, start activities, hide the keyboard and toggle a LoadingDialog that
 * subclasses create themselves.
 */
package com.bm.bmbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bm.bmbusiness.model.Member;
import com.bm.bmbusiness.utils.ActivityStack;
import com.bm.bmbusiness.utils.GsonUtil;
import com.bm.bmbusiness.utils.NoDoubleClickUtil;
import com.bm.bmbusiness.utils.SharedUtil;
import com.bm.bmbusiness.widget.LoadingDialog;

/**
 * Activity父类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate, so helpers and subclasses can pass it wherever a Context
     * is needed.
     */
    public Context mContext;
    private SVProgressHUD svp = null;
    public TextView tvTitle;
    public TextView tvRight;
    public ImageView ivRight, ivBack;
    /**
     * Not created here; a subclass assigns it before calling showLoadingDialog or
     * dismissLoadingDialog, which both call methods on it directly.
     */
    public LoadingDialog mLoadingDialog;
    //右滑关闭页面
    private boolean enableGesture = true;
    /**
     * Created in onCreate; dispatchTouchEvent feeds it only while enableGesture is true and it is
     * non-null.
     */
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        svp = new SVProgressHUD(mContext);
        ActivityStack.getInstance().addActivity(this);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling closes the page only when it starts in the left third, moves right by
                // more than a quarter of the width, and drifts vertically by less than half its
                // horizontal travel. For width 1080: start x 300 < 360, dx 400 > 270, dy 150 <
                // 200, so finish() runs. width / 3 and width / 4 are integer divisions.
                int width = getResources().getDisplayMetrics().widthPixels;
                float dx = e2.getX() - e1.getX();
                float dy = Math.abs(e2.getY() - e1.getY());
                //从屏幕左侧向右滑动
                if (e1 != null && e1.getX() < width / 3 && dx > width / 4 && dy < dx / 2) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableGesture && gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        // The detector only observes, so the event always continues to super and child views still
        // receive every touch, including those of a fling that closes the page.
        return super.dispatchTouchEvent(ev);
    }

    //顶部导航栏接口
    public void initTopBar(String Ctile, String Rtitle, boolean isLeft, boolean isRight) {
        // The layout must contain tvTitle, tvRight, ivBack and ivRight. A null title leaves the
        // layout's text as it is. Back always finishes the page, even when isLeft hides the icon.
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = (TextView) findViewById(R.id.tvRight);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivRight = (ImageView) findViewById(R.id.ivRight);

        if (Ctile != null)
            tvTitle.setText(Ctile);
        if (Rtitle != null)
            tvRight.setText(Rtitle);

        if (isLeft) ivBack.setVisibility(View.VISIBLE);
        else ivBack.setVisibility(View.GONE);
        if (isRight) ivRight.setVisibility(View.VISIBLE);
        else ivRight.setVisibility(View.GONE);

        // This listener is set directly, so back taps are not filtered by the double-click check
        // in onClick.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //管理SVP的三种提示
    public void showInfoWithStatus(String msg) {
        // Clearing the current HUD first keeps one message on screen at a time. A null or empty
        // msg falls back to a string resource.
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

    /**
     * Uses the GradientCancel mask, unlike the info message, which uses None.
     */
    public void ShowErrorMessage(String msg) {
        dismiss();
        if (TextUtils.isEmpty(msg))
            svp.showErrorWithStatus(mContext.getString(R.string.toast_unknow_error), SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
        else
            svp.showErrorWithStatus(msg, SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
    }

    /**
     * The progress HUD stays until dismiss() or the next show call replaces it.
     */
    public void showProgress(String msg) {
        dismiss();
        if (TextUtils.isEmpty(msg))
            svp.showWithStatus(mContext.getString(R.string.toast_loding));
        else
            svp.showWithStatus(msg);
    }

    public void dismiss() {
        // svp is null before onCreate runs, which is why the check is needed.
        if (svp != null && svp.isShowing()) {
            svp.dismiss();
        }
    }

    public abstract void OnClick(View v);

    @Override
    public void onClick(View view) {
        //NoDoubleClickUtil.isFastDoubleClick()：验证点击是否重复
        if (!NoDoubleClickUtil.isFastDoubleClick()) {
            // Subclasses register this activity as a click listener and branch on the view id in
            // OnClick. OnClick runs only when isFastDoubleClick reports false.
            OnClick(view);
        }
    }

    public Member getMemberObject() {
        Member member = null;
        // Parses the JSON stored under "TAG_MEMBER". Any exception from the read or the parse is
        // swallowed and null is returned, so callers must handle null.
        try {
            member = GsonUtil.getObject(SharedUtil.getInstance().getTagSp("TAG_MEMBER"), Member.class);
        } catch (Exception e) {
        }
        return member;
    }

    /**
     * Activity间跳转(无传递参数)
     */
    public void startActivityWithNoData(Context context, Class<?> c) {
        // The intent is built with the given context but launched from this activity.
        Intent intent = new Intent(context, c);
        startActivity(intent);
    }

    /**
     * Activity间跳转(有返回结果)
     */
    public void startActivityForResult(Context context, Class<?> cls, int requestCode) {
        // requestCode comes back to onActivityResult with the result.
        Intent intent = new Intent(context, cls);
        startActivityForResult(intent, requestCode);
    }

    //隐藏软键盘
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null until the window has a decor view; hiding is skipped in that
        // case.
        View view = getWindow().peekDecorView();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showLoadingDialog() {
        // The isShowing guards make repeated show or dismiss calls harmless.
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
