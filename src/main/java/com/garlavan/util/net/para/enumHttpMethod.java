package com.garlavan.util.net.para;

/**
 * The HTTP commands a task can send.
 */
public enum enumHttpMethod {
	Get, Post, Put, Del
}
