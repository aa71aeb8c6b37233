package com.yunho.base.util;

import com.yunho.base.domain.Msg;
import org.json.*;

public class JsonUtil {
	/**
	 * Returns null instead of throwing when the text is not JSON or lacks either key, because
	 * getString throws JSONException for a missing key.
	 */
	public static Msg parseMsg(String text) {
		try {
			JSONObject jo = new JSONObject(text);
			return new Msg(jo.getString("deviceId"), jo.getString("officialId"));
		} catch (JSONException e) {
			return null;
		}
	}
}
