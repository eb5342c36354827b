package com.garlavan.mopen.model;

/**
 * The answer {"ret", "msg", "data"}; ConvertToResult parses data into the result type T.
 */
public class MOpenResponse<T> implements IMopenResponse {
	public static final int RET_SUCCESS = 200;

	private int ret;
	private String msg = "";
	private String data;
	private T result;
	private boolean netError;

	@Override
	public boolean isSuccess() {
		return ret == RET_SUCCESS;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	@Override
	public String getMessage() {
		return msg;
	}

	public void setMessage(String msg) {
		this.msg = msg;
	}

	@Override
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}

	/**
	 * True when no answer came back at all (no connection or an HTTP error).
	 */
	public boolean isNetError() {
		return netError;
	}

	public void setNetError(boolean netError) {
		this.netError = netError;
	}
}
