/*
 * Sends the two order API requests through MOpenManager's asynchronous request task and passes
 * their outcome to an OnDataResultListener. getMyOneCourse and submitOrder each build a typed
 * request and attach the caller's parameters. In the callback, a successful response is converted
 * into its typed response class and its result is handed to the listener, while non-success
 * responses and HTTP failures go to onFailure instead. submitTryOrder and submitPrivateOrder fill
 * an OneOrderRequestPara with a fixed type code and delegate to submitOrder. Callers reach one
 * shared instance through getInstance.
 */
package com.garlavan.mopen.order;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.order.model.MyOneCourseRequest;
import com.garlavan.mopen.order.model.MyOneCourseRequestPara;
import com.garlavan.mopen.order.model.MyOneCourseResponse;
import com.garlavan.mopen.order.model.MyOneCourseResponseResult;
import com.garlavan.mopen.order.model.OneOrderRequest;
import com.garlavan.mopen.order.model.OneOrderRequestPara;
import com.garlavan.mopen.order.model.OneOrderResponse;
import com.garlavan.mopen.order.model.OneOrderResponseResult;

public class OrderManager {

	/**
	 * Type codes written into OneOrderRequestPara.setType: 1 for a try order, 2 for a private
	 * order that also carries a number.
	 */
	private static final int TYR_TRY = 1;
	private static final int TYR_PRIVATE = 2;

	/**
	 * The holder class is initialized on first access, so INSTANCE is created lazily on the first
	 * call and once per class loader, without explicit locking.
	 */
	public static final OrderManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void getMyOneCourse(MyOneCourseRequestPara params,
			final OnDataResultListener<MyOneCourseResponseResult> listener) {
		// With a null listener nothing is sent at all, so this method never issues a request whose
		// result nobody receives.
		if (listener != null) {
			MyOneCourseRequest request = new MyOneCourseRequest();
			request.setParams(params);
			MOpenManager.asyncNewRequestTask(request,
					new OnMOpenResultListener() {

						@Override
						public void onFinished(IMopenRequest request,
								IMopenResponse response) {
							// On success the listener gets onSuccess first and then onDataResult
							// with the converted result, so both callbacks fire in that order for
							// one response.
							if (response.isSuccess()) {
								listener.onSuccess("请求成功");
								MyOneCourseResponse sample = MOpenManager
										.ConvertToResult(response,
												MyOneCourseResponse.class);
								String ws = sample.getData();
								sample.setData(ws);
								listener.onDataResult(sample.getResult());
							} else {
								listener.onFailure(response.getMessage());
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Transport failures are reported as the fixed prefix followed by the
							// library's message, and onSuccess is not called.
							listener.onFailure("请求失败".concat(msg));
						}
					});
		}
	}

	public void submitOrder(OneOrderRequestPara params,
			final OnDataResultListener<OneOrderResponseResult> listener) {
		if (listener != null) {
			OneOrderRequest request = new OneOrderRequest();
			request.setParams(params);
			MOpenManager.asyncNewRequestTask(request,
					new OnMOpenResultListener() {

						@Override
						public void onFinished(IMopenRequest request,
								IMopenResponse response) {
							if (response.isSuccess()) {
								listener.onSuccess("请求成功");
								OneOrderResponse sample = MOpenManager
										.ConvertToResult(response,
												OneOrderResponse.class);
								String ws = sample.getData();
								sample.setData(ws);
								listener.onDataResult(sample.getResult());
							} else {
								listener.onFailure(response.getMessage());
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							listener.onFailure("请求失败".concat(msg));
						}
					});
		}
	}

	/**
	 * Only the course id and type 1 are set; the number stays at whatever default
	 * OneOrderRequestPara gives it.
	 */
	public void submitTryOrder(String onecourseid,
			OnDataResultListener<OneOrderResponseResult> listener) {
		OneOrderRequestPara params = new OneOrderRequestPara();
		params.setOnecourseid(onecourseid);
		params.setType(TYR_TRY);
		submitOrder(params, listener);
	}

	/**
	 * Sets type 2 plus the requested count; for example, submitPrivateOrder("12", 3, l) sends
	 * onecourseid "12", type 2 and number 3.
	 */
	public void submitPrivateOrder(String onecourseid, int num,
			OnDataResultListener<OneOrderResponseResult> listener) {
		OneOrderRequestPara params = new OneOrderRequestPara();
		params.setOnecourseid(onecourseid);
		params.setType(TYR_PRIVATE);
		params.setNumber(num);
		submitOrder(params, listener);
	}

	private static class SingletonHolder {
		private static final OrderManager INSTANCE = new OrderManager();
	}

}
