/*
 * Empty class that declares no fields or methods of its own.
 */
package com.garlavan.mopen.bean;

public class BaseBean {
}
