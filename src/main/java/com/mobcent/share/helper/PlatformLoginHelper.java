/*
 * Exchanges a WeChat authorization code for the user's open id. It calls the access_token endpoint
 * under api and parses the JSON reply into a fresh PlatformLoginInfoModel, which is also kept in
 * loginInfoModel.
 */
package com.mobcent.share.helper;

import android.content.Context;
import com.mobcent.share.model.PlatformLoginInfoModel;
import java.net.URL;
import java.util.Scanner;
import org.json.JSONObject;

public class PlatformLoginHelper {
	/**
	 * Public and mutable, so the base address can be pointed elsewhere, such as the local files
	 * the test reads.
	 */
	public static String api = "https://api.weixin.qq.com/sns/";
	private static PlatformLoginHelper instance = new PlatformLoginHelper();
	public PlatformLoginInfoModel loginInfoModel;

	public static PlatformLoginHelper getInstance() {
		return instance;
	}

	public PlatformLoginInfoModel requestWeChatInfo(Context context, String code, String appId, String appSecret) {
		loginInfoModel = new PlatformLoginInfoModel();
		// The "\\A" delimiter makes next() return the whole response as a single token.
		try (Scanner in = new Scanner(new URL(api + "oauth2/access_token?appid=" + appId + "&secret=" + appSecret
				+ "&code=" + code + "&grant_type=authorization_code").openStream()).useDelimiter("\\A")) {
			loginInfoModel.setOpenId(new JSONObject(in.next()).getString("openid"));
		} catch (Exception e) {
			// Any failure is only printed, such as an empty reply (where next() throws) or JSON
			// without openid, and the returned model then has a null open id.
			e.printStackTrace();
		}
		return loginInfoModel;
	}
}
