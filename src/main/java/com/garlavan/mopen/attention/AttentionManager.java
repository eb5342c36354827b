/*
 * Sends follow, unfollow and list requests for teachers and collections, and keeps an in-memory
 * set of followed user ids. The request methods report to an OnDataResultListener much as the
 * activity manager does, but use the server message as success text. The set is independent of
 * those requests: a successful attention call does not touch it, so callers must feed it through
 * updateAttentionStatus or updateUserAttentionStatus before isAttention reflects any change.
 */
package com.garlavan.mopen.attention;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.attention.model.AttentionCollectionListRequest;
import com.garlavan.mopen.attention.model.AttentionCollectionListRequestPara;
import com.garlavan.mopen.attention.model.AttentionListResponse;
import com.garlavan.mopen.attention.model.AttentionListResponseResult;
import com.garlavan.mopen.attention.model.AttentionRequest;
import com.garlavan.mopen.attention.model.AttentionRequestPara;
import com.garlavan.mopen.attention.model.AttentionResponseResult;
import com.garlavan.mopen.attention.model.CollectionListResponse;
import com.garlavan.mopen.attention.model.CollectionListResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.teacher.model.TeacherBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 用户的关注与解除关注，收藏的api调用
 */
public class AttentionManager {

    /**
     * Created eagerly when the class is initialised, so getInstance returns this same object every
     * time.
     */
    private static AttentionManager ourInstance = new AttentionManager();

    /**
     * Ids of users marked as followed; a plain HashSet with no locking, so a repeated add keeps a
     * single entry.
     */
    private Set<String> attentionList = new HashSet<String>();


    public static AttentionManager getInstance() {
        return ourInstance;
    }

    private AttentionManager() {
    }

    /**
     * 关注
     */
    public void attention(String teacherid,boolean attention, final OnDataResultListener<AttentionResponseResult> listener){
        AttentionRequestPara para = new AttentionRequestPara();
        para.setTeacherid(teacherid);
        // Maps true to operate 1 and false to operate 0, so one endpoint both follows and
        // unfollows.
        para.setOperate(attention?1:0);
        attention(para,listener);
    }

    /**
     * Sends the prepared parameters; with a null listener nothing is sent.
     */
    private void attention(AttentionRequestPara para, final OnDataResultListener<AttentionResponseResult> listener){
        if(listener!=null){
            AttentionRequest request = new AttentionRequest();
            request.setParams(para);

            MOpenManager.asyncNewRequestTask(false , request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if(response.isSuccess()){
                        // Success reports the server's own message, and no data is delivered even
                        // though the listener is typed for AttentionResponseResult.
                        listener.onSuccess(response.getMessage());
                    }else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("失败".concat(msg));
                }
            });
        }
    }

    /**
     * 获取收藏列表
     */
    public void collectionList(int page, final OnDataResultListener<CollectionListResponseResult> listener){
        if(listener!=null){
            AttentionCollectionListRequestPara para = new AttentionCollectionListRequestPara();
            para.setPage(page);
            // Type 2 selects collections on the shared list request; attentionList sends type 1
            // through the same request class and differs only in that value and in the response
            // class it converts to.
            para.setType(2);
            AttentionCollectionListRequest request = new AttentionCollectionListRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask( request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if(response.isSuccess()){
                        listener.onSuccess(response.getMessage());
                        // Converted after onSuccess, so the listener gets the message first and
                        // then the CollectionListResponseResult.
                        CollectionListResponse result = MOpenManager.ConvertToResult(response,CollectionListResponse.class);
                        listener.onDataResult(result.getResult());
                    }else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("失败".concat(msg));
                }
            });
        }
    }

    /**
     * Fetches one page of followed teachers; page is passed through without a range check here.
     */
    public void attentionList(int page, final OnDataResultListener<AttentionListResponseResult> listener){
        if(listener!=null){
            AttentionCollectionListRequestPara para = new AttentionCollectionListRequestPara();
            para.setPage(page);
            para.setType(1);
            AttentionCollectionListRequest request = new AttentionCollectionListRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask( request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if(response.isSuccess()){
                        listener.onSuccess(response.getMessage());
                        AttentionListResponse result = MOpenManager.ConvertToResult(response,AttentionListResponse.class);
                        listener.onDataResult(result.getResult());
                    }else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listener.onFailure("失败".concat(msg));
                }
            });
        }
    }

    /**
     * Copies each bean's follow flag into the set. For example, beans (uid 3, true) and (uid 5,
     * false) leave 3 in the set and 5 out of it; a null or empty list changes nothing.
     */
    public void updateAttentionStatus(ArrayList<TeacherBean> studentlist) {
        if(studentlist==null||studentlist.isEmpty()){
            return;
        }
        for (TeacherBean bean : studentlist){
            updateUserAttentionStatus(bean.isAttention(),bean.getUid());
        }

    }


    /**
     * Adds uid when op is true and removes it otherwise. Adding an id that is already present, or
     * removing one that is absent, leaves the set unchanged.
     */
    public void updateUserAttentionStatus(boolean op,String uid){
        if(op){
            attentionList.add(uid);
        }else {
            attentionList.remove(uid);
        }
    }

    /**
     * Answers only from the local set, so the result follows the last update calls rather than the
     * server; an id never reported returns false.
     */
    public boolean isAttention(String uid){
        return attentionList.contains(uid);
    }

}
