/*
 * Empty subtype of the library's progress listener, accepted by the controller's displayImage
 * overload.
 */
package com.fenvetia.android.adapter.imageloader;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public interface MImageLoadingProgressListener extends
        ImageLoadingProgressListener {

}
