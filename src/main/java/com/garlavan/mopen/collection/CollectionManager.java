/*
 * Sends favorite toggles for a teacher's course through one shared instance. The public collection
 * builds a CollectionRequestPara from the ids and flag; the private overload wraps it in a
 * CollectionRequest and hands it to MOpenManager's async task. The callback turns the outcome into
 * exactly one onSuccess or onFailure call on the caller's listener, passing the response message
 * as text.
 */
package com.garlavan.mopen.collection;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.collection.model.CollectionRequest;
import com.garlavan.mopen.collection.model.CollectionRequestPara;
import com.garlavan.mopen.collection.model.CollectionResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

/**
 * 功能描述: 收藏管理类
 */
public class CollectionManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static CollectionManager ourInstance = new CollectionManager();

    public static CollectionManager getInstance() {
        return ourInstance;
    }

    private CollectionManager() {
    }

    public void collection(String teacherId, String courseId, boolean collection, final OnDataResultListener<CollectionResponseResult> listener) {
        CollectionRequestPara para = new CollectionRequestPara();
        para.setTeacherid(teacherId);
        // true becomes operate 1 and false becomes 0.
        para.setOperate(collection?1:0);
        para.setCourseid(courseId);
        collection(para,listener);
    }

    private void collection(CollectionRequestPara para, final OnDataResultListener<CollectionResponseResult> listener) {
        // With a null listener no request is sent at all.
        if (listener != null) {
            CollectionRequest request = new CollectionRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if (response.isSuccess()) {
                        // Only the response message reaches the caller, not a parsed
                        // CollectionResponseResult.
                        listener.onSuccess(response.getMessage());
                    } else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Transport errors get the same 失败 prefix on the library's error text; the
                    // exception itself is not passed on.
                    listener.onFailure("失败".concat(s));
                }
            });
        }
    }
}
