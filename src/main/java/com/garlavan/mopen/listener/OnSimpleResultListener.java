/*
 * Callback pair that receives a message string on success or on failure.
 */
package com.garlavan.mopen.listener;

public interface OnSimpleResultListener {
    /**
     * 成功
     */
    void onSuccess(String msg);

    /**
     * 失败
     */
    void onFailure(String msg);
}
