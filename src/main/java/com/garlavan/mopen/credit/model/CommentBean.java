/*
 * Carries one comment entry as plain values; only totalCent is numeric, and the rest are strings
 * as received.
 */
package com.garlavan.mopen.credit.model;

/**
 * A comment in a user's credit list: the commenter (user_name, head path), course, text, total
 * score and time (Unix seconds).
 */
public class CommentBean {
    /**
     * The commenter's head picture path, not a picture of the course.
     */
    private String path;
    private String user_name;
    private String course_name;
    private String comment;
    /**
     * A float that stays 0 when never set, so an unset score cannot be told apart from a real
     * score of zero.
     */
    private float totalCent;
    /**
     * Kept as text, so a caller must parse it to a number before turning it into a date.
     */
    private String create_time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getTotalCent() {
        return totalCent;
    }

    public void setTotalCent(float totalCent) {
        this.totalCent = totalCent;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
