/*
 * Checks that pictures uploaded through UploadImageManager show up where they are read back. With
 * type 99 they appear in PicListManager's gallery, and with type 2 they appear among the id-card
 * pictures of CheckInfoManager's check info. Each test logs in the 13800000001 teacher first,
 * uploads through the upload helper, and then reads the list to see the picture added and later
 * removed.
 */
package com.garlavan.mopen.uploadpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlavan.mopen.ManagerTestBase;
import com.garlavan.mopen.checkinfo.CheckInfoManager;
import com.garlavan.mopen.checkinfo.model.CheckInfoBean;
import com.garlavan.mopen.checkinfo.model.CheckInfoResponseResult;
import com.garlavan.mopen.checkinfo.model.DelCheckPicRequestPara;
import com.garlavan.mopen.checkinfo.model.ModifyCheckInfoRequestPara;
import com.garlavan.mopen.model.MOpenResult;
import com.garlavan.mopen.piclist.PicListManager;
import com.garlavan.mopen.piclist.model.ModifyMyPicListRequestPara;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.mopen.piclist.model.PicListResponseResult;
import com.garlavan.mopen.uploadpic.model.UploadImageResponseResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadImageManagerTest extends ManagerTestBase {

	@Before
	public void loginTeacher() {
		login("13800000001", "123456").ok();
	}

	/**
	 * Writes a five-byte temporary file and uploads it with the given type. It returns the id of
	 * the first pic_url entry in the response.
	 */
	private String upload(int type) throws IOException {
		File file = File.createTempFile("pic", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
		out.close();
		Result<UploadImageResponseResult> r = new Result<UploadImageResponseResult>();
		UploadImageManager.getInstance().uploadImageFile(type, file, r);
		return r.ok().getPic_url().get(0).getId();
	}

	private List<String> gallery() {
		Result<PicListResponseResult> r = new Result<PicListResponseResult>();
		PicListManager.getInstance().getMyPicList(r);
		List<String> ids = new ArrayList<String>();
		for (PicItemBean p : r.ok().getMypicshow()) {
			ids.add(p.getId());
		}
		return ids;
	}

	@Test
	public void uploadedPictureIsInTheGalleryUntilDeleted() throws IOException {
		String id = upload(99);
		assertTrue(gallery().contains(id));
		ModifyMyPicListRequestPara para = new ModifyMyPicListRequestPara();
		para.setDelids(id);
		Result<MOpenResult> del = new Result<MOpenResult>();
		PicListManager.getInstance().modifyMyPicList(para, del);
		del.ok();
		// An empty gallery after the delete means the uploaded picture was the only one listed for
		// this account.
		assertTrue(gallery().isEmpty());

		Result<UploadImageResponseResult> missing = new Result<UploadImageResponseResult>();
		// A path that does not exist must come back as a refusal, not as an exception thrown out
		// of the call.
		UploadImageManager.getInstance().uploadImageFile(99, new File("/no/such/picture.jpg"), missing);
		missing.refused();
	}

	@Test
	public void idCardCheckKeepsItsDataAndPictures() throws IOException {
		String id = upload(2);
		CheckInfoBean bean = new CheckInfoBean();
		bean.setReal_name("王小芳");
		Result<CheckInfoResponseResult> modify = new Result<CheckInfoResponseResult>();
		CheckInfoManager.getInstance().modifyCheckInfo(new ModifyCheckInfoRequestPara(bean), modify);
		modify.ok();
		Result<CheckInfoBean> check = new Result<CheckInfoBean>();
		CheckInfoManager.getInstance().getCheckInfo(check);
		assertEquals("王小芳", check.ok().getReal_name());
		// After the data change, the check state reads 认证中. The type 2 upload appears as the first
		// id picture without any separate call to attach it.
		assertEquals("认证中", check.data.getFriendState());
		assertEquals(id, check.data.getId_pic_url().get(0).getId());

		DelCheckPicRequestPara del = new DelCheckPicRequestPara();
		// Deletes with the same type 2 and the uploaded id, after which the id picture list must
		// be empty.
		del.setType(2);
		del.setDelids(id);
		Result<MOpenResult> delete = new Result<MOpenResult>();
		CheckInfoManager.getInstance().delCheckPic(del, delete);
		delete.ok();
		Result<CheckInfoBean> after = new Result<CheckInfoBean>();
		CheckInfoManager.getInstance().getCheckInfo(after);
		assertTrue(after.ok().getId_pic_url().isEmpty());
	}
}
