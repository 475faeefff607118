package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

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

    /**
     * Inflates R.layout.online_game_statistics. The views come in the alphabetical order of their
     * ids, as a generated binding passes them (background, error, header, scroll layout, table,
     * table header, ad, name key, name value); the layout has no view for content, which comes
     * after the table header.
     */
    public static SettingsBinding2 inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.online_game_statistics, null, false);
        return new SettingsBinding2((RelativeLayout) view, view.findViewById(R.id.online_game_statistics_bg),
                view.findViewById(R.id.online_game_statistics_error), view.findViewById(R.id.online_game_statistics_header),
                view.findViewById(R.id.online_game_statistics_scroll_layout), view.findViewById(R.id.online_game_statistics_table),
                view.findViewById(R.id.online_game_statistics_table_header), null,
                NativeAdBinding.bind(view.findViewById(R.id.statistics_adview)),
                view.findViewById(R.id.statistics_name_field_key), view.findViewById(R.id.statistics_name_field_value));
    }
}
