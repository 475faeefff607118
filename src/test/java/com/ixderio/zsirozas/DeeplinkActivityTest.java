/*
 * Checks how the deep-link entry screen routes a launch. A link whose nested link carries an rid
 * parameter starts MainActivity with that value in DEEPLINK_EXTRA. A launch with no data, or a
 * link without rid, finishes the screen and starts nothing. The main looper is run before
 * checking, so work posted during setup has completed.
 */
package com.ixderio.zsirozas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkActivityTest {
    @Test
    public void inviteLinkStartsTheMainScreenWithTheGameId() {
        // The outer link's link parameter is URL-encoded. Decoded, its query holds rid=game42, the
        // value the extra must carry.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cardgame.page.link/?link=https%3A%2F%2Fcardgame.example%3Frid%3Dgame42&apn=com.example.cardgame"))
                .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity.class);
        DeeplinkActivity activity = Robolectric.buildActivity(DeeplinkActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("game42", next.getStringExtra("DEEPLINK_EXTRA"));
    }

    @Test
    public void aLaunchThatLeadsToNoGameClosesTheScreen() {
        // With no intent data the activity is already finishing when setup returns, without any
        // looper step.
        DeeplinkActivity plain = Robolectric.buildActivity(DeeplinkActivity.class).setup().get();
        assertTrue(plain.isFinishing());

        // The nested link here has no query at all, so there is no rid to forward.
        Intent noGame = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cardgame.page.link/?link=https%3A%2F%2Fcardgame.example&apn=com.example.cardgame"))
                .setClass(RuntimeEnvironment.getApplication(), DeeplinkActivity.class);
        DeeplinkActivity activity = Robolectric.buildActivity(DeeplinkActivity.class, noGame).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
