/*
 * Runs a process-wide UserInfoManager that fetches and edits the user's profile through
 * MOpenManager async requests. Each call wraps the given parameter object in its request type, and
 * the callback turns a successful response into its typed result for the listener, while a failed
 * response or HTTP error reaches onFailure with a fixed prefix. After a successful edit the
 * returned userinfo is written to LoginSetting's preferences and to LoginManager's current user;
 * neither method changes the mUserInfo bean that getCurrentUserInfo returns.
 */
package com.garlavan.mopen.userinfo;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.newlogin.LoginManager;
import com.garlavan.mopen.newlogin.LoginSetting;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoRequest;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoResponse;
import com.garlavan.mopen.userinfo.model.ModifyUserInfoResponseResult;
import com.garlavan.mopen.userinfo.model.UserInfoBean;
import com.garlavan.mopen.userinfo.model.UserInfoRequest;
import com.garlavan.mopen.userinfo.model.UserInfoRequestPara;
import com.garlavan.mopen.userinfo.model.UserInfoResponse;
import com.garlavan.mopen.userinfo.model.UserInfoResponseResult;

/**
 * 用户 个人信息
 */
public class UserInfoManager {

    /**
     * Starts as an empty bean and is never reassigned, so getCurrentUserInfo never returns null.
     */
    private UserInfoBean mUserInfo = new UserInfoBean();
    private UserInfoManager() {}

    public static final UserInfoManager getInstance(){
        return IntanceHolder.INSTANCE;
    }

    public UserInfoBean getCurrentUserInfo(){
        return mUserInfo;
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(UserInfoRequestPara para,final OnDataResultListener<UserInfoResponseResult> listener){
        // A null listener means no request is sent.
        if(listener!=null){
            UserInfoRequest request  = new UserInfoRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {

                    if(response.isSuccess()){
                        // The success message goes out before conversion, so onSuccess always
                        // precedes onDataResult for the same call.
                        listener.onSuccess("成功");
                        UserInfoResponse uiResponse = MOpenManager.ConvertToResult(response, UserInfoResponse.class);
                        listener.onDataResult(uiResponse.getResult());
                    }else{
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("失败".concat(s));
                }
            });
        }
    }


    /**
     * 编辑 用户 信息
     */
    public void modifyUserInfo(final Context context,ModifyUserInfoRequestPara para ,final OnDataResultListener<ModifyUserInfoResponseResult> listener){
        // The context is captured by the callback and used only after a successful response, to
        // open LoginSetting's preferences.
        if(listener!=null){
            ModifyUserInfoRequest request = new ModifyUserInfoRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {

                    if(response.isSuccess()){
                        // Unlike getUserInfo, success passes on the server's own message instead
                        // of a fixed one.
                        listener.onSuccess(response.getMessage());
                        ModifyUserInfoResponse uiResponse = MOpenManager.ConvertToResult(response, ModifyUserInfoResponse.class);
                        ModifyUserInfoResponseResult res = uiResponse.getResult();
                        //修改数据后 会直接更改用户的 基础信息; 则存入 本地和 静态类中.
                        LoginSetting.getPreferences(context).setUserInfo(res.getUserinfo());
                        // Both stores receive the same userinfo object, and both are updated
                        // before onDataResult, so the listener already sees the new user state
                        // wherever it reads it.
                        LoginManager.getInstance().setmCurrentUserInfo(res.getUserinfo());
                        listener.onDataResult(uiResponse.getResult());
                    }else{
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    listener.onFailure("失败".concat(s));
                }
            });
        }
    }

    /**
     * The holder class delays creating the instance until getInstance is first called, and JVM
     * class initialization makes that creation happen once.
     */
    private static class IntanceHolder{
        private static final UserInfoManager INSTANCE = new UserInfoManager();
    }

}
