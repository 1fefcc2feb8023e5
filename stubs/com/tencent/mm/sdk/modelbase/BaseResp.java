// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.modelbase;

public class BaseResp implements java.io.Serializable {
	public int errCode;
}
