/*
 * Configures the free build with a fixed Flurry API code string and an ad provider created for the
 * given activity.
 */
package com.mivador.kartu8.free;

import android.app.Activity;

import com.mivador.kartu8.AdsProvider;
import com.mivador.kartu8.Crazy8Application;

public class Crazy8LiteApplication extends Crazy8Application {
	
	@Override
	public String getFlurryApiCode() {
		return "YOUR_FLURRY_API_KEY";
	}
	@Override
	public AdsProvider getAdsProvider(Activity activity) {
		return new AdsProviderImpl(activity);
	}
	
}
