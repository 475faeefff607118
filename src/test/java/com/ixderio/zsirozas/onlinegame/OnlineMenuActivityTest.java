/*
 * Robolectric tests that drive OnlineMenuActivity against FirebaseFirestore and FirebaseAuth,
 * checking what the menu shows and stores before, during and after a sign-in. Each test writes the
 * documents it needs first: the "settings" documents leaderboard, app and players, and
 * "players/<uid>". Only then does it build the activity, so the menu finds them when it loads. The
 * signIn helper plays the whole round trip. It opens the sign-in screen from the intent the menu
 * started, types a name, clicks the button, and hands the result back with receiveResult. Store
 * reads and writes finish on the main looper, so every check after one first idles that looper.
 */
package com.ixderio.zsirozas.onlinegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixderio.zsirozas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.data.tables.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class OnlineMenuActivityTest {

    @Before
    public void freshServer() {
        // Every test starts from an empty store and no current user. Without the sign-out, a user
        // signed in by an earlier test would still be current when the next menu is built.
        FirebaseFirestore.reset();
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signedInMenuShowsCountsLeaderboardStatisticsAndSignsOut() {
        Map<String, Object> leaderboard = new HashMap<>();
        // Seconds since the epoch. The date check below uses the same instant in milliseconds:
        // 1735732800 × 1000 = 1735732800000.
        leaderboard.put("date", new Timestamp(1735732800L, 0));
        // The entries are stored out of order, with ranks 3, 1, 2. The table must still list Anna,
        // Bence, Cecil, which is both ascending rank (1, 2, 3) and descending score (42, 35, 20).
        leaderboard.put("scores", Arrays.asList(entry(3, "Cecil", 20), entry(1, "Anna", 42), entry(2, "Bence", 35)));
        settings("leaderboard").set(leaderboard);
        // setup() runs create, start and resume, so the menu is fully shown while nobody is signed
        // in, and its game buttons are hidden.
        OnlineMenuActivity menu = Robolectric.buildActivity(OnlineMenuActivity.class).setup().get();
        assertEquals(View.GONE, view(menu, R.id.online_game_button_layout).getVisibility());

        // The uid returned here is the id of the player document that the statistics part of this
        // test reads and writes.
        String uid = signIn(menu, "Anna");
        assertEquals(View.GONE, view(menu, R.id.online_game_signin_layout).getVisibility());
        assertEquals(View.VISIBLE, view(menu, R.id.online_game_button_layout).getVisibility());
        assertEquals(View.VISIBLE, view(menu, R.id.online_game_signout).getVisibility());
        // The expected text is the format resource filled with 1 and 0, so the first argument
        // counts the single player just signed in.
        assertEquals(menu.getString(R.string.online_players_count, 1, 0), text(menu, R.id.online_players));
        // dialogMessage reads the most recent dialog, so this checks the popup that sign-in
        // opened, not an older one.
        assertEquals(menu.getString(R.string.online_game_username_change_popup_text), dialogMessage());

        view(menu, R.id.online_game_start_game).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked right
        // after it. A later check cannot see an earlier start.
        assertEquals(OnlineGameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        view(menu, R.id.online_game_invite).performClick();
        // The default of false makes this fail if the invite click starts an activity without the
        // extra.
        assertTrue(shadowOf(menu).getNextStartedActivity().getBooleanExtra("INVITE_REQUEST_EXTRA", false));

        view(menu, R.id.online_game_results).performClick();
        // The leaderboard read completes on the main looper, so the rows exist only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout table = (LinearLayout) view(menu, R.id.online_game_leaderboard_table);
        for (int i = 0; i < 3; i++) {
            // Child i of the table is one row. The assertion fixes the display order traced above.
            TextView name = table.getChildAt(i).findViewById(R.id.leaderboard_item_name);
            assertEquals(Arrays.asList("Anna", "Bence", "Cecil").get(i), name.getText().toString());
        }
        // Both this pattern and the menu's label depend on the JVM's default time zone. contains
        // is used because the label holds more than the bare date.
        String day = new SimpleDateFormat("yyyy.MM.dd").format(new Date(1735732800000L));
        assertTrue(text(menu, R.id.online_game_leaderboard_date).contains(day));
        // Back must close the leaderboard panel: once it is gone, findViewById finds no table.
        menu.onBackPressed();
        assertNull(menu.findViewById(R.id.online_game_leaderboard_table));

        Map<String, Object> stats = new HashMap<>();
        stats.put("name", "Anci");
        stats.put("originalName", "Anna");
        stats.put("game", 7L);
        stats.put("won", 4L);
        stats.put("score", 123L);
        // The document is written after sign-in because its id is the uid just created. "name"
        // differs from "originalName", so the field must show "Anci", not "Anna".
        FirebaseFirestore.getInstance().collection("players").document(uid).set(stats);
        view(menu, R.id.online_game_myresult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = (EditText) view(menu, R.id.statistics_name_field_value);
        assertEquals("Anci", name.getText().toString());
        ViewGroup rows = (ViewGroup) view(menu, R.id.online_game_statistics_table);
        // Row 0 holds the games count (7) and row 4 the score (123). Rows 1 to 3 are not checked.
        assertEquals("7", ((TextView) rows.getChildAt(0).findViewById(R.id.statistics_item_value)).getText().toString());
        assertEquals("123", ((TextView) rows.getChildAt(4).findViewById(R.id.statistics_item_value)).getText().toString());
        name.setText("Bea");
        // Sending IME_ACTION_DONE stands for the keyboard's Done key, which is what makes the menu
        // save the new name.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bea", storedName(uid));
        menu.onBackPressed();
        assertNull(menu.findViewById(R.id.statistics_name_field_value));

        view(menu, R.id.online_game_signout).performClick();
        // The sign-out path has work scheduled ahead of time. idleFor runs everything due within
        // 800 ms, and the idle() that follows runs whatever that work posts for immediately.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, view(menu, R.id.online_game_signin_layout).getVisibility());
        assertEquals(View.GONE, view(menu, R.id.online_game_button_layout).getVisibility());
        assertEquals(View.GONE, view(menu, R.id.online_game_signout).getVisibility());
    }

    @Test
    public void theOnlineCountHoldsASignedInPlayerOnce() {
        // The controller is kept so the test can pause, stop, restart and resume the menu around
        // sign-in.
        ActivityController<OnlineMenuActivity> controller = Robolectric.buildActivity(OnlineMenuActivity.class).setup();
        OnlineMenuActivity menu = controller.get();
        view(menu, R.id.online_game_signin).performClick();
        Intent request = shadowOf(menu).getNextStartedActivity();
        // The sign-in screen covers the menu until its result comes back
        controller.pause().stop();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request).setup().get();
        signIn.nameField.setText("Anna");
        signIn.signInButton.performClick();
        // Restart happens first, then the result, then resume. This is Android's order, where
        // onActivityResult arrives before onResume. A menu that counted the player in both places
        // would store 2 here.
        controller.restart();
        shadowOf(menu).receiveResult(request, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one online player after one sign-in, however many lifecycle callbacks ran.
        assertEquals(1L, onlinePlayers());

        view(menu, R.id.online_game_signout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, onlinePlayers());
        // Stopping the menu after sign-out must not lower the count again; it stays 0, not -1.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, onlinePlayers());
    }

    @Test
    public void serverVersionDecidesWhetherTheButtonsWork() {
        Map<String, Object> app = new HashMap<>();
        // With this server version, the start button opens nothing and shows the update message
        // instead.
        app.put("version", 10113L);
        settings("app").set(app);
        OnlineMenuActivity menu = Robolectric.buildActivity(OnlineMenuActivity.class).setup().get();
        signIn(menu, "Anna");
        view(menu, R.id.online_game_start_game).performClick();
        // Null means the click started no activity at all.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(menu.getString(R.string.online_game_update_app_message), dialogMessage());

        // 0 means maintenance: the menu stays hidden.
        app.put("version", 0L);
        settings("app").set(app);
        // A second menu is built after the change, so the version 0 is already stored when it
        // loads.
        OnlineMenuActivity other = Robolectric.buildActivity(OnlineMenuActivity.class).setup().get();
        signIn(other, "Bob");
        assertEquals(View.GONE, view(other, R.id.online_game_button_layout).getVisibility());
        assertEquals(other.getString(R.string.online_game_maintanance_error), dialogMessage());
    }

    @Test
    public void inviteLinkOpensTheGameAfterSignIn() {
        // The invite id arrives as an extra on the launch intent, before anyone is signed in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineMenuActivity.class).putExtra("DEEPLINK_EXTRA", "game42");
        OnlineMenuActivity menu = Robolectric.buildActivity(OnlineMenuActivity.class, intent).setup().get();
        signIn(menu, "Anna");
        // No button is clicked: finishing sign-in alone starts the game with the id passed on as
        // INVITE_RESPONSE_EXTRA.
        assertEquals("game42", shadowOf(menu).getNextStartedActivity().getStringExtra("INVITE_RESPONSE_EXTRA"));
    }

    @Test
    public void newPlayerGetsADocumentAndNamesMustHaveTwoToSixteenCharacters() {
        // Stores "asz" under "zoldfelso", the same key and one of the values the statistics test
        // loops over, before the menu is built.
        PrefsHelper.putEncryptedString(RuntimeEnvironment.getApplication(), "zoldfelso", "asz");
        OnlineMenuActivity menu = Robolectric.buildActivity(OnlineMenuActivity.class).setup().get();
        String uid = signIn(menu, "Anna");
        view(menu, R.id.online_game_myresult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = (EditText) view(menu, R.id.statistics_name_field_value);
        // No player document was written beforehand, so the field can only take the sign-in name.
        assertEquals("Anna", name.getText().toString());
        // Opening the statistics panel also creates the player's document, with the sign-in name
        // stored in it.
        assertEquals("Anna", storedName(uid));

        // One character is below the two-character minimum, so nothing is stored and the old name
        // remains.
        name.setText("B");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna", storedName(uid));
        // Two characters is the smallest accepted length.
        name.setText("Bo");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bo", storedName(uid));
        // Nineteen letters are cut to the first sixteen, "ABCDEFGHIJKLMNOP". The cut name is both
        // stored and written back into the field.
        name.setText("ABCDEFGHIJKLMNOPQRS");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ABCDEFGHIJKLMNOP", storedName(uid));
        assertEquals("ABCDEFGHIJKLMNOP", name.getText().toString());
    }

    @Test
    public void emptyLeaderboardShowsTheErrorText() {
        // The leaderboard document exists but has no date and no scores, which is enough to show
        // the error view.
        settings("leaderboard").set(new HashMap<String, Object>());
        OnlineMenuActivity menu = Robolectric.buildActivity(OnlineMenuActivity.class).setup().get();
        signIn(menu, "Anna");
        view(menu, R.id.online_game_results).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(menu, R.id.online_game_leaderboard_error).getVisibility());
    }

    /** Signs in through the sign-in stand-in's screen and hands its result to the menu. */
    private static String signIn(OnlineMenuActivity menu, String name) {
        // The click starts the intent built by AuthUI, which targets SignInActivity.
        view(menu, R.id.online_game_signin).performClick();
        // The same intent is passed back in receiveResult, so the request code matches the one the
        // menu started with.
        Intent request = shadowOf(menu).getNextStartedActivity();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request).setup().get();
        signIn.nameField.setText(name);
        signIn.signInButton.performClick();
        shadowOf(menu).receiveResult(request, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        // Lets the menu finish the reads and writes it starts on sign-in before the test looks at
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        // Throws NullPointerException if the sign-in did not leave a current user.
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Numbers are longs because Firestore keeps whole numbers as Long, and the menu reads them
     * back that way.
     */
    private static Map<String, Object> entry(long rank, String name, long score) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("rank", rank);
        entry.put("name", name);
        entry.put("score", score);
        return entry;
    }

    private static com.google.firebase.firestore.DocumentReference settings(String id) {
        return FirebaseFirestore.getInstance().collection("settings").document(id);
    }

    private static long onlinePlayers() {
        // get() only starts the read, so the looper must be idled before getResult. getResult
        // throws IllegalStateException on a task that has not completed.
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task = settings("players").get();
        shadowOf(Looper.getMainLooper()).idle();
        // Unboxing throws NullPointerException if the document has no "online_players" field, for
        // example before anyone has signed in.
        return task.getResult().getLong("online_players");
    }

    private static String storedName(String uid) {
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task =
                FirebaseFirestore.getInstance().collection("players").document(uid).get();
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult().getString("name");
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        // Fails with NullPointerException if no dialog has been shown in this test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.game_dialog_message)).getText().toString();
    }
}
