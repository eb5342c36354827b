package com.garlavan.mopen.model;

/**
 * The server's answer: success when ret is 200, its message, and the raw JSON text of its data.
 */
public interface IMopenResponse {
	boolean isSuccess();

	String getMessage();

	String getData();
}
