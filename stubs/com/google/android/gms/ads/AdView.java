// Stand-in for the AdMob banner view: it takes its size, unit id and request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Sends nothing: no ad is loaded and the view stays empty. */
	public void loadAd(AdRequest request) {
	}
}
