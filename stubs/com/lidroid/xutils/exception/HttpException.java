// Stand-in for xUtils (not served by any registry), with only the members the project calls.
package com.lidroid.xutils.exception;

/**
 * A request that failed on its way: no answer could be had.
 */
public class HttpException extends Exception {

	public HttpException(String detailMessage) {
		super(detailMessage);
	}

	public HttpException(Throwable throwable) {
		super(throwable);
	}
}
