/*
 * A process-wide singleton that caches the device list. setDevices replaces the cache from the
 * cloud's JSON array, and getDevice looks up by id so that screens can share Device objects.
 */
package com.yunho.yunho.service;

import com.yunho.base.domain.Device;
import org.json.*;
import java.util.*;

public class DeviceManager {
	private static final DeviceManager instance = new DeviceManager();
	private final List<Device> devices = new ArrayList<>();

	public static DeviceManager getInstance() {
		return instance;
	}

	public List<Device> setDevices(JSONArray list) throws JSONException {
		// The list is cleared first. If an entry fails to parse, the list keeps only the entries
		// before it and the JSONException propagates, which RequestSender turns into 1006.
		devices.clear();
		for (int i = 0; i < list.length(); i++) {
			JSONObject jo = list.getJSONObject(i);
			Device device = new Device();
			device.setDeviceId(jo.getString("deviceId"));
			device.setName(jo.getString("name"));
			device.setOnline(jo.getBoolean("online"));
			devices.add(device);
		}
		// Returns the internal list itself, so earlier holders see any later replacement.
		return devices;
	}

	public Device getDevice(String id) {
		for (Device device : devices) {
			// Linear scan. With duplicate ids the first match wins, and a null id matches nothing.
			if (device.getDeviceId().equals(id)) {
				return device;
			}
		}
		return null;
	}
}
