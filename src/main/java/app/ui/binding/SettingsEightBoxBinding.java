/*
 * Holds the views of the eight rule box under one root view: the title, the two choice rows and a
 * description text for each choice. bind resolves every view through Views.require and passes them
 * to the constructor, which only stores them. The object is therefore either complete or never
 * created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the box of the eight rule on the settings screen.
 */
public final class SettingsEightBoxBinding {
    public final View rootView;
    public final TextView settingsEightTitleText;
    public final LinearLayout eightBoxFalse;
    public final LinearLayout eightBoxTrue;
    public final LinearLayout settingsEightBox;
    public final TextView settingsEightFalseDesc;
    public final TextView settingsEightTrueDesc;

    /**
     * Three parameters are TextView and three are LinearLayout, so swapping two of the same type
     * still compiles and silently wires the wrong view; keep the order that bind uses.
     */
    public SettingsEightBoxBinding(View rootView, TextView settingsEightTitleText, LinearLayout eightBoxFalse, LinearLayout eightBoxTrue, LinearLayout settingsEightBox, TextView settingsEightFalseDesc, TextView settingsEightTrueDesc) {
        this.rootView = rootView;
        this.settingsEightTitleText = settingsEightTitleText;
        this.eightBoxFalse = eightBoxFalse;
        this.eightBoxTrue = eightBoxTrue;
        this.settingsEightBox = settingsEightBox;
        this.settingsEightFalseDesc = settingsEightFalseDesc;
        this.settingsEightTrueDesc = settingsEightTrueDesc;
    }

    public static SettingsEightBoxBinding bind(View rootView) {
        return new SettingsEightBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_eight_title_text),
                Views.<LinearLayout>require(rootView, R.id.eight_box_false),
                Views.<LinearLayout>require(rootView, R.id.eight_box_true),
                Views.<LinearLayout>require(rootView, R.id.settings_eight_box),
                Views.<TextView>require(rootView, R.id.settings_eight_false_desc),
                Views.<TextView>require(rootView, R.id.settings_eight_true_desc));
    }
}
