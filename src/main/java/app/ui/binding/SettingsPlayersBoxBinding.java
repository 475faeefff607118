/*
 * Holds the title and the rows for two and three players under one root view; bind resolves them
 * through Views.require and the constructor only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the box of the number of players on the settings screen.
 */
public final class SettingsPlayersBoxBinding {
    public final View rootView;
    public final TextView settingsPlayersTitleText;
    public final LinearLayout playersBox2;
    public final LinearLayout playersBox3;

    /**
     * Both rows are LinearLayout, so swapping playersBox2 and playersBox3 in a call would compile
     * and bind each count to the other's row.
     */
    public SettingsPlayersBoxBinding(View rootView, TextView settingsPlayersTitleText, LinearLayout playersBox2, LinearLayout playersBox3) {
        this.rootView = rootView;
        this.settingsPlayersTitleText = settingsPlayersTitleText;
        this.playersBox2 = playersBox2;
        this.playersBox3 = playersBox3;
    }

    public static SettingsPlayersBoxBinding bind(View rootView) {
        return new SettingsPlayersBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_players_title_text),
                Views.<LinearLayout>require(rootView, R.id.players_box_2),
                Views.<LinearLayout>require(rootView, R.id.players_box_3));
    }
}
