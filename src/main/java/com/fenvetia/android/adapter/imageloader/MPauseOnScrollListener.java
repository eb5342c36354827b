/*
 * Scroll listener for list views that pauses the shared ImageLoader during touch scrolling and
 * during flings, as set by the two flags, and resumes it when scrolling stops.
 */
package com.fenvetia.android.adapter.imageloader;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class MPauseOnScrollListener extends PauseOnScrollListener {
    private MPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        super(imageLoader, pauseOnScroll, pauseOnFling, customListener);
    }

    private MPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
    }

    /**
     *
     * @param pauseOnScroll

     *            Whether {@link ImageLoader#pause() pause} ImageLoader during
     *            touch scrolling

     * @param pauseOnFling
     *            Whether {@link ImageLoader#pause() pause} ImageLoader during
     *            fling

     */
    public MPauseOnScrollListener(boolean pauseOnScroll,
                                  boolean pauseOnFling) {
        // Both other constructors are private, so every instance is bound to
        // ImageLoader.getInstance(), the same loader the controller initializes and uses.
        this(ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);

    }
}
