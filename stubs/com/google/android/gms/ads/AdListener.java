// Stand-in for the Google Mobile Ads SDK (play-services-ads), not the real library.
package com.google.android.gms.ads;

/** Ad events; the stand-in's ads always load, so no failure is reported. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
