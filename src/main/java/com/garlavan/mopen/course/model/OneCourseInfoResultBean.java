/*
 * Holds one one-to-one course record on top of BaseCourseInfoBean, with ids, counts, start time
 * and a status kept as text. getFriendStatus parses that status into a label.
 */
package com.garlavan.mopen.course.model;

import android.text.TextUtils;

public class OneCourseInfoResultBean extends BaseCourseInfoBean {

    private String id;
    //课程id
    private String sys_id;
    //学员Student_uid
    private String uid;
    private String create_time;
    private String course_num;
    private String course_starttime;
    private String course_acount;
    /**
     * Kept as a string here, unlike the int in ClassCourseInfoBean, so it must be parsed before
     * use.
     */
    private String operate_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSys_id() {
        return sys_id;
    }

    public void setSys_id(String sys_id) {
        this.sys_id = sys_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCourse_num() {
        return course_num;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

    public String getCourse_starttime() {
        return course_starttime;
    }

    public void setCourse_starttime(String course_starttime) {
        this.course_starttime = course_starttime;
    }

    public String getCourse_acount() {
        return course_acount;
    }

    public void setCourse_acount(String course_acount) {
        this.course_acount = course_acount;
    }

    public String getOperate_status() {
        return operate_status;
    }
    /**
     * A null or empty status, or the codes 5, 7 and above, keep the waiting label. For example "4"
     * gives the in-class label and "6" the ended label. Text that is not a number makes parseInt
     * throw NumberFormatException.
     */
    public String getFriendStatus() {
        String str="等待约课";
        if (!TextUtils.isEmpty(operate_status)) {
            // Autoboxes to Integer, and the switch then unboxes it.
            Integer status = Integer.parseInt(operate_status);
            switch (status) {
                case 1:
                    str = "等待约课";
                    break;
                case 2:
                    str = "试听中";
                    break;
                case 3:
                    str = "试听完成";
                    break;
                case 4:
                    str = "正在上课";
                    break;
                case 6:
                    str = "课程结束";
                    break;
                default:
                    break;
            }
        }
        return str;
    }
    public void setOperate_status(String operate_status) {
        this.operate_status = operate_status;
    }



    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }


}
