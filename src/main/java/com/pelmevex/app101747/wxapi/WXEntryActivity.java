/*
 * Receives WeChat SDK callbacks after a share or a login authorization, reports the share result
 * and turns a successful login code into platform login info. onCreate and onNewIntent both pass
 * the incoming intent to the SDK, which calls back onReq or onResp on this activity. onResp
 * reports success to the lowest-manager config, may start a share-points task, and sends auth
 * responses to handleAuthResp, which starts RequestWeChatInfoTask. The task later hands
 * PlatformLoginHelper's shared loginInfoModel to the registered listener and closes the activity.
 */
package com.pelmevex.app101747.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.mobcent.discuz.activity.constant.FinalConstant;
import com.mobcent.discuz.application.config.LowestManager;
import com.mobcent.discuz.module.person.delegate.PlatformAuthorizationCodeResultListener;
import com.mobcent.share.action.GetSharePointTask;
import com.mobcent.share.db.ShareSharedPreferencesDB;
import com.mobcent.share.helper.PlatformLoginHelper;
import com.mobcent.share.helper.ShareWeChatHelper;
import com.mobcent.share.model.PlatformLoginInfoModel;
import com.mobcent.utils.DZProgressDialogUtils;
import com.mobcent.utils.DZResource;
import com.mobcent.utils.DZToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements
		IWXAPIEventHandler, FinalConstant {

	private IWXAPI mWxApi;
	private ShareSharedPreferencesDB db;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		db = ShareSharedPreferencesDB.getInstance(this);
		String id = DZResource.getInstance(activity).getString(
				"mc_wechat_appid");
		// mWxApi must exist before handleIntent runs, because handleIntent calls it.
		mWxApi = WXAPIFactory.createWXAPI(this, id, false);
		mWxApi.registerApp(id);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this newest callback rather
		// than the launching one.
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		// Intents that are null or have no extras close the activity without reaching the SDK; a
		// false return from the SDK also closes it.
		if (intent == null || intent.getExtras() == null
				|| !mWxApi.handleIntent(intent, this)) {
			finish();
		}
	}

	@SuppressLint("ShowToast")
	private void handleAuthResp(SendAuth.Resp resp) {
		// Only responses with state "wechat_login" count as a login; any other auth response
		// closes the activity without a toast.
		if ("wechat_login".equals(resp.state)) {
			if (resp.errCode == 0) {
				new RequestWeChatInfoTask(activity, resp.code)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				DZToastUtils.toastByResName(getApplicationContext(),
						"mc_forum_user_wechat_authorization_error");
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests coming from WeChat are not processed; the activity just closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		boolean success = false;
		// A null response and any non-zero errCode both count as failure.
		if (resp != null && resp.errCode == 0) {
			success = true;
		}
		
		// This runs for every response, auth responses included, and reports the platform type
		// stored in preferences.
		if(LowestManager.getInstance().getConfig()!=null){
			LowestManager.getInstance().getConfig().onJsShareResult(db.getPlatType(), success);
		}
		
		// sharePointsModel is a static field on the helper, and the points task starts only on
		// success.
		if(success && ShareWeChatHelper.sharePointsModel != null){
			new GetSharePointTask(ShareWeChatHelper.sharePointsModel).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		// Only an auth response can keep the activity open, and then only while the background
		// task runs, which finishes it later.
		if (resp instanceof SendAuth.Resp) {
			handleAuthResp((SendAuth.Resp) resp);
		} else {
			finish();
		}
	}

	/**
	 * 微信登录
	 */
	private class RequestWeChatInfoTask extends
			AsyncTask<Void, Void, PlatformLoginInfoModel> {

		private String code;
		private DZResource resource;
		private Context context;

		public RequestWeChatInfoTask(Context context, String code) {
			super();
			this.code = code;
			this.resource = DZResource.getInstance(context);
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DZProgressDialogUtils.showProgressDialog(context,
					"mc_forum_user_wechat_authorization", this);
		}

		@Override
		protected PlatformLoginInfoModel doInBackground(Void... params) {
			// Runs off the main thread and sends the code together with the app id and secret read
			// from resources.
			return PlatformLoginHelper.getInstance().requestWeChatInfo(context,
					code, resource.getString("mc_wechat_appid"),
					resource.getString("mc_wechat_appsecret"));
		}

		@Override
		protected void onPostExecute(PlatformLoginInfoModel result) {
			super.onPostExecute(result);
			DZProgressDialogUtils.hideProgressDialog();
			// 停留1s
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					// Marks the helper's shared model rather than the result parameter; with no
					// listener registered, the activity only finishes.
					PlatformLoginHelper.getInstance().loginInfoModel
							.setValidation(true);
					PlatformLoginHelper.getInstance().loginInfoModel
							.setAction("login");
					PlatformAuthorizationCodeResultListener.OnPlarformAuthorizationCodeResultListener listener = PlatformAuthorizationCodeResultListener
							.getInstance()
							.getOnPlarformAuthorizationCodeResultListener();
					if (listener != null) {
						listener.onPlatformAuthorizationCodeResult(PlatformLoginHelper
								.getInstance().loginInfoModel);
					}
					finish();
				}
			}, 1000);
		}
	}

}
