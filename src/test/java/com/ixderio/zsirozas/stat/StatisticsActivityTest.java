/*
 * Robolectric test that stores game counts under the PrefsHelper keys and checks that
 * StatisticsActivity shows them in the 2-player and 3-player tables. It also checks the reward
 * views and that the ad holder exists. The test runs once for each of two values under
 * "zoldfelso", so both builds of the screen must show the same numbers.
 */
package com.ixderio.zsirozas.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.tables.PrefsHelper;
import app.ui.stats.StatisticsViews;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    private static String count(TextView header) {
        // Each header TextView sits first in its TableRow, and the count is the row's second
        // child.
        return ((TextView) ((TableRow) header.getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void showsTheRecordedCountsAndRewards() {
        Context context = RuntimeEnvironment.getApplication();
        // The keys GameEndScreen records: "piros" 2 players, "makk" 3 players.
        PrefsHelper.putEncryptedInt(context, "pirosalso", 3);
        PrefsHelper.putEncryptedInt(context, "pirosfelso", 1);
        PrefsHelper.putEncryptedInt(context, "piroskiraly", 1);
        PrefsHelper.putEncryptedInt(context, "pirosasz", 1);
        PrefsHelper.putEncryptedInt(context, "makkalso", 2);
        PrefsHelper.putEncryptedInt(context, "makkasz", 2);
        PrefsHelper.putEncryptedInt(context, "tokalso", 2);
        // Worked numbers: "piros" has 3 games, with 1 each under felso, kiraly and asz, which
        // shows as win 1, draw 1, lost 1. "makk" has 2 games and asz 2, with felso and kiraly
        // unset, so win and draw show 0 and lost shows 2.
        for (String orientation : new String[] {"asz", "tiz"}) {
            PrefsHelper.putEncryptedString(context, "zoldfelso", orientation);
            // A fresh activity is built on each pass, so it reads the "zoldfelso" value just
            // stored.
            StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
            StatisticsViews views = StatisticsActivity.getStatisticsView(activity);
            assertEquals("3", count(views.getGamesText2()));
            assertEquals("1", count(views.getWinText2()));
            assertEquals("1", count(views.getDrawText2()));
            assertEquals("1", count(views.getLostText2()));
            assertEquals("2", count(views.getGamesText3()));
            assertEquals("0", count(views.getWinText3()));
            assertEquals("0", count(views.getDrawText3()));
            assertEquals("2", count(views.getLostText3()));
            assertEquals(2, views.getRewardsContainer().getChildCount());
            assertNotNull(activity.adHolder);
        }
    }
}
