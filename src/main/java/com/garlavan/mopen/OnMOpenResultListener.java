package com.garlavan.mopen;

import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.lidroid.xutils.exception.HttpException;

/**
 * Told on the main thread how a request ended: onFinished with the server's answer, whether it
 * accepted or refused, or onFailure when no answer came back.
 */
public interface OnMOpenResultListener {
	void onFinished(IMopenRequest request, IMopenResponse response);

	void onFailure(HttpException e, String msg);
}
