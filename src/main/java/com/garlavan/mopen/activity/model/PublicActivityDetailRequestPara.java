/*
 * Parameters for publishing a new event: only postfile, the Gson JSON of an ActivityBean, with no
 * event id, unlike the modify parameters.
 */
package com.garlavan.mopen.activity.model;

import com.google.gson.Gson;

public class PublicActivityDetailRequestPara extends ActivityDetailRequestPara {
    private String postfile;

    public PublicActivityDetailRequestPara(){

    }

    /**
     * Serialises the bean once here, so later edits to it are not sent.
     */
    public PublicActivityDetailRequestPara(ActivityBean aBean){
        Gson gson = new Gson();
        postfile=gson.toJson(aBean);
    }


    public String getPostfile() {
        return postfile;
    }

    public void setPostfile(ActivityBean aBean) {
        Gson gson = new Gson();
        postfile=gson.toJson(aBean);
    }

}
