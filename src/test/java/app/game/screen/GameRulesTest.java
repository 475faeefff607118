/*
 * Exercises the card rules, a scripted round against the computer and the end-of-game screen. The
 * round starts a real game through GameActivityTest's helpers and reads GameController's private
 * fields by reflection. It then overwrites the dealt card names and the top of the deck so the
 * play is fixed, and drives it with taps. The end-screen test feeds GameEndScreen hand-built
 * players. Stored counters carry over between its three showEndDialog calls, so their order
 * decides the asserted values.
 */
package app.game.screen;

import static com.ixderio.zsirozas.game.GameActivityTest.idle;
import static com.ixderio.zsirozas.game.GameActivityTest.playable;
import static com.ixderio.zsirozas.game.GameActivityTest.start;
import static com.ixderio.zsirozas.game.GameActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixderio.zsirozas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cards.table.CardPile;
import app.cards.table.CardPlayer;
import app.cards.table.Seat;
import app.data.tables.PrefsHelper;
import app.deal.BoardGeometry;
import app.deal.CardDeck;
import app.deal.CardTextView;
import app.deal.SeatingManager;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameRulesTest {

    @Test
    public void sevensAndTheLedRankHitAndAcesAndTensCount() {
        // The second constructor flag widens isPreferred: with it, "m8" counts as preferred, which
        // it does not with the flag clear.
        CardRules rules = new CardRules(false, false);
        assertTrue(rules.sameName("p9", "t9"));
        assertFalse(rules.sameName("p9", "px"));
        assertTrue(rules.isPreferred("m7"));
        assertFalse(rules.isPreferred("m8"));
        assertTrue(new CardRules(false, true).isPreferred("m8"));
        assertTrue(rules.isForbidden("za") && rules.isForbidden("zx"));
        assertFalse(rules.isForbidden("z4"));
    }

    /**
     * getDeclaredField sees only fields declared on the runtime class itself, so a field inherited
     * from a superclass throws NoSuchFieldException. The cast is unchecked, so a wrong T fails
     * only where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Runs the main looper 50 ms between checks, for at most 400 rounds (20 s of simulated time).
     * It then asserts the condition, so a timeout fails the test instead of returning quietly.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) idle(50);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Keeps the list order, so comparing against an expected list also checks the order of the
     * cards.
     */
    private static List<String> names(List<CardTextView> cards) {
        List<String> names = new ArrayList<>();
        for (CardTextView card : cards) names.add(card.cardName);
        return names;
    }

    /** A random seat leads the first deal: starts games until it is the local player. */
    private static GameController localPlayerLeads() throws Exception {
        // The leader is random, so each attempt starts a fresh two-player game and waits until a
        // south card is playable. An empty discard pile at that moment means nobody has played
        // yet, so the local player leads. After forty attempts without that, the test fails.
        for (int i = 0; i < 40; i++) {
            GameController controller = start(2, "tiz").controller;
            CardPile pile = field(controller, "discardPile");
            waitFor(() -> playable(controller.rootLayout) != null);
            if (pile.cards.isEmpty()) return controller;
        }
        throw new AssertionError("the local player never led");
    }

    @Test
    public void leaderGoesOnWhileAbleToHitPileGoesToLastHitterAndTakerDrawsFirst() throws Exception {
        // pile, table and deck are the controller's own objects, not copies, so changes made
        // through them below change the live game.
        GameController controller = localPlayerLeads();
        CardPile pile = field(controller, "discardPile");
        SeatingManager table = field(controller, "table");
        CardDeck deck = field(controller, "deck");
        RelativeLayout root = controller.rootLayout;
        CardPlayer me = table.findSeat("south");
        CardPlayer north = table.findSeat("north");
        // Waits for both four-card hands before rewriting them; rewriting earlier would let the
        // deal overwrite or miss the new names.
        waitFor(() -> playable(root) != null && me.cards.size() == 4 && north.cards.size() == 4);
        String[] mine = {"pa", "z7", "m2", "p3"};
        String[] theirs = {"ta", "t7", "m4", "z9"};
        // Only the names change; the card views stay where they are. The deck's first four entries
        // become m9, t2, z3 and zx, which the draw after the round hands out two per player.
        for (int i = 0; i < 4; i++) {
            me.cards.get(i).cardName = mine[i];
            north.cards.get(i).cardName = theirs[i];
            deck.deck.set(i, new String[] {"m9", "t2", "z3", "zx"}[i]);
        }

        // South leads the ace pa. North answers with t7, and the only card of south's that may
        // follow is z7.
        tap(me.findCard("pa"));
        waitFor(() -> playable(root) != null);
        // The pile holds an ace, so the computer hits with its least valuable hitter, a seven;
        // the leader may go on only with a card that hits the ace
        assertEquals(Arrays.asList("pa", "t7"), names(pile.cards));
        // Cards that cannot hit are disabled, so playable finds z7 and m2 is off. The dismiss
        // button lets the leader give up instead.
        assertEquals(me.findCard("z7"), playable(root));
        assertFalse(me.findCard("m2").isEnabled());
        View dismiss = root.findViewById(R.id.player_south_dismiss);
        assertEquals(View.VISIBLE, dismiss.getVisibility());

        tap(me.findCard("z7"));
        // Four cards on the pile means north has answered z7 with ta. The extra 500 ms lets that
        // turn finish before the names are read.
        waitFor(() -> pile.cards.size() == 4);
        idle(500);
        assertEquals(Arrays.asList("pa", "t7", "z7", "ta"), names(pile.cards));
        // Nothing left to hit with: only giving up remains
        assertEquals(null, playable(root));
        // Giving up ends the round. North hit last, so it takes the four pile cards into its
        // discards and draws m9 and t2. That leaves z3 and zx for south, after its own m2 and p3.
        dismiss.performClick();
        waitFor(() -> me.cards.size() == 4);

        // The last hitter takes the pile and draws first: the top two cards of the deck
        assertEquals(Arrays.asList("pa", "t7", "z7", "ta"), north.discards);
        assertTrue(names(north.cards).containsAll(Arrays.asList("m9", "t2")));
        assertEquals(Arrays.asList("m2", "p3", "z3", "zx"), names(me.cards));
    }

    /**
     * Builds a scored player from won cards alone: a human player sits south, any other sits
     * north, and the discards are the cards it has taken.
     */
    private static CardPlayer player(String name, boolean human, String... discards) {
        CardPlayer player = new CardPlayer(name, name, 0, human, human ? Seat.SOUTH : Seat.NORTH);
        player.discards.addAll(Arrays.asList(discards));
        return player;
    }

    @Test
    public void fiftyWinsFortyFortyDrawsAndEveryGameCountsTowardsARewardAndTheStatistics() {
        // A plain Activity hosts the layout, so GameEndScreen can be tested without a running
        // game. The two lambdas are no-op callbacks, and 720x1280 matches 360x640 dp at density 2.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        GameEndScreen screen = new GameEndScreen(layout, new BoardGeometry(720, 1280, false), false,
                new CardRules(false, false), () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        // Starting the counter at 19 makes the first game below the 20th. After it, tokalso reads
        // 1 and tokfelso restarts at 0; the two later games bring tokfelso to 2.
        PrefsHelper.putEncryptedInt(activity, "tokfelso", 19);

        // Worked scores: Me has five cards named with a or x (pa, px, ma, mx, za) and North has
        // three (zx, ta, tx). The asserted 50 and 30 match ten points each, with z2 and t2 adding
        // nothing.
        screen.showEndDialog(Arrays.asList(player("Me", true, "pa", "px", "ma", "mx", "za", "z2"), player("North", false, "zx", "ta", "tx", "t2")));
        assertEquals(activity.getString(R.string.game_end_message_win_anyplayer, "Me"), screen.endDialogView.getWinnerText().getText().toString());
        assertEquals("50", screen.endDialogView.getScore1().getText().toString());
        assertEquals("30", screen.endDialogView.getScore2().getText().toString());
        // The 20th game earns the first reward
        assertEquals(1, PrefsHelper.getEncryptedInt(activity, "tokalso"));
        assertEquals(0, PrefsHelper.getEncryptedInt(activity, "tokfelso"));
        assertEquals(View.VISIBLE, screen.endDialogView.getMessageText().getVisibility());

        // Four such cards on each side gives 40 to 40, the draw.
        screen.showEndDialog(Arrays.asList(player("Me", true, "pa", "px", "ma", "mx"), player("North", false, "za", "zx", "ta", "tx")));
        assertEquals(activity.getString(R.string.game_end_message_drawn), screen.endDialogView.getWinnerText().getText().toString());
        // Me keeps only pa (10), and North holds the seven other counting cards (70). North wins,
        // and the total is again 80.
        screen.showEndDialog(Arrays.asList(player("Me", true, "pa"), player("North", false, "px", "ma", "mx", "za", "zx", "ta", "tx")));
        assertEquals(activity.getString(R.string.game_end_message_win_anyplayer, "North"), screen.endDialogView.getWinnerText().getText().toString());

        // Over the three games Me won one, drew one and lost one, and the counters read 3, 1, 1
        // and 1. All of them persist in preferences across the calls.
        assertEquals(3, PrefsHelper.getEncryptedInt(activity, "pirosalso"));
        assertEquals(1, PrefsHelper.getEncryptedInt(activity, "pirosfelso"));
        assertEquals(1, PrefsHelper.getEncryptedInt(activity, "piroskiraly"));
        assertEquals(1, PrefsHelper.getEncryptedInt(activity, "pirosasz"));
        assertEquals(2, PrefsHelper.getEncryptedInt(activity, "tokfelso"));
    }
}
