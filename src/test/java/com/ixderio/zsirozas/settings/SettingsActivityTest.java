/*
 * Robolectric tests for SettingsActivity. Each click must store its choice in PrefsHelper at once,
 * and a newly built activity must read every choice back as selected boxes, the name text and the
 * screen language. The views are reached through the static getBinding accessor. Stored values are
 * checked under the keys as they stand, some of them encrypted and the name as plain text.
 */
package com.ixderio.zsirozas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.tables.PrefsHelper;
import app.settings.nativead.SettingsViewHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void choicesAreStoredAtOnceAndShownAfterReopening() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsViewHolder views = SettingsActivity.getBinding(activity);
        // The ad loader must already exist once setup() has run.
        assertNotNull(activity.adLoader);
        views.getPlayersBoxThree().performClick();
        // The value is in the preferences right after the click, with no save step in between.
        assertEquals(3, PrefsHelper.getEncryptedInt(activity, "zoldnyolcas"));
        // 3 players need the intervention choice.
        assertEquals(View.VISIBLE, views.getInterventionError().getVisibility());
        views.getInterventionBoxFalse().performClick();
        assertEquals(View.GONE, views.getInterventionError().getVisibility());
        views.getEightBoxTrue().performClick();
        views.getCardCoverBoxFalse().performClick();
        views.getSpeedBoxFast().performClick();
        views.getFullscreenBoxTrue().performClick();
        views.getOrientationBoxTrue().performClick();
        views.getNameInput().setText("Anna");
        // The Done action stores the name. It is kept with getPlainString, unlike the other
        // choices, which are encrypted.
        views.getNameInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Anna", PrefsHelper.getPlainString(activity, "zoldalso"));
        // Some of the clicks above leave "tiz" under these two keys. The test checks only the
        // stored values, not which click wrote which.
        assertEquals("tiz", PrefsHelper.getEncryptedString(activity, "zoldhetes"));
        assertEquals("tiz", PrefsHelper.getEncryptedString(activity, "zoldkilences"));

        // A new activity has no state from the first one, so everything below must come from the
        // stored preferences.
        SettingsViewHolder again = SettingsActivity.getBinding(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        assertTrue(again.getPlayersBoxThree().isSelected());
        // The boxes act as a group: choosing three leaves two unselected.
        assertFalse(again.getPlayersBoxTwo().isSelected());
        assertTrue(again.getInterventionBoxFalse().isSelected());
        assertTrue(again.getEightBoxTrue().isSelected());
        assertTrue(again.getCardCoverBoxFalse().isSelected());
        assertTrue(again.getSpeedBoxFast().isSelected());
        assertTrue(again.getFullscreenBoxTrue().isSelected());
        assertTrue(again.getOrientationBoxTrue().isSelected());
        assertEquals("Anna", again.getNameInput().getText().toString());
    }

    @Test
    public void languageChoiceIsAppliedToTheScreens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.getBinding(activity).getLanguageBoxDe().performClick();
        assertEquals("de", PrefsHelper.getEncryptedString(activity, "zoldtizes"));
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The newly built activity applies the stored language to its own resources configuration.
        assertEquals("de", reopened.getResources().getConfiguration().locale.getLanguage());
        assertTrue(SettingsActivity.getBinding(reopened).getLanguageBoxDe().isSelected());
        // The screen's texts are German
        assertEquals("Einstellungen", ((TextView) reopened.findViewById(R.id.settings_header)).getText().toString());
        // A second resource checks that the German texts apply to the whole screen, not just the
        // header.
        assertEquals("Sprache", ((TextView) reopened.findViewById(R.id.settings_language_title_text)).getText().toString());
    }
}
