/*
 * Fetches the help list and single help entries from the server and reports each outcome to an
 * OnDataResultListener. Both getList and getContent follow one path. Each builds its typed
 * request, attaches its parameters and sends it through MOpenManager asynchronously. On success it
 * calls onSuccess, then converts the raw response to the matching typed response and passes that
 * response's result to onDataResult. Server-side failures and transport failures both end in
 * onFailure, with the message prefixed by a fixed string. A single instance is created eagerly and
 * shared through getInstance.
 */
package com.garlavan.mopen.help;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.help.model.HelpContentRequest;
import com.garlavan.mopen.help.model.HelpContentRequestPara;
import com.garlavan.mopen.help.model.HelpContentResponse;
import com.garlavan.mopen.help.model.HelpContentResponseResult;
import com.garlavan.mopen.help.model.HelpListRequest;
import com.garlavan.mopen.help.model.HelpListResponse;
import com.garlavan.mopen.help.model.HelpListResponseResult;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.model.MOpenPara;

/**
 * 帮助管理
 */
public class HelpManager {
    private static HelpManager ourInstance = new HelpManager();

    public static HelpManager getInstance() {
        return ourInstance;
    }

    private HelpManager() {

    }

    /**
     * 获取帮助列表
     */
    public void getList(final OnDataResultListener<HelpListResponseResult> listener) {
        // A null listener skips the request entirely.
        if(listener != null) {
            HelpListRequest request = new HelpListRequest();
            // The list call sends only the base MOpenPara, with no extra fields.
            request.setParams(new MOpenPara());
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if(response.isSuccess()) {
                        listener.onSuccess(response.getMessage());

                        HelpListResponse result =  MOpenManager.ConvertToResult(response,HelpListResponse.class);
                        listener.onDataResult(result.getResult());
                    } else {
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException exception, String strMsg) {
                    // Transport failures pass on only the message string; the HttpException itself
                    // is not given to the listener.
                    listener.onFailure("失败".concat(strMsg));
                }
            });
        }
    }

    /**
     * 获取帮助内容
     */
    public void getContent(final String id, final OnDataResultListener<HelpContentResponseResult> listener) {
        if(listener != null) {
            HelpContentRequest request = new HelpContentRequest();
            // The entry id travels in a HelpContentRequestPara; this is the only input that
            // differs from getList.
            request.setParams(new HelpContentRequestPara(id));
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                @Override
                public void onFinished(IMopenRequest request, IMopenResponse response) {
                    if(response.isSuccess()) {
                        listener.onSuccess(response.getMessage());

                        HelpContentResponse result =  MOpenManager.ConvertToResult(response,HelpContentResponse.class);
                        listener.onDataResult(result.getResult());
                    } else {
                        // A response that arrived but reports failure ends here with the server's
                        // message, and onDataResult is not called.
                        listener.onFailure("失败".concat(response.getMessage()));
                    }
                }

                @Override
                public void onFailure(HttpException exception, String strMsg) {
                    listener.onFailure("失败".concat(strMsg));
                }
            });
        }
    }
}
