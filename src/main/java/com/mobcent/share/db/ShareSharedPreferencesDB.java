/*
 * Reads the saved platform type from the app-private "share" preferences file, and each
 * getInstance call builds a new wrapper over that file.
 */
package com.mobcent.share.db;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareSharedPreferencesDB {
	private SharedPreferences preferences;

	public static ShareSharedPreferencesDB getInstance(Context context) {
		ShareSharedPreferencesDB db = new ShareSharedPreferencesDB();
		db.preferences = context.getSharedPreferences("share", Context.MODE_PRIVATE);
		return db;
	}

	public int getPlatType() {
		// Gives 0 when no platType has been stored.
		return preferences.getInt("platType", 0);
	}
}
