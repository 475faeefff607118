/*
 * Typed references to the views of the rules screen: the background, two images, a header, a long
 * description and two groups of three texts. inflate creates the tree and hands it to bind. bind
 * resolves each id through Views.require, in constructor order, and the constructor stores the
 * results for the screen code.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

/**
 * Binding of the rules screen (R.layout.rules).
 */
public final class RulesBinding {
    /**
     * The inflated root. The cast in bind requires the layout root to be a RelativeLayout.
     */
    public final RelativeLayout rootView;
    public final ImageView rulesBg;
    /**
     * The ids of these two images start with settings_ but are looked up in the rules layout, so
     * they must exist there.
     */
    public final ImageView settingsNoInterventionImg;
    public final ImageView settingsInterventionImg;
    public final TextView rulesHeader;
    public final TextView rulesLongDescription;
    public final TextView rulesGameTypeInterventionOffText;
    public final TextView rulesInterventionOffDescriptionText;
    public final TextView rulesInterventionOffText;
    public final TextView rulesGameTypeInterventionOnText;
    public final TextView rulesInterventionOnDescriptionText;
    public final TextView rulesInterventionOnText;

    /**
     * Stores references only; no lookups happen here.
     */
    public RulesBinding(RelativeLayout rootView,
            ImageView rulesBg,
            ImageView settingsNoInterventionImg,
            ImageView settingsInterventionImg,
            TextView rulesHeader,
            TextView rulesLongDescription,
            TextView rulesGameTypeInterventionOffText,
            TextView rulesInterventionOffDescriptionText,
            TextView rulesInterventionOffText,
            TextView rulesGameTypeInterventionOnText,
            TextView rulesInterventionOnDescriptionText,
            TextView rulesInterventionOnText) {
        this.rootView = rootView;
        this.rulesBg = rulesBg;
        this.settingsNoInterventionImg = settingsNoInterventionImg;
        this.settingsInterventionImg = settingsInterventionImg;
        this.rulesHeader = rulesHeader;
        this.rulesLongDescription = rulesLongDescription;
        this.rulesGameTypeInterventionOffText = rulesGameTypeInterventionOffText;
        this.rulesInterventionOffDescriptionText = rulesInterventionOffDescriptionText;
        this.rulesInterventionOffText = rulesInterventionOffText;
        this.rulesGameTypeInterventionOnText = rulesGameTypeInterventionOnText;
        this.rulesInterventionOnDescriptionText = rulesInterventionOnDescriptionText;
        this.rulesInterventionOnText = rulesInterventionOnText;
    }

    public static RulesBinding inflate(LayoutInflater inflater) {
        // The tree is inflated without a parent and not attached, so the caller must place
        // rootView on screen.
        return bind(inflater.inflate(R.layout.rules, null, false));
    }

    public static RulesBinding bind(View rootView) {
        // Ten arguments are TextViews in a fixed order. Swapping two of them compiles but binds
        // the wrong views, so the order must follow the constructor.
        return new RulesBinding((RelativeLayout) rootView,
                Views.<ImageView>require(rootView, R.id.rules_bg),
                Views.<ImageView>require(rootView, R.id.settings_no_intervention_img),
                Views.<ImageView>require(rootView, R.id.settings_intervention_img),
                Views.<TextView>require(rootView, R.id.rules_header),
                Views.<TextView>require(rootView, R.id.rules_long_description),
                Views.<TextView>require(rootView, R.id.rules_game_type_intervention_off_text),
                Views.<TextView>require(rootView, R.id.rules_intervention_off_description_text),
                Views.<TextView>require(rootView, R.id.rules_intervention_off_text),
                Views.<TextView>require(rootView, R.id.rules_game_type_intervention_on_text),
                Views.<TextView>require(rootView, R.id.rules_intervention_on_description_text),
                Views.<TextView>require(rootView, R.id.rules_intervention_on_text));
    }
}
