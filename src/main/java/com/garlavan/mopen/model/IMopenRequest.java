package com.garlavan.mopen.model;

/**
 * A call of the platform's API: the service name, its version and the parameters sent as JSON.
 */
public interface IMopenRequest {
	String getApi();

	String getV();

	String getParamsJson();
}
