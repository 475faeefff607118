/*
 * Plays two-player online games between two activities in one process, each under its own account.
 * It checks that both sides show the same cards, messages and end results, and that the stored
 * player records agree. open signs a new account in immediately before building each activity, so
 * each one starts under its own user. The choreographer is paused and the looper runs in 100 ms
 * slices, so animations and the 60 s turn timer take their real time. The helpers read the table
 * by vertical band, tap for whichever player may move, and read stored documents back through
 * completed tasks.
 */
package com.ixderio.zsirozas.onlinegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixderio.zsirozas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.tables.PrefsHelper;
import app.deal.CardTextView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnlineGameActivityTest {
    /**
     * Reads back what the games wrote: games, players and the settings document.
     */
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void freshServer() {
        // Animations take their real time: turn timers run for their 60 s
        ShadowChoreographer.setPaused(true);
        // Each test starts with no stored games and no signed-in user, so matchmaking sees only
        // the games the test itself creates.
        FirebaseFirestore.reset();
        FirebaseAuth.getInstance().signOut();
    }

    /** Runs the main looper for the time, in 100 ms steps as a device would. */
    static void idle(long millis) {
        // Slices let work scheduled during one slice run in the next. A duration below 100 still
        // runs one full slice, and other values round up: 10 runs 100 ms, 250 runs 300 ms.
        for (long t = 0; t < millis; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Signs a new account in under the name and opens the online game for it. */
    static OnlineGameActivity open(String name, Intent intent) {
        FirebaseAuth.getInstance().signInNewLocalAccount(name);
        OnlineGameActivity activity = Robolectric.buildActivity(OnlineGameActivity.class, intent).setup().get();
        // The controller must exist after one 100 ms slice, or the assertion fails the test.
        idle(100);
        assertNotNull(activity.gameController);
        return activity;
    }

    static RelativeLayout table(OnlineGameActivity activity) {
        return activity.gameController.gameLayout;
    }

    /** The names of the shown cards in a band of the table: 0 the opponent's hand, 1 the middle, 2 one's own. */
    static List<String> cards(OnlineGameActivity activity, int band) {
        List<String> names = new ArrayList<>();
        RelativeLayout root = table(activity);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            float y = child.getY() / root.getHeight();
            if (child instanceof CardTextView && child.getVisibility() == View.VISIBLE && (y < 0.15f ? 0 : y > 0.7f ? 2 : 1) == band) {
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
        tap(view, 1, 1);
    }

    /** A tap at a point of the view, handed on to whatever lies there. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    static ViewGroup endDialog(OnlineGameActivity activity) {
        return table(activity).findViewWithTag("END_DIALOG_VIEW_TAG");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps for whichever player is to move (a card, else the pass button) until both see the end. */
    static void playToEnd(OnlineGameActivity... players) {
        // Each round checks both end dialogs, then lets every player take at most one action, then
        // idles 500 ms. 3000 rounds allow 1500 s, and only the first two players are checked for
        // the end.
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
        // idle(10) runs one 100 ms slice. getResult throws if the task has not completed by then
        // or has failed.
        idle(10);
        return task.getResult();
    }

    List<DocumentSnapshot> games() {
        // The limit bounds the read; the tests expect at most two games.
        return result(db.collection("games").limit(9).get()).getDocuments();
    }

    DocumentSnapshot player(OnlineGameActivity activity) {
        // A player's record is keyed by the signed-in user's id.
        return result(db.collection("players").document(activity.gameController.currentUser.getId()).get());
    }

    @Test
    public void randomOpponentsPlayTheSameGameToTheEndAndAgain() {
        // Stored before either activity opens, so both read the same value at start.
        PrefsHelper.putEncryptedInt(RuntimeEnvironment.getApplication(), "toknyolcas", 1);
        OnlineGameActivity anna = open("Anna", null);
        OnlineGameActivity bela = open("Bela", null);
        // Ten seconds let the two be matched and dealt to. Each player's own four cards are the
        // opponent row on the other side.
        idle(10000);
        assertEquals(4, cards(anna, 2).size());
        assertEquals(cards(anna, 2), cards(bela, 0));
        assertEquals(cards(bela, 2), cards(anna, 0));

        // A quick message picked from the quirk icon's menu shows on the other side
        View quirk = table(anna).findViewById(R.id.online_game_quirk_icon);
        assertEquals(View.VISIBLE, quirk.getVisibility());
        quirk.performClick();
        // The menu is the first child of the overlay. Clicking position 1 picks its second entry,
        // which must appear as the first child of the other side's bottom layout.
        ListView menu = (ListView) anna.gameController.boardView.overlayLayout.getChildAt(0);
        menu.performItemClick(null, 1, 1);
        idle(500);
        TextView message = (TextView) bela.gameController.boardView.bottomLayout.getChildAt(0);
        assertEquals(menu.getAdapter().getItem(1), message.getText().toString());

        // The one to move plays a card; it leaves that hand on the other side too
        OnlineGameActivity mover = playable(anna) != null ? anna : bela;
        OnlineGameActivity other = mover == anna ? bela : anna;
        String played = playable(mover).cardName;
        tap(playable(mover));
        idle(3000);
        // After 3 s the other side shows the played card alone in the middle, and the mover's hand
        // there is down to three.
        assertEquals(Collections.singletonList(played), cards(other, 1));
        assertEquals(3, cards(other, 0).size());

        playToEnd(anna, bela);
        View annaEnd = endDialog(anna);
        for (int id : new int[]{R.id.normal_game_end_dialog_name1, R.id.normal_game_end_dialog_score1, R.id.normal_game_end_dialog_score2}) {
            assertEquals(text(annaEnd, id), text(endDialog(bela), id));
        }
        // Each record counts one game; whatever the outcome, the two stored scores must add up to
        // 2 or 3.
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
        idle(10000);
        assertEquals(null, endDialog(anna));
        assertEquals(4, cards(anna, 2).size());
        assertEquals(cards(anna, 2), cards(bela, 0));
    }

    @Test
    public void invitedFriendJoinsTheHostsGameThroughItsLink() {
        OnlineGameActivity host = open("Anna", new Intent().putExtra("INVITE_REQUEST_EXTRA", true));
        idle(5000);
        // The invite starts a chooser whose wrapped intent carries the share text. That text is a
        // link whose link parameter holds a second link, and its rid is the game id. Until a
        // friend joins, the game waits in WAIT_FOR_INVITED_USER.
        Intent share = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri link = Uri.parse(Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link"));
        String gameId = link.getQueryParameter("rid");
        assertEquals("WAIT_FOR_INVITED_USER", result(db.collection("games").document(gameId).get()).getString("status"));

        // Opening with the game id as INVITE_RESPONSE_EXTRA joins that game; after the deal, the
        // friend's opponent row matches the host's hand.
        OnlineGameActivity friend = open("Bela", new Intent().putExtra("INVITE_RESPONSE_EXTRA", gameId));
        idle(10000);
        assertEquals(4, cards(friend, 2).size());
        assertEquals(cards(host, 2), cards(friend, 0));
    }

    @Test
    public void aRandomGameTakenBeforeTheJoinLeadsToANewOwnGame() {
        Map<String, Object> waiting = new HashMap<>();
        waiting.put("created", FieldValue.serverTimestamp());
        waiting.put("status", "WAIT_FOR_RANDOM_USER");
        waiting.put("master", "someone");
        waiting.put("playerSize", 1);
        // The planted game looks open with playerSize 1. The listener below raises it to 2 once
        // gaming_players rises, so the game Anna finds is full when she tries to join.
        DocumentReference taken = result(db.collection("games").add(waiting));
        // Someone else joins it between the search and the join (the search comes right after
        // the player is counted in settings/players)
        db.collection("settings").document("players").addSnapshotListener((snapshot, error) -> {
            if (snapshot.getLong("gaming_players") > 0) taken.update("playerSize", 2);
        });
        OnlineGameActivity anna = open("Anna", null);
        idle(1000);
        List<DocumentSnapshot> games = games();
        assertEquals(2, games.size());
        // Of the two games, the one not planted is Anna's own: she is its master, and it waits for
        // a random player.
        DocumentSnapshot own = games.get(0).getReference().equals(taken) ? games.get(1) : games.get(0);
        assertEquals(anna.gameController.currentUser.getId(), own.getString("master"));
        assertEquals("WAIT_FOR_RANDOM_USER", own.getString("status"));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void aTurnLeftUnplayedEndsTheGameOnBothSides() {
        OnlineGameActivity anna = open("Anna", null);
        OnlineGameActivity bela = open("Bela", null);
        idle(10000);
        OnlineGameActivity mover = playable(anna) != null ? anna : bela;
        // 61 s passes the 60 s turn timer. Both sides then show the timeout message naming the
        // mover, with the new game button disabled.
        idle(61000);
        String message = anna.getString(R.string.online_game_end_timeout_message, mover.gameController.currentUser.getName());
        for (OnlineGameActivity player : new OnlineGameActivity[]{anna, bela}) {
            assertEquals(message, text(endDialog(player), R.id.normal_game_end_dialog_message));
            assertFalse(endDialog(player).findViewById(R.id.normal_game_end_dialog_new_game).isEnabled());
        }
        // A tap on a hand card lying under the end dialog plays nothing
        List<String> hand = cards(mover, 2);
        CardTextView card = playable(mover);
        // The tap goes to the table at a point a quarter down the card. It reaches whatever is
        // topmost there, so neither the hand nor the middle changes.
        tap(table(mover), card.getX() + card.getWidth() / 2f, card.getY() + card.getHeight() / 4f);
        idle(3000);
        assertEquals(hand, cards(mover, 2));
        assertTrue(cards(mover, 1).isEmpty());
    }

    @Test
    public void leavingAfterConfirmingEndsTheGameForTheOther() {
        OnlineGameActivity anna = open("Anna", null);
        OnlineGameActivity bela = open("Bela", null);
        idle(10000);
        // Bela leaves through the exit confirmation. Anna then gets the same timeout message,
        // naming Bela.
        bela.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.normal_game_exit_dialog_yes).performClick();
        idle(1000);
        assertTrue(bela.isFinishing());
        assertEquals(anna.getString(R.string.online_game_end_timeout_message, "Bela"), text(endDialog(anna), R.id.normal_game_end_dialog_message));
    }
}
