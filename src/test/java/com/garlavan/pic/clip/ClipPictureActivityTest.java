/*
 * Runs ClipPictureActivity on a generated picture and checks the crop it writes when its right
 * title button is clicked. Native graphics mode gives bitmaps real pixels, so the colours in the
 * output can be tested.
 */
package com.garlavan.pic.clip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.garlavan.pic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop screen writes the framed part of the picture at the asked size and returns its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipPictureActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void okWritesTheFramedPartAtTheAskedSize() throws Exception {
		// top half red, bottom half blue
		Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(picture).drawRect(0, 0, 800, 300, red);
		File src = tmp.newFile("src.png");
		FileOutputStream os = new FileOutputStream(src);
		picture.compress(Bitmap.CompressFormat.PNG, 100, os);
		os.close();
		// The test never creates the DCIM folder, so the checks below pass only if the screen
		// writes the file there by itself.
		String out = new File(tmp.getRoot(), "DCIM/tmp.png").getPath();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipPictureActivity.class)
				.putExtra("picPath", Uri.fromFile(src)).putExtra("outFilePath", out)
				.putExtra("outWidth", 300).putExtra("outHeight", 150);
		ClipPictureActivity activity = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().get();
		// After this click the activity must have set RESULT_OK, returning the output path under
		// the same outFilePath key it was given.
		activity.findViewById(R.id.tv_right_btn).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(out, shadowOf(activity).getResultIntent().getStringExtra("outFilePath"));
		Bitmap clipped = BitmapFactory.decodeFile(out);
		assertEquals(300, clipped.getWidth());
		assertEquals(150, clipped.getHeight());
		// Red at row 10 and blue at row 140 of 150 mean the framed part takes in both halves of
		// the source. The source's colour edge at row 300 lands somewhere between those two output
		// rows.
		assertEquals(Color.RED, clipped.getPixel(150, 10));
		assertEquals(Color.BLUE, clipped.getPixel(150, 140));
	}
}
