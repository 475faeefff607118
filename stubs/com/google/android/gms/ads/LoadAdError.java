// Stand-in for the Google Mobile Ads SDK (play-services-ads), not the real library.
package com.google.android.gms.ads;

/** Why an ad failed to load. */
public class LoadAdError {
}
