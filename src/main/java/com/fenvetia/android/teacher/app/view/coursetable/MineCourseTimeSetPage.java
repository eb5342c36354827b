/*
 * Lets the user tick time slots in a weekly grid and returns them to the previous page as JSON.
 * initView builds 32 TestData cells in a loop, labels the header cells with period names or
 * weekday names, and gives each weekday key in dataItems a three-slot array of zeros. Tapping a
 * non-header cell flips its selection, writes 1 or 0 into the matching array and recomputes
 * isChecked. The OK button requires at least one ticked slot, then serializes every weekday's
 * array into jObj before calling showPrevious.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fenvetia.android.teacher.Configs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.app.view.course.CourseTableTimeAdapter;
import com.fenvetia.android.bean.TestData;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.mopen.course.model.WeekendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class MineCourseTimeSetPage extends BasePage implements
        View.OnClickListener {
    private Context mContext;
    private ActivityInterface mAif;
    private CustomTitle mTitle;
    private String[] weekends = null;

    private GridView gvTable;

    /**
     * Header labels indexed by column; index 0 is the empty corner cell.
     */
    private String[] timeArea = new String[]{"", "上午", "下午", "晚上"};

    /**
     * Cell models kept in adapter-position order, so onItemClick can index this list with the
     * tapped position.
     */
    private ArrayList<TestData> testDatas = new ArrayList<TestData>();
    private CourseTableTimeAdapter mTimeAdapter;

    private WeekendBean weekendBean = new WeekendBean();
    /**
     * Cached result of hasSelectedTime, refreshed on each toggle and read by the OK button.
     */
    private boolean isChecked = false;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            TestData data = testDatas.get(position);
            // 表头（时段列和星期行）不可选
            if (data.getColunmIndex() != 0 && data.getRowIndex() != 0) {
                data.setSelected(!data.isSelected());
                // The header row and column use index 0, so subtracting one maps the remaining
                // indexes onto weekendKey and onto the day array, starting at zero.
                Integer[] dayset = dataItems.get(weekendKey[data.getColunmIndex() - 1]);
                dayset[data.getRowIndex() - 1] = data.isSelected() ? 1 : 0;
                // Rescans every slot instead of keeping a count, so unticking the last slot sets
                // isChecked back to false.
                isChecked = hasSelectedTime();
                mTimeAdapter.notifyDataSetChanged(testDatas);
            }
        }
    };
    /**
     * Keys for dataItems and for the returned JSON, in the same order as the weekends string array
     * that labels the rows.
     */
    private String[] weekendKey = new String[]{"Mon", "Tues", "Wed", "Thur", "Fri", "Sat", "Sun"};

    /**
     * Reused across OK presses. Every key is written again each time, so earlier values are
     * replaced.
     */
    private JSONObject jObj = new JSONObject();

    /**
     * Maps each weekday key to three flags, one per period, each 0 or 1.
     */
    private HashMap<String, Integer[]> dataItems = new HashMap<String, Integer[]>();

    public MineCourseTimeSetPage(Context context, View rootView, ActivityInterface aif) {
        super(context, rootView, aif);
        mContext = context;
        mAif = aif;
        initView(rootView);
    }

    /**
     * 初始化界面并填充课程时间表格
     */
    private void initView(View rootView) {
        mTitle = (CustomTitle) rootView.findViewById(R.id.commonTitle);
        gvTable = (GridView) rootView.findViewById(R.id.gvTable);
        gvTable.setOnItemClickListener(onItemClickListener);

        rootView.findViewById(R.id.btnOK).setOnClickListener(this);

        mTitle.setTitleTxt("课程表");
        mTimeAdapter = new CourseTableTimeAdapter(mContext, 1);
        gvTable.setAdapter(mTimeAdapter);

                /* 填充星期 */
        weekends = mContext.getResources().getStringArray(R.array.weekends);
        // Builds 32 cells in 4 groups of 8: colnodex = i / 8 picks the period and rowindex = i % 8
        // picks the weekday. For example, i = 3 gives column 0, row 3, the label weekends[2] and
        // the key "Wed"; i = 8 gives column 1, row 0 and the header "上午"; i = 9 is a blank
        // selectable cell.
        for (int i = 0; i < 32; i++) {
            int rowindex = i % 8;
            int colnodex = i / 8;
            if (rowindex == 0) {
                testDatas.add(new TestData(colnodex, rowindex,
                        timeArea[colnodex], false));
            } else {
                if (colnodex == 0) {
                    testDatas.add(new TestData(colnodex, rowindex,
                            weekends[rowindex - 1], false)); // 星期
                    // Each weekday starts with all three slots unselected. This is the only place
                    // dataItems gets entries, so it holds exactly seven keys.
                    Integer[] dayset = new Integer[]{0, 0, 0};
                    dataItems.put(weekendKey[rowindex - 1], dayset);
                } else {
                    testDatas.add(new TestData(colnodex, rowindex, "", false));
                }
            }
        }
        mTimeAdapter.notifyDataSetChanged(testDatas);
    }

    /**
     * 是否至少选中了一个时间段
     */
    private boolean hasSelectedTime() {
        // Returns on the first slot equal to 1 and returns false when every slot is 0.
        for (Integer[] dayset : dataItems.values()) {
            for (Integer value : dayset) {
                if (value != null && value == 1) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void viewWillAppear(int ViewId) {
        super.viewWillAppear(ViewId);
        Log.e("NextPage", "NextPage=>viewWillAppear");
    }

    @Override
    public void viewWillDisappear(int ViewId) {
        super.viewWillDisappear(ViewId);
        Log.e("NextPage", "NextPage=>viewWillDisappear");
    }

    @Override
    public void viewDidDisappear(int ViewId) {
        super.viewDidDisappear(ViewId);
        Log.e("NextPage", "NextPage=>viewDidDisappear");
    }

    @Override
    public int getMyViewPosition() {
        return Configs.VIEW_POSITION_MINE_COURSE_TIME_SET;
    }

    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        goBack();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btnOK: {
                // Without a ticked slot the user only sees a toast and the page stays open.
                if (isChecked) {

                    Set<String> keys = dataItems.keySet();
                    try {
                        for (String key : keys) {
                            StringBuilder value = new StringBuilder();
                            Integer[] dayset = dataItems.get(key);
                            // Each day becomes a comma-joined string, such as "1,0,0" when only
                            // its first slot is set. HashMap iteration order does not matter
                            // because each value is stored under its own key in the JSON object.
                            value.append(dayset[0]).append(",").append(dayset[1]).append(",").append(dayset[2]);
                            jObj.put(key, value.toString());
                        }
                        FilterObj filterObj = new FilterObj<String>();
                        filterObj.setTag(jObj.toString());
                        // The JSON text travels in the filter tag to the previous page's
                        // setFilterObj.
                        mAif.showPrevious(filterObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.showShort(mContext, "请至少设置一次课程表");
                }
                break;
            }
            default: {
            }
        }
    }

    @Override
    public void onRestart() {
        // 叫回时 执行
        super.onRestart();
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
    }

}
