/*
 * Holds a header's root RelativeLayout with its title and subtitle text views, as passed in; no
 * lookup or inflation happens here.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HeaderBinding {
    public final RelativeLayout root;
    public final TextView title;
    public final TextView subtitle;

    public HeaderBinding(RelativeLayout root, TextView title, TextView subtitle, LinearLayout headerContent) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }
}
