package com.garlavan.util.net.para;

import java.util.Map;

/**
 * What a task sends: url and its query, command, headers, a raw or multipart body, and whether the
 * answer goes to a file (resumed when breakpointDownload) or into memory.
 */
public class HttpRequest {
	private String baseUrl;
	private Map<String, String> urlParas;
	private enumHttpMethod method = enumHttpMethod.Get;
	private Map<String, String> headers;
	private byte[] body;
	private Map<String, Object> multipartBody;
	private boolean downloadFile;
	private boolean breakpointDownload;
	private String downloadFileName;
	private boolean onlyCallback;

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public Map<String, String> getUrlParas() {
		return urlParas;
	}

	public enumHttpMethod getMethod() {
		return method;
	}

	public void setMethod(enumHttpMethod method) {
		this.method = method;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	/**
	 * String values are sent as text parts and File values as file parts.
	 */
	public Map<String, Object> getMultipartBody() {
		return multipartBody;
	}

	public void setMultipartBody(Map<String, Object> multipartBody) {
		this.multipartBody = multipartBody;
	}

	public boolean isDownloadFile() {
		return downloadFile;
	}

	public boolean isBreakpointDownload() {
		return breakpointDownload;
	}

	public String getDownloadFileName() {
		return downloadFileName;
	}

	/**
	 * When true the received data only goes to the listener's progress calls and is not kept.
	 */
	public boolean isOnlyCallback() {
		return onlyCallback;
	}
}
