/*
 * Checks that a screen built on the shared activity base takes its orientation and full-screen
 * mode from stored preferences, and its density and large-screen flag from the device qualifiers.
 * Two RulesActivity instances are built, one before and one after the preference writes, so the
 * order of the steps carries the test.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.ixderio.zsirozas.rules.RulesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.tables.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    @Config(qualifiers = "xlarge-xhdpi")
    public void screensFollowTheOrientationAndFullScreenSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored, the screen requests landscape and leaves FLAG_FULLSCREEN clear. The
        // xhdpi qualifier gives density 2, and xlarge sets isLargeScreen.
        RulesActivity landscape = Robolectric.buildActivity(RulesActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());
        assertEquals(0, landscape.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(2f, landscape.density, 0f);
        assertEquals(true, landscape.isLargeScreen);
        // Only activities built after these writes see the new values, so both writes must come
        // before the second build.
        PrefsHelper.putEncryptedString(context, "zoldfelso", "asz");
        PrefsHelper.putEncryptedString(context, "tokasz", "asz");
        RulesActivity portrait = Robolectric.buildActivity(RulesActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                portrait.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
