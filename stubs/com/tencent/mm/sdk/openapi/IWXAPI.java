// Stand-in for the WeChat SDK: the message is the intent's extra "wx".
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class IWXAPI {
	/**
	 * registerApp does nothing in this stub, whereas the WeChat SDK registers the app id with the
	 * WeChat client.
	 */
	public void registerApp(String appId) {
	}

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		Object message = intent.getSerializableExtra("wx");
		if (message instanceof BaseResp) {
			handler.onResp((BaseResp) message);
		} else if (message instanceof BaseReq) {
			handler.onReq((BaseReq) message);
		} else {
			return false;
		}
		return true;
	}
}
