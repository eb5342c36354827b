/*
 * All placement lives in one Matrix, mMatrix, that maps bitmap pixels to view pixels: the layout
 * listener sets it, pinch and drag gestures post-multiply it, and fitFrame corrects it after each
 * change so the frame never shows an edge of the picture. The frame rectangle is never stored;
 * getFrame recomputes it from a size on every call, and the overlay, the layout reset, fitFrame
 * and clip all use it, so they agree on one rectangle. On confirm, clip inverts mMatrix to find
 * which bitmap pixels lie under the frame and draws them into a new bitmap of the output size.
 */
package com.garlavan.pic.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlavan.pic.R;
import com.garlavan.pic.gallery.BitmapManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Lets the user move and zoom a picture under a frame of the asked proportions, then writes the
 * framed part, scaled to outWidth x outHeight, to outFilePath and returns RESULT_OK with that path
 * under "outFilePath". Extras in: "picPath" (file Uri), "outFilePath", "outWidth", "outHeight".
 */
public class ClipPictureActivity extends Activity {
	/**
	 * Pixels left free on each side, so the frame is at most the view's width or height less 40.
	 */
	private static final int FRAME_MARGIN = 20;

	private ImageView mImageView;
	private Bitmap mBitmap;
	/**
	 * Post-multiplied by each gesture, so every change is applied in view coordinates after the
	 * existing placement.
	 */
	private final Matrix mMatrix = new Matrix();
	private String mOutFilePath;
	private int mOutWidth;
	private int mOutHeight;
	/**
	 * Mean finger position of the previous touch event, updated on every event so that each move
	 * translates only by the change since the last event.
	 */
	private float mLastX;
	private float mLastY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip_main);
		Intent intent = getIntent();
		Uri picUri = intent.getParcelableExtra("picPath");
		mOutFilePath = intent.getStringExtra("outFilePath");
		// Defaults to 512 when the extra is missing; both values must be positive, because
		// getFrame divides by them to keep the proportions.
		mOutWidth = intent.getIntExtra("outWidth", 512);
		mOutHeight = intent.getIntExtra("outHeight", 512);
		DisplayMetrics metric = getResources().getDisplayMetrics();
		mBitmap = picUri == null ? null : BitmapManager.instance().decodeFile(picUri.getPath(),
				metric.widthPixels, metric.heightPixels);
		// Null when picPath is missing, the file can't be decoded or this thread's decoding was
		// cancelled; the screen closes without setResult, so the caller gets RESULT_CANCELED.
		if (mBitmap == null) {
			Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		((TextView) findViewById(R.id.tvTitle)).setText("裁剪图片");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		View btnOK = findViewById(R.id.tv_right_btn);
		btnOK.setVisibility(View.VISIBLE);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clip();
			}
		});
		mImageView = (ImageView) findViewById(R.id.src_pic);
		mImageView.setScaleType(ImageView.ScaleType.MATRIX);
		mImageView.setImageBitmap(mBitmap);
		mImageView.setForeground(new FrameDrawable());
		mImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				// On a new size the picture starts again just covering the frame, centred on it.
				if (r - l != or - ol || b - t != ob - ot) {
					RectF frame = getFrame(r - l, b - t);
					// Taking the larger ratio makes the smaller side just reach the frame: a
					// 2000x1000 bitmap under a 1040x1040 frame gives max(0.52, 1.04) = 1.04, so it
					// is shown as 2080x1040 and overhangs only sideways.
					float scale = Math.max(frame.width() / mBitmap.getWidth(), frame.height() / mBitmap.getHeight());
					mMatrix.setScale(scale, scale);
					// Puts the scaled picture's centre on the frame's: with the frame centred at
					// (540, 750), dx = 540 - 1040 = -500 and dy = 750 - 520 = 230.
					mMatrix.postTranslate(frame.centerX() - scale * mBitmap.getWidth() / 2,
							frame.centerY() - scale * mBitmap.getHeight() / 2);
					mImageView.setImageMatrix(mMatrix);
				}
			}
		});
		final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float f = detector.getScaleFactor();
						// Scales about the pinch focus in view space; pinching inward can shrink
						// the picture below the frame, which fitFrame then undoes.
						mMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
						fitFrame();
						return true;
					}
				});
		mImageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Fed every event first; the drag below still runs during a pinch, so two fingers
				// can pan and zoom at once.
				scaleDetector.onTouchEvent(event);
				// The drag follows the mean of the fingers still down.
				int up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
				float x = 0, y = 0;
				int n = 0;
				for (int i = 0; i < event.getPointerCount(); i++) {
					if (i != up) {
						x += event.getX(i);
						y += event.getY(i);
						n++;
					}
				}
				x /= n;
				y /= n;
				// Only moves translate; down and pointer events just reset the last position, so
				// adding or lifting a finger never shifts the picture.
				if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
					mMatrix.postTranslate(x - mLastX, y - mLastY);
					fitFrame();
				}
				mLastX = x;
				mLastY = y;
				return true;
			}
		});
	}

	/**
	 * The frame: as wide as the view allows less a margin, with the asked proportions, centred.
	 */
	private RectF getFrame(int width, int height) {
		// For a 1080x1500 view and 512x512 output: w = 1040 and h = 1040, which fits under 1460,
		// giving the frame (20, 230, 1060, 1270).
		float w = width - 2 * FRAME_MARGIN;
		float h = w * mOutHeight / mOutWidth;
		// When the proportional height overflows, the height is capped instead: a 600x400 view
		// with 400x300 output gives h = 420 > 360, so h = 360 and w = 480.
		if (h > height - 2 * FRAME_MARGIN) {
			h = height - 2 * FRAME_MARGIN;
			w = h * mOutWidth / mOutHeight;
		}
		return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
	}

	/**
	 * Keeps the picture covering the whole frame, scaling it up and moving it as little as needed.
	 */
	private void fitFrame() {
		RectF frame = getFrame(mImageView.getWidth(), mImageView.getHeight());
		RectF pic = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		mMatrix.mapRect(pic);
		// A scale above 1 means the picture is narrower or shorter than the frame; scaling by it
		// about the frame centre makes the picture just cover that side.
		float scale = Math.max(frame.width() / pic.width(), frame.height() / pic.height());
		if (scale > 1) {
			mMatrix.postScale(scale, scale, frame.centerX(), frame.centerY());
			// The rectangle is mapped again because the matrix has changed, and the shifts below
			// must use the new edges.
			pic.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
			mMatrix.mapRect(pic);
		}
		// Once the picture covers the frame, at most one edge per axis can lie inside it, and only
		// that edge is moved out to the frame's edge: a left edge at 50 with frame.left at 20
		// gives dx = -30.
		float dx = pic.left > frame.left ? frame.left - pic.left : pic.right < frame.right ? frame.right - pic.right : 0;
		float dy = pic.top > frame.top ? frame.top - pic.top : pic.bottom < frame.bottom ? frame.bottom - pic.bottom : 0;
		mMatrix.postTranslate(dx, dy);
		mImageView.setImageMatrix(mMatrix);
	}

	private void clip() {
		RectF src = getFrame(mImageView.getWidth(), mImageView.getHeight());
		Matrix inverse = new Matrix();
		// The inverse maps the frame from view pixels back into bitmap pixels, which is the region
		// that is copied out.
		mMatrix.invert(inverse);
		inverse.mapRect(src);
		Bitmap out = Bitmap.createBitmap(mOutWidth, mOutHeight, Bitmap.Config.ARGB_8888);
		Rect srcRect = new Rect();
		// Rounded to whole pixels; drawBitmap then stretches this region to fill the output, and
		// the filter flag smooths the resize.
		src.round(srcRect);
		new Canvas(out).drawBitmap(mBitmap, srcRect, new Rect(0, 0, mOutWidth, mOutHeight),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		try {
			File file = new File(mOutFilePath);
			file.getParentFile().mkdirs();
			OutputStream os = new FileOutputStream(file);
			try {
				// PNG only when the path ends with ".png"; any other name gets JPEG at quality 90,
				// a value that PNG ignores.
				out.compress(mOutFilePath.endsWith(".png") ? Bitmap.CompressFormat.PNG
						: Bitmap.CompressFormat.JPEG, 90, os);
			} finally {
				os.close();
			}
		} catch (IOException e) {
			// On failure the screen stays open and no result is set, so the user can try again.
			Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
			return;
		} finally {
			// Runs on both the saved and the failed path after compress is done, so the output
			// bitmap is released either way.
			out.recycle();
		}
		setResult(RESULT_OK, new Intent().putExtra("outFilePath", mOutFilePath));
		finish();
	}

	/**
	 * Dims the picture outside the frame and outlines the frame.
	 */
	private class FrameDrawable extends Drawable {
		private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		@Override
		public void draw(Canvas canvas) {
			// Uses its own bounds with the same getFrame, so the outline matches the region clip
			// copies as long as these bounds have the view's size.
			Rect b = getBounds();
			RectF frame = getFrame(b.width(), b.height());
			mPaint.setStyle(Paint.Style.FILL);
			// Alpha 0x99 of 0xFF, which is about 60% black.
			mPaint.setColor(0x99000000);
			// Four bands that don't overlap: full-width strips above and below, then side strips
			// only between frame.top and frame.bottom, so no area is darkened twice.
			canvas.drawRect(0, 0, b.width(), frame.top, mPaint);
			canvas.drawRect(0, frame.bottom, b.width(), b.height(), mPaint);
			canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
			canvas.drawRect(frame.right, frame.top, b.width(), frame.bottom, mPaint);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(2);
			mPaint.setColor(Color.WHITE);
			canvas.drawRect(frame, mPaint);
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
		}

		@Override
		public int getOpacity() {
			// TRANSLUCENT because most of what this drawable paints is see-through dimming.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
