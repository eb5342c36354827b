/*
 * Request naming the App.Index.up API at version 1.0; UploadImageManager sends it along with the
 * image files.
 */
package com.garlavan.mopen.uploadpic.model;

import com.garlavan.mopen.model.MOpenRequest;

public class UploadImageRequest extends MOpenRequest<UploadImageRequestPara> {
    @Override
    public String getApi() {
        return "App.Index.up";
    }

    @Override
    public String getV() {
        return "1.0";
    }
}
