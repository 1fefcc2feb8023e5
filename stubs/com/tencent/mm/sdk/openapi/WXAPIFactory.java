// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

public class WXAPIFactory {
	/**
	 * This stub ignores every argument, whereas the WeChat SDK binds the returned API to appId.
	 */
	public static IWXAPI createWXAPI(android.content.Context context, String appId, boolean checkSignature) {
		return new IWXAPI();
	}
}
