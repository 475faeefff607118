/*
 * Holds the title and the two choice rows of the full-screen box under one root view. bind
 * resolves each view through Views.require, which throws with the resource name of the first
 * missing ID, and the constructor only stores the results.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the full-screen box on the settings screen.
 */
public final class SettingsFullscreenBoxBinding {
    public final View rootView;
    public final TextView settingsFullscreenTitleText;
    public final LinearLayout fullscreenBoxFalse;
    public final LinearLayout fullscreenBoxTrue;
    public final LinearLayout settingsFullscreenBox;

    public SettingsFullscreenBoxBinding(View rootView, TextView settingsFullscreenTitleText, LinearLayout fullscreenBoxFalse, LinearLayout fullscreenBoxTrue, LinearLayout settingsFullscreenBox) {
        this.rootView = rootView;
        this.settingsFullscreenTitleText = settingsFullscreenTitleText;
        this.fullscreenBoxFalse = fullscreenBoxFalse;
        this.fullscreenBoxTrue = fullscreenBoxTrue;
        this.settingsFullscreenBox = settingsFullscreenBox;
    }

    /**
     * The lookups run in argument order, and a single missing ID aborts the whole binding with
     * NullPointerException.
     */
    public static SettingsFullscreenBoxBinding bind(View rootView) {
        return new SettingsFullscreenBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_fullscreen_title_text),
                Views.<LinearLayout>require(rootView, R.id.fullscreen_box_false),
                Views.<LinearLayout>require(rootView, R.id.fullscreen_box_true),
                Views.<LinearLayout>require(rootView, R.id.settings_fullscreen_box));
    }
}
