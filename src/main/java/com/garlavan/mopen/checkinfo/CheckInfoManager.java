/*
 * Singleton that fetches and updates the user's check info through asynchronous MOpen requests and
 * answers state queries from a cached copy. getCheckInfo stores the latest CheckInfoBean in
 * lastCheckState, which then takes precedence over the plain checkState string in getCheckState,
 * while isChecked reads only the cached bean's is_check flag. Each request method does nothing at
 * all when its listener is null, which is why initCheckInfo passes an empty listener just to
 * refresh the cache for a logged-in user. clearCheckState resets both fields.
 */
package com.garlavan.mopen.checkinfo;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.checkinfo.model.CheckInfoBean;
import com.garlavan.mopen.checkinfo.model.CheckInfoRequest;
import com.garlavan.mopen.checkinfo.model.CheckInfoResponse;
import com.garlavan.mopen.checkinfo.model.CheckInfoResponseResult;
import com.garlavan.mopen.checkinfo.model.DelCheckPicRequest;
import com.garlavan.mopen.checkinfo.model.DelCheckPicRequestPara;
import com.garlavan.mopen.checkinfo.model.GetCheckInfoResponse;
import com.garlavan.mopen.checkinfo.model.ModifyCheckInfoRequestPara;
import com.garlavan.mopen.checkinfo.model.ObtainCheckInfoRequestPara;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.model.MOpenResult;
import com.garlavan.mopen.newlogin.LoginManager;

public class CheckInfoManager {
    /**
     * Fallback string returned by getCheckState only while no CheckInfoBean is cached.
     */
    private String checkState = "";
    private CheckInfoBean lastCheckState;

    /**
     * Holder-class idiom: the instance is created on first access, thread-safely by class loading.
     */
    public static final CheckInfoManager getInstance() {
        return IntanceHolder.INSTANCE;
    }

    /**
     * On success the listener gets onSuccess first and then onDataResult; on a failed response or
     * transport error it gets only onFailure, with the message appended to a fixed prefix.
     */
    public void getCheckInfo(final OnDataResultListener<CheckInfoBean> listener) {
        if (listener != null) {
            CheckInfoRequest request = new CheckInfoRequest();
            request.setParams(new ObtainCheckInfoRequestPara());
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                                                 @Override
                                                 public void onFinished(IMopenRequest request, IMopenResponse response) {
                                                     if (response.isSuccess()) {
                                                         listener.onSuccess("成功");
                                                         GetCheckInfoResponse temResponse = MOpenManager.ConvertToResult(response, GetCheckInfoResponse.class);
                                                         // Cached before notifying, so a listener that calls
                                                         // getCheckState or isChecked inside onDataResult
                                                         // already sees the new bean.
                                                         lastCheckState = temResponse.getResult();
                                                         listener.onDataResult(temResponse.getResult());
                                                     } else {
                                                         // String.concat throws NullPointerException if the
                                                         // response message is null.
                                                         listener.onFailure("失败".concat(response.getMessage()));
                                                     }
                                                 }

                                                 @Override
                                                 public void onFailure(HttpException e, String s) {
                                                     listener.onFailure("失败".concat(s));
                                                 }
                                             }
            );
        }
    }


    /**
     * Uses the same CheckInfoRequest type as getCheckInfo with the caller's parameters; unlike
     * getCheckInfo it leaves lastCheckState untouched, so getCheckState and isChecked keep the old
     * values until the next getCheckInfo.
     */
    public void modifyCheckInfo(ModifyCheckInfoRequestPara para, final OnDataResultListener<CheckInfoResponseResult> listener) {
        if (listener != null) {
            CheckInfoRequest request = new CheckInfoRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                                                 @Override
                                                 public void onFinished(IMopenRequest request, IMopenResponse response) {
                                                     if (response.isSuccess()) {
                                                         listener.onSuccess("成功");
                                                         CheckInfoResponse temResponse = MOpenManager.ConvertToResult(response, CheckInfoResponse.class);
                                                         listener.onDataResult(temResponse.getResult());
                                                     } else {
                                                         listener.onFailure("失败".concat(response.getMessage()));
                                                     }
                                                 }

                                                 @Override
                                                 public void onFailure(HttpException e, String s) {
                                                     listener.onFailure("失败".concat(s));
                                                 }
                                             }
            );
        }
    }

    /**
     * Passes false as the first argument, as requestBaseData does; on success only onSuccess fires
     * and onDataResult is never called, since the response is not parsed.
     */
    public void delCheckPic(DelCheckPicRequestPara para, final OnDataResultListener<MOpenResult> listener) {
        if (listener != null) {
            DelCheckPicRequest request = new DelCheckPicRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(false, request, new OnMOpenResultListener() {
                                                 @Override
                                                 public void onFinished(IMopenRequest request, IMopenResponse response) {
                                                     if (response.isSuccess()) {
                                                         listener.onSuccess("成功");
                                                     } else {
                                                         listener.onFailure("失败".concat(response.getMessage()));
                                                     }
                                                 }

                                                 @Override
                                                 public void onFailure(HttpException e, String s) {
                                                     listener.onFailure("失败".concat(s));
                                                 }
                                             }
            );
        }
    }

    public String getCheckState() {
        // Example: with nothing fetched, after setCheckState("x") this returns "x"; once
        // getCheckInfo succeeds it returns the bean's friend state and ignores later setCheckState
        // values until clearCheckState.
        return lastCheckState != null?lastCheckState.getFriendState():checkState;
    }

    public void setCheckState(String checkState) {
        // Setting the in-progress state also zeroes is_check on the cached bean, so isChecked
        // turns false at once without a new request; with no cached bean only the string changes.
        if("认证中".equals(checkState) && lastCheckState != null){
            lastCheckState.setIs_check(0);
        }
        this.checkState = checkState;
    }

    public boolean isChecked(){
        // Only an is_check of exactly 1 counts; with no cached bean the answer is false.
        return lastCheckState != null &&  lastCheckState.getIs_check() == 1;
    }

    /**
     * Afterwards getCheckState returns an empty string and isChecked false until the next
     * successful fetch.
     */
    public void clearCheckState(){
        checkState = "";
        lastCheckState = null;
    }

    public void initCheckInfo() {
        // Does nothing when no user is logged in, leaving any earlier cached state as it is.
        if (LoginManager.getInstance().isLogin()) {
            getCheckInfo(new OnDataResultListener<CheckInfoBean>() {
                @Override
                public void onFailure(String s) {
                }

                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onDataResult(CheckInfoBean checkInfoBean) {
                }
            });
        }
    }

    /**
     * Holds the single instance, created when this class is first loaded.
     */
    private static class IntanceHolder {
        private static final CheckInfoManager INSTANCE = new CheckInfoManager();
    }

}
