// Stand-in for the StartApp SDK entry point: it registers nothing and calls no network.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {
	private StartAppSDK() {
	}

	public static void init(Context context, String developerId, String appId) {
	}
}
