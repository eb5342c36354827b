package com.fenvetia.android.tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

	private static void write(File file, int bytes) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
	}

	@Test
	public void sizeCountsEveryFileInTheCacheFolders() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("0B", CacheHelper.getCacheSize(context));
		write(new File(context.getCacheDir(), "a.bin"), 1000);
		assertEquals("1000B", CacheHelper.getCacheSize(context));
		write(new File(context.getCacheDir(), "img/b.bin"), 2048);
		write(new File(context.getExternalCacheDir(), "c.bin"), 1024 * 1024);
		assertEquals("1.0M", CacheHelper.getCacheSize(context));
	}

	@Test
	public void clearEmptiesTheCacheFolders() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		write(new File(context.getCacheDir(), "img/b.bin"), 2048);
		write(new File(context.getExternalCacheDir(), "c.bin"), 10);
		CacheHelper.clearCache(context);
		assertEquals("0B", CacheHelper.getCacheSize(context));
		assertEquals(0, context.getCacheDir().list().length);
	}

	@Test
	public void sizeIsShownInTheLargestFittingUnit() {
		assertEquals("1023B", CacheHelper.formatSize(1023));
		assertEquals("1.5K", CacheHelper.formatSize(1536));
		assertEquals("2.3M", CacheHelper.formatSize((long) (2.3 * 1024 * 1024)));
		assertEquals("1.0G", CacheHelper.formatSize(1024L * 1024 * 1024));
	}
}
