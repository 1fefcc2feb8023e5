/*
 * Drives WXEntryActivity through the stubbed WeChat SDK, which delivers the response found in the
 * intent extra "wx". A login response is expected to fetch the open id, notify both registered
 * callbacks and finish the activity. A failing response is expected to report no success, show a
 * toast and finish, and a missing response is still expected to finish.
 */
package com.pelmevex.app101747.wxapi;

import static org.junit.Assert.*;

import android.content.Intent;
import com.mobcent.discuz.application.config.LowestManager;
import com.mobcent.discuz.module.person.delegate.PlatformAuthorizationCodeResultListener;
import com.mobcent.share.helper.PlatformLoginHelper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	@Test
	public void handlesWeChatAnswers() {
		// Makes the access_token request read local files under stubs/wechat/ instead of the
		// network.
		PlatformLoginHelper.api = "file:stubs/wechat/";
		// Runs AsyncTask background work synchronously, while results posted to the main looper
		// wait for idleFor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// One-element arrays let the lambdas record values, since captured locals must be
		// effectively final.
		String[] openId = new String[1];
		boolean[] shared = new boolean[1];
		PlatformAuthorizationCodeResultListener.getInstance().setOnPlarformAuthorizationCodeResultListener(m -> openId[0] = m.getOpenId());
		LowestManager.getInstance().setConfig((platType, success) -> shared[0] = success);
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.state = "wechat_login";
		WXEntryActivity activity = open(resp);
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
		assertEquals("stub-openid", openId[0]);
		assertTrue(shared[0] && activity.isFinishing());
		// shared[0] is true here, so it can only turn false if the share callback runs again with
		// success false.
		resp.errCode = -4;
		assertTrue(open(resp).isFinishing() && !shared[0]);
		assertEquals("WeChat sign-in failed", ShadowToast.getTextOfLatestToast());
		// A null extra makes the stub's handleIntent return false, yet the activity must still
		// finish.
		assertTrue(open(null).isFinishing());
	}

	private WXEntryActivity open(SendAuth.Resp resp) {
		// Each call creates a new activity carrying resp in "wx", without starting or resuming it.
		return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx", resp)).create().get();
	}
}
