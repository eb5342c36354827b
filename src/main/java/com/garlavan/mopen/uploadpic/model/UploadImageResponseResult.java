/*
 * Upload result whose pic_url holds a list of PicItemBean entries; it stays null until the setter
 * is called.
 */
package com.garlavan.mopen.uploadpic.model;

import com.garlavan.mopen.model.MOpenResult;
import com.garlavan.mopen.piclist.model.PicItemBean;

import java.util.List;

public class UploadImageResponseResult  extends MOpenResult {
    private List<PicItemBean> pic_url;

    public List<PicItemBean> getPic_url() {
        return pic_url;
    }

    public void setPic_url(List<PicItemBean> pic_url) {
        this.pic_url = pic_url;
    }
}
