package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the settings screen views, with actionBar held as a nested NativeAdBinding.
 */
public final class SettingsBinding2 {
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
     * Four LinearLayout parameters sit side by side, so swapped arguments still compile. Here
     * content comes after rowThree, unlike SettingsFormBinding, where it follows root.
     */
    public SettingsBinding2(RelativeLayout root, ImageView icon, TextView title, TextView subtitle, LinearLayout rowOne,
            LinearLayout rowTwo, LinearLayout rowThree, LinearLayout content, NativeAdBinding actionBar,
            TextView label, EditText input) {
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
