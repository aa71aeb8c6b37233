/*
 * Stand-in for the machtalk device-cloud SDK, which no registry serves; the cloud is not rebuilt. It keeps the
 * signed-in account and the bound devices in memory and answers the app's requests from them; a request
 * throws its error text. bindDevice, pushNotice and disconnect are the device side, for tests and tries only.
 */
package com.zcyun.machtalk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class MachtalkSDK {

    public interface NoticeListener {
        void onNotice(String notice);
    }

    private static final MachtalkSDK messageManager = new MachtalkSDK();
    private static final Map<String, String> devices = new LinkedHashMap<>();
    private static NoticeListener listener;
    private static boolean connected;
    private static String account;

    /**
     * A new process starts with an empty cloud: nobody signed in, no device bound.
     */
    public static void connect(NoticeListener noticeListener) {
        listener = noticeListener;
        devices.clear();
        account = null;
        connected = true;
    }

    public static MachtalkSDK getMessageManager() {
        return messageManager;
    }

    public boolean isServerConnected() {
        return connected;
    }

    public static void login(String user, String password) {
        checkConnected();
        if (user.isEmpty() || password.isEmpty()) {
            throw new IllegalArgumentException("Account and password are required");
        }
        account = user;
    }

    public static void logout() {
        checkConnected();
        if (account == null) {
            throw new IllegalStateException("Nobody is signed in");
        }
        account = null;
    }

    /**
     * The signed-in account's devices, each {"deviceId", "name", "online"}; none when nobody is signed in.
     */
    public static JSONArray getDeviceList() throws JSONException {
        checkConnected();
        JSONArray list = new JSONArray();
        if (account != null) {
            for (Map.Entry<String, String> device : devices.entrySet()) {
                list.put(new JSONObject().put("deviceId", device.getKey()).put("name", device.getValue())
                        .put("online", true));
            }
        }
        return list;
    }

    public static String getShareKey(String deviceId) {
        checkConnected();
        if (account == null || !devices.containsKey(deviceId)) {
            throw new IllegalArgumentException("Device " + deviceId + " is not bound");
        }
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void feedback(String content) {
        checkConnected();
        if (content.trim().isEmpty()) {
            throw new IllegalArgumentException("Feedback is empty");
        }
    }

    public static void bindDevice(String deviceId, String name) {
        devices.put(deviceId, name);
    }

    /**
     * Sends the app a notice such as {"deviceId":"d1","officialId":"unbind"}.
     */
    public static void pushNotice(String deviceId, String kind) throws JSONException {
        listener.onNotice(new JSONObject().put("deviceId", deviceId).put("officialId", kind).toString());
    }

    public static void disconnect() {
        connected = false;
    }

    private static void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("Not connected to the server");
        }
    }
}
