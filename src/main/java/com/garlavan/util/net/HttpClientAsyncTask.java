/*
 * Runs the shared download routine on a new background thread, so the caller gets its result only
 * through the listener.
 */
package com.garlavan.util.net;

import com.garlavan.util.net.para.HttpRequest;
import com.garlavan.util.net.para.HttpResult;

public class HttpClientAsyncTask extends HttpClientTask {
	private RunThread mThread;

	@Override
	public HttpResult start(HttpRequest request, HttpClientListener listener) {
		this.setRequest(request);
		this.setListener(listener);

		mThread = new RunThread();
		mThread.start();

		// Returns null at once; the HttpResult arrives later through onResult.
		return null;
	}

	@Override
	public void stop() {
		this.stopDownload();
	}

	private class RunThread extends Thread {
		@Override
		public void run() {
			startDownload();
		}
	}

}
