/*
 * Plain holder for one order comment: who wrote it, whom it is about, which course and order, the
 * text and three ratings. Every value is a string.
 */
package com.garlavan.mopen.comment.model;

/**
 * A comment on an order, sent as JSON in postfile; the three points are rating progress values.
 */
public class CommentBean {
    /**
     * When Gson writes this object, the field names become the JSON keys, so renaming a field
     * changes what the server receives.
     */
    private String to_id;
    /**
     * By default Gson leaves out null fields, so a value never set is missing from the JSON rather
     * than sent as null.
     */
    private String from_uid;
    private String course_type;
    private String course_id;
    private String courseorder_id;
    private String comment;
    /**
     * Each point holds a rating as text, so a rating of 4 is set as the string "4".
     */
    private String comment_point1;
    private String comment_point2;
    private String comment_point3;

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourseorder_id() {
        return courseorder_id;
    }

    public void setCourseorder_id(String courseorder_id) {
        this.courseorder_id = courseorder_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment_point1() {
        return comment_point1;
    }

    public void setComment_point1(String comment_point1) {
        this.comment_point1 = comment_point1;
    }

    public String getComment_point2() {
        return comment_point2;
    }

    public void setComment_point2(String comment_point2) {
        this.comment_point2 = comment_point2;
    }

    public String getComment_point3() {
        return comment_point3;
    }

    public void setComment_point3(String comment_point3) {
        this.comment_point3 = comment_point3;
    }
}
