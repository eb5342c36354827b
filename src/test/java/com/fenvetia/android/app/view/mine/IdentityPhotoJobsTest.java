package com.fenvetia.android.app.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.gallery.MineGalleryPage;
import com.fenvetia.android.bean.MainMineItem;
import com.fenvetia.android.teacher.AppTestBase;
import com.fenvetia.android.tools.AttachmentHelper;
import com.garlavan.android.R;
import com.garlavan.mopen.activity.model.ActivityBean;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.pic.ImageGalleryActivity;
import com.garlavan.pic.PhotoManagerActivity;
import com.garlavan.pic.clip.ClipPictureActivity;
import com.garlavan.pic.gallery.ImageManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Identity check, my gallery and picking photos, tried through MainActivity against the API server
 * stand-in; photos come from the device's media store through the app's album and photo screens.
 */
public class IdentityPhotoJobsTest extends AppTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final List<String> COLUMNS = Arrays.asList("_id", "_data", "bucket_id", "bucket_display_name", "datetaken");
	private static final List<Object[]> PHOTOS = new ArrayList<Object[]>();

	/** The device's media store, holding the rows of PHOTOS, newest first. */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			List<Object[]> photos = new ArrayList<Object[]>(PHOTOS);
			if (order != null && order.contains("DESC")) {
				Collections.reverse(photos);
			}
			for (Object[] photo : photos) {
				if (selection == null || String.valueOf(photo[COLUMNS.indexOf(selection.split(" ")[0])]).equals(args[0])) {
					Object[] row = new Object[projection.length];
					for (int i = 0; i < projection.length; i++) {
						row[i] = photo[COLUMNS.indexOf(projection[i])];
					}
					cursor.addRow(row);
				}
			}
			return cursor;
		}

		/** Scanning a file, as a camera intent's file output asks, indexes it as a new photo. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			PHOTOS.add(new Object[]{PHOTOS.size() + 1L, arg, ImageManager.CAMERA_IMAGE_BUCKET_ID, "Camera", PHOTOS.size() + 1L});
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(ImageManager.STORAGE_URI, PHOTOS.size()));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void fillMediaStore() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		PHOTOS.clear();
		photo(1, ImageManager.CAMERA_IMAGE_BUCKET_ID, "Camera");
		photo(2, "77", "Cards");
		photo(3, "77", "Cards");
	}

	private void photo(long id, String bucket, String album) throws Exception {
		File file = tmp.newFile("p" + id + ".png");
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", file);
		PHOTOS.add(new Object[]{id, file.getPath(), bucket, album, id});
	}

	private String photoPath(int index) {
		return (String) PHOTOS.get(index)[1];
	}

	/** Taps an entry of the popup the page opened: 0 takes a photo, 1 picks from the album. */
	private void choose(int entry) throws InterruptedException {
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(entry == 0 ? R.id.txtBtn1 : R.id.txtBtn2).performClick();
		run(200);
	}

	private static void waitFor(AbsListView list, int count) throws InterruptedException {
		for (int i = 0; i < 50 && list.getAdapter().getCount() < count; i++) {
			run(100);
		}
		assertEquals(count, list.getAdapter().getCount());
	}

	private PhotoManagerActivity albums;

	/** Opens the album list the page started and the album at position in it. */
	private ImageGalleryActivity openAlbum(int position) throws InterruptedException {
		albums = Robolectric.buildActivity(PhotoManagerActivity.class,
				new Intent(shadowOf(activity).peekNextStartedActivityForResult().intent)).setup().get();
		ListView list = (ListView) albums.findViewById(com.garlavan.pic.R.id.lvGrallery);
		waitFor(list, 2);
		list.performItemClick(null, position, 0);
		ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class,
				new Intent(shadowOf(albums).peekNextStartedActivityForResult().intent)).setup().get();
		waitFor((AbsListView) gallery.findViewById(com.garlavan.pic.R.id.glLocalImage), position == 0 ? 1 : 2);
		return gallery;
	}

	/**
	 * Picks photos as a user does: album at albumPosition, then the photos at the given positions
	 * (and OK in multiple choice); the result goes back through the album list to the page.
	 */
	private void pick(int albumPosition, int... photos) throws InterruptedException {
		ImageGalleryActivity gallery = openAlbum(albumPosition);
		AbsListView grid = (AbsListView) gallery.findViewById(com.garlavan.pic.R.id.glLocalImage);
		for (int p : photos) {
			grid.performItemClick(null, p, 0);
		}
		if (!gallery.isFinishing()) {
			gallery.findViewById(com.garlavan.pic.R.id.tv_right_btn).performClick();
		}
		ShadowActivity.IntentForResult opened = shadowOf(albums).getNextStartedActivityForResult();
		shadowOf(albums).receiveResult(opened.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2000, started.requestCode);
		shadowOf(activity).receiveResult(started.intent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
		run(300);
	}

	private CustomTitle title(int id) {
		return (CustomTitle) current().getView().findViewById(id);
	}

	/** The pictures of the grid: ids of those on the server, paths of local ones. */
	private List<String> pictures(int gridId) {
		GridView grid = (GridView) current().getView().findViewById(gridId);
		List<String> pictures = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Object item = grid.getAdapter().getItem(i);
			pictures.add(item instanceof PicItemBean ? ((PicItemBean) item).getId() : (String) item);
		}
		return pictures;
	}

	/** Taps the delete mark of the grid's picture at position. */
	private void delete(int gridId, int position) {
		GridView grid = (GridView) current().getView().findViewById(gridId);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		grid.layout(0, 0, 480, 800);
		grid.getChildAt(position).findViewById(R.id.galleryImageDel).performClick();
	}

	/** On the main page's mine tab, taps the row of that name, or the head when name is null. */
	private void tapMine(String name) throws InterruptedException {
		ViewPager tabs = (ViewPager) activity.findViewById(com.telvifen.android.teacher.R.id.vp_content);
		tabs.setCurrentItem(tabs.getAdapter().getCount() - 1);
		run(500);
		ListView mine = (ListView) holding(activity.getWindow().getDecorView(), R.id.lv_more_resource, "身份认证");
		for (int i = 0; i < mine.getAdapter().getCount(); i++) {
			Object row = mine.getAdapter().getItem(i);
			if (name == null ? i == 0 : row instanceof MainMineItem && name.equals(((MainMineItem) row).getName())) {
				mine.performItemClick(mine, i, 0);
				break;
			}
		}
		run(1500);
	}

	/** The view with this id under root that shows the text. */
	private static View holding(View root, int id, String text) {
		if (root.getId() == id && texts(root).contains(text)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = holding(((ViewGroup) root).getChildAt(i), id, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void back() throws InterruptedException {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(500);
	}

	@Test
	public void identityCheckCardPhotosUploadedDeletedAndHandedIn() throws Exception {
		login();
		tapMine("身份认证");
		assertTrue(screen(), screen().contains("认证状态：认证未通过，请上传身份证照片"));
		title(R.id.commonTitle).getRightTxtBtn().performClick();
		assertEquals("请完善：上传身份证", ShadowToast.getTextOfLatestToast());

		((ListView) activity.findViewById(R.id.commonListView)).performItemClick(null, 3, 0);
		run(500);
		assertTrue(current().getPage() instanceof MineUploadAuthCardPage);
		assertTrue(screen(), screen().contains("请上传身份证电子版的正面，反面和手持证件"));
		activity.findViewById(R.id.btn_add).performClick();
		choose(1);
		pick(1, 1, 0);
		assertEquals(Arrays.asList(photoPath(1), photoPath(2)), pictures(R.id.gvImgList));
		title(R.id.commonTitle).getRightTxtBtn().performClick();
		run(2000);
		List<String> uploaded = pictures(R.id.gvImgList);
		assertEquals(2, uploaded.size());
		assertFalse(uploaded.contains(photoPath(1)));

		title(R.id.commonTitle).getRightTxtBtn().performClick();
		delete(R.id.gvImgList, 0);
		title(R.id.commonTitle).getRightTxtBtn().performClick();
		run(1500);
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		back();
		title(R.id.commonTitle).getRightTxtBtn().performClick();
		run(1500);
		assertTrue(screen(), screen().contains("认证状态：认证中"));
		back();
		assertTrue(screen(), screen().contains("身份认证 | 认证中"));
		tapMine("身份认证");

		// The card pictures now come from the server, and a check in progress can't be changed.
		((ListView) activity.findViewById(R.id.commonListView)).performItemClick(null, 3, 0);
		run(500);
		assertEquals(uploaded.subList(1, 2), pictures(R.id.gvImgList));
		assertFalse(activity.findViewById(R.id.btn_add).isShown());
		assertFalse(title(R.id.commonTitle).getRightTxtBtn().isShown());
	}

	@Test
	public void galleryPhotosAddedRemovedAndShown() throws Exception {
		login();
		tapMine("相册展示");
		activity.findViewById(R.id.mineActiAddBtn).performClick();
		choose(1);
		pick(1, 0, 1);
		title(R.id.galleryGridTitle).getRightTxtBtn().performClick();
		run(2000);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		back();
		tapMine("相册展示");
		List<String> shown = pictures(R.id.galleryGridView);
		assertEquals(2, shown.size());

		title(R.id.galleryGridTitle).getRightTxtBtn().performClick();
		delete(R.id.galleryGridView, 0);
		title(R.id.galleryGridTitle).getRightTxtBtn().performClick();
		run(1500);
		back();
		tapMine("相册展示");
		assertEquals(shown.subList(1, 2), pictures(R.id.galleryGridView));

		((GridView) activity.findViewById(R.id.galleryGridView)).performItemClick(null, 0, 0);
		run(1000);
		assertTrue(current().getPage() instanceof PhotoPage);
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.vpPhoto)).getAdapter().getCount());
		back();
		assertTrue(current().getPage() instanceof MineGalleryPage);

		// A picture deleted in the visit that uploaded it leaves the server too.
		activity.findViewById(R.id.mineActiAddBtn).performClick();
		choose(1);
		pick(1, 0);
		title(R.id.galleryGridTitle).getRightTxtBtn().performClick();
		run(2000);
		title(R.id.galleryGridTitle).getRightTxtBtn().performClick();
		delete(R.id.galleryGridView, 1);
		title(R.id.galleryGridTitle).getRightTxtBtn().performClick();
		run(1500);
		back();
		tapMine("相册展示");
		assertEquals(shown.subList(1, 2), pictures(R.id.galleryGridView));
	}

	@Test
	public void headPhotoPickedOneAtATimeAndCropped() throws Exception {
		login();
		tapMine(null);
		ListView rows = (ListView) activity.findViewById(R.id.commonListView);
		rows.performItemClick(rows, 0, 0);
		choose(1);
		// Single choice: a tap on a photo returns it at once, then the crop screen opens.
		pick(0, 0);
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ClipPictureActivity.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(Uri.fromFile(new File(photoPath(0))), crop.intent.getParcelableExtra("picPath"));
		assertEquals(512, crop.intent.getIntExtra("outWidth", 0));
		ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, crop.intent).setup().get();
		run(200);
		clip.findViewById(com.garlavan.pic.R.id.tv_right_btn).performClick();
		assertTrue(new File(crop.intent.getStringExtra("outFilePath")).length() > 0);
		shadowOf(activity).receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
		run(1500);
		assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(LoginManager.getInstance().getmCurrentUserInfo().getUser_pic().startsWith(server.getUrl() + "pic/"));
	}

	@Test
	public void activityCoverPickedFromTheAlbumIsServedToTheList() throws Exception {
		login();
		open(37154, null);
		activity.findViewById(R.id.mineActiAddBtn).performClick();
		run(1500);
		String[] form = {"几何趣味讲座", "12-15岁", "徐汇区漕溪北路88号", "20"};
		int[] fields = {com.telvifen.android.teacher.R.id.actiDetailName, com.telvifen.android.teacher.R.id.actiDetailAge,
				com.telvifen.android.teacher.R.id.actiDetailAddress, com.telvifen.android.teacher.R.id.actiDetailCount};
		for (int i = 0; i < form.length; i++) {
			((EditText) activity.findViewById(fields[i]).findViewById(R.id.inputValue)).setText(form[i]);
		}
		((EditText) activity.findViewById(com.telvifen.android.teacher.R.id.actiDetailDescription)).setText("用折纸认识三角形。");
		activity.findViewById(com.telvifen.android.teacher.R.id.actiDetailAddImg).performClick();
		choose(1);
		pick(0, 0);
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, crop.intent).setup().get();
		run(200);
		clip.findViewById(com.garlavan.pic.R.id.tv_right_btn).performClick();
		shadowOf(activity).receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
		run(300);
		title(com.telvifen.android.teacher.R.id.customTitle).getRightTxtBtn().performClick();
		run(2000);
		assertEquals(String.valueOf(ShadowToast.getTextOfLatestToast()), 37154, current().getPosition());
		ListView list = (ListView) activity.findViewById(R.id.mineActiListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ActivityBean event = (ActivityBean) list.getAdapter().getItem(i);
			if ("几何趣味讲座".equals(event.getTitle())) {
				assertEquals(server.getUrl() + "pic/" + event.getCover_id(), event.getCover_picurl());
				return;
			}
		}
		throw new AssertionError("not listed");
	}

	@Test
	public void albumScreensPickInGridOrderAndWarnWhenNothingIsPicked() throws Exception {
		login();
		tapMine("相册展示");
		activity.findViewById(R.id.mineActiAddBtn).performClick();
		choose(1);
		ImageGalleryActivity gallery = openAlbum(1);
		// The camera's album comes first.
		assertEquals(" | 全部图片 | 1张 | Cards | 2张", texts(albums.findViewById(com.garlavan.pic.R.id.lvGrallery)));
		AbsListView grid = (AbsListView) gallery.findViewById(com.garlavan.pic.R.id.glLocalImage);
		gallery.findViewById(com.garlavan.pic.R.id.tv_right_btn).performClick();
		assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.isFinishing());
		// A second tap takes a photo back.
		grid.performItemClick(null, 1, 0);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 0);
		gallery.findViewById(com.garlavan.pic.R.id.tv_right_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		assertEquals(Arrays.asList(photoPath(2)), shadowOf(gallery).getResultIntent().getStringArrayListExtra("picPathList"));
	}

	@Test
	public void cameraPhotoIsSavedAnewForUpload() throws Exception {
		login();
		tapMine("身份认证");
		((ListView) activity.findViewById(R.id.commonListView)).performItemClick(null, 5, 0);
		run(500);
		File shot = new File(AttachmentHelper.getPhotoImgUri().getPath());
		shot.getParentFile().mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity.findViewById(R.id.btn_add).performClick();
		choose(0);
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(shot.getPath(), PHOTOS.get(3)[1]);
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", shot);
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		run(300);
		List<String> pictures = pictures(R.id.gvImgList);
		assertEquals(1, pictures.size());
		assertNotEquals(shot.getPath(), pictures.get(0));
		assertTrue(new File(pictures.get(0)).length() > 0);
		title(R.id.commonTitle).getRightTxtBtn().performClick();
		run(2000);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
	}
}
