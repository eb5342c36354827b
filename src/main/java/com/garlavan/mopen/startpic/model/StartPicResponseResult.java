/*
 * Holds the ad configurations returned by the start-picture call: one start-page entry and three
 * lists, for teacher details, course details and the discovery page. It is a plain bean with
 * getters and setters and no logic.
 */
package com.garlavan.mopen.startpic.model;

import com.garlavan.mopen.model.MOpenResult;

import java.util.ArrayList;

/**
 * None of the fields has an initializer, so each stays null until its setter runs, and callers
 * reading a list should expect null as well as empty.
 */
public class StartPicResponseResult extends MOpenResult {

    private AdConfigBean              start;    //启动页
    private ArrayList<AdConfigBean>   teachers; //老师详情广告
    private ArrayList<AdConfigBean>   coursepic; //课程详情广告图片
    private ArrayList<AdConfigBean>   findtop;//发现padding广告图片

    public AdConfigBean getStart() {
        return start;
    }

    public void setStart(AdConfigBean start) {
        this.start = start;
    }

    public ArrayList<AdConfigBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(ArrayList<AdConfigBean> teachers) {
        this.teachers = teachers;
    }

    public ArrayList<AdConfigBean> getCoursepic() {
        return coursepic;
    }

    public void setCoursepic(ArrayList<AdConfigBean> coursepic) {
        this.coursepic = coursepic;
    }

    public ArrayList<AdConfigBean> getFindtop() {
        return findtop;
    }

    public void setFindtop(ArrayList<AdConfigBean> findtop) {
        this.findtop = findtop;
    }
}
