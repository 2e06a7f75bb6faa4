/*
 * Builds POST requests from a string map, either as a URL-encoded form or as multipart/form-data
 * with one or several files, and sends them all through one shared OkHttpClient. Every public
 * method ends in enqueue, which runs the call on OkHttp's background threads. The outcome is then
 * posted to a main-thread Handler: onSuccess gets the body text, and onFailed covers I/O errors
 * and non-2xx statuses. The tag string is attached to each Request.
 */
package com.bm.bmbusiness.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bm.bmbusiness.utils.BCL;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：后台执行，结果回到主线程
 */
public class OKHttpRequest {

    /**
     * Timeouts are 15 s to connect, 30 s between reads and 60 s between writes. The client is
     * static, so every call shares its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread, where views may be
     * touched.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every uploaded file is sent with this generic binary type, whatever its extension.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * 表单提交
     */
    public static void RequestPost(Context context, String url, String tag, Map<String, String> params,
                                   RequestResultListener listener) {
        // Each map entry becomes one form field, in the map's own iteration order. A null map
        // throws here, before any request is made.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        enqueue(url, tag, builder.build(), listener);
    }

    /**
     * 表单 + 单个文件，file为null时只提交表单
     */
    public static void uploadFile(Context context, String url, String tag, Map<String, String> params,
                                  String fileKey, File file, RequestResultListener listener) {
        // Text fields are added first and the optional file part last.
        MultipartBody.Builder builder = formParts(params);
        if (file != null) {
            // Only the bare file name is sent, e.g. /sdcard/a/IMG_1.jpg goes up as IMG_1.jpg. The
            // file content is read from disk when the body is written, not at this point.
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(FILE_TYPE, file));
        }
        enqueue(url, tag, builder.build(), listener);
    }

    /**
     * 表单 + 多个文件，names.get(i)为files.get(i)的字段名
     */
    public static void uploadFiles(Context context, String url, String tag, Map<String, String> params,
                                   List<String> names, List<File> files, RequestResultListener listener) {
        MultipartBody.Builder builder = formParts(params);
        // The loop runs over files, so names needs at least as many entries: files [a, b] with
        // names [x] throws IndexOutOfBoundsException on b before anything is sent. Extra names are
        // ignored.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            builder.addFormDataPart(names.get(i), file.getName(), RequestBody.create(FILE_TYPE, file));
        }
        enqueue(url, tag, builder.build(), listener);
    }

    /**
     * Shared by both upload methods: it starts a multipart/form-data builder and adds each map
     * entry as a plain text part.
     */
    private static MultipartBody.Builder formParts(Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * The single send path turns OkHttp's two callbacks into one listener call. That call is never
     * made on the network thread.
     */
    private static void enqueue(String url, String tag, RequestBody body, final RequestResultListener listener) {
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, timeouts and cancelled calls all arrive here; each is
                // logged and reported as failure.
                BCL.e(e);
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String result;
                try {
                    // A non-2xx status such as 404 or 500 counts as failure. The response is
                    // closed here because its body is never read.
                    if (!response.isSuccessful()) {
                        BCL.e(response.code() + " " + call.request().url());
                        response.close();
                        failed(listener);
                        return;
                    }
                    // string() reads the whole body and closes the response. It runs on the
                    // network thread, so the main thread never waits on I/O.
                    result = response.body().string();
                } catch (IOException e) {
                    BCL.e(e);
                    failed(listener);
                    return;
                }
                // The result is handed to the listener on the main thread. The final local lets
                // the Runnable capture it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Posting onFailed to the main thread means failure and success both reach the listener on the
     * same thread.
     */
    private static void failed(final RequestResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed();
            }
        });
    }
}
