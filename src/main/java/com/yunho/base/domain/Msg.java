/*
 * An immutable pair of a device id and an official id, built from a notice by JsonUtil.parseMsg.
 */
package com.yunho.base.domain;

public class Msg {
	private final String deviceId, officialId;

	public Msg(String deviceId, String officialId) {
		this.deviceId = deviceId;
		this.officialId = officialId;
	}

	public String getDeviceId() { return deviceId; }

	public String getOfficialId() { return officialId; }
}
