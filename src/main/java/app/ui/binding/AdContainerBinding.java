/*
 * Groups a RelativeLayout root with one TextView label, both stored exactly as the constructor
 * receives them.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AdContainerBinding {
    public final TextView label;
    public final RelativeLayout rootView;

    public AdContainerBinding(RelativeLayout rootView,TextView label, LinearLayout nativeAdContainer) {
        this.rootView = rootView;
        this.label = label;
    }
}
