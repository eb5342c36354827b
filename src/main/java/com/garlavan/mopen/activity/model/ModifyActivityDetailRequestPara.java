/*
 * Parameters for changing an existing event: an event id plus postfile, a JSON string that is
 * either built with Gson from an ActivityBean or set to a fixed status object for deletion.
 */
package com.garlavan.mopen.activity.model;

import com.google.gson.Gson;

public class ModifyActivityDetailRequestPara extends ActivityDetailRequestPara {
    private String eventid;
    private String postfile;

    public ModifyActivityDetailRequestPara(){

    }

    public ModifyActivityDetailRequestPara(String eventid, ActivityBean aBean){
        this.eventid=eventid;
        Gson gson = new Gson();
        postfile=gson.toJson(aBean);
    }


    public String getPostfile() {
        return postfile;
    }

    /**
     * Only the JSON text is kept, so later changes to aBean are not reflected; under Gson defaults
     * a null bean becomes the text null.
     */
    public void setPostfile(ActivityBean aBean) {
        Gson gson = new Gson();
        postfile=gson.toJson(aBean);
    }

    /**
     * Replaces any serialised bean with {"status":"-1"}; delActivityDetail relies on this.
     */
    public void setDelPostfile() {
        postfile="{"+"\"status\"" +":"+"\"-1\""+"}";
    }


    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }
}
