/*
 * Holds one user's real-name verification record: identity text fields, a numeric status in
 * is_check and four lists of PicItemBean photos. It extends MOpenResult so it can be returned as a
 * response result, directly in GetCheckInfoResponse or wrapped in CheckInfoResponseResult.
 * ModifyCheckInfoRequestPara serializes the whole bean to JSON for upload. getFriendState and
 * isEdit both read the status through getIs_check to derive a display label and an editable flag.
 */
package com.garlavan.mopen.checkinfo.model;

import com.garlavan.mopen.model.MOpenResult;
import com.garlavan.mopen.piclist.model.PicItemBean;

import java.util.ArrayList;

public class CheckInfoBean extends MOpenResult {

    /**
     * uid : 初始用户ID
     * is_check : -1未认证 0认证中 1认证通过 2认证未通过
     * xy_pic_url : 学生卡照片
     */

    private String uid;
    private String real_name;
    private String idnumber;
    private String parent_name;
    private String parent_idnumber;
    private String check_error;
    /**
     * Status code read by getFriendState and isEdit; an int that is never set holds 0, which both
     * treat as 认证中.
     */
    private int is_check;
    /**
     * Each photo list stays null until set, and whatever is held here is what gets serialized when
     * the bean is submitted.
     */
    private ArrayList<PicItemBean> xy_pic_url;
    private ArrayList<PicItemBean> id_pic_url;
    private ArrayList<PicItemBean> zs_pic_url;
    private ArrayList<PicItemBean> jz_pic_url;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getParent_idnumber() {
        return parent_idnumber;
    }

    public void setParent_idnumber(String parent_idnumber) {
        this.parent_idnumber = parent_idnumber;
    }

    public String getCheck_error() {
        return check_error;
    }

    public void setCheck_error(String check_error) {
        this.check_error = check_error;
    }

    /**
     * Maps is_check to a label; any code outside -1 to 2, for example 3, falls back to the same
     * 未认证 label as -1, so the initial empty string is never returned.
     */
    public String getFriendState(){
        String result = "";
        switch (getIs_check()){
            case -1:
                result = "未认证";
                break;
            case 0:
                result = "认证中";
                break;
            case 1:
                result = "认证通过";
                break;
            case 2:
                result = "认证未通过";
                break;
            default:
                result = "未认证";
                break;
        }
        return result;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public ArrayList<PicItemBean> getXy_pic_url() {
        return xy_pic_url;
    }

    public void setXy_pic_url(ArrayList<PicItemBean> xy_pic_url) {
        this.xy_pic_url = xy_pic_url;
    }

    public ArrayList<PicItemBean> getJz_pic_url() {
        return jz_pic_url;
    }

    public void setJz_pic_url(ArrayList<PicItemBean> jz_pic_url) {
        this.jz_pic_url = jz_pic_url;
    }

    public ArrayList<PicItemBean> getId_pic_url() {
        return id_pic_url;
    }

    public void setId_pic_url(ArrayList<PicItemBean> id_pic_url) {
        this.id_pic_url = id_pic_url;
    }

    public ArrayList<PicItemBean> getZs_pic_url() {
        return zs_pic_url;
    }

    public void setZs_pic_url(ArrayList<PicItemBean> zs_pic_url) {
        this.zs_pic_url = zs_pic_url;
    }

    // 未认证或认证未通过时可编辑
    public boolean isEdit(){
        // Codes 0 and 1 give false, and so does an unknown code such as 3, even though
        // getFriendState labels that code 未认证.
        return getIs_check() == -1 || getIs_check() == 2;
    }


}
