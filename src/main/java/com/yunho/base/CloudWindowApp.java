package com.yunho.base;

import android.app.Application;
import android.os.Handler;

import com.yunho.base.define.Constant;
import com.yunho.yunho.adapter.RequestSender;
import com.zcyun.machtalk.MachtalkSDK;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CloudWindowApp extends Application {

    private static CloudWindowApp instance;

    protected String storagePath;

    /**
     * The open screens' handlers, to which RequestSender gives each cloud message.
     */
    public final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public static CloudWindowApp getInstance() {
        return instance;
    }

    protected abstract void initPath();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initPath();
        new File(Constant.logPath).mkdirs();
        MachtalkSDK.connect(notice -> RequestSender.deliver(9017, notice));
    }
}
