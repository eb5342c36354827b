/*
 * Holds the base data lists parsed from JSON and, once init is called, derives two things from
 * them: parent links throughout the service tree and a map from each top-level user type name to
 * that entry's child list. The student, teacher and company getters read that map, so they return
 * null before init runs or when no top-level user type has exactly that name.
 */
package com.garlavan.mopen.basedata.model;

import com.garlavan.mopen.model.MOpenResult;

import java.util.ArrayList;
import java.util.HashMap;

public class BasedataResponseResult extends MOpenResult {
    /**
     * 在线教育
     */
    private ArrayList<BaseBean> dolession_type;
    /**
     * 课程分类
     */
    private ArrayList<BaseTypeBean> coursetype;
    /**
     * 学历
     */
    private ArrayList<BaseTypeBean> education;
    /**
     * 用户角色
     */
    private ArrayList<BaseDataBean> usertype;

    /**
     * 支持城市
     */
    private ArrayList<CityBean> support_city;
    /**
     * 服务
     */
    private ArrayList<BaseDataBean> service;
    /**
     * 年级
     */
    private ArrayList<BaseTypeBean> grade;
    /**
     * 在线教育(直播上课/上门讲课)
     */
    private ArrayList<BaseTypeBean> dolesson;

    /**
     * Keyed by each top-level user type's name; a later entry with the same name overwrites the
     * earlier one's children.
     */
    private HashMap<String, ArrayList<BaseDataBean>> userTypeCache = new HashMap<String, ArrayList<BaseDataBean>>();

    public ArrayList<BaseBean> getDolession_type() {
        return dolession_type;
    }

    public void setDolession_type(ArrayList<BaseBean> dolession_type) {
        this.dolession_type = dolession_type;
    }

    public ArrayList<BaseTypeBean> getCoursetype() {
        return coursetype;
    }

    public ArrayList<BaseTypeBean> getEducation() {
        return education;
    }

    public ArrayList<BaseDataBean> getUsertype() {
        return usertype;
    }

    public ArrayList<CityBean> getSupport_city() {
        return support_city;
    }

    public ArrayList<BaseDataBean> getService() {
        return service;
    }

    public ArrayList<BaseTypeBean> getGrade() {
        return grade;
    }

    public ArrayList<BaseTypeBean> getDolesson() {
        return dolesson;
    }

    /**
     * An absent or empty service list is tolerated, but initUserType throws NullPointerException
     * if usertype is null.
     */
    public void init() {
        initService();
        initUserType();
    }

    /**
     * 学生选择的用户类型列表
     *
     * @return
     */
    public ArrayList<BaseDataBean> getStuUserTypeList() {
        return userTypeCache.get("student");
    }

    /**
     * 老师选择的用户类型列表
     *
     * @return
     */
    public ArrayList<BaseDataBean> getTeacherUserTypeList() {
        return userTypeCache.get("teacher");
    }

    /**
     * 公司选择的用户类型列表
     *
     * @return
     */
    public ArrayList<BaseDataBean> getCompanyUserTypeList() {
        return userTypeCache.get("company");
    }

    private void initUserType() {
        ArrayList<BaseDataBean> usertype = getUsertype();
        for (BaseDataBean bean : usertype) {
            // Entries without children still get a key, mapped to whatever getChildren returns,
            // possibly null.
            userTypeCache.put(bean.getName(), bean.getChildren());
        }

    }

    private void initService() {
        if (service == null || service.isEmpty()) {
            return;
        } else {
            for (BaseDataBean bean : service) {
                setParent(bean);
            }
        }

    }

    /**
     * Recursive depth-first walk: each child gets its parent set before its own children are
     * visited, so every node below a root links to its direct parent while roots keep none;
     * recursion depth equals tree depth.
     */
    private void setParent(BaseDataBean bean) {
        if (bean == null || bean.getChildren() == null || bean.getChildren().isEmpty()) {
            return;
        }
        ArrayList<BaseDataBean> children = bean.getChildren();
        for (BaseDataBean child : children) {
            child.setParent(bean);
            setParent(child);
        }
    }

}
