/*
 * Binds the landscape online game statistics layout: inflate builds the view tree, finds each view
 * by id, binds the ad area through NativeAdBinding and passes everything by position to the
 * constructor. findViewById gives null for an id it cannot find, so that field stays null, while a
 * view of another type throws ClassCastException at the implicit cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

public final class SettingsFormBinding {
    public final RelativeLayout root;
    /**
     * inflate fills icon with the background view, title with the error view and subtitle with the
     * header. rowOne to rowThree get the scroll layout, table and table header, label gets the
     * name key and input gets the name value.
     */
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final NativeAdBinding actionBar;
    public final TextView label;
    public final EditText input;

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

    /**
     * Inflates R.layout.online_game_statistics_landscape. The views come in the alphabetical order of their
     * ids, as a generated binding passes them (background, error, header, scroll layout, table,
     * table header, ad, name key, name value); the layout has no view for content, which comes
     * first.
     */
    public static SettingsFormBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not applied; the caller
        // attaches the returned root itself.
        View view = inflater.inflate(R.layout.online_game_statistics_landscape, null, false);
        return new SettingsFormBinding((RelativeLayout) view, null,
                view.findViewById(R.id.online_game_statistics_bg),
                view.findViewById(R.id.online_game_statistics_error), view.findViewById(R.id.online_game_statistics_header),
                view.findViewById(R.id.online_game_statistics_scroll_layout), view.findViewById(R.id.online_game_statistics_table),
                view.findViewById(R.id.online_game_statistics_table_header),
                NativeAdBinding.bind(view.findViewById(R.id.statistics_adview)),
                view.findViewById(R.id.statistics_name_field_key), view.findViewById(R.id.statistics_name_field_value));
    }
}
