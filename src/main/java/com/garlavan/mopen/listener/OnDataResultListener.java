/*
 * Adds a typed payload callback to the success and failure callbacks.
 */
package com.garlavan.mopen.listener;

public interface OnDataResultListener<T> extends OnSimpleResultListener {
    void onDataResult(T bean);
}
