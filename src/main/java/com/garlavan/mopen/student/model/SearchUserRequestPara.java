/*
 * Filter criteria for the student search, sent by StudentManager.searchStudent inside a
 * SearchStudentRequest. It extends BasePageRequestPara and adds seven string filters: bigservice,
 * serviceid, gradeid, sex, keyword, prices and credit. Each filter is a plain String with no
 * default, so any filter the caller never sets stays null. No validation or formatting happens in
 * this class.
 */
package com.garlavan.mopen.student.model;

import com.garlavan.mopen.model.BasePageRequestPara;

public class SearchUserRequestPara extends BasePageRequestPara {
    private String bigservice;
    private String serviceid;
    private String gradeid;
    private String sex;

    public String getBigservice() {
        return bigservice;
    }

    public void setBigservice(String bigservice) {
        this.bigservice = bigservice;
    }

    /**
     * keyword, prices and credit are declared after the first accessors but are handled exactly
     * like the other filters.
     */
    private String keyword;

    private String prices;
    private String credit;


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
