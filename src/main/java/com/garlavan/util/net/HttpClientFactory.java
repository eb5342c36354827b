/*
 * Base of the HTTP task classes: it builds a commons-httpclient client with 30-second connect and
 * read timeouts and the system proxy, and it tears the client down afterwards. Subclasses call
 * createHttpClient when a request starts, and desctoryHttpClient and destoryStream once it ends.
 * Those cleanup methods print the failures they catch instead of throwing them.
 */
package com.garlavan.util.net;

import com.garlavan.frame.util.StringUtil;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.params.DefaultHttpParams;
import org.apache.commons.httpclient.protocol.Protocol;

public abstract class HttpClientFactory {
	private static final int MaxSocketBufferSize = 8192;
	/**
	 * In seconds; it is multiplied by 1000 because the connection manager's params take
	 * milliseconds.
	 */
	private static int timeOut = 30;

	protected org.apache.commons.httpclient.HttpClient createHttpClient() {
		// 创建HttpClient实例
		org.apache.commons.httpclient.HttpClient httpClient = new org.apache.commons.httpclient.HttpClient(
				new SimpleHttpConnectionManager(true));

		httpClient.getHttpConnectionManager().getParams()
				.setConnectionTimeout(timeOut * 1000);
		httpClient.getHttpConnectionManager().getParams()
				.setSoTimeout(timeOut * 1000);
		httpClient.getHttpConnectionManager().getParams()
				.setSendBufferSize(MaxSocketBufferSize);

		// This is set on the library's process-wide default params, so it affects every HttpClient
		// created afterwards, not only this one.
		DefaultHttpParams.getDefaultParams().setParameter(
				"http.protocol.cookie-policy", "compatibility");

		setProxy(httpClient);

		return httpClient;
	}

	protected org.apache.commons.httpclient.HttpClient setProxy(
			org.apache.commons.httpclient.HttpClient httpClient) {
		String proxyName = android.net.Proxy.getDefaultHost();
		// getDefaultPort returns -1 when no port is configured, and 80 is used then. The proxy is
		// applied only when a non-blank host is set; otherwise the client connects directly.
		int port = android.net.Proxy.getDefaultPort() == -1 ? 80
				: android.net.Proxy.getDefaultPort();

		if (!StringUtil.isNullOrEmptyOrSpace(proxyName)) {
			org.apache.commons.httpclient.HttpHost httpHost = new org.apache.commons.httpclient.HttpHost(
					proxyName, port, Protocol.getProtocol("http"));
			HostConfiguration hostConfiguration = new HostConfiguration();
			hostConfiguration.setHost(httpHost);
			httpClient.setHostConfiguration(hostConfiguration);
		}

		return httpClient;
	}

	protected void desctoryHttpClient(
			org.apache.commons.httpclient.HttpClient httpClient) {
		if (httpClient != null) {
			// Clients from createHttpClient use a SimpleHttpConnectionManager; any other manager
			// makes this cast throw, and the catch below prints it.
			try {
				// 当HttpClient实例不再需要时，关闭连接管理器以保持系统资源
				((SimpleHttpConnectionManager) httpClient
						.getHttpConnectionManager()).shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	protected void destoryStream(Closeable stream) {
		Flushable flush = null;
		if (stream != null) {
			// Flushing first pushes buffered writes out before the close. A flush failure is
			// printed, and the close is still attempted.
			if (stream instanceof Flushable) {
				flush = (Flushable) stream;

				try {
					flush.flush();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
