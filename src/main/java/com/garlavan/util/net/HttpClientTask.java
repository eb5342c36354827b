/*
 * Runs one HTTP request from start to finish and delivers the body either into memory or into a
 * file. startDownload walks fixed steps: client, URL, method, headers, Range, body, execute,
 * output stream, then the read loop. It checks isStop before each step, and afterwards it always
 * releases the streams and the client and reports the final state to the listener. stopDownload,
 * which may run on another thread, sets STATE_STOP and closes the output stream under
 * mLockOutstream, so the next write finds no stream and the loop ends. Subclasses decide only
 * which thread startDownload runs on.
 */
package com.garlavan.util.net;

import android.util.Log;

import com.garlavan.util.net.para.HttpRequest;
import com.garlavan.util.net.para.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpMethodBase;

public abstract class HttpClientTask extends HttpClientOperator {
	/**
	 * It is static and each constructor overwrites it, so all instances share the simple name of
	 * the subclass created last.
	 */
	public static String TAG = HttpClientTask.class.getSimpleName();
	/**
	 * STATE_INIT is only the field's first value; the constructor moves straight to STATE_START.
	 */
	public static final int STATE_INIT = 0;
	public static final int STATE_START = 1;
	public static final int STATE_RUN = 2;
	public static final int STATE_STOP = 3;
	public static final int STATE_OK = 4;
	public static final int STATE_ERROR = 5;

	/**
	 * The read buffer holds 4096 bytes, so each onRecv chunk is at most that long.
	 */
	private static final int MaxBufferSize = 4 * 1024;

	private HttpClientListener mListener;
	private HttpRequest mRequest;
	private int mState = STATE_INIT;
	/**
	 * Guards mOutStream, because stopDownload may close it from another thread while onRecv is
	 * writing to it.
	 */
	private Object mLockOutstream = new Object();

	private HttpClient mClient = null;
	private InputStream mNetInputStream = null;
	private OutputStream mOutStream = null;

	private HttpResult mResult;

	/**
	 * 启动下载请求
	 * 
	 * @param request
	 * @param listener
	 * @return
	 */
	public abstract HttpResult start(HttpRequest request,
			HttpClientListener listener);

	/**
	 * 停止下载请求
	 */
	public abstract void stop();

	public HttpClientTask() {
		mState = STATE_START;
		mResult = new HttpResult();

		TAG = this.getClass().getSimpleName();
	}

	protected HttpResult startDownload() {
		return this.startDownload(this.getRequest(), this.getListener());
	}

	protected HttpResult startDownload(HttpRequest request,
			HttpClientListener listener) {
		mState = STATE_RUN;
		mRequest = request;
		mListener = listener;

		HttpMethod httpMethod = null;
		String url = null;

		mClient = createHttpClient();

		// Each step is skipped once a stop is requested, while cleanup and the onResult callback
		// still run.
		if (!isStop()) {
			url = createHttpUrl(request.getBaseUrl(), request.getUrlParas());
		}

		if (!isStop()) {
			httpMethod = createHttpRequest(request.getMethod(), url);
		}

		if (!isStop()) {
			initHeaders(httpMethod, request.getHeaders());
		}

		if (!isStop()) {
			this.initBreakpointHeader(httpMethod, request.isDownloadFile(),
					request.isBreakpointDownload(),
					request.getDownloadFileName());
		}
		// When bodyOk is false the request is never executed, so nothing in this method sets
		// resultCode to 200 and the state ends as STATE_ERROR.
		boolean bodyOk = true;
		if (!isStop()) {
			try {
				initBody(httpMethod, request.getBody(), request.getMultipartBody());
			} catch (IllegalArgumentException e) {
				// A file part that cannot be opened fails the request instead of sending it
				// without that file.
				bodyOk = false;
			}
		}

		if (!isStop() && bodyOk) {
			mNetInputStream = getResultByResponse(httpMethod);
		}

		// In callback-only mode no output stream is opened.
		if (!isStop() && bodyOk && !getRequest().isOnlyCallback()) {
			mOutStream = getOutStreamByRequest();
		}

		if (!isStop() && bodyOk) {
			downloadDataByStream(httpMethod, mNetInputStream);
		}

		// Cleanup runs on every path, including stop and failure, so connections are shut down
		// before the listener is told.
		destory();

		// A resultCode of 200 is this class's marker that the body was read to the end; the HTTP
		// status is kept apart in statusCode. A 404 page that is fully read still ends as
		// STATE_OK.
		if (getResult().getResultCode() == 200) {
			mState = STATE_OK;
		} else {
			// A stop keeps STATE_STOP, so the listener can tell a cancel from a failure.
			if (mState != STATE_STOP) {
				mState = STATE_ERROR;
			}
		}

		if (listener != null) {
			// The listener receives mState, which is one of STATE_OK, STATE_STOP or STATE_ERROR,
			// as its resultCode argument.
			listener.onResult(this, getRequest(), getResult(), mState);
		}

		return getResult();
	}

	protected void destory() {
		destoryInputStream();
		destoryOutputStream();

		destoryClient();
	}

	protected boolean isStop() {
		return mState == STATE_STOP;
	}

	/**
	 * 请求停止
	 */
	protected void stopDownload() {
		// Only a task in STATE_INIT, STATE_START or STATE_RUN can be stopped; a finished task
		// keeps its final state.
		if (getState() != STATE_STOP && getState() != STATE_OK
				&& getState() != STATE_ERROR) {
			mState = STATE_STOP;

			// The next onRecv then finds mOutStream null and returns false, which ends the read
			// loop.
			destoryOutputStream();
		}
	}

	/**
	 * On success this records the status code and resultCode 102; when execute throws it records
	 * 101 and returns a null stream.
	 */
	private InputStream getResultByResponse(HttpMethod method) {
		InputStream stream = null;

		boolean ok = false;
		try {
			/*
			 * Execute the method with HttpClient.
			 */
			mClient.executeMethod(method);
			ok = true;
		} catch (HttpException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
		}

		if (ok) {
			this.getResult().setStatusCode(method.getStatusCode());
			this.getResult().setResultCode(102);
			stream = getStreamByEntity(method);
		} else {
			this.getResult().setResultCode(101);
		}

		return stream;
	}

	private OutputStream getOutStreamByRequest() {
		OutputStream outStream = null;
		// Requests that are not file downloads collect the whole body in memory, and
		// downloadDataByStream copies it into the result at the end.
		if (!getRequest().isDownloadFile()) {
			synchronized (mLockOutstream) {
				outStream = new ByteArrayOutputStream();
			}

		} else {
			File f = new File(getRequest().getDownloadFileName());
			// Without resume, an existing file is deleted so that the append below starts from
			// empty. With resume, new bytes follow the partial data whose length went out in the
			// Range header.
			if (!getRequest().isBreakpointDownload()) {
				if (f.exists()) {
					f.delete();
				}
			}

			if (!f.exists()) {
				try {
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			try {
				synchronized (mLockOutstream) {
					outStream = new FileOutputStream(f, true);
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}

		return outStream;
	}

	private void destoryClient() {
		desctoryHttpClient(mClient);
		mClient = null;
	}

	private void destoryOutputStream() {
		synchronized (mLockOutstream) {
			destoryStream(mOutStream);
			mOutStream = null;
		}

	}

	private void destoryInputStream() {
		destoryStream(mNetInputStream);
		mNetInputStream = null;
	}

	private void downloadDataByStream(HttpMethod response, InputStream inStream) {
		int recvLength = 0;

		long totalLen = 0;
		long currentLen = 0;

		try {
			// The length is -1 when the server sends none. Example: resuming with 1500 bytes on
			// disk and a 500-byte response gives totalLen 500, while currentLen counts from 1500
			// up to 2000.
			totalLen = ((HttpMethodBase) response).getResponseContentLength();
			currentLen = this.getLoadedLength();

			byte[] buff = new byte[MaxBufferSize];
			boolean isRecvOk = true;

			if (isStop()) {
				return; // 停止下载
			}

			recvLength = inStream.read(buff);
			while (recvLength > 0) {
				// 103 marks that data is arriving; it becomes 200 only when read reports the end
				// of the stream.
				getResult().setResultCode(103);
				currentLen += recvLength;

				isRecvOk = onRecv(buff, recvLength, totalLen, currentLen);
				// A failed write, or a stop that has already closed the output stream, ends the
				// download with resultCode left at 103.
				if (!isRecvOk) {
					return;
				}

				if (isStop()) {
					return; // 停止下载
				}

				recvLength = inStream.read(buff);
			}

			getResult().setResultCode(200);
		} catch (Exception e) {
			printLog("recv error:" + e.getMessage());

			e.printStackTrace();
		} finally {

			try {
				// This runs even after an error or a stop, so an in-memory download hands back the
				// bytes received so far. If a stop has already set mOutStream to null, toByteArray
				// throws, the exception is swallowed and the body stays unset.
				if (!getRequest().isDownloadFile()) {
					getResult().setBody(
							((ByteArrayOutputStream) mOutStream).toByteArray());
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * 处理数据的接收
	 * 
	 * @param data
	 * @param length
	 * @param totalSize
	 *            数据总长度
	 * @param currentSize
	 *            当前已获取的长度
	 * @return
	 */
	protected boolean onRecv(byte[] data, long length, long totalSize,
			long currentSize) {
		// Returns true only when the chunk was written and flushed; callback-only requests never
		// write, so for them it stays false.
		boolean isOk = false;

		if (!getRequest().isOnlyCallback()) {
			synchronized (mLockOutstream) {
				if (mOutStream != null) {
					try {
						// The cast to int holds because length is at most the 4096-byte buffer
						// size.
						mOutStream.write(data, 0, (int) length);
						mOutStream.flush();

						isOk = true;
					} catch (IOException e) {
						e.printStackTrace();
						isOk = false;
					}
				} else {
					isOk = false;
				}
			}

		}

		if (getResult() != null) {
			getResult().setCurrentLength(currentSize);
		}

		if (getListener() != null) {
			// No progress callback is made once a stop is requested, even though the chunk has
			// already been written.
			if (isStop()) {
				return isOk;
			}

			getListener().onDownloadProgress(this, this.getRequest(),
					totalSize, currentSize);
		}

		return isOk;

	}

	public int getState() {
		return mState;
	}

	public HttpResult getResult() {
		return mResult;
	}

	public HttpRequest getRequest() {
		return mRequest;
	}

	public HttpClientListener getListener() {
		return mListener;
	}

	protected void setRequest(HttpRequest request) {
		mRequest = request;
	}

	protected void setListener(HttpClientListener listener) {
		mListener = listener;
	}

	@Override
	protected void onUploadProgress(long totalSize, long currentSize) {
		if (getListener() != null) {
			getListener().onUploadProgress(this, this.getRequest(), totalSize,
					currentSize);
		}
	}

	public void printLog(String log) {
		Log.d(TAG, log);
	}

	/**
	 * 一个实现了Listener的简单类 可供继承使用
	 * 
	 */
	public static class FrameHttpClientListener implements HttpClientListener {

		/**
		 * Empty implementations, so a subclass overrides only the callbacks it needs.
		 */
		@Override
		public void onDownloadProgress(HttpClientTask sender,
				HttpRequest requestPara, long size, long currentSize) {
		}

		@Override
		public void onUploadProgress(final HttpClientTask sender,
				final HttpRequest requestPara, final long size,
				final long currentSize) {
		}

		@Override
		public void onResult(HttpClientTask sender, HttpRequest requestPara,
				HttpResult result, int resultCode) {
		}
	}

}
