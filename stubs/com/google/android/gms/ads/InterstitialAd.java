// stand-in for google mobile ads' interstitial, which serves no real ad
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public AdRequest request;
	public int shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Loads at once, with no network and no listener call, unlike the real ad, which loads
	 * asynchronously.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public boolean isLoaded() {
		return request != null;
	}

	// a loaded ad shows once
	public void show() {
		if (isLoaded()) {
			shown++;
			request = null;
		}
	}
}
