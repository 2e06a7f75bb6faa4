package com.bm.bmbusiness.alilogin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 支付宝授权登录：把服务器给的签名串交给支付宝客户端
 */
public class NewAliLoginUtil {

    /**
     * All the work happens in the constructor. signinfo is appended unchanged after "startapp?".
     */
    public NewAliLoginUtil(Activity activity, String signinfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?" + signinfo));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }
}
