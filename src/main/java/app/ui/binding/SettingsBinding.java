/*
 * Typed references to the settings screen: its background, header, scroll layout, scroll view, ad
 * box and ten setting boxes. inflate creates the tree and hands it to bind. bind finds each
 * included box by id with Views.require and wraps it in that box's own binding class, so the whole
 * nested tree is resolved in one call. The constructor only stores what bind produced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the settings screen (R.layout.settings): its background, header, scroll view, ad and
 * the included boxes of the settings.
 */
public final class SettingsBinding {
    /**
     * The inflated root, cast to RelativeLayout in bind.
     */
    public final RelativeLayout rootView;
    public final ImageView settingsBg;
    public final TextView settingsHeader;
    public final LinearLayout settingScrollLayout;
    public final ScrollView settingsScrollview;
    /**
     * Uses NativeAdBinding2, whereas the statistics bindings use NativeAdBinding for their ad box.
     */
    public final NativeAdBinding2 settingsAdview;
    /**
     * The ten box bindings follow the same order as the constructor parameters and the lookups in
     * bind.
     */
    public final SettingsLanguageBoxBinding settingsLanguageBox;
    public final SettingsOrientationBoxBinding settingsOrientationBox;
    public final SettingsPlayersBoxBinding settingsPlayersBox;
    public final SettingsInventionBoxBinding settingsInventionBox;
    public final SettingsEightBoxBinding settingsEightBox;
    public final SettingsNameBoxBinding settingsNameBox;
    public final SettingsCardCoverBoxBinding settingsCardCoverBox;
    public final SettingsSpeedBoxBinding settingsSpeedBox;
    public final SettingsFullscreenBoxBinding settingsFullscreenBox;
    public final SettingsInfoBoxBinding settingsInfoBox;

    /**
     * No lookups happen here. Every nested binding must already be built when it is passed in.
     */
    public SettingsBinding(RelativeLayout rootView, ImageView settingsBg, TextView settingsHeader,
            LinearLayout settingScrollLayout, ScrollView settingsScrollview, NativeAdBinding2 settingsAdview,
            SettingsLanguageBoxBinding settingsLanguageBox, SettingsOrientationBoxBinding settingsOrientationBox,
            SettingsPlayersBoxBinding settingsPlayersBox, SettingsInventionBoxBinding settingsInventionBox,
            SettingsEightBoxBinding settingsEightBox, SettingsNameBoxBinding settingsNameBox,
            SettingsCardCoverBoxBinding settingsCardCoverBox, SettingsSpeedBoxBinding settingsSpeedBox,
            SettingsFullscreenBoxBinding settingsFullscreenBox, SettingsInfoBoxBinding settingsInfoBox) {
        this.rootView = rootView;
        this.settingsBg = settingsBg;
        this.settingsHeader = settingsHeader;
        this.settingScrollLayout = settingScrollLayout;
        this.settingsScrollview = settingsScrollview;
        this.settingsAdview = settingsAdview;
        this.settingsLanguageBox = settingsLanguageBox;
        this.settingsOrientationBox = settingsOrientationBox;
        this.settingsPlayersBox = settingsPlayersBox;
        this.settingsInventionBox = settingsInventionBox;
        this.settingsEightBox = settingsEightBox;
        this.settingsNameBox = settingsNameBox;
        this.settingsCardCoverBox = settingsCardCoverBox;
        this.settingsSpeedBox = settingsSpeedBox;
        this.settingsFullscreenBox = settingsFullscreenBox;
        this.settingsInfoBox = settingsInfoBox;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // The tree is inflated without a parent and not attached, so the caller must add rootView,
        // for example through setContentView.
        return bind(inflater.inflate(R.layout.settings, null, false));
    }

    public static SettingsBinding bind(View rootView) {
        // Arguments are evaluated left to right, so lookups and nested binds run in the listed
        // order. A throw from any of them stops the rest, and no SettingsBinding is created.
        return new SettingsBinding((RelativeLayout) rootView,
                Views.<ImageView>require(rootView, R.id.settings_bg),
                Views.<TextView>require(rootView, R.id.settings_header),
                Views.<LinearLayout>require(rootView, R.id.setting_scroll_layout),
                Views.<ScrollView>require(rootView, R.id.settings_scrollview),
                NativeAdBinding2.bind(Views.require(rootView, R.id.settings_adview)),
                SettingsLanguageBoxBinding.bind(Views.require(rootView, R.id.settings_language_box)),
                SettingsOrientationBoxBinding.bind(Views.require(rootView, R.id.settings_orientation_box)),
                SettingsPlayersBoxBinding.bind(Views.require(rootView, R.id.settings_players_box)),
                SettingsInventionBoxBinding.bind(Views.require(rootView, R.id.settings_invention_box)),
                SettingsEightBoxBinding.bind(Views.require(rootView, R.id.settings_eight_box)),
                SettingsNameBoxBinding.bind(Views.require(rootView, R.id.settings_name_box)),
                SettingsCardCoverBoxBinding.bind(Views.require(rootView, R.id.settings_card_cover_box)),
                SettingsSpeedBoxBinding.bind(Views.require(rootView, R.id.settings_speed_box)),
                SettingsFullscreenBoxBinding.bind(Views.require(rootView, R.id.settings_fullscreen_box)),
                SettingsInfoBoxBinding.bind(Views.require(rootView, R.id.settings_info_box)));
    }
}
