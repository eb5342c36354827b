/*
 * Turns a request's parts into a commons-httpclient method: it picks the method class, appends URL
 * parameters, adds headers, and attaches a raw or multipart body, plus a Range header when a
 * download resumes. It also opens the response stream, unwrapping gzip, and passes upload progress
 * from each file part to the onUploadProgress hook. loadedLength is its only state: it is set when
 * a partial file is found, and the download code reads it through getLoadedLength as its starting
 * byte count.
 */
package com.garlavan.util.net;

import com.garlavan.frame.util.StringUtil;
import com.garlavan.util.net.para.enumHttpMethod;
import com.garlavan.util.net.part.HttpClientFilePart;
import com.garlavan.util.net.part.HttpClientFilePart.OnUploadListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;

public abstract class HttpClientOperator extends HttpClientFactory {
	/**
	 * Only initBreakpointHeader and setLoadedLength change this value, so it stays 0 until a
	 * partial file is found.
	 */
	private long loadedLength = 0;

	/**
	 * 创建网络请求
	 * 
	 * @param method
	 *            http命令
	 * @param url
	 *            基础地址
	 * @return
	 */
	protected HttpMethod createHttpRequest(enumHttpMethod method, String url) {
		// Returns null for any method value without a case below.
		HttpMethod request = null;
		switch (method) {
		case Get:
			request = new GetMethod(url);
			break;
		case Post:
			request = new PostMethod(url);
			break;
		case Put:
			request = new PutMethod(url);
			break;
		case Del:
			request = new DeleteMethod(url);
			break;

		default:
			break;
		}
		return request;
	}

	/**
	 * 生成最终的url
	 * 
	 * @param baseUrl
	 *            基础url
	 * @param paras
	 *            url参数
	 * @return
	 */
	protected String createHttpUrl(String baseUrl, Map<String, String> paras) {
		String retUrl = baseUrl;
		String key = "";
		String val = "";
		// A blank base URL or an empty parameter map returns baseUrl unchanged, and that value may
		// be null.
		if (StringUtil.isNullOrEmptyOrSpace(baseUrl)
				|| paras == null
				|| paras.size() == 0) {
			return retUrl;
		}

		int index = 0;
		Set<Entry<String, String>> entrySet = paras.entrySet();
		for (Entry<String, String> entry : entrySet) {
			if (index == 0) {
				retUrl += "?";
			} else {
				retUrl += "&";
			}
			index++;

			key = entry.getKey();
			val = entry.getValue();

			try {
				// Only values are encoded; keys are appended as they are. A null value makes
				// encode throw NullPointerException, which is not caught here.
				val = URLEncoder.encode(val, "utf-8");
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
			retUrl += key + "=" + val;
		}

		return retUrl;
	}

	/**
	 * 初始化头部信息
	 * 
	 * @param request
	 * @param headers
	 */
	protected void initHeaders(HttpMethod request, Map<String, String> headers) {
		if (headers == null) {
			return;
		}

		if (headers.size() == 0) {
			return;
		}
		String key = "";
		String val = "";
		Set<Entry<String, String>> entrySet = headers.entrySet();
		for (Entry<String, String> entry : entrySet) {
			key = entry.getKey();
			val = entry.getValue();

			// addRequestHeader appends, so a header added later, such as Range, sits beside these
			// instead of replacing one.
			request.addRequestHeader(key, val);
		}

	}

	/**
	 * 初始化消息正文
	 * 
	 * @param request
	 * @param body
	 */
	protected void initBody(HttpMethod request, byte[] body,
			Map<String, Object> uploadFiles) {
		// GET and DELETE carry no entity, so the body and the files are ignored for them.
		if (!(request instanceof EntityEnclosingMethod)) {
			return;
		}

		if ((body == null || body.length == 0)
				&& (uploadFiles == null || uploadFiles.size() == 0)) {
			return;
		}

		EntityEnclosingMethod entityRequest = (EntityEnclosingMethod) request;
		// The utf-8 charset is set on the same params object that the multipart entity below
		// receives.
		entityRequest.getParams().setParameter(
				HttpMethodParams.HTTP_CONTENT_CHARSET, "utf-8");

		// A non-empty raw body wins: uploadFiles is ignored whenever body has bytes.
		if (body != null && body.length != 0) {
			ByteArrayRequestEntity entity = new ByteArrayRequestEntity(body);
			entityRequest.setRequestEntity(entity);

		} else {
			List<Part> partList = new LinkedList<Part>();

			String key = "";
			Object val = null;
			HttpClientFilePart fileBody = null;

			StringPart strPart = null;
			Set<Entry<String, Object>> entrySet = uploadFiles.entrySet();
			for (Entry<String, Object> entry : entrySet) {
				key = entry.getKey();
				val = entry.getValue();
				// Only String and File values become parts, and any other type is skipped. A file
				// that cannot be opened stops the request with an IllegalArgumentException.
				if (val instanceof String) {
					strPart = new StringPart(key, (String) val, "utf-8");
					partList.add(strPart);
				} else if (val instanceof File) {
					try {
						fileBody = new HttpClientFilePart(key, (File) val);
						fileBody.setOnUploadListener(new OnFileUploadListener());

						partList.add(fileBody);
					} catch (FileNotFoundException e) {

						throw new IllegalArgumentException(
								"cannot open upload file: " + val, e);
					}

				}

			}

			// Parts are sent in the map's iteration order.
			MultipartRequestEntity multEntity = new MultipartRequestEntity(
					partList.toArray(new Part[0]), request.getParams());
			entityRequest.setRequestEntity(multEntity);

		}

	}

	/**
	 * 处理断点下载的http头部信息
	 * 
	 * @param request
	 */
	protected void initBreakpointHeader(HttpMethod request,
			boolean isDownloadFile, boolean isBreakpointDownload,
			String downloadFileName) {

		// Only file downloads marked as resumable get a Range header.
		if (!isDownloadFile || !isBreakpointDownload) {
			return;
		}

		File f = new File(downloadFileName);
		// Example: a 1500-byte partial file yields "Range: bytes=1500-" and loadedLength 1500. A
		// missing file adds no header and leaves loadedLength as it was.
		if (f.exists() && f.isFile()) {
			long len = f.length();
			this.setLoadedLength(len);
			request.addRequestHeader("Range", "bytes=" + len + "-");
		}

	}

	public long getLoadedLength() {
		return loadedLength;
	}

	public void setLoadedLength(long loadedLength) {
		this.loadedLength = loadedLength;
	}

	/**
	 * 根据类型返回所需要的数据类型
	 * 
	 * @param method
	 * @return
	 */
	protected InputStream getStreamByEntity(HttpMethod method) {
		InputStream inputStream = null;

		boolean isResponseBodyGziped = false;

		Header header = method.getResponseHeader("content-encoding");
		// Only the exact value "gzip" switches on decompression; any other encoding is returned as
		// it stands.
		if (header != null) {
			/**
			 * Read Content-Encoding from response header and deside whether
			 * this response contains gziped encoded data. If it contains gziped
			 * data, you must wrap original stream with a GZIPInputStream.
			 */
			if (header.getValue().equals("gzip")) {
				isResponseBodyGziped = true;
			}
		}

		if (isResponseBodyGziped) {

			try {
				// GZIPInputStream reads the gzip header in its constructor, so a bad or empty body
				// throws here and the method returns null.
				inputStream = new GZIPInputStream(
						method.getResponseBodyAsStream());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				inputStream = method.getResponseBodyAsStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return inputStream;
	}

	/**
	 * A hook with an empty body; a subclass overrides it to receive progress from file parts.
	 */
	protected void onUploadProgress(long totalSize, long currentSize) {

	}

	/**
	 * An inner class, so each part's callback reaches the enclosing instance and any override of
	 * onUploadProgress there.
	 */
	private class OnFileUploadListener implements OnUploadListener {
		@Override
		public void onUploadProgress(final HttpClientFilePart sender,
				final long totalSize, final long currentSize) {
			HttpClientOperator.this.onUploadProgress(totalSize, currentSize);
		}

	}

}
