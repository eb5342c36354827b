/*
 * Runs the download on the calling thread and returns its HttpResult after the listener's onResult
 * has already been called.
 */
package com.garlavan.util.net;

import com.garlavan.util.net.para.HttpRequest;
import com.garlavan.util.net.para.HttpResult;

public class HttpClientSyncTask extends HttpClientTask {

	@Override
	public HttpResult start(HttpRequest request, HttpClientListener listener) {
		this.setRequest(request);
		this.setListener(listener);

		return startDownload();
	}

	@Override
	public void stop() {
		this.stopDownload();
	}

}
