package com.yunho.yunho.adapter;

import android.os.Handler;

import com.yunho.base.CloudWindowApp;
import com.yunho.yunho.service.DeviceManager;
import com.zcyun.machtalk.MachtalkSDK;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Sends requests to the cloud SDK; each answer goes to every open screen as a Message.
 */
public class RequestSender {

    public static void login(String account, String password) {
        // 1001 signed in (obj: account), 1002 failed (obj: error)
        send(1001, 1002, () -> MachtalkSDK.login(account, password));
    }

    public static void logout() {
        // 1003 signed out, 1004 failed
        send(1003, 1004, MachtalkSDK::logout);
    }

    public static void getDeviceList() {
        // 1005 device list (obj: the devices), 1006 failed
        send(1005, 1006, () -> DeviceManager.getInstance().setDevices(MachtalkSDK.getDeviceList()));
    }

    public static void sendFeedback(String content) {
        // 1007 feedback sent, 1008 failed
        send(1007, 1008, () -> MachtalkSDK.feedback(content));
    }

    public static void getShareKey(String deviceId) {
        // 2015 share key (obj: JSONObject with sk), 2016 failed
        send(2015, 2016, () -> new JSONObject().put("sk", MachtalkSDK.getShareKey(deviceId)));
    }

    private static void send(int what, int failWhat, Callable<Object> request) {
        Object obj;
        try {
            obj = request.call();
        } catch (Exception e) {
            what = failWhat;
            obj = e.getMessage();
        }
        deliver(what, obj);
    }

    public static void deliver(int what, Object obj) {
        for (Handler handler : CloudWindowApp.getInstance().handlers) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
