package com.garlavan.util.net.para;

/**
 * What a task got: its result code (200 when the body was read to the end), the HTTP status, the
 * body kept in memory and the length received so far.
 */
public class HttpResult {
	private int resultCode;
	private int statusCode;
	private byte[] body;
	private long currentLength;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public byte[] getBody() {
		return body;
	}

	public void setBody(byte[] body) {
		this.body = body;
	}

	public void setCurrentLength(long currentLength) {
		this.currentLength = currentLength;
	}
}
