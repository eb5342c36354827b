/*
 * Sends image uploads to the App.Index.up API through MOpenManager and reports back through an
 * OnDataResultListener. The String-path overloads turn paths into File objects and delegate to the
 * File and File-list overloads, which build an UploadImageRequest whose parameter carries the
 * caller's type. On a successful response the listener gets onSuccess with a fixed message, then
 * onDataResult with the converted UploadImageResponseResult; a non-success response or an HTTP
 * error goes to onFailure with a fixed prefix plus the server or error text.
 */
package com.garlavan.mopen.uploadpic;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.uploadpic.model.UploadImageRequest;
import com.garlavan.mopen.uploadpic.model.UploadImageRequestPara;
import com.garlavan.mopen.uploadpic.model.UploadImageResponse;
import com.garlavan.mopen.uploadpic.model.UploadImageResponseResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片
 */
public class UploadImageManager {

    /**
     * Built eagerly when the class loads; with the private constructor this is the only instance.
     */
    private static UploadImageManager ourInstance = new UploadImageManager();

    public static UploadImageManager getInstance() {
        return ourInstance;
    }

    private UploadImageManager() {}

    /**
     * 上传图片 文件路径 类型
     */
    public void uploadImageFile(int type, String path, final OnDataResultListener<UploadImageResponseResult> listener){
        // A null or empty path is reported as a failure at once, and no request is made.
        if(TextUtils.isEmpty(path)){
            listener.onFailure("文件不存在");
        }else{
            uploadImageFile(type,new File(path),listener);
        }
    }

    /**
     * 上传 图片 file 类型
     */
    public void uploadImageFile(int type, File file,final OnDataResultListener<UploadImageResponseResult> listener){
        // With a null listener the method returns without sending anything.
        if(listener!=null){
            UploadImageRequestPara para = new UploadImageRequestPara();
            para.setType(type);
            UploadImageRequest request = new UploadImageRequest();
            request.setParams(para);

            MOpenManager.asyncUploadPicRequestTask(file, request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {

                    // onSuccess fires before the conversion, so the listener always sees the
                    // success message before the parsed result of the same upload.
                    if(response.isSuccess()){
                        listener.onSuccess("上传成功");
                        UploadImageResponse res = MOpenManager.ConvertToResult(response, UploadImageResponse.class);
                        listener.onDataResult(res.getResult());
                    }else {
                        // The failure text is the fixed prefix followed directly by the response
                        // message, with no separator.
                        listener.onFailure("上传失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("上传失败".concat(s));
                }
            });
        }
    }

    /**
     * 上传 图片 的 list
     */
    public void uploadImageListFile(int type,List<String> paths,final OnDataResultListener<UploadImageResponseResult> listener){
        // Every path becomes a File in the same order, empty ones included; only the single-path
        // overload checks for empty input.
        List<File> files = new ArrayList<File>();
        for (String path : paths) {
           files.add(new File(path));
        }
        uploadImageFile(type,files,listener);
    }

    public void uploadImageFile(int type,List<File> files, final OnDataResultListener<UploadImageResponseResult> listener){
        if(listener!=null){
            UploadImageRequestPara para = new UploadImageRequestPara();
            para.setType(type);
            UploadImageRequest request = new UploadImageRequest();
            request.setParams(para);

            // Same flow as the single-file overload, but the whole list is handed to one
            // asyncUploadPicListRequestTask call with a single shared callback.
            MOpenManager.asyncUploadPicListRequestTask(files, request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {

                    if(response.isSuccess()){
                        listener.onSuccess("上传成功");
                        UploadImageResponse res = MOpenManager.ConvertToResult(response, UploadImageResponse.class);
                        listener.onDataResult(res.getResult());
                    }else {
                        listener.onFailure("上传失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("上传失败".concat(s));
                }
            });
        }
    }

}
