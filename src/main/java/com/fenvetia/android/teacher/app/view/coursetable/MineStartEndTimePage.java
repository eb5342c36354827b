/*
 * Lets the user pick a start and an end value, either as calendar dates or as times of day, and
 * hands the pair back to the previous page. Date mode is the default. setFilterObj switches to
 * time mode when called from the course time-set page, using a TimeType that gives the allowed
 * hour range. When called from the class edit page, it instead pre-fills both dates from
 * millisecond values. Tapping a field opens showChooseDialog, whose callbacks check the choice and
 * write it into the field, and the OK button packs both values into a StringBuilder tag for
 * showPrevious.
 */
package com.fenvetia.android.teacher.app.view.coursetable;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.teacher.Configs;
import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.constant.TimeType;
import com.fenvetia.android.app.view.common.CustomTextDoubleItem;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.tools.CalendarManager;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 我的课程起止时间界面
 */
public class MineStartEndTimePage extends BasePage implements View.OnClickListener {
    private Context mContext;
    private ActivityInterface mAif;
    private CustomTextDoubleItem startTimeView;
    private CustomTextDoubleItem endTimeView;
    /**
     * True for date pickers and false for time pickers; it also decides the format the OK button
     * returns.
     */
    private boolean showDateDialog = true;
    /**
     * Hour range used in time mode, replaced by the caller's TimeType in setFilterObj.
     */
    private TimeType timeType = TimeType.AM;

    public MineStartEndTimePage(Context context, View rootview, ActivityInterface aif) {
        super(context, rootview, aif);
        mContext = context;
        mAif = aif;
        initView(rootview);
    }

    /**
     * 初始化界面
     */
    private void initView(View rootview) {
        final CustomTitle title = (CustomTitle) rootview.findViewById(R.id.customTitle);
        title.setTitleTxt("起止时间");
        title.getTitleImgBtn().setVisibility(View.GONE);
        title.setOnTitleBackClickListener(this);

        rootview.findViewById(R.id.OkBtn).setOnClickListener(this);
        startTimeView = (CustomTextDoubleItem) rootview.findViewById(R.id.startTime);
        endTimeView = (CustomTextDoubleItem) rootview.findViewById(R.id.endTime);

        startTimeView.setLabelName("开始时间");
        endTimeView.setLabelName("结束时间");

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setFilterObj(int viewId, FilterObj obj) {
        super.setFilterObj(viewId, obj);
        switch (viewId) {
            case Configs.VIEW_POSITION_COURSE_CLASS_TIME_SET:
                showDateDialog = false;
                // Here obj must be non-null and carry a TimeType tag.
                timeType = (TimeType) obj.getTag();
                break;
            case CConfigs.VIEW_POSITION_CLASS_COURSE_EDIT:
                // Expects at least two entries: the start time and then the end time, in
                // milliseconds. They are kept as strings in the view tags, which date mode later
                // returns and also uses to seed the date dialog.
                ArrayList<Object> times = obj.getObjs();
                String startTimeInMilliSeconds = String.valueOf(times.get(0));
                String endTimeInMilliSeconds = String.valueOf(times.get(1));
                startTimeView.setLabelValue(DateUtil.getFormatDateByMillisecond(startTimeInMilliSeconds));
                endTimeView.setLabelValue(DateUtil.getFormatDateByMillisecond(endTimeInMilliSeconds));
                startTimeView.setTag(startTimeInMilliSeconds);
                endTimeView.setTag(endTimeInMilliSeconds);
                break;
        }
    }

    @Override
    public int getMyViewPosition() {
        return Configs.VIEW_POSITION_START_END_TIME;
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
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back:
                this.goBack();
                break;
            case R.id.OkBtn:
                String startTimeStr = EditTextUtil.getTrimText(startTimeView.getValueView());
                String endTimeStr = EditTextUtil.getTrimText(endTimeView.getValueView());
                // Both fields' shown text must be non-empty; otherwise a toast is shown and
                // nothing is returned.
                if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                    FilterObj filterObj = new FilterObj<StringBuilder>();
                    StringBuilder sb = new StringBuilder();
                    // Date mode returns the stored millisecond tags as "startMillis;endMillis".
                    // Time mode returns the shown text, for example "09:00-11:30", because time
                    // picks are never stored in the tags.
                    if (showDateDialog) {
                        sb.append(String.valueOf(startTimeView.getTag())).append(";")
                                .append(String.valueOf(endTimeView.getTag()));
                    } else {
                        sb.append(startTimeStr).append("-").append(endTimeStr);
                    }
                    filterObj.setTag(sb);
                    mAif.showPrevious(filterObj);
                } else {
                    ToastUtils.showShort(mContext, "必须设置开始时间和结束时间");
                }
                break;
            case R.id.startTime:
                showChooseDialog(v, true);
                break;
            case R.id.endTime:
                // The end checks compare against the start value, so the end dialog is blocked
                // until a start value exists.
                if (TextUtils.isEmpty(startTimeView.getValue())) {
                    ToastUtils.showShort(mContext, "请先设置开始时间");
                } else {
                    showChooseDialog(v, false);
                }
                break;
        }
    }

    private void showChooseDialog(final View v, final boolean startTime) {
        if (showDateDialog) {
            // The field's tag seeds the dialog with the date chosen before, in milliseconds.
            CalendarManager.getInstance().showDateDialog(mContext,
                    String.valueOf(v.getTag()),
                    new CalendarManager.OnSelectCalendarListener() {
                        @Override
                        public void onSelectCalendar(Calendar calendar) {
                            if (startTime) {
                                // A start date is rejected when DateUtil.compareTo returns zero or
                                // less, which the message reports as earlier than today.
                                if (DateUtil.compareTo(calendar) <= 0) {
                                    ToastUtils.showShort(mContext, "开始时间不能小于今天，请重新输入");
                                    return;
                                }
                            } else {
                                String strDate = DateUtil.getFormatDate(calendar.getTime());
                                String dateStr = DateUtil.getFormatDate(Calendar.getInstance().getTime());
                                long day = (calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) / (1000 * 60 * 60 * 24);
                                // Compares the formatted end date with the start field's shown
                                // text, not the stored milliseconds. Equal text is rejected, so
                                // the end must fall on a different, later date string.
                                if (strDate.compareTo(startTimeView.getValue()) <= 0) {
                                    ToastUtils.showShort(mContext, "结束时间不能小于开始时间，请重新输入");
                                    return;
                                }
                                // The 1000L forces long arithmetic: one year is 31,536,000,000 ms,
                                // which would overflow an int.
                                if (calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis() > (1000L * 60 * 60 * 24 * 365)) {
                                    ToastUtils.showShort(mContext, "结束时间不能在一年以后，请重新输入");
                                    return;
                                }
                            }
                            // The tag keeps milliseconds for the OK button and the next dialog,
                            // while the label shows the formatted date.
                            v.setTag(calendar.getTimeInMillis());
                            ((CustomTextDoubleItem) v).setLabelValue(DateUtil.getFormatDate(calendar.getTime()));
                        }
                    });
        } else {
            Calendar instance = Calendar.getInstance();
            // The dialog opens at the range's start hour for the start field and at its end hour
            // for the end field, both at minute 0.
            instance.set(Calendar.HOUR_OF_DAY, startTime ? timeType.getmStartHour() : timeType.getmEndHour());
            instance.set(Calendar.MINUTE, 0);
            CalendarManager.getInstance().showTimeDialog(mContext, instance, new CalendarManager.OnSelectTimerListener() {
                @Override
                public void onSelectTimer(int hourOfDay, int minute) {
                    // Both bounds are inclusive, and only the hour is checked, not the minute.
                    if (hourOfDay >= timeType.getmStartHour() && hourOfDay <= timeType.getmEndHour()) {
                        // Zero padding makes string order match time order: "09:05" sorts before
                        // "10:00", whereas "9:05" would sort after it.
                        String value = String.format("%02d:%02d", hourOfDay, minute);
                        // Only an end strictly earlier than the start is rejected, so an end equal
                        // to the start is accepted here, unlike in date mode.
                        if (!startTime && value.compareTo(startTimeView.getValue()) < 0) {
                            ToastUtils.showShort(mContext, "结束时间不能小于开始时间，请重新输入");
                            return;
                        }
                        ((CustomTextDoubleItem) v).setLabelValue(value);
                    } else {
                        ToastUtils.showShort(mContext,
                                String.format("请你在%02d到%02d之间设置时间", timeType.getmStartHour(), timeType.getmEndHour()));
                    }
                }
            });
        }
    }
}
