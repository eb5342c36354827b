package com.garlavan.frame.util;

/**
 * The string checks of com.garlavan.mopen.util.StringUtil, under the frame's name.
 */
public class StringUtil extends com.garlavan.mopen.util.StringUtil {
}
