/*
 * Eagerly created singleton that sends three image-list calls through
 * MOpenManager.asyncNewRequestTask and passes each outcome to the caller's listener. Every public
 * method builds its request object, attaches the caller's parameter bean with setParams, and
 * registers an anonymous OnMOpenResultListener. A successful response triggers onSuccess. For the
 * two fetch methods, the response is then converted to PicListResponse and its result is passed to
 * onDataResult. An unsuccessful response or an HTTP failure triggers onFailure with a prefixed
 * message. Nothing is sent when the listener is null.
 */
package com.garlavan.mopen.piclist;

import com.lidroid.xutils.exception.HttpException;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.listener.OnDataResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.model.MOpenResult;
import com.garlavan.mopen.piclist.model.ModifyMyPicListRequest;
import com.garlavan.mopen.piclist.model.ModifyMyPicListRequestPara;
import com.garlavan.mopen.piclist.model.MyPicListRequest;
import com.garlavan.mopen.piclist.model.MyPicListRequestPara;
import com.garlavan.mopen.piclist.model.PicListRequest;
import com.garlavan.mopen.piclist.model.PicListRequestPara;
import com.garlavan.mopen.piclist.model.PicListResponse;
import com.garlavan.mopen.piclist.model.PicListResponseResult;

/**
 * 随堂拍活动列表管理
 * 1、getPicList：获取图片列表
 * 2、getMyPicList：获取我的图片列表（包括获取其他老师UID的图片列表）
 * 3、modifyMyPicList：修改我的图片列表
 */

public class PicListManager {
    /**
     * 获取单例实例
     *
     * @return 单例
     */
    public static PicListManager getInstance() {
        return ourInstance;
    }

    /**
     * Built when the class is initialised, so getInstance always returns this one instance.
     */
    private static PicListManager ourInstance = new PicListManager();

    private PicListManager() {
    }

    /**
     * 获取随堂拍活动列表
     *
     * @param listener 结果监听
     */
    public void getPicList(PicListRequestPara para, final OnDataResultListener<PicListResponseResult> listener) {
        // With a null listener the request is skipped entirely, because its result would have
        // nowhere to go.
        if (listener != null) {
            PicListRequest request = new PicListRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                        @Override
                        public void onFinished(IMopenRequest request, IMopenResponse response) {

                            // isSuccess separates a server-side failure in a received response
                            // from a transport failure, which arrives through onFailure below
                            // instead.
                            if (response.isSuccess()) {
                                // Listeners receive the success message first and the converted
                                // data second, so code in onSuccess cannot yet use the list.
                                listener.onSuccess("获取成功");
                                PicListResponse picListResponse = MOpenManager.ConvertToResult(response, PicListResponse.class);
                                listener.onDataResult(picListResponse.getResult());
                            } else {
                                // The server message is appended directly after the prefix with no
                                // separator.
                                listener.onFailure("获取失败" + response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            listener.onFailure("获取失败" + s);
                        }
                    }
            );
        }
    }

    /**
     * 获取自己的接活动列表图片
     *
     * @param listener 结果监听
     */
    public void getMyPicList(final OnDataResultListener<PicListResponseResult> listener) {
        // Uses a fresh parameter bean whose teacher_uid defaults to "0".
        getMyPicList(new MyPicListRequestPara(), listener);
    }

    /**
     * 获取自己的接活动列表图片
     *
     * @param listener 结果监听
     */
    public void getMyPicList(MyPicListRequestPara para, final OnDataResultListener<PicListResponseResult> listener) {
        if (listener != null) {
            MyPicListRequest request = new MyPicListRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                        @Override
                        public void onFinished(IMopenRequest request, IMopenResponse response) {

                            if (response.isSuccess()) {
                                listener.onSuccess("获取成功");
                                // Both fetch methods convert to the same PicListResponse type, so
                                // listeners of either get a PicListResponseResult.
                                PicListResponse picListResponse = MOpenManager.ConvertToResult(response, PicListResponse.class);
                                listener.onDataResult(picListResponse.getResult());
                            } else {
                                listener.onFailure("获取失败" + response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            listener.onFailure("获取失败" + s);
                        }
                    }
            );
        }
    }

    /**
     * 修改我的图片列表
     *
     * @param listener 结果监听
     */
    public void modifyMyPicList(ModifyMyPicListRequestPara para, final OnDataResultListener<MOpenResult> listener) {
        if (listener != null) {
            ModifyMyPicListRequest request = new ModifyMyPicListRequest();
            request.setParams(para);
            MOpenManager.asyncNewRequestTask(request, new OnMOpenResultListener() {
                        @Override
                        public void onFinished(IMopenRequest request, IMopenResponse response) {

                            if (response.isSuccess()) {
                                // This call reports only through onSuccess or onFailure; no
                                // response body is converted or passed to onDataResult.
                                listener.onSuccess("成功");
                            } else {
                                listener.onFailure("失败." + response.getMessage());
                            }
                        }

                        // Transport failures use the same "失败." prefix as server-side failures,
                        // followed by the callback's message.
                        @Override
                        public void onFailure(HttpException e, String s) {
                            listener.onFailure("失败." + s);
                        }
                    }
            );
        }
    }
}
