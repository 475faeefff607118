/*
 * Holds the title and the two orientation choice rows under one root view. bind resolves them
 * through Views.require, which throws with the resource name of the first missing ID, and the
 * constructor only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the orientation box: landscape (false) and portrait (true) on the settings screen.
 */
public final class SettingsOrientationBoxBinding {
    public final View rootView;
    public final TextView settingsOrientationTitleText;
    public final LinearLayout orientationBoxFalse;
    public final LinearLayout orientationBoxTrue;

    public SettingsOrientationBoxBinding(View rootView, TextView settingsOrientationTitleText, LinearLayout orientationBoxFalse, LinearLayout orientationBoxTrue) {
        this.rootView = rootView;
        this.settingsOrientationTitleText = settingsOrientationTitleText;
        this.orientationBoxFalse = orientationBoxFalse;
        this.orientationBoxTrue = orientationBoxTrue;
    }

    /**
     * The lookup order is title, false row, true row; when more than one ID is missing, only the
     * first is reported.
     */
    public static SettingsOrientationBoxBinding bind(View rootView) {
        return new SettingsOrientationBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_orientation_title_text),
                Views.<LinearLayout>require(rootView, R.id.orientation_box_false),
                Views.<LinearLayout>require(rootView, R.id.orientation_box_true));
    }
}
