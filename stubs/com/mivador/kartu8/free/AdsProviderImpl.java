// Stand-in for the free build's interstitial ads: ad services are not rebuilt here. A request is
// only logged under the tag AdsProviderImpl; no ad is fetched or shown.
package com.mivador.kartu8.free;

import android.app.Activity;
import android.util.Log;

import com.mivador.kartu8.AdsProvider;

public class AdsProviderImpl implements AdsProvider {
	private static final String TAG = "AdsProviderImpl";

	private final Activity activity;

	public AdsProviderImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void showInterstitialAd() {
		Log.i(TAG, "interstitial ad requested for " + activity.getClass().getSimpleName());
	}
}
