// Stand-in for the Google Mobile Ads SDK (play-services-ads), not the real library.
package com.google.android.gms.ads;

/** The main image or video of a native ad. */
public interface MediaContent {
    VideoController getVideoController();
}
