/*
 * A mutable bean for one device. DeviceManager fills only the id, name and online flag. The other
 * fields keep their defaults until their setters run, and status starts as an empty JSONObject.
 */
package com.yunho.base.domain;

import org.json.JSONObject;

public class Device {
	/**
	 * virtual is written by setVirtual but never read in this class.
	 */
	private boolean virtual, online;
	private String deviceId, vendorCode, modelCode, typeCode, productCode, name, label, logo;
	/**
	 * Starts empty, so DeviceActivity can call optString on it, which gives "" for a missing key
	 * without a null check. setStatus(null) would remove that guarantee.
	 */
	private JSONObject status = new JSONObject();

	public void setVirtual(boolean virtual) { this.virtual = virtual; }

	public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

	public String getDeviceId() { return deviceId; }

	public void setVendorCode(String vendorCode) { this.vendorCode = vendorCode; }

	public void setModelCode(String modelCode) { this.modelCode = modelCode; }

	public void setTypeCode(String typeCode) { this.typeCode = typeCode; }

	public void setProductCode(String productCode) { this.productCode = productCode; }

	public void setName(String name) { this.name = name; }

	public String getName() { return name; }

	public void setLabel(String label) { this.label = label; }

	public String getLabel() { return label; }

	public void setLogo(String logo) { this.logo = logo; }

	/**
	 * Returns the value stored by setLogo. IconHelper parses it as a drawable resource id.
	 */
	public String getIcon() { return logo; }

	public void setOnline(boolean online) { this.online = online; }

	public boolean isOnline() { return online; }

	public void setStatus(JSONObject status) { this.status = status; }

	public JSONObject getStatus() { return status; }
}
