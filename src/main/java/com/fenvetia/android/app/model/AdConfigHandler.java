/*
 * Turns a tapped ad configuration into navigation: the numeric link type picks the target and the
 * link content supplies its URL or id. Types 1, 2, 3, 5 and 6 open an in-app page through
 * ActivityInterface.showPage with a FilterObj carrying the data, type 4 opens the URL through
 * startActivity, and other types are ignored.
 */
package com.fenvetia.android.app.model;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvetia.android.control.CConfigs;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.garlavan.mopen.activity.model.ActivityBean;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.startpic.model.AdConfigBean;

public class AdConfigHandler {
    public void handleAdEvent(ActivityInterface aif, int viewPosition, AdConfigBean item) {
        // TextUtils.isEmpty treats null and "" alike, so an ad with no link content is ignored
        // before its type is parsed.
        if (TextUtils.isEmpty(item.getLink_content())) {
            return;
        }
        // A null or non-numeric link type does nothing; numbers with
        // no case reach default and do nothing.
        int type;
        try {
            type = Integer.parseInt(item.getLink_type());
        } catch (NumberFormatException e) {
            return;
        }
        FilterObj filterObj;
        switch (type) {
            // Only this case passes the ad's title on; the other types forward just the link
            // content.
            case 1:
                //直接链接页面
                filterObj = new FilterObj<String>();
                filterObj.getBundle().putString("title", item.getTitle());
                filterObj.getBundle().putString("webUrl", item.getLink_content());
                aif.showPage(viewPosition, CConfigs.VIEW_POSITION_WEB_VIEW, filterObj);
                break;
            // Both course detail types share one path: the raw link content string becomes the tag
            // for the teacher main page.
            case 2://一对多课程详情
            case 3://一对一课程详情
                filterObj = new FilterObj<String>();
                filterObj.setTag(item.getLink_content());
                aif.showPage(viewPosition, CConfigs.VIEW_POSITION_TEACHER_MAIN, filterObj);
                break;
            // Uses the standard view action, so the system picks an app able to show the parsed
            // URI.
            case 4://Url页面（浏览器）
                String url = item.getLink_content();
                Intent intent = new Intent();         
                intent.setAction("android.intent.action.VIEW");    
                Uri content_url = Uri.parse(url);   
                intent.setData(content_url);  
                aif.startActivity(intent);
                break;
            // Here the tag is a ClassCourseInfoBean holding only the course id, not the bare
            // string that types 2 and 3 use.
            case 5:// 班课详情设置
                filterObj = new FilterObj<String>();
                ClassCourseInfoBean bean =  new ClassCourseInfoBean();
                bean.setCourseid(item.getLink_content());
                filterObj.setTag(bean);
                aif.showPage(viewPosition, CConfigs.VIEW_POSITION_COURSE_DETAIL, filterObj);
                break;
            // The activity id travels in the bundle as a serializable ActivityBean under "item"
            // rather than as the tag.
            case 6://活动详情
                filterObj = new FilterObj<String>();
                ActivityBean activityBean = new ActivityBean();
                activityBean.setId(item.getLink_content());
                filterObj.getBundle().putSerializable("item", activityBean);
                aif.showPage(viewPosition, CConfigs.VIEW_POSITION_MINE_ACTIVITY_DETAIL, filterObj);
                break;
            default:
                return;
        }
    }
}
