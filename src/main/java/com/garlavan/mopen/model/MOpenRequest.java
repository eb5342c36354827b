package com.garlavan.mopen.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A request whose subclass names the service and version; its para object is sent as JSON.
 */
public abstract class MOpenRequest<P extends MOpenPara> implements IMopenRequest {
	private P params;
	private List<String> filterNames;
	private boolean isExclude;

	public void setParams(P params) {
		setParams(params, null, true);
	}

	/**
	 * The para fields named in filterNames are left out (isExclude) or are the only ones sent.
	 */
	public void setParams(P params, List<String> filterNames, boolean isExclude) {
		this.params = params;
		this.filterNames = filterNames;
		this.isExclude = isExclude;
	}

	public P getParams() {
		return params;
	}

	@Override
	public String getParamsJson() {
		if (params == null) {
			return "{}";
		}
		JsonObject json = new Gson().toJsonTree(params).getAsJsonObject();
		if (filterNames != null) {
			for (String name : new ArrayList<String>(json.keySet())) {
				if (filterNames.contains(name) == isExclude) {
					json.remove(name);
				}
			}
		}
		return json.toString();
	}
}
