/*
 * Draws the ImageView's normal content clipped to a circle. The clip path is created once per view
 * in each constructor and rebuilt on every draw from the current size, then applied before
 * ImageView draws.
 */
package com.fenvetia.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenvetia.android.tools.LogManager;

/**
 * 圆形图片控件
 */
public class CircleBgImageView extends ImageView {
	public Paint mPaint;
	public Paint borderPaint;
	private Bitmap bitmap;

	private Path clipPath;

	public CircleBgImageView(Context context) {
		super(context);
		clipPath = new Path();
	}

	public CircleBgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		clipPath = new Path();
	}

	public CircleBgImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		clipPath = new Path();
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {

		final int w = getWidth();
		final int h = getHeight();
		if (LogManager.bDebug) {
			LogManager.i("w=" + w + ",h=" + h);
		}
		clipPath.reset();
		// Circle centred on the view with radius half the width, in integer pixels: a 200×300 view
		// gives centre (100, 150) and radius 100, so 50 pixels are cut at top and bottom.
		clipPath.addCircle(w / 2, h / 2, w / 2, Path.Direction.CW);

		canvas.clipPath(clipPath);

		super.onDraw(canvas);

	}

}
