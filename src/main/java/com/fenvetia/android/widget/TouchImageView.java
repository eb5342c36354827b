/*
 * Shows a bitmap fetched through the image loader and lets a two-finger pinch scale it. setPicUrl
 * stores the address, title height and options and resets the matrix; loadPic then starts the
 * fetch. The fetch's callback keeps the bitmap behind a WeakReference and redraws. onDraw centres
 * the bitmap below the title once, then draws it through the matrix that onTouchEvent updates.
 * destory drops the bitmap, and a pending result is then ignored until the next loadPic.
 */
package com.fenvetia.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.control.CConfigs;

import java.lang.ref.WeakReference;

/**
 * 类说明：触摸动作的图片
 */
public class TouchImageView extends ImageView {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	int heightScreen;
	int widthScreen;
	float x_down = 0;
	float y_down = 0;
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
	float oldRotation = 0;

	Matrix matrix = new Matrix();
	Matrix matrix1 = new Matrix();
	Matrix savedMatrix = new Matrix();
	AsyncTask<Object, Object, Bitmap> task;

	int mode = NONE;
	boolean matrixCheck = false;
	private Paint paint;
	private WeakReference<Bitmap> weakRef;

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(int titleHeight) {
		if (getDrawable() != null) {
			widthScreen = getDrawable().getIntrinsicWidth();
			heightScreen = getDrawable().getIntrinsicHeight();
		} else {
			widthScreen = (int) (CConfigs.WIDTH * 0.6667);
			heightScreen = CConfigs.HEIGHT / 2;
		}
		matrix = new Matrix();
		// Pinch zoom scales around the middle of the area below the title: width 720, height 1280
		// and title 80 give (360, 600).
		mid.set(CConfigs.WIDTH / 2, (CConfigs.HEIGHT - titleHeight) / 2);
	}

	private boolean isFrist = true;

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bm = null;
		if (weakRef != null) {
			bm = weakRef.get();
		}
		if (bm != null) {
			// Runs only on the first draw with a bitmap, so the centring stays under every later
			// zoom: width 720 and a 500-pixel-wide bitmap give x = 110; height 1280, title 80 and
			// a 400-pixel-tall bitmap give y = 400.
			if (isFrist) {
				isFrist = false;
				float x = (CConfigs.WIDTH - bm.getWidth()) / 2;
				float y = (CConfigs.HEIGHT - titleHeight - bm.getHeight()) / 2;
				matrix.postTranslate((int) x, (int) y);// 坐标移到窗口的正中央
			}
			canvas.save();
			canvas.drawBitmap(bm, matrix, null);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}

	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// ACTION_MASK removes the pointer index bits, so a second finger arrives as
		// ACTION_POINTER_DOWN.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = DRAG;
			x_down = event.getX();
			y_down = event.getY();
			savedMatrix.set(matrix);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
			} else if (mode == ZOOM) {
				// Scales the matrix saved at gesture start rather than the last frame, so scales
				// don't compound: fingers 200 pixels apart at the start and 300 now give 1.5.
				matrix1.set(savedMatrix);
				float newDist = spacing(event);
				float scale = newDist / oldDist;
				matrix1.postScale(scale, scale, mid.x, mid.y);
				matrixCheck = matrixCheck();

				if (matrixCheck == false) {
					matrix.set(matrix1);
					invalidate();

				}

			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mode = ZOOM;
			oldDist = spacing(event);
			savedMatrix.set(matrix);
			break;

		}

		// Consuming every event keeps the following MOVE and UP events coming to this view.
		return true;
	}

	private boolean matrixCheck() {
		return false;
	}

	/**
	 * 两点的距离
	 */
	private float spacing(MotionEvent event) {
		// Needs at least two pointers; returns the straight-line distance between the first two.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 两点的中点
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// atan2 gives the angle of the line from pointer 1 to pointer 0, between -180 and 180
		// degrees.
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	private String picUrl = null;
	private int titleHeight = 0;

	public void setPicUrl(String picUrl, int titleHeight, DisplayImageOptions options) {
		this.picUrl = picUrl;
		this.titleHeight = titleHeight;
		this.options = options;
		init(titleHeight);
	}

	public void loadPic() {

		isCancel = false;
		// Skips an empty address or a bitmap still held; once it has been garbage-collected, a new
		// call loads it again.
		if (TextUtils.isEmpty(picUrl) || (weakRef != null && weakRef.get() != null)) {
			// 空图片或者已经加载好图片，则不需要加载了
			return;
		}
		System.out.println(picUrl + "开始异步请求");
		asyncLoadImage();
	}

	private DisplayImageOptions options;

	private void asyncLoadImage() {

		String uri = picUrl;
		if (!uri.startsWith("http")) {
			uri = "file://" + picUrl;
		}
		ImageLoaderController.getInstance().loadImage(uri, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				// Null bitmaps and results arriving after destory are dropped.
				if (loadedImage != null && !isCancel) {
					weakRef = new WeakReference<Bitmap>(loadedImage);
					invalidate();
				}
			}
		});

	}

	boolean isCancel = false;

	public void destory() {
		weakRef = null;
		isCancel = true;

	}

}
