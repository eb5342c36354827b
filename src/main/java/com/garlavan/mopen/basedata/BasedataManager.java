/*
 * Loads base reference data from a cached JSON file into a BasedataResponseResult and serves its
 * lists through a singleton. initBasedata must run before any getter that reads the result: it
 * reads basedata.json in the cache directory, seeding that file from Utils.getDataFromLoacl on
 * first run, parses it, builds the result's derived caches, fills a fixed sex list and then checks
 * whether a refresh is due. A refresh only overwrites the cache file, so downloaded data takes
 * effect at the next initBasedata call, not in the result already loaded.
 */
package com.garlavan.mopen.basedata;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.garlavan.Utils;
import com.garlavan.frame.util.FileUtil;
import com.garlavan.mopen.MOpenManager;
import com.garlavan.mopen.OnMOpenResultListener;
import com.garlavan.mopen.basedata.model.BaseBean;
import com.garlavan.mopen.basedata.model.BaseDataBean;
import com.garlavan.mopen.basedata.model.BasedataRequest;
import com.garlavan.mopen.basedata.model.BasedataResponseResult;
import com.garlavan.mopen.basedata.model.CityBean;
import com.garlavan.mopen.basedata.model.SexBean;
import com.garlavan.mopen.model.IMopenRequest;
import com.garlavan.mopen.model.IMopenResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 基础数据管理类
 */
public class BasedataManager {

    /**
     * Holder-class idiom: the instance is created when InstanceHolder is first loaded on the first
     * call, and the JVM makes that creation thread-safe.
     */
    public static BasedataManager getInstance() {
        return InstanceHolder.mInstance;
    }

    /**
     * Null until initBasedata runs; every getter below that reads from it throws
     * NullPointerException before then, while getResult simply returns null.
     */
    private BasedataResponseResult result;
    private ArrayList<SexBean> sexList = new ArrayList<SexBean>();
    private static final String UPDATE_TIME = "updateTime";

    public void initBasedata(Context context) {
        // The cache file wins over the local default, so data saved by requestBaseData replaces
        // the default from the next start on.
        File file = new File(context.getCacheDir(), "basedata.json");
        String json = "";
        if (!file.exists()) {
            json = Utils.getDataFromLoacl(context, "basedata.json");
            FileUtil.toFile(file, json);
        } else {
            json = FileUtil.toString(file);
        }
        Gson gson = new Gson();
        // Gson returns null for empty input, in which case the following init call throws.
        result = gson.fromJson(json, BasedataResponseResult.class);
        result.init();
        // Rebuilt on each call so that calling initBasedata again does not duplicate the two
        // entries.
        sexList = new ArrayList<SexBean>();
        sexList.add(new SexBean("1", "女"));
        sexList.add(new SexBean("2", "男"));
        checkUpdateBaseData(context);
    }

    /**
     * 检测更新基础数据
     *
     * @param context
     */
    private void checkUpdateBaseData(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long time = sp.getLong(UPDATE_TIME, 0);
        // 86400000 ms is 24 hours; with no stored time the default 0 makes the difference the
        // whole epoch time, so the very first run always requests.
        if (System.currentTimeMillis() - time > 86400000) {
            requestBaseData(context);
        }
    }

    /**
     * 更新基础数据
     *
     * @param context
     */
    private void requestBaseData(final Context context) {
        BasedataRequest request = new BasedataRequest();

        MOpenManager.asyncNewRequestTask(false, request, new OnMOpenResultListener() {
            @Override
            public void onFinished(IMopenRequest request, IMopenResponse response) {
                if (response.isSuccess()) {

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    // The timestamp is stored only on a successful response, so a failed or
                    // rejected request is tried again at the next check.
                    sp.edit().putLong(UPDATE_TIME, System.currentTimeMillis()).commit();

                    // The raw data string becomes the new cache file; the in-memory result keeps
                    // the old data until initBasedata reads the file again.
                    String data = response.getData();

                    File file = new File(context.getCacheDir(), "basedata.json");
                    FileUtil.toFile(file, data);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * 学生选择的用户类型列表
     *
     * @return
     */
    public ArrayList<BaseDataBean> getStuUserTypeList() {
        return result.getStuUserTypeList();
    }

    /**
     * 老师选择的用户类型列表
     *
     * @return
     */
    public ArrayList<BaseDataBean> getTeacherUserTypeList() {
        return result.getTeacherUserTypeList();
    }

    /**
     * 公司选择的用户类型列表
     *
     * @return
     */
    public ArrayList<BaseDataBean> getCompanyUserTypeList() {
        return result.getCompanyUserTypeList();
    }

    public BasedataResponseResult getResult() {
        return result;
    }

    public ArrayList<CityBean> getSupport_city() {
        return result.getSupport_city();
    }

    public ArrayList<SexBean> getSexList() {
        return sexList;
    }

    public ArrayList<BaseBean> getTeachFormList() {
        return result.getDolession_type();
    }

    /**
     * 按 id 查找用户类型名称，找不到时返回空串
     */
    public String getUserTypeById(String id) {
        String str = "";
        // A top-level entry with children is matched only through its children, so the parent's
        // own id never matches; the first match in list order wins, and a null id throws
        // NullPointerException.
        ArrayList<BaseDataBean> mUserTypeList = result.getUsertype();
        for (BaseDataBean bean : mUserTypeList) {
            if (bean.getChildren() != null && !bean.getChildren().isEmpty()) {
                for (BaseDataBean child : bean.getChildren()) {
                    if (id.equals(child.getId())) {
                        return child.getName();
                    }
                }
            } else {
                if (id.equals(bean.getId())) {
                    return bean.getName();
                }
            }

        }
        return str;
    }

    private static class InstanceHolder {
        static BasedataManager mInstance = new BasedataManager();
    }

}
