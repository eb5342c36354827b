/*
 * Shows and edits the photos behind one certificate entry of the user's verification record.
 * setFilterObj receives an AuthBaseData, loads its uploaded PicItemBean pictures into the grid and
 * picks the hint text for the certificate type. Pictures picked through onActivityResult are held
 * as local paths in mLocalGalleryData, and deleting an uploaded picture queues its id in
 * mDelGalleryData. Pressing the title button while editing uploads the pending paths and sends the
 * pending deletions. mNetGalleryData tracks the uploaded pictures and is written back to the entry
 * on leaving when the entry's isEdit flag is set.
 */
package com.fenvetia.android.app.view.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetia.android.app.constant.AuthField;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.mine.adapter.MineGalleryAdapter;
import com.fenvetia.android.bean.AuthBaseData;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.AttachmentHelper;
import com.fenvetia.android.tools.DialogManager;
import com.fenvetia.android.tools.SettingUtil;
import com.garlavan.android.R;
import com.garlavan.mopen.checkinfo.CheckInfoManager;
import com.garlavan.mopen.checkinfo.model.DelCheckPicRequestPara;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.MOpenResult;
import com.garlavan.mopen.piclist.model.PicItemBean;
import com.garlavan.mopen.uploadpic.UploadImageManager;
import com.garlavan.mopen.uploadpic.model.UploadImageResponseResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 我的认证证书上传
 */
public class MineUploadAuthCardPage extends BasePage implements View.OnClickListener {

    private Context mContext;
    private ActivityInterface mAif;
    private CustomTitle mTitle;

    private TextView txtIDDesc, txtUploadTip;
    private View btn_ok, btnAdd, imgListArea;
    private GridView gvImgList;

    /**
     * Read once from settings at construction; selects which hint text each certificate type
     * shows.
     */
    private boolean privateTeacherTag;
    /**
     * Set by setFilterObj; goBack and modifyMineGallery dereference it, so setFilterObj must first
     * have run with an AuthBaseData param.
     */
    private AuthBaseData currAuthData;
    /**
     * Ids of uploaded pictures removed from the grid, waiting for delCheckPic; cleared only when
     * that call succeeds, and a set so each id is sent once.
     */
    private HashSet<String> mDelGalleryData = new HashSet<>();
    /**
     * Picked file paths not yet uploaded; as a set, a path picked twice is stored here once.
     */
    private HashSet<String> mLocalGalleryData = new HashSet<>();
    /**
     * Uploaded pictures still shown; grows on each upload result and shrinks on each delete.
     */
    private List<PicItemBean> mNetGalleryData = new ArrayList<>();
    private MineGalleryAdapter mImgAdapter;
    private AuthField mPageType;
    /**
     * Created when an upload starts and dismissed by that upload's failure or data callback.
     */
    private ProgressDialog progressDialog;

    public MineUploadAuthCardPage(Context context, View view,
                                  ActivityInterface aif) {
        super(context, view, aif);
        mContext = context;
        mAif = aif;
        initView(view);
        registerListener();
    }

    private void initView(View view) {
        privateTeacherTag = SettingUtil.getPrivateTeacher(mContext);
        mTitle = (CustomTitle) view.findViewById(R.id.commonTitle);
        txtIDDesc = (TextView) view.findViewById(R.id.txtIDDesc);
        txtUploadTip = (TextView) view.findViewById(R.id.txtUploadTip);
        btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        // Kept hidden; its click case does nothing.
        btn_ok.setVisibility(View.GONE);
        btnAdd = view.findViewById(R.id.btn_add);
        imgListArea = view.findViewById(R.id.imgListArea);
        gvImgList = (GridView) view.findViewById(R.id.gvImgList);
        mImgAdapter = new MineGalleryAdapter(mContext);
        mImgAdapter.setDelListener(onDelClickListener);
        gvImgList.setAdapter(mImgAdapter);
        mAif.hideSoftInput();
    }

    /**
     * The item's type tells where it came from: a PicItemBean is already on the server, so its id
     * is queued for deletion, while a String is a local path that only leaves the pending upload
     * set. The adapter row is removed last because getItem(position) must still resolve the item
     * above.
     */
    private MineGalleryAdapter.OnDelClickListener onDelClickListener = new MineGalleryAdapter.OnDelClickListener() {

        @Override
        public void onDelClick(int position) {
            Object obj = mImgAdapter.getItem(position);
            if (obj instanceof PicItemBean) {
                mNetGalleryData.remove(obj);
                mDelGalleryData.add(((PicItemBean) obj).getId());
            } else if (obj instanceof String) {
                mLocalGalleryData.remove(mImgAdapter.getItem(position));
            }
            mImgAdapter.removeData(position);
        }
    };

    private void registerListener() {
        gvImgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                showPhoto(position);
            }
        });
        mTitle.setOnTitleBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Builds the viewer list in adapter order so the tapped position still points at the same
     * image; an uploaded item falls back to its path when its url is empty.
     */
    private void showPhoto(int position) {
        int len = mImgAdapter.getCount();
        ArrayList<String> picList = new ArrayList<String>(len);
        for (int i = 0; i < len; i++) {
            Object obj = mImgAdapter.getItem(i);
            if (obj instanceof PicItemBean) {
                PicItemBean bean = (PicItemBean) obj;
                String url = bean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    url = bean.getPath();
                }
                picList.add(url);
            } else if (obj instanceof String) {
                picList.add((String) obj);
            }
        }
        // PhotoPage.setFilterObj reads these two bundle keys.
        FilterObj<Object> filter = new FilterObj<Object>();
        filter.getBundle().putStringArrayList("dataList", picList);
        filter.getBundle().putInt("selectItemPosition", position);
        // 4130 is the PhotoPage position
        mAif.showPage(getMyViewPosition(),
                CConfigs.VIEW_POSITION_PHOTO_VIEW, filter);
    }

    /**
     * Joins ids with commas and trims the trailing one, e.g. {"7","9"} gives "7,9" in HashSet
     * iteration order; a null or empty set gives "".
     */
    private String getIds(HashSet<String> set) {
        String delids = "";
        if (set != null && !set.isEmpty()) {
            for (String id : set) {
                delids += id + ",";
            }
            delids = delids.substring(0, delids.length() - 1);
        }
        return delids;
    }

// 修改我的相册
    private void modifyMineGallery() {
        // The request carries the current certificate's type value with the ids; on success the
        // pending set is cleared so a later save does not resend them, and onDataResult is left
        // empty.
        if (!mDelGalleryData.isEmpty()) {
            DelCheckPicRequestPara delParam = new DelCheckPicRequestPara();
            delParam.setType(currAuthData.getAuthField().getValue());
            delParam.setDelids(getIds(mDelGalleryData));
            CheckInfoManager.getInstance().delCheckPic(delParam,
                    new OnDataResultListener<MOpenResult>() {

                        @Override
                        public void onSuccess(String data) {
                            mDelGalleryData.clear();
                            showSuccessTip(data);
                        }

                        @Override
                        public void onFailure(String error) {
                            showErrorView(error);
                        }

                        @Override
                        public void onDataResult(MOpenResult data) {
                        }
                    });
        }
    }

    /**
     * Acts only when the param is an AuthBaseData. One trailing "*" is stripped from the name for
     * the title, e.g. "Degree*" becomes "Degree". Uploaded pictures go into both the tracking list
     * and the grid so deletes can find them in either.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setFilterObj(int fromPosition, FilterObj filter) {
        super.setFilterObj(fromPosition, filter);
        if (filter != null && filter.getParam() instanceof AuthBaseData) {
            currAuthData = (AuthBaseData) filter.getParam();
            String title = currAuthData.getName();
            if (title.endsWith("*")) {
                title = title.substring(0, title.length() - 1);
            }
            mTitle.setTitleTxt(title);
            mPageType = currAuthData.getAuthField();
            if (currAuthData.getObj() instanceof List) {
                mNetGalleryData.addAll((List<PicItemBean>) currAuthData.getObj());
                mImgAdapter.addAllData((List<PicItemBean>) currAuthData.getObj());
            }
            // For states 0 and 1 the page stays view-only: no edit button, and the add button
            // keeps its layout visibility and gets no click handler.
            if (currAuthData.getState() != 0
                    && currAuthData.getState() != 1) {
                mTitle.setRightTxtBtn("编辑", editListener);
                btnAdd.setOnClickListener(this);
                btnAdd.setVisibility(View.VISIBLE);
            }
            // Hint text depends on certificate type and the private-teacher flag; UPLOAD_ID also
            // shows the description, and any other type keeps the layout's hint.
            switch (mPageType) {
                case UPLOAD_EDUCATION_CERTIFICATE:
                    if (privateTeacherTag) {
                        txtUploadTip
                                .setText("请提交能证明你学历水平的证件照片，如：学生证，在读证明，毕业证等(需包含照片，姓名，专业，校方印章等有效信息)");
                    } else {
                        txtUploadTip.setText("请上传营业执照");
                    }
                    break;
                case UPLOAD_SPECIALTY:
                    if (privateTeacherTag) {
                        txtUploadTip
                                .setText("请提交能证明你学专业资质的证件照片，如：普通话登记证，英语四六级证，设计师登记证等(需包含照片，姓名印章等有效信息)");
                    } else {
                        txtUploadTip.setText("请上传税务登记证");
                    }
                    break;
                case UPLOAD_ID:
                    txtIDDesc.setVisibility(View.VISIBLE);
                    Spannable spanText = new SpannableString(mContext.getResources()
                            .getString(R.string.upload_card_desc));
                    // Characters 0 to 9 get 16dp and the rest 14dp (true means dip units); setSpan
                    // throws if the string is shorter than 9 characters.
                    spanText.setSpan(new AbsoluteSizeSpan(16, true), 0, 9,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(new AbsoluteSizeSpan(14, true), 9,
                            spanText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtIDDesc.setText(spanText);
                    txtUploadTip.setText("请上传身份证电子版的正面，反面和手持证件");
                    break;
                case UPLOAD_TEACHER_CARD:
                    if (privateTeacherTag) {
                        txtUploadTip.setText("请上传你的教师证");
                    } else {
                        txtUploadTip.setText("请上传组织机构代码证");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getMyViewPosition() {
        return CConfigs.VIEW_POSITION_MINE_IDENTITY_UPLOAD_CARD;
    }

    /**
     * Writing the list back lets the previous page see pictures uploaded or deleted here; the
     * write happens only when the entry's isEdit flag is set.
     */
    @Override
    public void goBack() {
        if (currAuthData.isEdit()) {
            currAuthData.setObj(mNetGalleryData);
        }
        mAif.showPrevious(null);
    }

    /**
     * Every key, not just back, is consumed and leaves the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        goBack();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                break;
            case R.id.btn_add:
                DialogManager.getInstance().showChoosePicDialog(mContext, view);
                break;
        }
    }

    /**
     * Only RESULT_OK is handled. Request code 257 yields one photo path through AttachmentHelper,
     * and 2000 carries a "picPathList" array in its extras. Both add to the pending set and the
     * grid, then addMoreImage switches to edit mode so the new pictures can be saved.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 257:
                    String path = AttachmentHelper.getPhoto((Activity) mContext,
                            requestCode, resultCode, intent);
                    mLocalGalleryData.add(path);
                    mImgAdapter.addData(path);
                    addMoreImage();
                    break;
                case 2000:
                    Bundle extras = intent.getExtras();
                    ArrayList<String> extraPic = extras
                            .getStringArrayList("picPathList");
                    mLocalGalleryData.addAll(extraPic);
                    mImgAdapter.addAllData(extraPic);
                    addMoreImage();
                    break;
            }
        }
    }

    /**
     * Toggles the grid's edit mode. Leaving edit (save) starts an upload if local paths are
     * pending and a deletion if ids are pending; the two requests run independently. Entering edit
     * on an empty grid returns early, leaving the flag unchanged.
     */
    private View.OnClickListener editListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mImgAdapter.isEdit()) {
                mTitle.setRightTxtBtn("编辑");
                if (mLocalGalleryData.size() > 0) {
                    progressDialog = ProgressDialog.show(mContext, "", "正在上传，请稍后...", true, false);
                    multiUploadImage();
                }
                if (mDelGalleryData.size() > 0) {
                    modifyMineGallery();
                }
            } else {
                if (mImgAdapter.isEmpty()) {
                    return;
                }
                mTitle.setRightTxtBtn("保存");
            }
            // Flips the flag after either branch; only the empty-grid return skips it.
            mImgAdapter.setEdit(mImgAdapter.isEdit() ? false : true);
        }
    };

    /**
     * Forces edit mode so newly added pictures can be saved. Once the grid has items it shows the
     * upload label on a white background, and hides txtIDDesc only if it was INVISIBLE, so the
     * VISIBLE description of UPLOAD_ID stays.
     */
    private void addMoreImage() {
        if (!mImgAdapter.isEdit()) {
            mTitle.setRightTxtBtn("保存");
            mImgAdapter.setEdit(true);
        }
        if (mImgAdapter.getCount() > 0) {
            imgListArea.setBackgroundColor(Color.WHITE);
            imgListArea.findViewById(R.id.txtUploadImg)
                    .setVisibility(View.VISIBLE);
            if (txtIDDesc.getVisibility() == View.INVISIBLE) {
                txtIDDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the pending paths so the callback pairs the exact list that was sent with the
     * returned pictures. On a data result the pending set is cleared, the returned pictures join
     * the tracking list, and the adapter gets both lists. On failure the set is kept, so the next
     * save resends it.
     */
    private void multiUploadImage() {
        final List<String> fileList = new ArrayList<String>(mLocalGalleryData);
        UploadImageManager.getInstance().uploadImageListFile(
                mPageType.getValue(), fileList,
                new OnDataResultListener<UploadImageResponseResult>() {

                    @Override
                    public void onSuccess(String data) {
                        showSuccessTip(data);
                    }

                    @Override
                    public void onFailure(String error) {
                        showErrorView(error);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onDataResult(UploadImageResponseResult data) {
                        mLocalGalleryData.clear();
                        mNetGalleryData.addAll(data.getPic_url());
                        mImgAdapter.addPicListData(fileList, data.getPic_url());
                        progressDialog.dismiss();
                    }
                });
    }
}
