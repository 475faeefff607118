/*
 * Holds the version line and the two contact lines under one root view; bind resolves them through
 * Views.require and the constructor only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the version and contact lines on the settings screen.
 */
public final class SettingsInfoBoxBinding {
    public final View rootView;
    public final TextView settingsInfoVersion;
    public final TextView settingsInfoEmail;
    public final TextView settingsInfoFb;

    /**
     * All three text parameters are TextView, so the compiler cannot catch them being passed in
     * the wrong order; keep the order that bind uses.
     */
    public SettingsInfoBoxBinding(View rootView, TextView settingsInfoVersion, TextView settingsInfoEmail, TextView settingsInfoFb) {
        this.rootView = rootView;
        this.settingsInfoVersion = settingsInfoVersion;
        this.settingsInfoEmail = settingsInfoEmail;
        this.settingsInfoFb = settingsInfoFb;
    }

    public static SettingsInfoBoxBinding bind(View rootView) {
        return new SettingsInfoBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_info_version),
                Views.<TextView>require(rootView, R.id.settings_info_email),
                Views.<TextView>require(rootView, R.id.settings_info_fb));
    }
}
