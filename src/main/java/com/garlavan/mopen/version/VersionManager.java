/*
 * Singleton that asks the MOpen service for app version information and hands the outcome to a
 * typed data listener. checkUpdate wraps the caller's parameters in a VersionRequest and submits
 * it through MOpenManager without waiting. The anonymous OnMOpenResultListener then routes the
 * reply. A successful response is converted to a VersionResponse to pull out its
 * VersionResponseResult. Service-level rejections and transport errors both go to the listener's
 * onFailure.
 */
package com.garlavan.mopen.version;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.version.model.VersionRequest;
import com.garlavan.mopen.version.model.VersionRequestPara;
import com.garlavan.mopen.version.model.VersionResponse;
import com.garlavan.mopen.version.model.VersionResponseResult;

public class VersionManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static VersionManager ourInstance = new VersionManager();
    public static VersionManager getInstance() {
        return ourInstance;
    }

    private VersionManager() {
    }

    /**
     * Sends nothing when listener is null. On success the message goes to onSuccess and the
     * VersionResponseResult to onDataResult. Both failure paths end in onFailure.
     */
    public void checkUpdate(VersionRequestPara requestPara,final OnDataResultListener<VersionResponseResult> listener){
        if (listener!=null){
            VersionRequest request = new VersionRequest();
            request.setParams(requestPara);
            // The call returns before the reply arrives; every listener method below runs later,
            // from MOpenManager's callback.
            MOpenManager.asyncNewRequestTask(request,new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    // A reply that arrived but is not marked successful is a service-level failure
                    // and goes to onFailure with the server's message.
                    if (response.isSuccess()){
                        listener.onSuccess(response.getMessage());
                        // onSuccess has already run when this conversion happens, so a listener
                        // sees the message before the typed result.
                        listener.onDataResult(MOpenManager.ConvertToResult(response, VersionResponse.class).getResult());
                    }else{
                        listener.onFailure(response.getMessage());
                    }
                }

                // Transport-level errors land here; only the message string reaches the caller,
                // and the HttpException is dropped.
                @Override
                public void onFailure(HttpException e, String message) {
                    listener.onFailure(message);
                }
            });

        }
    }
}
