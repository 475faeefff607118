// Stand-in for the Google Mobile Ads SDK (play-services-ads), not the real library.
package com.google.android.gms.ads;

/** Video options of native ads; accepted and ignored. */
public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
