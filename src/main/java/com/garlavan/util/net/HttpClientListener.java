package com.garlavan.util.net;

import com.garlavan.util.net.para.HttpRequest;
import com.garlavan.util.net.para.HttpResult;

/**
 * Callbacks run on the thread that executes the task, which is a worker thread for the async task.
 * onResult's resultCode receives the task state, not the HTTP status.
 */
public interface HttpClientListener {
	/**
	 * 处理下载的信息
	 * 
	 * @param sender
	 * @param requestPara
	 * @param size
	 * @param currentSize
	 */
	void onDownloadProgress(final HttpClientTask sender,
			final HttpRequest requestPara, final long size,
			final long currentSize);

	/**
	 * 处理上传的信息
	 * 
	 * @param sender
	 * @param requestPara
	 * @param size
	 * @param currentSize
	 */
	void onUploadProgress(final HttpClientTask sender,
			final HttpRequest requestPara, final long size,
			final long currentSize);

	/**
	 * 请求返回结果
	 * 
	 * @param sender
	 * @param requestPara
	 * @param result
	 * @param resultCode
	 */
	void onResult(final HttpClientTask sender,
			final HttpRequest requestPara, final HttpResult result,
			final int resultCode);
}
