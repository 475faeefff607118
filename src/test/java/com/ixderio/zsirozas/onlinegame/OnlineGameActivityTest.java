package com.ixderio.zsirozas.onlinegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixderio.zsirozas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.deal.CardTextView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnlineGameActivityTest {
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void freshServer() {
        FirebaseFirestore.reset();
        FirebaseAuth.getInstance().signOut();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Signs a new account in under the name and opens the online game for it. */
    static OnlineGameActivity open(String name, Intent intent) {
        FirebaseAuth.getInstance().signInNewLocalAccount(name);
        OnlineGameActivity activity = Robolectric.buildActivity(OnlineGameActivity.class, intent).setup().get();
        idle(100);
        assertNotNull(activity.gameController);
        return activity;
    }

    static RelativeLayout table(OnlineGameActivity activity) {
        return activity.gameController.gameLayout;
    }

    /** The names of the cards on the table, the local hand (bottom half) or the opponent's. */
    static List<String> cards(OnlineGameActivity activity, boolean south) {
        List<String> names = new ArrayList<>();
        RelativeLayout root = table(activity);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof CardTextView && (child.getY() > root.getHeight() * 0.7f) == south
                    && (child.getY() < root.getHeight() * 0.3f) != south) {
                names.add(((CardTextView) child).cardName);
            }
        }
        Collections.sort(names);
        return names;
    }

    /** A hand card the local player may tap now, or null. */
    static CardTextView playable(OnlineGameActivity activity) {
        RelativeLayout root = table(activity);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof CardTextView && child.isEnabled() && shadowOf(child).getOnTouchListener() != null) {
                return (CardTextView) child;
            }
        }
        return null;
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static ViewGroup endDialog(OnlineGameActivity activity) {
        return table(activity).findViewWithTag("END_DIALOG_VIEW_TAG");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps for whichever player is to move (a card, else the pass button) until both see the end. */
    static void playToEnd(OnlineGameActivity... players) {
        for (int i = 0; i < 3000; i++) {
            if (endDialog(players[0]) != null && endDialog(players[1]) != null) {
                idle(1000);
                return;
            }
            for (OnlineGameActivity player : players) {
                CardTextView card = playable(player);
                TextView pass = table(player).findViewById(R.id.player_south_dismiss);
                if (card != null) tap(card);
                else if (pass.getVisibility() == View.VISIBLE) pass.performClick();
            }
            idle(500);
        }
        fail("the game did not end");
    }

    static <T> T result(Task<T> task) {
        idle(10);
        return task.getResult();
    }

    List<DocumentSnapshot> games() {
        return result(db.collection("games").limit(9).get()).getDocuments();
    }

    DocumentSnapshot player(OnlineGameActivity activity) {
        return result(db.collection("players").document(activity.gameController.currentUser.getId()).get());
    }

    @Test
    public void randomOpponentsPlayTheSameGameToTheEndAndAgain() {
        OnlineGameActivity anna = open("Anna", null);
        OnlineGameActivity bela = open("Bela", null);
        idle(8000);
        assertEquals(4, cards(anna, true).size());
        assertEquals(cards(anna, true), cards(bela, false));
        assertEquals(cards(bela, true), cards(anna, false));

        // The one to move plays a card; it leaves that hand on the other side too
        OnlineGameActivity mover = playable(anna) != null ? anna : bela;
        OnlineGameActivity other = mover == anna ? bela : anna;
        String played = playable(mover).cardName;
        tap(playable(mover));
        idle(3000);
        assertTrue(cards(mover, false).size() <= 4 && !cards(other, false).contains(played));

        playToEnd(anna, bela);
        View annaEnd = endDialog(anna);
        assertEquals(text(annaEnd, R.id.normal_game_end_dialog_winner), text(endDialog(bela), R.id.normal_game_end_dialog_winner));
        assertEquals(1L, (long) player(anna).getLong("game"));
        assertEquals(1L, (long) player(bela).getLong("game"));
        long scores = player(anna).getLong("score") + player(bela).getLong("score");
        assertTrue(scores == 3 || scores == 2);
        assertEquals("Anna", player(anna).getString("name"));

        // Both ask for a new game: the cards are dealt again
        annaEnd.findViewById(R.id.normal_game_end_dialog_new_game).performClick();
        idle(500);
        assertEquals(bela.getString(R.string.online_game_end_rematch_request), text(endDialog(bela), R.id.normal_game_end_dialog_message));
        endDialog(bela).findViewById(R.id.normal_game_end_dialog_new_game).performClick();
        idle(8000);
        assertEquals(null, endDialog(anna));
        assertEquals(4, cards(anna, true).size());
        assertEquals(cards(anna, true), cards(bela, false));
    }
}
