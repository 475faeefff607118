/*
 * Covers the launcher screen: decoding of the card bitmaps at app start, seeding of default
 * preferences, the buttons that open other screens, and the check that sends a three-player start
 * without a stored zoldhetes choice to settings. It also covers the measured layout for each
 * orientation setting and forwarding of a deep-link extra to the online menu. Preferences written
 * in one step are read by activities built afterwards, so each helper stores before it builds.
 */
package com.ixderio.zsirozas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.ixderio.zsirozas.game.GameActivity;
import com.ixderio.zsirozas.onlinegame.OnlineMenuActivity;
import com.ixderio.zsirozas.rules.RulesActivity;
import com.ixderio.zsirozas.settings.SettingsActivity;
import com.ixderio.zsirozas.stat.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.tables.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so successive clicks are checked in
     * turn. A click that starts nothing makes it return null, and getComponent then throws.
     */
    private static String clickAndNext(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appStartsDecodesCardsAndButtonsOpenTheirScreens() {
        // The application decodes its 34 bitmaps at startup, before any activity exists, and none
        // may be null.
        Bitmap[] bitmaps = ((MainApplication) RuntimeEnvironment.getApplication()).getBitmaps();
        assertEquals(34, bitmaps.length);
        for (Bitmap bitmap : bitmaps) {
            assertNotNull(bitmap);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // A first start seeds zoldnyolcas with 2 and zoldalso with the default player name.
        assertEquals(2, PrefsHelper.getEncryptedInt(activity, "zoldnyolcas"));
        assertEquals(activity.getString(R.string.game_default_playername), PrefsHelper.getPlainString(activity, "zoldalso"));
        assertEquals(GameActivity.class.getName(), clickAndNext(activity, R.id.main_screen_play_normal_button));
        assertEquals(OnlineMenuActivity.class.getName(), clickAndNext(activity, R.id.main_screen_play_multi_button));
        assertEquals(RulesActivity.class.getName(), clickAndNext(activity, R.id.main_rules_icon));
        assertEquals(SettingsActivity.class.getName(), clickAndNext(activity, R.id.main_settings_icon));
        assertEquals(StatisticsActivity.class.getName(), clickAndNext(activity, R.id.main_statistics_icon));
    }

    @Test
    public void threePlayersWithoutInterventionOpenSettingsFirstAndChoicesAreKept() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With zoldnyolcas at 3 and nothing stored under zoldhetes, the play button opens
        // settings; once zoldhetes holds a value, the same button opens the game.
        PrefsHelper.putEncryptedInt(activity, "zoldnyolcas", 3);
        assertEquals(SettingsActivity.class.getName(), clickAndNext(activity, R.id.main_screen_play_normal_button));
        PrefsHelper.putEncryptedString(activity, "zoldhetes", "tiz");
        assertEquals(GameActivity.class.getName(), clickAndNext(activity, R.id.main_screen_play_normal_button));
        // A second start seeds nothing over the stored choice.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(3, PrefsHelper.getEncryptedInt(activity, "zoldnyolcas"));
    }

    @Test
    public void mainScreenLaysOutForEachOrientationSetting() {
        // 360x640 dp at density 2: the sides' ratio 1.78 is above both breakpoints, so margins are 24 dp.
        View portrait = (View) start("asz").findViewById(R.id.main_image).getParent();
        View image = portrait.findViewById(R.id.main_image);
        View title = portrait.findViewById(R.id.main_title);
        // 48 px is 24 dp at density 2. The image spans the parent's width less both margins, for
        // example 720 - 96 = 624 px in a 720 px wide parent.
        assertEquals(portrait.getWidth() - 2 * 48, image.getWidth());
        // The picture and the title stand where MainActivity placed them, not where a layout rule would
        assertEquals(48f, image.getX(), 0.5f);
        assertEquals((portrait.getHeight() - image.getHeight()) / 2f, image.getY(), 1f);
        assertEquals((portrait.getWidth() - title.getWidth()) / 2f, title.getX(), 0.5f);
        // The title is centred horizontally, and its bottom edge sits 44 dp (88 px) above the
        // image's top.
        assertEquals(image.getY() - title.getHeight() - 44 * 2, title.getY(), 0.5f);

        // The leading + adds these qualifiers to the current ones, so density stays xhdpi while
        // the screen turns 640x360 dp landscape. The empty orientation string gives the landscape
        // arrangement.
        RuntimeEnvironment.setQualifiers("+w640dp-h360dp-land");
        View landscape = (View) start("").findViewById(R.id.main_image).getParent();
        image = landscape.findViewById(R.id.main_image);
        title = landscape.findViewById(R.id.main_title);
        // In landscape the image's width follows the height less both margins. It sits against the
        // right edge with a 48 px gap and is centred vertically. The title is centred in the space
        // left of the play button, with its bottom edge at mid-height.
        assertEquals(landscape.getHeight() - 2 * 48, image.getWidth());
        assertEquals(landscape.getWidth() - image.getWidth() - 48, image.getX(), 0.5f);
        assertEquals((landscape.getHeight() - image.getHeight()) / 2f, image.getY(), 1f);
        assertEquals((landscape.findViewById(R.id.main_screen_play_normal_button).getX() - title.getWidth()) / 2f, title.getX(), 0.5f);
        assertEquals(landscape.getHeight() / 2f - title.getHeight(), title.getY(), 0.5f);
    }

    /**
     * Stores the orientation choice first, because the activity reads it when built. The looper is
     * then idled so layout work posted after setup has run before positions are read.
     */
    private static MainActivity start(String orientation) {
        PrefsHelper.putEncryptedString(RuntimeEnvironment.getApplication(), "zoldfelso", orientation);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void deepLinkExtraOpensTheOnlineMenuWithIt() {
        // The extra alone makes the screen start the online menu during setup, with no click, and
        // pass the same game id on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("DEEPLINK_EXTRA", "game42");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineMenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("game42", next.getStringExtra("DEEPLINK_EXTRA"));
    }
}
