/*
 * Keeps the splash-screen config and its image available locally, refreshing them from the server
 * at most once a day. initStartPic reads config JSON from startpic.json in the cache directory,
 * seeding that file from Utils.getDataFromLoacl on first run. It parses the JSON with Gson into
 * configInfo and makes sure the start image is downloaded. After 24 hours a new config is
 * requested. A usable response downloads its image, stores the time and overwrites the cache file,
 * leaving configInfo unchanged until the next initStartPic.
 */
package com.garlavan.mopen.startpic;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.garlavan.Utils;
import com.garlavan.frame.util.FileUtil;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;
import com.garlavan.mopen.startpic.model.StartPicRequest;
import com.garlavan.mopen.startpic.model.StartPicRequestPara;
import com.garlavan.mopen.startpic.model.StartPicResponse;
import com.garlavan.mopen.startpic.model.StartPicResponseResult;
import com.garlavan.mopen.util.HttpDownloader;
import com.garlavan.mopen.util.MD5Util;

import java.io.File;

/**
 * 闪屏图片的管理类
 * 1、获取启动配置的数据
 * 2、下载启动图片
 */

public class StartPicManager {

    public static final StartPicManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static private class SingletonHolder {
        private final static StartPicManager INSTANCE = new StartPicManager();
    }

    private static final String STARTPIC_UPDATE_TIME = "startPicUpdateTime";

    public StartPicManager() {
    }

    private StartPicResponseResult configInfo;

    private final String cacheFileName = "startpic.json";
    private int mType = 1;

    /**
     * 获取配置信息
     */
    public StartPicResponseResult getConfigInfo() {
        return configInfo;
    }

    /**
     * 初始化
     */
    public void initStartPic(Context context, int type) {
        // Stored first because requestStartPic, reached below, sends mType as the request type.
        mType = type;
        File cacheFile = new File(context.getCacheDir(), cacheFileName);
        String data;
        // First run creates the cache file from local data; later runs and network refreshes use
        // that file.
        if (!cacheFile.exists()) {
            data = Utils.getDataFromLoacl(context, cacheFileName);
            FileUtil.toFile(cacheFile, data);
        } else {
            data = FileUtil.toString(cacheFile);
        }

        Gson gson = new Gson();
        // The JSON must yield an object with a start entry, since the next line dereferences both.
        configInfo = gson.fromJson(data, StartPicResponseResult.class);
        checkFileExist(configInfo.getStart().getPicurl());

        // 更新数据
        checkUpdatStartPic(context);
    }

    /**
     * 检测是否需要更新
     */
    private void checkUpdatStartPic(Context context) {
        // 判断是否是需要进行自动更新的时间。
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key gives 0, so the first launch always fetches. The limit is 24*60*60*1000 =
        // 86,400,000 ms, so an update 25 hours ago gives 90,000,000 and triggers a request.
        long lastUpdateTime = preferences.getLong(STARTPIC_UPDATE_TIME, 0);
        // 在这里进行更新配置
        if (System.currentTimeMillis() - lastUpdateTime > 24 * 60 * 60 * 1000) {
            requestStartPic(context);
        }
    }

    /**
     * 请求网络，获取数据
     */
    private void requestStartPic(final Context context) {
        StartPicRequestPara para = new StartPicRequestPara();
        para.setType(mType);
        StartPicRequest request = new StartPicRequest();
        request.setParams(para);
        MOpenManager.asyncNewRequestTask(false, request, new OnMOpenResultListener() {
            @Override
            public void onFinished(IMopenRequest request, IMopenResponse response) {
                if (response.isSuccess()) {
                    StartPicResponse result = MOpenManager.ConvertToResult(response, StartPicResponse.class);
                    StartPicResponseResult resultInfo = result == null ? null : result.getResult();
                    // Returning here leaves the timestamp unset, so the next initStartPic tries
                    // again; failures in onFailure below behave the same way.
                    if (resultInfo == null || resultInfo.getStart() == null) {
                        return;
                    }

                    String url = resultInfo.getStart().getPicurl();
                    checkFileExist(url);
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    preferences.edit().putLong(STARTPIC_UPDATE_TIME, System.currentTimeMillis()).commit();
                    // 缓存数据
                    String data = response.getData();
                    File cacheFile = new File(context.getCacheDir(), cacheFileName);
                    FileUtil.toFile(cacheFile, data);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * 检测图片文件是否存在，不存在则下载
     *
     * @param url
     */
    private void checkFileExist(String url) {
        // Naming the file by the MD5 of the URL maps each distinct URL to one file, so an
        // already-downloaded image is not fetched again.
        String fileName = MD5Util.getMD5String(url);
        File cacheFile = new File(MOpenManager.APP_PATH, fileName);
        // A directory at this path would make exists() true and block the download, so it is
        // removed first.
        if (cacheFile.isDirectory()) {
            cacheFile.delete();
        }
        if (!cacheFile.exists()) {
            requestHeadImg(url, fileName);
        }
    }

    /**
     * 请求网络，下载启动图片
     */
    private void requestHeadImg(final String url, final String filePath) {
        // The download runs on the AsyncTask background thread; the returned Bitmap is always null
        // and onPostExecute adds nothing.
        AsyncTask<Object, Object, Bitmap> downloadHeadTask = new AsyncTask<Object, Object, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Object... params) {
                HttpDownloader.downloadFile(url, filePath);
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bm) {
                super.onPostExecute(bm);
            }
        };
        downloadHeadTask.execute();
    }

}
