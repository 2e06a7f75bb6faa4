/*
 * Sets up app-wide state when the process starts. It keeps the instance for the static helpers,
 * picks the image save directory, and starts Fresco and the push service. The static getters
 * depend on onCreate having run first.
 */
package com.bm.bmbusiness.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

/**
 * 应用入口
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    //为true时MainActivity的finish真正关闭页面
    public static boolean isRestart = false;
    //下载、裁剪图片的保存目录
    public static String SD_SAVEDIR;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        File dir = getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        if (dir == null) {
            dir = getFilesDir();
        }
        SD_SAVEDIR = dir.getAbsolutePath();
        // Fresco must be initialized before any SimpleDraweeView is inflated.
        Fresco.initialize(this);
        PushServiceFactory.init(this);
    }

    public static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    public static LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(instance);
    }
}
