/*
 * Callback reporting a request's outcome: failure, or success with its result string.
 */
package com.bm.bmbusiness.request;

public interface RequestResultListener {
    void onFailed();

    void onSuccess(String strResult);
}
