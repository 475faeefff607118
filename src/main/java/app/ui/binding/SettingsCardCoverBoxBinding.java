/*
 * Holds the title and the two choice rows of the card back box, all found under one root view.
 * bind looks up each view through Views.require and passes them to the constructor, which only
 * stores them. A layout that lacks any of the IDs fails inside bind, not later at first use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the card cover box: one box per card back on the settings screen.
 */
public final class SettingsCardCoverBoxBinding {
    public final View rootView;
    public final TextView settingsCardcoverTitleText;
    public final LinearLayout cardCoverBoxFalse;
    public final LinearLayout cardCoverBoxTrue;
    public final LinearLayout settingsCardCoverBox;

    public SettingsCardCoverBoxBinding(View rootView, TextView settingsCardcoverTitleText, LinearLayout cardCoverBoxFalse, LinearLayout cardCoverBoxTrue, LinearLayout settingsCardCoverBox) {
        this.rootView = rootView;
        this.settingsCardcoverTitleText = settingsCardcoverTitleText;
        this.cardCoverBoxFalse = cardCoverBoxFalse;
        this.cardCoverBoxTrue = cardCoverBoxTrue;
        this.settingsCardCoverBox = settingsCardCoverBox;
    }

    /**
     * Java evaluates these arguments left to right, so when several IDs are missing the exception
     * names the first one in this list.
     */
    public static SettingsCardCoverBoxBinding bind(View rootView) {
        return new SettingsCardCoverBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_cardcover_title_text),
                Views.<LinearLayout>require(rootView, R.id.card_cover_box_false),
                Views.<LinearLayout>require(rootView, R.id.card_cover_box_true),
                Views.<LinearLayout>require(rootView, R.id.settings_card_cover_box));
    }
}
