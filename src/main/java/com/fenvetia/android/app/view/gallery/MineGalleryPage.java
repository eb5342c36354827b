/*
 * Shows a picture grid that merges pictures loaded from the server with images the user picks on
 * the device. Users can delete and add pictures in edit mode, and saving uploads the new local
 * images. setFilterObj chooses which gallery to load and sets uploadType from the calling page.
 * onActivityResult adds picked paths, and handleEditEvent switches between edit and save. Four
 * collections hold the shared state: server pictures, pending local paths, deleted ids and
 * uploaded ids. On leaving the page, or after an event or course upload, the previous page gets
 * the set of server and uploaded ids minus the deleted ones.
 */
package com.fenvetia.android.app.view.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.mine.adapter.MineGalleryAdapter;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.AttachmentHelper;
import com.fenvetia.android.tools.DialogManager;
import com.garlavan.android.R;
import com.garlavan.mopen.activity.model.ActivityBean;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.MOpenResult;
import com.garlavan.mopen.piclist.PicListManager;
import com.garlavan.mopen.piclist.model.ModifyMyPicListRequestPara;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.mopen.piclist.model.PicListRequestPara;
import com.garlavan.mopen.piclist.model.PicListResponseResult;
import com.garlavan.mopen.uploadpic.UploadImageManager;
import com.garlavan.mopen.uploadpic.model.UploadImageResponseResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 类描述：相册-视图
 */
public class MineGalleryPage extends BasePage implements View.OnClickListener {
  /**
   * Cast to Activity in onActivityResult, so the page must be built with an Activity context.
   */
  private Context mContext;

  private ActivityInterface mAif;

  public static final String FLAG_GALLERY = "gallery";

  private CustomTitle title;

  private GridView galleryGridView;

  // 添加图片按钮
  private LinearLayout mineActiAddBtn;

  private MineGalleryAdapter adapter;

  private ActivityBean mActiBean;

  // 本地新增的图片
  private List<String> mLocalGalleryData = new ArrayList<String>();

  // 网络获取的相册
  private List<PicItemBean> mNetGalleryData = new ArrayList<PicItemBean>();

  // 需要删除的网络相册id
  private HashSet<String> mDelGalleryData = new HashSet<String>();

  // 需要被添加的网络相册id
  private HashSet<String> mAddGalleryData = new HashSet<String>();

  private boolean isMineFlag = true;

  private ProgressDialog progressDialog;

  // 是否从详情进入，如果是隐藏相册编辑按钮和添加按钮
  private boolean fromDetail = false;

  /**
   * Stays -1 until setFilterObj sets it: 99 for the user's own gallery, 100 for event publishing,
   * 200 for course class publishing. It is passed to the upload call. Only 99 sends deletions to
   * the server, and only 100 and 200 return to the previous page after an upload.
   */
  private int uploadType = -1;

  public MineGalleryPage(Context context, View root, ActivityInterface aif) {
    super(context, root, aif);
    this.mContext = context;
    this.mAif = aif;
    // Runs in the constructor, so root must already contain the title, add button and grid views.
    initView(root);
  }

  public void initView(View root) {
    title = (CustomTitle) root.findViewById(R.id.galleryGridTitle);
    title.setTitleTxt("相册");

    mineActiAddBtn = (LinearLayout) root.findViewById(R.id.mineActiAddBtn);
    galleryGridView = (GridView) root.findViewById(R.id.galleryGridView);
    adapter = new MineGalleryAdapter(mContext);
    adapter.setDelListener(new MineGalleryAdapter.OnDelClickListener() {

      @Override
      public void onDelClick(int position) {
        // Delete taps only take effect in edit mode.
        if (adapter.isEdit()) {
          delPhotoItem(position);
        }
      }
    });
    galleryGridView.setAdapter(adapter);
    galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showPhoto(position);
      }
    });

    // Called again from setFilterObj, because fromDetail may change after construction and the
    // title buttons must follow it.
    updateView();
  }

  private void updateView() {

    if (!fromDetail) {
      // The editable layout: an edit/save text button, and the back click routed to this page's
      // onClick, which calls goBack.
      title.setRightTxtBtn("编辑", editListener);
      title.getTitleImgBtn().setVisibility(View.GONE);
      title.setOnTitleBackClickListener(this);
      mineActiAddBtn.setVisibility(View.VISIBLE);
      mineActiAddBtn.setOnClickListener(addListener);
    } else {
      // The read-only layout used when opened from a detail page: no edit button and no add
      // button.
      title.getRightTxtBtn().setVisibility(View.GONE);
      title.getTitleImgBtn().setVisibility(View.GONE);
      mineActiAddBtn.setVisibility(View.GONE);
    }
  }

  /**
   * Builds the URL list in adapter order, so position still points at the tapped picture. Server
   * items use their url, or their path when the url is empty. Local items are already path
   * strings. Items of any other type are left out.
   */
  private void showPhoto(int position) {
    int len = adapter.getCount();
    ArrayList<String> picList = new ArrayList<String>(len);
    for (int i = 0; i < len; i++) {
      Object obj = adapter.getItem(i);
      if (obj instanceof PicItemBean) {
        PicItemBean picItemBean = (PicItemBean) obj;
        String url = picItemBean.getUrl();
        if (TextUtils.isEmpty(url)) {
          url = picItemBean.getPath();
        }
        picList.add(url);
      } else if (obj instanceof String) {
        picList.add((String) obj);
      }
    }
    FilterObj f = new FilterObj<String>();
    f.getBundle().putStringArrayList("dataList", picList);
    f.getBundle().putInt("selectItemPosition", position);
    // The photo viewer reads the list under "dataList" and the starting index under
    // "selectItemPosition".
    mAif.showPage(getMyViewPosition(), CConfigs.VIEW_POSITION_PHOTO_VIEW, f);
  }

  /**
   * Reads the item before removeData, because the adapter position changes after removal. A server
   * picture has its id recorded for deletion on save. A local path is dropped from the pending
   * uploads, which removes the first equal string.
   */
  private void delPhotoItem(int position) {
    Object obj = adapter.getItem(position);
    if (obj instanceof PicItemBean) {
      mDelGalleryData.add(((PicItemBean) obj).getId());
    } else if (obj instanceof String) {
      mLocalGalleryData.remove(adapter.getItem(position));
    }
    adapter.removeData(position);
  }



  @Override
  public void setFilterObj(int from, FilterObj fo) {
    // The calling page decides the source. Course class edit and course detail load a class
    // gallery (isEventFlag false). Activity public and activity detail load an event gallery
    // (true). The two detail callers also set fromDetail, which makes the page read-only. Caller 1
    // loads the user's own gallery.
    switch (from) {
    case CConfigs.VIEW_POSITION_CLASS_COURSE_EDIT:
      if (fo != null && fo.getTag() != null) {

        // The tag is cast to String, so a tag of another type throws ClassCastException.
        getEventOrClassGallery(false, (String) fo.getTag());
        updateView();
      }
      break;
    case CConfigs.VIEW_POSITION_COURSE_DETAIL:
      if (fo != null && fo.getTag() != null) {
        String eid = (String) fo.getTag();
        getEventOrClassGallery(false, eid);
        fromDetail = true;
        updateView();
      }
      break;
    case CConfigs.VIEW_POSITION_MINE_ACTIVITY_PUBLIC:
      if (fo != null && fo.getTag() != null) {
        getEventOrClassGallery(true, (String) fo.getTag());
        updateView();
      }
      // Set even when no tag came with the request, so uploads still use the event type.
      uploadType = 100;
      break;
    case CConfigs.VIEW_POSITION_MINE_ACTIVITY_DETAIL:

      if (fo != null && fo.getTag() != null) {
        String cid = (String) fo.getTag();
        getEventOrClassGallery(true, cid);
        fromDetail = true;
        updateView();
      }
      break;
    case CConfigs.VIEW_POSITION_COURSE_CLASS_PUBLIC:
      // No gallery is loaded for this caller; only the upload type is set.
      uploadType = 200;
      break;
    case 1:
      getMineGallery();
      uploadType = 99;
      break;
    default:
      break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Canceled or failed picks are ignored.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
      // A single picked photo: its path is added both to the pending uploads and to the grid. The
      // page then switches into edit mode so the button offers "保存". The grid is shown again in
      // case an empty load had hidden it.
      case 257: {
        String bmapPath = AttachmentHelper.getPhoto((Activity) mContext, requestCode, resultCode,
            data);
        System.out.println("文件路径为" + bmapPath);
        mLocalGalleryData.add(bmapPath);
        adapter.addData(bmapPath);
        if (!adapter.isEdit()) {
          title.setRightTxtBtn("保存");
          adapter.setEdit(true);
        }
        if (adapter.getCount() > 0) {
          if (galleryGridView.getVisibility() != View.VISIBLE)
            galleryGridView.setVisibility(View.VISIBLE);
        }
      }
        break;
      case 2000: {
        // A multi-pick result: assumes data and its extras are non-null and carry the path list
        // under "picPathList".
        ArrayList<String> picList = data.getExtras().getStringArrayList("picPathList");
        mLocalGalleryData.addAll(picList);
        adapter.addAllData(picList);
        if (!adapter.isEdit()) {
          title.setRightTxtBtn("保存");
          adapter.setEdit(true);
        }
        if (adapter.getCount() > 0) {
          if (galleryGridView.getVisibility() != View.VISIBLE)
            galleryGridView.setVisibility(View.VISIBLE);
        }
      }
        break;
      default:
        break;
      }

    }
  }


  @Override
  public int getMyViewPosition() {
    return CConfigs.VIEW_POSITION_MINE_GALLERY;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the back key reaches a page (MainController); it leads to goBack.
    goBack();


    // Returning true consumes the key so it goes no further.
    return true;
  }

  /**
   * 设置点击事件
   */
  private View.OnClickListener addListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // Opens the picture source chooser dialog, anchored on the tapped add button.
      DialogManager.getInstance().showChoosePicDialog(mContext, v);
    }
  };

  private View.OnClickListener editListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      handleEditEvent();
    }
  };

  /**
   * Acts as a toggle. In edit mode the button means save: leave edit mode, send deletions (own
   * gallery only) and upload any pending local paths. Outside edit mode it enters edit mode,
   * unless the grid is empty.
   */
  private void handleEditEvent() {
    if (adapter.isEdit()) {
      title.setRightTxtBtn("编辑");
      adapter.setEdit(false);
      if (mDelGalleryData.size() > 0) {
        if (uploadType == 99) {
          modifyMineGallery();
        }

      }
      if (mLocalGalleryData.size() > 0) {
        // Indeterminate and not cancelable, so the user waits. Both upload callbacks dismiss it.
        progressDialog =
            ProgressDialog.show(mContext, "", "正在上传，请稍后...", true, false);
        multiUploadImage();
      }
    } else {
      if (adapter.getCount() == 0) {
        return;
      }
      title.setRightTxtBtn("保存");
      adapter.setEdit(true);
    }

  }

  /**
   * 获取编辑的活动或者班级相册
   *
   * @param isEventFlag
   * @param id
   */
  private void getEventOrClassGallery(boolean isEventFlag, String id) {
    // The server pictures are appended to mNetGalleryData so that goBack and the upload result can
    // include their ids. Errors show the page's error view.
    PicListManager.getInstance().getPicList(new PicListRequestPara(isEventFlag, id),
        new OnDataResultListener<PicListResponseResult>() {

          @Override
          public void onDataResult(PicListResponseResult result) {
            List<PicItemBean> pldata = result.getPiclistshow();
            if (pldata != null && !pldata.isEmpty()) {
              mNetGalleryData.addAll(pldata);
              adapter.setPicListData(pldata);
            }
            // Hides an empty grid. onActivityResult shows it again once a picture is added.
            if (adapter.getCount() == 0) {
              galleryGridView.setVisibility(View.GONE);
            }
          }


          @Override
          public void onSuccess(String successMessage) {
            showSuccessTip(successMessage);

          }

          @Override
          public void onFailure(String failMessage) {
            showErrorView(failMessage);
          }
        });

  }

  private void getMineGallery() {
    // Same flow as getEventOrClassGallery, but it reads getMypicshow from the result instead of
    // getPiclistshow.
    PicListManager.getInstance().getMyPicList(new OnDataResultListener<PicListResponseResult>() {

      @Override
      public void onDataResult(PicListResponseResult result) {
        List<PicItemBean> pldata = result.getMypicshow();
        if (pldata != null && !pldata.isEmpty()) {
          mNetGalleryData.addAll(pldata);
          adapter.setPicListData(pldata);
        }
        if (adapter.getCount() == 0) {
          galleryGridView.setVisibility(View.GONE);
        }
      }


      @Override
      public void onSuccess(String successMessage) {
        showSuccessTip(successMessage);

      }

      @Override
      public void onFailure(String failMessage) {
        showErrorView(failMessage);
      }
    });

  }

  /**
   * 修改我的相册
   */
  private void modifyMineGallery() {
    ModifyMyPicListRequestPara modifyRequestPara = new ModifyMyPicListRequestPara();
    // The delete ids go to the server as one comma-joined string, for example {"7","9"} becomes
    // "7,9" or "9,7" depending on the set's iteration order.
    modifyRequestPara.setDelids(getIds(mDelGalleryData));
    PicListManager.getInstance().modifyMyPicList(modifyRequestPara,
        new OnDataResultListener<MOpenResult>() {

          @Override
          public void onDataResult(MOpenResult result) {

          }

          @Override
          public void onSuccess(String successMessage) {
            showSuccessTip(successMessage);

          }

          @Override
          public void onFailure(String failMessage) {
            showErrorView(failMessage);
          }
        });
  }

  private void multiUploadImage() {
    UploadImageManager.getInstance().uploadImageListFile(uploadType, mLocalGalleryData,
        new OnDataResultListener<com.garlavan.mopen.uploadpic.model.UploadImageResponseResult>() {
          @Override
          public void onDataResult(UploadImageResponseResult data) {
            // Paths are cleared only when data comes back, so after a failed upload they stay
            // pending for the next save. The grid's paths become the uploaded pictures, so a later
            // delete marks their ids.
            adapter.addPicListData(mLocalGalleryData, data.getPic_url());
            mLocalGalleryData.clear();
            // Example: server ids {1,2}, uploaded {5}, deleted {2} give {1,5}. Unlike goBack, this
            // set includes only this upload's ids and not earlier uploads.
            HashSet<String> uploadData = new HashSet<String>();
            List<PicItemBean> picItemBeanList = data.getPic_url();
            for (PicItemBean bean : picItemBeanList) {
              uploadData.add(bean.getId());
              mAddGalleryData.add(bean.getId());
            }
            for (PicItemBean item : mNetGalleryData) {
              uploadData.add(item.getId());
            }
            for (String id : mDelGalleryData) {
              uploadData.remove(id);
            }
            // Dismissed before any navigation, so the dialog does not outlive the page.
            progressDialog.dismiss();
            switch (uploadType) {
              case 100:
              case 200:
                FilterObj f = new FilterObj<HashSet<String>>();
                f.setTag(uploadData);
                mAif.showPrevious(f);
                break;
              default:
                break;
            }
          }

          @Override
          public void onSuccess(String msg) {
            showSuccessTip(msg);
          }

          @Override
          public void onFailure(String msg) {
            showErrorView(msg);
            // Dismissed on failure too, so a failed upload does not leave the screen blocked.
            progressDialog.dismiss();
          }
        });
  }

  /**
   * 将集合转化为逗号分隔的字符串
   *
   * @param idSet
   * @return
   */
  private String getIds(HashSet<String> idSet) {
    // Builds "a,b," and then cuts the final character. A null or empty set returns "" without
    // reaching substring.
    String idList = "";
    if (idSet != null && !idSet.isEmpty()) {
      for (String i : idSet) {
        idList += i + ",";
      }
      idList = idList.substring(0, idList.length() - 1);
    }
    return idList;
  }



  @Override
  public void goBack() {
    // Returns the ids of server pictures plus all uploaded ids, minus the deleted ones, to the
    // previous page whatever the caller was. Example: server {1,2}, added {5,6}, deleted {1} give
    // {2,5,6}. Local paths still waiting for upload are not included.
    HashSet<String> uploadData = new HashSet<String>();
    for (PicItemBean item : mNetGalleryData) {
      uploadData.add(item.getId());
    }
    for (String item : mAddGalleryData) {
      uploadData.add(item);
    }
    for (String id : mDelGalleryData) {
      uploadData.remove(id);
    }
    FilterObj f = new FilterObj<HashSet<String>>();
    f.setTag(uploadData);
    mAif.showPrevious(f);
  }

  /**
   * Set as the title's back listener in updateView, so tapping back there behaves like the back
   * key.
   */
  @Override
  public void onClick(View v) {
    goBack();
  }
}
