/*
 * Holds one one-to-one order on top of the fields OrderBean already carries, with every added
 * value kept as a String exactly as it was set. The accessors do no parsing, checks or defaults,
 * so code that reads a price, an hour count or a flag must convert and compare the text itself.
 */
package com.garlavan.mopen.teacherorder.model.bean;

/**
 * One-to-one order (order_type "1" trial, "2" paid): subject, student, hourly price, number of
 * hours, teaching form, area, start time and both sides' comment flags ("0" not yet commented).
 */
public class PrivateOrderBean extends OrderBean {
    /**
     * Compared as text, so a caller tests "1".equals(getOrder_type()) rather than a number; a bean
     * that was never filled holds null here.
     */
    private String order_type;
    private String course_sys_id;
    private String lession_fromtime;
    private String pic;
    private String service_name;
    private String teacher_name;
    private String teacher_sex;
    /**
     * Hourly price as text; nothing here multiplies it by number, so any total must parse both
     * strings and deal with null or non-numeric values.
     */
    private String reale_price;
    private String number;
    private String teacher_dolession;
    private String area;
    /**
     * Starts as null rather than "0", so an unset bean does not read as "not yet commented" under
     * an equals("0") test.
     */
    private String student_comment;
    /**
     * Set and read on its own, like student_comment; nothing ties the two sides' flags together.
     */
    private String teacher_comment;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getCourse_sys_id() {
        return course_sys_id;
    }

    public void setCourse_sys_id(String course_sys_id) {
        this.course_sys_id = course_sys_id;
    }

    public String getLession_fromtime() {
        return lession_fromtime;
    }

    public void setLession_fromtime(String lession_fromtime) {
        this.lession_fromtime = lession_fromtime;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_sex() {
        return teacher_sex;
    }

    public void setTeacher_sex(String teacher_sex) {
        this.teacher_sex = teacher_sex;
    }

    public String getReale_price() {
        return reale_price;
    }

    public void setReale_price(String reale_price) {
        this.reale_price = reale_price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTeacher_dolession() {
        return teacher_dolession;
    }

    public void setTeacher_dolession(String teacher_dolession) {
        this.teacher_dolession = teacher_dolession;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStudent_comment() {
        return student_comment;
    }

    public void setStudent_comment(String student_comment) {
        this.student_comment = student_comment;
    }

    public String getTeacher_comment() {
        return teacher_comment;
    }

    public void setTeacher_comment(String teacher_comment) {
        this.teacher_comment = teacher_comment;
    }
}
