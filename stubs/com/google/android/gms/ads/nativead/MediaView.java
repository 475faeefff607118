// Stand-in for the Google Mobile Ads SDK (play-services-ads), not the real library.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/** A plain frame that holds the ad's media content (the stand-in's ads show nothing in it). */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        // The stand-in's media content has nothing to draw.
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // The stand-in's ads have no image to scale.
    }
}
