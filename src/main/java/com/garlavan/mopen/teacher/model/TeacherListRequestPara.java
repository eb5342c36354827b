/*
 * Carries the filters for the teacher or agency list: the kind to search, user category, grade,
 * subject, sex, keyword and rating. These sit on top of the paging fields inherited from
 * BasePageRequestPara. Every String filter stays null until its setter is called.
 */
package com.garlavan.mopen.teacher.model;

import com.garlavan.mopen.model.BasePageRequestPara;

/**
 * 老师列表查询的请求参数
 * <p>
 */
public class TeacherListRequestPara extends BasePageRequestPara {

    //1：老师查询 2：机构查询
    private int type;

    /**
     * 用户类型
     */
    private String user_category;

    public String getUser_category() {
        return user_category;
    }

    public void setUser_category(String user_category) {
        this.user_category = user_category;
    }

    /**
     * Primitive int, so an unset type reads as 0 rather than 1 or 2.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    //年级
    private String gradeid;

    //科目
    private String serviceid;

    //性别
    private String sex;

    //关键字
    private String keyword;
    //综合评分
    private String credit;


    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
