/*
 * Holds the views of the intervention box under one root view: a title, two choice rows, a name
 * and a description text for each choice, the surrounding box and an error line. bind resolves all
 * ten through Views.require in argument order, so the exception names the first missing ID. The
 * constructor only stores what it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the intervention box: the two choices, their texts and the error line on the settings screen.
 */
public final class SettingsInventionBoxBinding {
    public final View rootView;
    public final TextView settingsInterventionTitleText;
    public final LinearLayout inventionBoxFalse;
    public final LinearLayout inventionBoxTrue;
    public final TextView settingsInterventionName;
    public final TextView settingsInterventionDesc;
    public final TextView settingsNoInterventionName;
    public final TextView settingsNoInterventionDesc;
    public final LinearLayout settingsInventionBox;
    public final TextView interventionErrorText;

    /**
     * Seven parameters are TextView and three are LinearLayout. The compiler accepts any
     * reordering within one type, so a wrong order here could bind, for example, a description to
     * a name field without any error.
     */
    public SettingsInventionBoxBinding(View rootView, TextView settingsInterventionTitleText, LinearLayout inventionBoxFalse, LinearLayout inventionBoxTrue, TextView settingsInterventionName, TextView settingsInterventionDesc, TextView settingsNoInterventionName, TextView settingsNoInterventionDesc, LinearLayout settingsInventionBox, TextView interventionErrorText) {
        this.rootView = rootView;
        this.settingsInterventionTitleText = settingsInterventionTitleText;
        this.inventionBoxFalse = inventionBoxFalse;
        this.inventionBoxTrue = inventionBoxTrue;
        this.settingsInterventionName = settingsInterventionName;
        this.settingsInterventionDesc = settingsInterventionDesc;
        this.settingsNoInterventionName = settingsNoInterventionName;
        this.settingsNoInterventionDesc = settingsNoInterventionDesc;
        this.settingsInventionBox = settingsInventionBox;
        this.interventionErrorText = interventionErrorText;
    }

    /**
     * Every lookup searches the same root, so these views may sit at any depth below it.
     */
    public static SettingsInventionBoxBinding bind(View rootView) {
        return new SettingsInventionBoxBinding(rootView,
                Views.<TextView>require(rootView, R.id.settings_intervention_title_text),
                Views.<LinearLayout>require(rootView, R.id.invention_box_false),
                Views.<LinearLayout>require(rootView, R.id.invention_box_true),
                Views.<TextView>require(rootView, R.id.settings_intervention_name),
                Views.<TextView>require(rootView, R.id.settings_intervention_desc),
                Views.<TextView>require(rootView, R.id.settings_no_intervention_name),
                Views.<TextView>require(rootView, R.id.settings_no_intervention_desc),
                Views.<LinearLayout>require(rootView, R.id.settings_invention_box),
                Views.<TextView>require(rootView, R.id.intervention_error_text));
    }
}
