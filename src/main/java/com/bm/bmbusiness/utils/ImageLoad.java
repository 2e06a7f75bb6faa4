/*
 * Sets Fresco image sources on a SimpleDraweeView, either from a URL string or from a drawable
 * resource id.
 */
package com.bm.bmbusiness.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco加载图片
 */
public class ImageLoad {

    public static void loadURL(SimpleDraweeView view, String url) {
        // A null url clears the view instead of throwing from Uri.parse.
        view.setImageURI(url == null ? null : Uri.parse(url));
    }

    public static void loadRes(SimpleDraweeView view, int resId) {
        view.setImageURI(Uri.parse("res:///" + resId));
    }
}
