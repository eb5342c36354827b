package com.garlavan.mopen.teacherorder.model.bean;

/**
 * Fields shared by every order: its id, the two users uid and from_uid, the course, the creation
 * time (Unix seconds) and operate_status, a numeric code kept as a string.
 */
public class OrderBean {
    private String id;
    private String uid;
    private String from_uid;
    private String course_id;
    private String create_time;
    private String operate_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOperate_status() {
        return operate_status;
    }

    public void setOperate_status(String operate_status) {
        this.operate_status = operate_status;
    }
}
