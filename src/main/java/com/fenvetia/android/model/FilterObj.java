package com.fenvetia.android.model;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * What a page hands to the page it opens or goes back to: the sender's flag, a tag, a typed
 * param, a list of values and a bundle.
 */
public class FilterObj<T> {

	private int flag;
	private Object tag;
	private T param;
	private ArrayList<Object> objs;
	private Bundle bundle = new Bundle();

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public T getParam() {
		return param;
	}

	public void setParam(T param) {
		this.param = param;
	}

	public ArrayList<Object> getObjs() {
		return objs;
	}

	public void setObjs(ArrayList<Object> objs) {
		this.objs = objs;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}
}
