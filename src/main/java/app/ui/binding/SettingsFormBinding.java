package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Same fields as SettingsBinding2; only the order of the constructor's parameters differs.
 */
public final class SettingsFormBinding {
    public final RelativeLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final NativeAdBinding actionBar;
    public final TextView label;
    public final EditText input;

    /**
     * content is the second argument here, right after root, unlike SettingsBinding2. LinearLayout
     * arguments swapped by mistake still compile.
     */
    public SettingsFormBinding(RelativeLayout root, LinearLayout content, ImageView icon, TextView title,
            TextView subtitle, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
            NativeAdBinding actionBar, TextView label, EditText input) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.actionBar = actionBar;
        this.label = label;
        this.input = input;
    }
}
