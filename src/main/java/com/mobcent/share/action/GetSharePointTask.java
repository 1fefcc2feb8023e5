/*
 * Background task that pings the model's URL: it opens the stream and closes it at once, ignoring
 * any response body.
 */
package com.mobcent.share.action;

import android.os.AsyncTask;
import com.mobcent.share.model.SharePointsModel;
import java.io.IOException;
import java.net.URL;

public class GetSharePointTask extends AsyncTask<Void, Void, Void> {
	private SharePointsModel model;

	public GetSharePointTask(SharePointsModel model) {
		this.model = model;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			new URL(model.url).openStream().close();
		} catch (IOException e) {
			// An IOException, including a malformed URL, is only printed, so the caller never
			// learns that the request failed.
			e.printStackTrace();
		}
		return null;
	}
}
