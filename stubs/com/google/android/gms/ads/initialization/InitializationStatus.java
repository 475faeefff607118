// Stand-in for the Google Mobile Ads SDK (play-services-ads), not the real library.
package com.google.android.gms.ads.initialization;

/** The state of the SDK after initialize(); the stand-in has no adapters to report. */
public interface InitializationStatus {
}
