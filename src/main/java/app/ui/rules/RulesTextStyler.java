/*
 * Sizes the rules screen's text for normal or large mode. The constructor copies eleven views out
 * of a RulesBinding into final fields, null-checking each one, and only then sets text sizes in sp
 * on the eight text views; the three image views are stored but not styled. Sizes are set once, at
 * construction, and nothing here changes them later.
 */
package app.ui.rules;

import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.RulesBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RulesTextStyler {
    public final ImageView backgroundImage;
    public final ImageView noInterventionIcon;
    public final ImageView interventionIcon;
    public final TextView header;
    public final TextView longDescription;
    public final TextView offTypeLabel;
    public final TextView offDescription;
    public final TextView offLabel;
    public final TextView onTypeLabel;
    public final TextView onDescription;
    public final TextView onLabel;

    public RulesTextStyler(RulesBinding binding, boolean largeText) {
        // A null binding fails here, before any field is set.
        Intrinsics.checkNotNullParameter(binding, "binding");
        ImageView rulesBg = binding.rulesBg;
        // Each checkNotNullExpressionValue throws if the layout lacks that view. Since all checks
        // run before any setTextSize, a failure leaves every size unchanged.
        Intrinsics.checkNotNullExpressionValue(rulesBg, "binding.rulesBg");
        // Fields hold the same view objects as the binding, so changes made through either
        // reference reach the same views.
        this.backgroundImage = rulesBg;
        ImageView noInterventionImg = binding.settingsNoInterventionImg;
        Intrinsics.checkNotNullExpressionValue(noInterventionImg, "binding.settingsNoInterventionImg");
        this.noInterventionIcon = noInterventionImg;
        ImageView interventionImg = binding.settingsInterventionImg;
        Intrinsics.checkNotNullExpressionValue(interventionImg, "binding.settingsInterventionImg");
        this.interventionIcon = interventionImg;
        TextView headerText = binding.rulesHeader;
        Intrinsics.checkNotNullExpressionValue(headerText, "binding.rulesHeader");
        this.header = headerText;
        TextView longDescriptionText = binding.rulesLongDescription;
        Intrinsics.checkNotNullExpressionValue(longDescriptionText, "binding.rulesLongDescription");
        this.longDescription = longDescriptionText;
        TextView offTypeText = binding.rulesGameTypeInterventionOffText;
        Intrinsics.checkNotNullExpressionValue(offTypeText, "binding.rulesGameTypeInterventionOffText");
        this.offTypeLabel = offTypeText;
        TextView offDescriptionText = binding.rulesInterventionOffDescriptionText;
        Intrinsics.checkNotNullExpressionValue(offDescriptionText, "binding.rulesInterventionOffDescriptionText");
        this.offDescription = offDescriptionText;
        TextView offText = binding.rulesInterventionOffText;
        Intrinsics.checkNotNullExpressionValue(offText, "binding.rulesInterventionOffText");
        this.offLabel = offText;
        TextView onTypeText = binding.rulesGameTypeInterventionOnText;
        Intrinsics.checkNotNullExpressionValue(onTypeText, "binding.rulesGameTypeInterventionOnText");
        this.onTypeLabel = onTypeText;
        TextView onDescriptionText = binding.rulesInterventionOnDescriptionText;
        Intrinsics.checkNotNullExpressionValue(onDescriptionText, "binding.rulesInterventionOnDescriptionText");
        this.onDescription = onDescriptionText;
        TextView onText = binding.rulesInterventionOnText;
        Intrinsics.checkNotNullExpressionValue(onText, "binding.rulesInterventionOnText");
        this.onLabel = onText;
        // Sizes are in sp (TypedValue.COMPLEX_UNIT_SP == 1)
        headerText.setTextSize(1, largeText ? 30.0f : 28.0f);
        // largeText adds 2 sp to every size: the header goes from 28 to 30, the long description
        // from 22 to 24, and the six intervention texts from 18 to 20.
        longDescriptionText.setTextSize(1, largeText ? 24.0f : 22.0f);
        // One shared size keeps the three off texts and the three on texts equal; changing it
        // changes all six.
        float textSize = largeText ? 20.0f : 18.0f;
        offTypeText.setTextSize(1, textSize);
        offDescriptionText.setTextSize(1, textSize);
        offText.setTextSize(1, textSize);
        onTypeText.setTextSize(1, textSize);
        onDescriptionText.setTextSize(1, textSize);
        onText.setTextSize(1, textSize);
    }
}
