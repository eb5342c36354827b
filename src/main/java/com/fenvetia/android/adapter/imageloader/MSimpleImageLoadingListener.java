/*
 * Empty subclass of the library's simple listener, whose callbacks do nothing unless overridden.
 */
package com.fenvetia.android.adapter.imageloader;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MSimpleImageLoadingListener extends SimpleImageLoadingListener {
}
