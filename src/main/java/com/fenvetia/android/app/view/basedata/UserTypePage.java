/*
 * Shows a single-choice list of user types and hands the tapped entry back to the previous page.
 * Which types appear is decided in setFilterObj by the caller's flag. The filter page gets the
 * company types behind a catch-all first entry. Other callers get student, independent-teacher or
 * company types depending on the app and a stored setting, and may preselect a row by name. The
 * page keeps the chosen title in currItemName, and the adapter ticks the row whose title matches
 * it.
 */
package com.fenvetia.android.app.view.basedata;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.bean.ItemFilterBean;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.SettingUtil;
import com.garlavan.android.R;
import com.garlavan.mopen.basedata.BasedataManager;
import com.garlavan.mopen.basedata.model.BaseDataBean;

import java.util.ArrayList;

public class UserTypePage extends BasePage {

    private ListView lv_support_city;
    private UserTypeAdapter mUserTypeAdapter;
    private Context mContext;
    private ActivityInterface mAif;
    /**
     * Page-side list that setFilterObj fills; the adapter keeps its own copy, and the click
     * listener indexes into this one, so both must hold the same order.
     */
    ArrayList<BaseDataBean> mDataList = new ArrayList<BaseDataBean>();
    private TextView txtTitle;
    /**
     * Starts non-null so bindView can call equals before anything has been chosen.
     */
    private String currItemName = "";
    /**
     * The tapped bean itself is passed back as the tag; only the tag is set on this FilterObj.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            BaseDataBean mBaseData = mDataList.get(position);
            currItemName = mBaseData.getTitle();
            mUserTypeAdapter.notifyDataSetChanged();
            FilterObj obj = new FilterObj();
            obj.setTag(mBaseData);
            mAif.showPrevious(obj);
        }
    };

    public UserTypePage(Context context, View page, ActivityInterface aif) {
        super(context, page, aif);
        mContext = context;
        mAif = aif;
        initView(page);
    }

    private void initView(View page) {
        txtTitle = (TextView) page.findViewById(R.id.tv_title);
        page.findViewById(R.id.iv_search).setVisibility(View.GONE);//隐藏搜索按钮
        lv_support_city = (ListView) page.findViewById(R.id.commonListView);
        lv_support_city.setOnItemClickListener(mItemClickListener);
        txtTitle.setText("身份类型");
        mUserTypeAdapter = new UserTypeAdapter();
        lv_support_city.setAdapter(mUserTypeAdapter);
    }

    @Override
    public void setFilterObj(int flag, FilterObj filter) {
        super.setFilterObj(flag, filter);
        // Only the flag picks the branch; the filter argument is consulted in the default branch
        // alone.
        switch (flag) {
            case CConfigs.VIEW_POSITION_FILTER:
                mDataList.addAll(BasedataManager.getInstance().getCompanyUserTypeList());
                // 首项为“不限”
                BaseDataBean baseDataBean = new BaseDataBean();
                baseDataBean.setId("0");
                baseDataBean.setTitle("不限");
                mDataList.add(0, baseDataBean);
                break;
            default:
                // A preselection is taken only when the param is an ItemFilterBean; otherwise
                // currItemName keeps its previous value, which starts empty so no row is ticked.
                if (filter != null && (filter.getParam() instanceof ItemFilterBean)) {
                    ItemFilterBean ifBean = (ItemFilterBean) filter.getParam();
                    currItemName = ifBean.getName();
                }
                // The student app always lists student types; otherwise the stored private-teacher
                // setting chooses between teacher and company types.
                if(BaseApplication.getInstance().isStudentApp()){
                    mDataList.addAll(BasedataManager.getInstance().getStuUserTypeList());
                }else{//是否独立老师
                    if(SettingUtil.getPrivateTeacher(mContext)){
                        mDataList.addAll(BasedataManager.getInstance().getTeacherUserTypeList());
                    }else{
                        mDataList.addAll(BasedataManager.getInstance().getCompanyUserTypeList());
                    }
                }
                break;
        }
        // The adapter receives a copy of mDataList, replacing whatever rows it showed before.
        mUserTypeAdapter.notifyDataSetChanged(mDataList);
    }

    private class UserTypeAdapter extends BaseAdapter {
        private ArrayList<BaseDataBean> dataList = new ArrayList<BaseDataBean>();
        private LayoutInflater mInflater;

        public UserTypeAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Copies rather than keeps the list, so later changes to the caller's list show only after
         * another call.
         */
        public void notifyDataSetChanged(ArrayList<BaseDataBean> list) {
            dataList.clear();
            dataList.addAll(list);
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return dataList.get(arg0);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup root) {
            ViewHolder mHolder;
            if (null == convertView) {
                mHolder = new ViewHolder();
                // bindHolder inflates the row and fills the holder; storing the holder as the tag
                // lets recycled rows skip the view lookups.
                convertView = bindHolder(root, mHolder);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            bindView(position, convertView, mHolder);
            return convertView;
        }

        private void bindView(int position, View convertView, ViewHolder mHolder) {
            BaseDataBean mBean = dataList.get(position);
            String userType = mBean.getTitle();
            mHolder.tv_item_name.setText(userType);
            // Exact match: only the row whose title equals currItemName is ticked.
            boolean isSelect = currItemName.equals(userType);
            mHolder.iv_selector.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            convertView.setSelected(isSelect);
        }

        private View bindHolder(ViewGroup root, ViewHolder mHolder) {
            View convertView;
            convertView = mInflater.inflate(R.layout.item_listview_check_state, root, false);
            mHolder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            mHolder.iv_selector = (ImageView) convertView.findViewById(R.id.iv_selector);
            return convertView;
        }

        class ViewHolder {
            TextView tv_item_name;
            ImageView iv_selector;
        }
    }

    @Override
    public int getMyViewPosition() {
        return CConfigs.VIEW_POSITION_USER_TYPE_LIST;
    }

    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    /**
     * Any key press, not only back, leaves via goBack with no result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        goBack();
        return true;
    }

}
