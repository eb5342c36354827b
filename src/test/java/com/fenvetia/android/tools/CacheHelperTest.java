/*
 * Checks CacheHelper against real files written into the application's internal and external cache
 * folders under Robolectric. getCacheSize sums the files of both folders, subfolders included,
 * into a unit-formatted string. clearCache deletes the files and subfolders of both, and
 * formatSize picks the unit.
 */
package com.fenvetia.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
		// mkdirs creates subfolders such as img before the file of zero bytes of the given length
		// is written.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
	}

	@Test
	public void sizeCountsEveryFileInTheCacheFolders() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		write(new File(context.getCacheDir(), "a.bin"), 1024 * 1024);
		write(new File(context.getCacheDir(), "img/b.bin"), 512 * 1024);
		// 1024 KB plus 512 KB in the internal folder gives 1.5M, so the file in the img subfolder
		// counts.
		assertEquals("1.5M", CacheHelper.getCacheSize(context));
		write(new File(context.getExternalCacheDir(), "c.bin"), 1024 * 1024);
		// One more megabyte in the external folder brings the total to 2.5M.
		assertEquals("2.5M", CacheHelper.getCacheSize(context));
	}

	@Test
	public void clearDeletesTheFilesInTheCacheFolders() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		File inner = new File(context.getCacheDir(), "img/b.bin");
		File outer = new File(context.getExternalCacheDir(), "c.bin");
		write(inner, 2048);
		write(outer, 10);
		CacheHelper.clearCache(context);
		assertFalse(inner.exists());
		// The emptied img subfolder is removed as well, not just its file.
		assertFalse(inner.getParentFile().exists());
		assertFalse(outer.exists());
		// What is left is at most the image loader's fresh, nearly empty journal.
		assertTrue(CacheHelper.getCacheSize(context).endsWith("B"));
	}

	@Test
	public void sizeIsShownInTheLargestFittingUnit() {
		// 1023 stays in bytes because it is below 1024; 1536 is 1.5 times 1024.
		assertEquals("1023B", CacheHelper.formatSize(1023));
		assertEquals("1.5K", CacheHelper.formatSize(1536));
		// 2.3 × 1024 × 1024 = 2411724.8, cast down to 2411724, which still shows as 2.3M with one
		// decimal.
		assertEquals("2.3M", CacheHelper.formatSize((long) (2.3 * 1024 * 1024)));
		assertEquals("1.0G", CacheHelper.formatSize(1024L * 1024 * 1024));
	}
}
