/*
 * Sets up process-wide services when the app process starts. It publishes itself as a static
 * singleton, then in onCreate initializes toasts, screen scaling against a 750-wide design, a
 * shared Volley queue, local crash logging, the device-id check, and upgrade and crash reporting.
 * Other code reaches these through the static getInstance and getRequestQueue, which return null
 * until onCreate has assigned them. ConstantInfo.STORAGE_NAME is replaced with the app_name
 * resource here, so reads made earlier see its default.
 */
package com.dalvevel.tony.smarthouse;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bulong.rudeness.RudenessScreenHelper;
import com.comm.ConstantInfo;
import com.dalvevel.tony.smarthouse.bean.UserBaseInfo;
import com.dalvevel.tony.smarthouse.util.ToastUtils;
import com.dalvevel.tony.smarthouse.util.UuidUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.wenming.library.LogReport;
import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.http.HttpReporter;

public class SmartApplication extends Application {
    public static final boolean DEBUG = true;
    private UserBaseInfo userBaseInfo;
    private static SmartApplication instance;
    /**
     * Created once in onCreate and shared by all callers of getRequestQueue; null before that.
     */
    public static RequestQueue requestQueue;//volley的请求队列

    public static SmartApplication getInstance() {
        return instance;
    }
    public static void setInstance(SmartApplication instance) {
        SmartApplication.instance = instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other initializers so getInstance already returns this object while
        // they run.
        setInstance(this);
        ToastUtils.init(this);
        int width = 750;//设计图宽度
        RudenessScreenHelper screenHelper = new RudenessScreenHelper(this,width);
        screenHelper.activate();
        requestQueue = Volley.newRequestQueue(this);//Volley请求队列
        initCrashReport();//线上Crash日志处理
        // Runs the device-id check synchronously on the main thread, which reads and writes files
        // under external storage.
        UuidUtils.buildID(this).check();
        // Both Beta flags are set before Bugly.init on the last line runs.
        Beta.autoInit = true;// true表示自动初始化在Application onCreate方法中完成
        Beta.autoCheckUpgrade = true;// 设置自动检测更新
        // Replaces the default storage name with the app_name resource; anything that reads
        // STORAGE_NAME before this line gets the old value.
        ConstantInfo.STORAGE_NAME = getApplicationContext().getString(R.string.app_name);
        // The false argument is Bugly's debug flag.
        Bugly.init(getApplicationContext(), ConstantInfo.BUGLY_APPID, false);//bug统计
    }

    public void setUserBaseInfo(UserBaseInfo userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    public static RequestQueue getRequestQueue(){
        return requestQueue;
    }

    /** 初始化Crash处理 */
    private void initCrashReport() {
        // Caps the crash-log cache at 30*1024*1024 = 31,457,280 bytes, writes logs to a folder
        // named after the app label under /sdcard, and uploads only on Wi-Fi.
        LogReport.getInstance()
                .setCacheSize(30*1024*1024)//设置缓存目录大小
                .setLogDir(getApplicationContext(),"/sdcard/"+getString(getApplicationInfo().labelRes)+"/")
                .setWifiOnly(true)// Wifi only 环境上传日志
                .setLogSaver(new CrashWriter(getApplicationContext()))// LogSaver
                .init(getApplicationContext());
    }

    /** 初始化Http上传 */
    private void initHttpReporter() {
        HttpReporter reporter = new HttpReporter(this);
        reporter.setUrl("http://www.sosoapi.com/pass/apidoc/share/forward.htm?shareKey=YOUR_SHARE_KEY");
        reporter.setTitleParam("Crash");
        LogReport.getInstance().setUploadType(reporter);
    }
}
