/*
 * Single-method contract through which the app requests an interstitial ad.
 */
package com.mivador.kartu8;

public interface AdsProvider {
    void showInterstitialAd();
}
