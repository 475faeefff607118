/*
 * Builds RulesActivity with Robolectric and checks that the header, long description and both
 * game-type labels of its rulesView hold their string resources.
 */
package com.ixderio.zsirozas.rules;

import static org.junit.Assert.assertEquals;

import com.ixderio.zsirozas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesActivityTest {
    @Test
    public void rulesOpenWithTheirTexts() {
        // setup() runs the activity through create, start and resume, so the rulesView fields are
        // set before they are read.
        RulesActivity activity = Robolectric.buildActivity(RulesActivity.class).setup().get();
        assertEquals(activity.getString(R.string.rules_header), activity.rulesView.header.getText().toString());
        assertEquals(activity.getString(R.string.rules_long_description), activity.rulesView.longDescription.getText().toString());
        assertEquals(activity.getString(R.string.rules_game_type_intervention_on_text), activity.rulesView.onTypeLabel.getText().toString());
        assertEquals(activity.getString(R.string.rules_game_type_intervention_off_text), activity.rulesView.offTypeLabel.getText().toString());
    }
}
