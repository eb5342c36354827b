package com.garlavan.mopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.model.MOpenResponse;
import com.garlavan.mopen.util.FileUtils;
import com.garlavan.util.net.HttpClientAsyncTask;
import com.garlavan.util.net.HttpClientSyncTask;
import com.garlavan.util.net.HttpClientTask;
import com.garlavan.util.net.para.HttpRequest;
import com.garlavan.util.net.para.HttpResult;
import com.garlavan.util.net.para.enumHttpMethod;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the platform's API requests to SERVER_URL through the HTTP tasks of com.garlavan.util.net,
 * with the session registered here, and hands each parsed answer to its listener on the main
 * thread.
 */
public class MOpenManager {
	/**
	 * The API server's address; the system property mopen.server overrides the default.
	 */
	public static String SERVER_URL = System.getProperty("mopen.server", "http://localhost:8360/");
	/**
	 * Folder of downloaded files, the one HttpDownloader writes to.
	 */
	public static String APP_PATH = FileUtils.SD_PATH;

	private static Context mContext;
	private static String mToken = "";
	private static String mUserId = "";

	/**
	 * Keeps the application context that getContext hands out; called once at start-up.
	 */
	public static void init(Context context) {
		mContext = context.getApplicationContext();
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Later requests carry this token and user id.
	 */
	public static void registerSessionInfo(String token, String userId) {
		mToken = token == null ? "" : token;
		mUserId = userId == null ? "" : userId;
	}

	/**
	 * Drops the session: later requests carry none.
	 */
	public static void logout() {
		registerSessionInfo(null, null);
	}

	public static void asyncNewRequestTask(IMopenRequest request, OnMOpenResultListener listener) {
		asyncNewRequestTask(false, request, listener);
	}

	/**
	 * showDialog is taken for the callers' sake; no dialog is shown here, as no activity is held.
	 */
	public static void asyncNewRequestTask(boolean showDialog, IMopenRequest request, OnMOpenResultListener listener) {
		send(request, formRequest(request), listener);
	}

	/**
	 * Sends the request and waits for the answer on the calling thread; a failed connection gives
	 * a response whose isNetError is true.
	 */
	public static IMopenResponse newRequestTask(IMopenRequest request) {
		return toResponse(new HttpClientSyncTask().start(formRequest(request), null));
	}

	public static void asyncUploadPicRequestTask(File file, IMopenRequest request, OnMOpenResultListener listener) {
		asyncUploadPicListRequestTask(Collections.singletonList(file), request, listener);
	}

	/**
	 * Multipart: the request's fields as text parts and one part named "file" for each file.
	 */
	public static void asyncUploadPicListRequestTask(List<File> files, IMopenRequest request, OnMOpenResultListener listener) {
		// Identity keys let several parts share the name "file".
		Map<String, Object> parts = new IdentityHashMap<String, Object>();
		parts.putAll(fields(request));
		for (File file : files) {
			parts.put(new String("file"), file);
		}
		HttpRequest http = new HttpRequest();
		http.setBaseUrl(SERVER_URL);
		http.setMethod(enumHttpMethod.Post);
		http.setMultipartBody(parts);
		send(request, http, listener);
	}

	/**
	 * A copy of the answer typed as clazz, whose getResult is the data parsed into clazz's type
	 * argument of MOpenResponse.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends MOpenResponse<?>> T ConvertToResult(IMopenResponse response, Class<T> clazz) {
		try {
			MOpenResponse<Object> from = (MOpenResponse<Object>) response;
			MOpenResponse<Object> to = (MOpenResponse<Object>) clazz.newInstance();
			to.setRet(from.getRet());
			to.setMessage(from.getMessage());
			to.setNetError(from.isNetError());
			to.setData(from.getData());
			if (from.getData() != null) {
				to.setResult(new Gson().fromJson(from.getData(), resultType(clazz)));
			}
			return (T) to;
		} catch (InstantiationException e) {
			throw new IllegalArgumentException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Type resultType(Class<?> clazz) {
		Type type = clazz.getGenericSuperclass();
		while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == MOpenResponse.class)) {
			type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
		}
		return ((ParameterizedType) type).getActualTypeArguments()[0];
	}

	private static Map<String, String> fields(IMopenRequest request) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("service", request.getApi());
		fields.put("v", request.getV());
		fields.put("token", mToken);
		fields.put("userid", mUserId);
		fields.put("params", request.getParamsJson());
		return fields;
	}

	private static HttpRequest formRequest(IMopenRequest request) {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> field : fields(request).entrySet()) {
				body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=')
						.append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
			HttpRequest http = new HttpRequest();
			http.setBaseUrl(SERVER_URL);
			http.setMethod(enumHttpMethod.Post);
			http.setHeaders(Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8"));
			http.setBody(body.toString().getBytes("UTF-8"));
			return http;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(final IMopenRequest request, HttpRequest http, final OnMOpenResultListener listener) {
		new HttpClientAsyncTask().start(http, new HttpClientTask.FrameHttpClientListener() {
			@Override
			public void onResult(HttpClientTask sender, HttpRequest requestPara, HttpResult result, int resultCode) {
				final MOpenResponse<Object> response = toResponse(result);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (listener == null) {
							return;
						}
						if (response.isNetError()) {
							listener.onFailure(new HttpException(response.getMessage()), response.getMessage());
						} else {
							listener.onFinished(request, response);
						}
					}
				});
			}
		});
	}

	/**
	 * Reads {"ret", "msg", "data"}; no body, an HTTP status other than 200 or a body that is not
	 * that JSON makes a net error.
	 */
	private static MOpenResponse<Object> toResponse(HttpResult result) {
		MOpenResponse<Object> response = new MOpenResponse<Object>();
		if (result.getResultCode() != 200 || result.getStatusCode() != 200) {
			response.setNetError(true);
			response.setMessage(result.getStatusCode() == 0 ? "网络连接失败" : "网络错误" + result.getStatusCode());
			return response;
		}
		try {
			JsonObject json = JsonParser.parseString(new String(result.getBody(), "UTF-8")).getAsJsonObject();
			JsonElement msg = json.get("msg");
			JsonElement data = json.get("data");
			response.setRet(json.get("ret").getAsInt());
			response.setMessage(msg == null || msg.isJsonNull() ? "" : msg.getAsString());
			response.setData(data == null || data.isJsonNull() ? null : data.toString());
		} catch (Exception e) {
			response.setNetError(true);
			response.setMessage("数据解析失败");
		}
		return response;
	}
}
