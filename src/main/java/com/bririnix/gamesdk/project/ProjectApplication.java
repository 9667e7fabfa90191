/*
 * Application subclass that prepares the SDK in two stages. attachBaseContext installs MultiDex
 * and hands the base context to InitManager. It then runs the parent and gives WebView a
 * per-process data directory. onCreate runs full initialisation and the SDK-start event only in
 * the main process. The main process is found by matching the current pid's process name to the
 * package name.
 */
package com.bririnix.gamesdk.project;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.bririnix.gamesdk.channel.application.ChannelApplication;
import com.bririnix.gamesdk.module.logs.mingchao.LogEventManager;
import com.bririnix.gamesdk.module.unify.init.InitManager;

import java.util.List;

public class ProjectApplication extends ChannelApplication {

    @Override
    public void attachBaseContext(Context base) {
        // Installed first, so classes in secondary dex files can load for the calls after it.
        MultiDex.install(base);
        //初始化
        InitManager.getInstance().attachBaseContext(base);
        //执行其他Application
        super.attachBaseContext(base);
        addWebViewSuffix();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Extra processes skip this, so SDK initialisation and the start event happen once per
        // app.
        if (isMainApplication()) {
            onCreateMainApplication();

            InitManager.getInstance().initialize(this);
            //埋点sdk启动
            LogEventManager.sdkStart();
        }
    }

    //添加WebView路径后缀
    private void addWebViewSuffix() {
        //安卓9.0以上，自动给WebView添加路径后缀，避免多进程应用WebView崩溃
        //此方法必须要在WebView被创建之前调用，所以这里就放在了application的attachBaseContext中
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();                // 通过方法获取到进程名称
            String packageName = getPackageName();                // 取到包名
            if (!packageName.equals(processName)) {                // 如果包名与正在运行的进程名不同则进行设置（注意:第一个进程名称跟packageName相同，后续分包的进程名称为 包名:xxx。例如：com.bririnix.demo:channel 类似这种后缀）
                // This must run before any WebView exists in the process. For example,
                // "pkg:channel" gets its own data directory, while the main process keeps the
                // default.
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 判断是否是主进程
     */
    private boolean isMainApplication() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        // With no process list, or with no entry matching this pid, the process counts as not main
        // and onCreate skips initialisation.
        if (runningAppProcessInfoList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : runningAppProcessInfoList) {
            if (process.pid == pid) {
                return process.processName.equals(getPackageName());
            }
        }
        return false;
    }
}
