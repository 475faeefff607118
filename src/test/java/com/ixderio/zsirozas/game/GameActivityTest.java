/*
 * Plays offline games end to end through GameActivity and supplies helpers that GameRulesTest
 * imports: stepping the main looper, synthetic taps, finding a playable south card, starting a
 * game from seeded preferences and tapping until the end dialog shows. start must run first, since
 * the other helpers read the controller it leaves on the activity. The deal is random, so the
 * assertions check score totals and stored counters rather than who wins.
 */
package com.ixderio.zsirozas.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.zsirozas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.data.tables.PrefsHelper;
import app.deal.CardTextView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameActivityTest {

    /**
     * Advances the looper's clock by the given time and runs every task that falls due in it,
     * delayed ones included.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends a down and an up at the same time and at point (1,1) of the view. The view's touch
     * handling therefore sees a tap with no movement.
     */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A south card the local player may tap now, or null. */
    public static CardTextView playable(ViewGroup root) {
        // Searches only the direct children of root. A card counts as playable when it is enabled
        // and has a touch listener, and the first such child in child order is returned.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof CardTextView && child.isEnabled() && shadowOf(child).getOnTouchListener() != null) {
                return (CardTextView) child;
            }
        }
        return null;
    }

    /**
     * Seeds the player count, the name Me and the same rule string under two keys before building,
     * because the activity reads them when it starts.
     */
    public static GameActivity start(int players, String rule) {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.putEncryptedInt(context, "zoldnyolcas", players);
        PrefsHelper.putPlainString(context, "zoldalso", "Me");
        PrefsHelper.putEncryptedString(context, "zoldhetes", rule);
        PrefsHelper.putEncryptedString(context, "zoldkiraly", rule);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().visible().get();
        // The first layout pass builds the controller, which starts dealing
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.controller);
        return activity;
    }

    /** Plays by taps (a card, else the dismiss button) until the end dialog shows. */
    public static ViewGroup playToEnd(GameActivity activity) {
        // Each round idles 100 ms, then taps a playable card or, failing that, clicks the visible
        // dismiss button. 5000 rounds give 500 s of simulated time before the test fails.
        RelativeLayout root = activity.controller.rootLayout;
        TextView dismiss = root.findViewById(R.id.player_south_dismiss);
        int taps = 0;
        for (int i = 0; i < 5000; i++) {
            ViewGroup end = root.findViewWithTag("END_DIALOG_VIEW_TAG");
            if (end != null) {
                // A dialog before any local tap would mean the game ended without the local player
                // playing a card; the extra second lets the dialog's contents finish before the
                // caller reads them.
                assertTrue(taps > 0);
                idle(1000);
                return end;
            }
            idle(100);
            CardTextView card = playable(root);
            if (card != null) {
                tap(card);
                taps++;
            } else if (dismiss.getVisibility() == View.VISIBLE) {
                dismiss.performClick();
            }
        }
        fail("the game did not end");
        return null;
    }

    /**
     * Reads a score shown in the end dialog; text that is not a plain integer throws
     * NumberFormatException.
     */
    public static int score(ViewGroup end, int id) {
        return Integer.parseInt(((TextView) end.findViewById(id)).getText().toString());
    }

    @Test
    public void twoPlayerGameIsPlayedToTheEndAndRecorded() {
        GameActivity activity = start(2, "asz");
        RelativeLayout root = activity.controller.rootLayout;

        // The taken cards open from one's own box on one's turn and close on a tap
        View box = root.findViewById(R.id.player_south_progressbar);
        // Waits up to 10 s for south's box to become enabled before clicking it; a click while it
        // is disabled would open nothing.
        for (int i = 0; i < 100 && !box.isEnabled(); i++) idle(100);
        box.performClick();
        View taken = root.findViewWithTag("TAKEN_CARD_VIEW_TAG");
        assertNotNull(taken);
        taken.performClick();
        idle(1000);
        assertNull(root.findViewWithTag("TAKEN_CARD_VIEW_TAG"));

        ViewGroup end = playToEnd(activity);
        assertEquals("Me", ((TextView) end.findViewById(R.id.normal_game_end_dialog_name1)).getText().toString());
        // Whatever the deal, the two scores add up to 80. With two players the third row stays
        // hidden.
        assertEquals(80, score(end, R.id.normal_game_end_dialog_score1) + score(end, R.id.normal_game_end_dialog_score2));
        assertEquals(View.GONE, end.findViewById(R.id.normal_game_end_dialog_row3).getVisibility());
        // One finished game raises pirosalso and tokfelso from 0 to 1.
        assertEquals(1, PrefsHelper.getEncryptedInt(activity, "pirosalso"));
        assertEquals(1, PrefsHelper.getEncryptedInt(activity, "tokfelso"));

        // New game deals again
        end.findViewById(R.id.normal_game_end_dialog_new_game).performClick();
        assertNull(root.findViewWithTag("END_DIALOG_VIEW_TAG"));
        idle(5000);
        // Five seconds after a new game starts, at least seven card views lie on the table again.
        int cards = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof CardTextView) cards++;
        }
        assertTrue(cards >= 7);

        // Back asks to confirm; yes closes the game
        activity.onBackPressed();
        // getLatestDialog returns the confirmation the back press has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.normal_game_exit_dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void threePlayerGameEndsAndMenuClosesIt() {
        GameActivity activity = start(3, "tiz");
        ViewGroup end = playToEnd(activity);
        // With three players, the three scores still add up to 80.
        assertEquals(80, score(end, R.id.normal_game_end_dialog_score1) + score(end, R.id.normal_game_end_dialog_score2)
                + score(end, R.id.normal_game_end_dialog_score3));
        assertEquals(1, PrefsHelper.getEncryptedInt(activity, "makkalso"));
        end.findViewById(R.id.normal_game_end_dialog_menu).performClick();
        assertTrue(activity.isFinishing());
    }
}
