/*
 * Application class that stores itself as a static instance at process start, then initializes
 * MOpenManager, the uncaught-exception handler, the map SDK and the image loader in that order.
 * Its two checks tell builds apart only by the package name suffix.
 */
package com.fenvetia.android.control;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.tools.log.ExceptionHandler;
import com.garlavan.mopen.MOpenManager;

public final class BaseApplication extends FrontiaApplication {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // getInstance() returns null until this line has run.
        instance = this;
        MOpenManager.init(this);
        ExceptionHandler.registerUncaughtExceptionHandler();

        SDKInitializer.initialize(this);

        ImageLoaderController.initImageLoader(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public boolean isStudentApp() {
        // A package name ending in neither suffix makes both this and isTeacherApp return false.
        return getPackageName().endsWith("student");
    }

    public boolean isTeacherApp() {
        return getPackageName().endsWith("teacher");
    }
}
