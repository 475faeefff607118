/*
 * Holds the title and the normal and fast rows of the speed box under one root view; bind resolves
 * them through Views.require and the constructor only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the animation speed box on the settings screen.
 */
public final class SettingsSpeedBoxBinding {
    public final View rootView;
    public final TextView settingsSpeedTitleText;
    public final LinearLayout speedBoxNormal;
    public final LinearLayout speedBoxFast;

    /**
     * Both rows are LinearLayout, so only the parameter order tells normal from fast; bind passes
     * normal first.
     */
    public SettingsSpeedBoxBinding(View rootView, TextView settingsSpeedTitleText, LinearLayout speedBoxNormal, LinearLayout speedBoxFast) {
        this.rootView = rootView;
        this.settingsSpeedTitleText = settingsSpeedTitleText;
        this.speedBoxNormal = speedBoxNormal;
        this.speedBoxFast = speedBoxFast;
    }

    public static SettingsSpeedBoxBinding bind(View rootView) {
        return new SettingsSpeedBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_speed_title_text),
                Views.<LinearLayout>require(rootView, R.id.speed_box_normal),
                Views.<LinearLayout>require(rootView, R.id.speed_box_fast));
    }
}
