/* Stand-in for the machtalk device-cloud SDK, which no registry serves: an in-memory cloud. bindDevice,
 * pushNotice and disconnect play the device side, for tests and tries only. */
package com.zcyun.machtalk;

import org.json.*;
import java.util.*;
import java.util.function.Consumer;

public final class MachtalkSDK {
	private static final Map<String, String> devices = new LinkedHashMap<>();
	private static Consumer<String> noticeListener;
	private static boolean connected;
	private static String account;

	public static void connect(Consumer<String> listener) {
		noticeListener = listener;
		devices.clear();
		account = null;
		connected = true;
	}

	public static MachtalkSDK getMessageManager() {
		return new MachtalkSDK();
	}

	public boolean isServerConnected() {
		return connected;
	}

	public static String login(String user, String password) {
		check(!user.isEmpty() && !password.isEmpty(), "Account and password are required");
		return account = user;
	}

	public static String logout() {
		check(account != null, "Nobody is signed in");
		return account = null;
	}

	public static JSONArray getDeviceList() throws JSONException {
		check(true, null);
		JSONArray list = new JSONArray();
		for (String id : account == null ? Collections.<String>emptySet() : devices.keySet()) {
			list.put(new JSONObject().put("deviceId", id).put("name", devices.get(id)).put("online", true));
		}
		return list;
	}

	public static String getShareKey(String deviceId) {
		check(account != null && devices.containsKey(deviceId), "Device " + deviceId + " is not bound");
		return UUID.randomUUID().toString();
	}

	public static String feedback(String content) {
		check(!content.isEmpty(), "Feedback is empty");
		return content;
	}

	public static void bindDevice(String deviceId, String name) {
		devices.put(deviceId, name);
	}

	/** Sends a notice such as {"deviceId":"d1","officialId":"unbind"}. */
	public static void pushNotice(String notice) {
		noticeListener.accept(notice);
	}

	public static void disconnect() {
		connected = false;
	}

	private static void check(boolean valid, String error) {
		if (!connected || !valid) {
			throw new IllegalStateException(connected ? error : "Server not connected");
		}
	}
}
