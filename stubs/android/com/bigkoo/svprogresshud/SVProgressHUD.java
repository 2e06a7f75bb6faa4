// Stand-in for SVProgressHUD: a small dialog with a status text; progress stays until dismissed, info/success/error close after 1.5 s.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {
    /**
     * Only two of SVProgressHUD's mask types exist in this stub; GradientCancel here just dims the
     * screen behind the dialog and lets a touch outside close it.
     */
    public enum SVProgressHUDMaskType {None, GradientCancel}

    private final Context context;
    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView tvStatus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            if (!(context instanceof Activity && ((Activity) context).isDestroyed())) dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (100 * dp));
        box.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (16 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        progressBar = new ProgressBar(context);
        box.addView(progressBar);
        tvStatus = new TextView(context);
        tvStatus.setTextColor(Color.WHITE);
        tvStatus.setGravity(Gravity.CENTER);
        box.addView(tvStatus);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showWithStatus(String status) {
        show(status, true, SVProgressHUDMaskType.None);
    }

    public void showInfoWithStatus(String status, SVProgressHUDMaskType maskType) {
        // Info, success and error differ only in their text in this stub: no icon is shown, where
        // SVProgressHUD shows a matching icon for each.
        show(status, false, maskType);
    }

    public void showSuccessWithStatus(String status) {
        show(status, false, SVProgressHUDMaskType.None);
    }

    public void showErrorWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(status, false, maskType);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (dialog.isShowing()) dialog.dismiss();
    }

    private void show(String status, boolean progress, SVProgressHUDMaskType maskType) {
        handler.removeCallbacks(autoDismiss);
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        tvStatus.setText(status);
        boolean gradient = maskType == SVProgressHUDMaskType.GradientCancel;
        dialog.setCanceledOnTouchOutside(gradient);
        if (gradient) dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        if (!progress) handler.postDelayed(autoDismiss, 1500);
    }
}
