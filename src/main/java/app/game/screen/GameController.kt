/*
 * Runs a game on one device. startNewGame resets the deck, pile and seats, picks the seat that
 * starts, and deals. Every card played, whether the local player picks it through accept or
 * computerTurn chooses it, goes through playCard, which animates it to the pile and then calls
 * chooseNextPlayer. chooseNextPlayer either hands the pile to a taker and deals again, ends the
 * game, or calls refreshTurn, which opens the local hand or starts the next computer move. Turn
 * state lives in the SeatingManager and in each player's melds, which mark who may go on with the
 * round and which cards may be played.
 */
package app.game.screen

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.cards.table.CardPile
import app.cards.table.CardPlayer
import app.cards.table.PlayerCards
import app.cards.table.Seat
import app.data.tables.getEncryptedInt
import app.data.tables.getEncryptedString
import app.data.tables.getPlainString
import app.data.tables.setOnSingleClickListener
import app.deal.CardAnimator
import app.deal.CardDeck
import app.deal.CardTextView
import app.deal.CardTouchListener
import app.deal.PlayerBoxLayouts
import app.deal.SeatingManager
import app.deal.TableGeometry
import app.deal.ViewConsumer
import com.ixderio.zsirozas.R

/**
 * The game against the computer: the local player sits south, one or two computer players west
 * and north. A round is played as in the online game, with the computer players choosing their
 * cards themselves.
 */
class GameController(
    @JvmField val rootLayout: RelativeLayout,
    playerBoxLayouts: Map<Int, List<View>>,
    private val dismissButton: TextView,
    deckContainer: RelativeLayout,
    private val screenOrientation: TableGeometry,
    @JvmField val callback: Callback,
    @JvmField val isLargeScreen: Boolean
) : ViewConsumer {
    @JvmField val context: Context = rootLayout.context
    private lateinit var gamerPlayer: CardPlayer
    private val deck = CardDeck()
    private val discardPile = CardPile()
    /**
     * Filled by dealCards in turn order from the current player. chooseNextPlayer maps pile
     * positions to seats through it, so it must match the order in which the cards of a round are
     * played.
     */
    private val playerIds = mutableListOf<String>()
    /**
     * False from the start of a deal until its animation ends, and again once the game is over.
     * computerTurn does nothing while it is false.
     */
    private var canPlay = false

    // Card table: 2 or 3 players by the settings
    private val table = SeatingManager(
        if (getEncryptedInt(context, "zoldnyolcas") == 3) 3 else 2,
        getPlainString(context, "zoldalso")
    )
    /**
     * Each flag is on only when its stored value equals "asz". Any other value turns it off.
     */
    private val cardMatcher = CardRules(
        getEncryptedString(context, "zoldhetes") == "asz",
        getEncryptedString(context, "zoldkiraly") == "asz"
    )
    // The animator's fastMode plays the longer durations (as the online game does), so the fast
    // speed setting turns it off.
    private val boardView = CardAnimator(
        deck, discardPile, rootLayout, deckContainer,
        getEncryptedString(context, "tokkiraly") != "asz"
    )
    private val playerBoxes = PlayerBoxLayouts(playerBoxLayouts, deck, cardMatcher, isLargeScreen)
    /**
     * The new-game action reuses this controller and its views instead of building another one.
     */
    private val endScreen = GameEndScreen(
        rootLayout, screenOrientation, isLargeScreen, cardMatcher,
        { callback.onDismiss() }, // menu
        { startNewGame() } // new game
    )

    /**
     * Order matters: the deck is reset and trimmed before it is shuffled, the seats are rebuilt
     * before the turn is chosen, and the boxes and deck stack are laid out before dealCards
     * starts.
     */
    fun startNewGame() {
        deck.reset()
        // With three players two eights leave the deck, so that 30 cards share out evenly.
        if (table.seatCount == 3) {
            deck.deck.remove("p8")
            deck.deck.remove("m8")
        }
        deck.shuffle()
        discardPile.cards.clear()
        table.seats.clear()
        table.seats.add(CardPlayer(table.gamerPlayerName, "south", R.drawable.avatar_player, true, Seat.SOUTH))
        if (table.seatCount == 3) {
            table.seats.add(CardPlayer(context.getString(R.string.game_computer_west), "west", R.drawable.avatar_other, false, Seat.WEST))
        }
        // With two seats, west is left out and the single computer player sits north.
        table.seats.add(CardPlayer(context.getString(R.string.game_computer_north), "north", R.drawable.avatar_other, false, Seat.NORTH))
        table.startingPlayerId = "south"
        // A random seat starts
        table.currentSeatIndex = -1
        table.advanceTurn()
        // The lookup uses startingPlayerId, set to "south" just above, so gamerPlayer is the local
        // seat whichever seat starts.
        gamerPlayer = table.findSeat(table.startingPlayerId)
        playerBoxes.layoutPlayers(table.seats, screenOrientation)
        boardView.buildDeckStack(context, screenOrientation)
        dealCards()
    }

    /**
     * Receives the card view the local player chose (CardTouchListener is built with this
     * controller as its consumer). It locks the hand and drops the offered selection before the
     * card moves. Then, only when the card opens a round, it records in melds the remaining hand
     * cards that could hit it.
     */
    override fun accept(view: View) {
        val card = view as CardTextView
        disableCards()
        clearSelection()
        playerBoxes.resetPlayers()
        // The value is read before playCard adds the card to the pile: a pile of a multiple of
        // seatCount cards means this card opens a new round or goes on with the open one.
        val isFirst = discardPile.cards.size % table.seatCount == 0
        // On an empty pile the played card itself is the round's first card; otherwise pile
        // position 0 is.
        val master = if (discardPile.cards.isEmpty()) card.cardName else discardPile.cards[0].cardName
        playCard(card)
        // Example: the player opens with a rank-9 card. Every other 9 in the hand, and every 7
        // (and 8 with eightsHit), goes into melds. The played card itself is skipped.
        for (cardBox in table.seatNeighbours) {
            if (cardBox != card && isFirst && (cardMatcher.sameName(master, cardBox.cardName)
                        || cardMatcher.isPreferred(cardBox.cardName))
            ) {
                // Hand cards that can hit the round's first card; refreshTurn enables only these
                gamerPlayer.melds.add(cardBox.cardName)
            }
        }
        // "X" keeps melds non-empty, so chooseNextPlayer still offers this player the round
        if (isFirst && gamerPlayer.melds.size == 0) {
            gamerPlayer.melds.add("X")
        }
    }

    private fun dealCards() {
        canPlay = false
        val neighbours = table.seatNeighbours.size
        val deckSize = deck.size()
        // Hands are topped up to 4 cards, in turn order starting at the current player
        var newCards = 4 - neighbours
        val needCards = table.seatCount * newCards
        if (needCards > deckSize) {
            // Integer division keeps the deal equal for all seats. With fewer cards left than
            // seats, newCards is 0 and nobody draws.
            newCards = deckSize / table.seatCount
        }
        val playersAndCards: MutableList<PlayerCards> = ArrayList()
        val fill = table.getTurnOrder(table.currentPlayerId)
        playerIds.clear()
        for (cardPlayer in fill) {
            playerIds.add(cardPlayer.playerId)
        }
        for (cardPlayer in fill) {
            val cards: MutableList<String> = ArrayList()
            for (i in 0 until newCards) {
                cards.add(deck.drawTop())
            }
            playersAndCards.add(PlayerCards(cardPlayer, cards))
        }

        // Turns resume only in the end callback, which sets canPlay before refreshTurn so that a
        // computer move started there passes its check.
        boardView.deal(
            context,
            playersAndCards,
            screenOrientation,
            table.startingPlayerId,
            {
                canPlay = true
                refreshTurn()
            }, // Animation end
            false
        )
    }

    private fun disableCards() {
        for (cardTextView in gamerPlayer.cards) cardTextView.isEnabled = false
    }

    /**
     * A round is judged only when the pile size is a multiple of seatCount; pile position i was
     * played by playerIds[i % seatCount], and the last card hitting the first one takes the pile.
     */
    private fun chooseNextPlayer() {
        var resultPlayer = ""
        var idx = 0
        val cands = mutableListOf<Int>()
        if (discardPile.cards.size % table.seatCount == 0) {
            val master = discardPile.cards[0].cardName
            cands.add(0)
            // Example with two seats: a pile of ranks 9, 7, 9, 2 gives cands [0, 1, 0]. The 2 does
            // not hit, so idx stays 0 from position 2 and the player who opened takes the pile.
            for (i in 1 until discardPile.cards.size) {
                val card = discardPile.cards[i].cardName
                if (cardMatcher.sameName(master, card) || cardMatcher.isPreferred(card)) {
                    idx = i % table.seatCount
                    cands.add(idx)
                }
            }
            // Example with three seats: in a six-card pile where positions 2, 3 and 4 hit, cands
            // is [0, 2, 0, 1]. The last candidate, 1, appears once and 0 appears twice, so the
            // highest value after sorting, 2, replaces idx 1.
            if (!cardMatcher.preferPairs && cands.size > 1) {
                val tail = cands.count { it == cands.last() }
                val head = cands.count { it == 0 }
                if (tail < head) {
                    cands.sort()
                    idx = cands.last()
                }
            }
            // The index maps back to a seat through the turn order recorded at the last deal.
            resultPlayer = playerIds[idx]
            val currentCardPlayer = table.findSeat(table.currentPlayerId)
            // The player who opened the round may go on while they hold cards and melds and do not
            // take the pile already.
            if (currentCardPlayer.melds.size > 0
                && table.currentPlayerId != resultPlayer
                && currentCardPlayer.cards.size > 0
            ) {
                // An empty result falls through to refreshTurn, so the round goes on with the
                // current player.
                resultPlayer = ""
            }
        }
        if (resultPlayer != "") {
            val selectedPlayer = table.findSeat(resultPlayer)
            // The pile moves to the taker after a one-second pause. The melds of every seat are
            // cleared when the take runs, not before, so the round state is kept during the pause.
            Handler(Looper.getMainLooper()).postDelayed({
                for (cardPlayer in table.seats) cardPlayer.melds.clear()
                boardView.moveTableCardsToPlayer(selectedPlayer, screenOrientation) {
                    // Each view is removed from rootLayout and its card name is counted into the
                    // taker's discards. The pile list itself is cleared only after the loop,
                    // because removing from it while iterating would break the iteration.
                    for (cardTextView in discardPile.cards) {
                        selectedPlayer.discards.add(cardTextView.cardName)
                        rootLayout.removeView(cardTextView)
                    }
                    discardPile.cards.clear()
                    table.currentPlayerId = selectedPlayer.playerId
                    // The game ends when the hands and the deck are empty; otherwise the taker
                    // starts the next deal.
                    if (table.seatNeighbours.size == 0 && deck.size() == 0) {
                        // With canPlay false, a computer move still waiting for its progress
                        // animation returns without playing.
                        canPlay = false
                        playerBoxes.resetPlayers()
                        endScreen.showEndDialog(table.seats)
                    } else {
                        dealCards()
                    }
                }
            }, 1000)
        } else {
            refreshTurn()
        }
    }

    /**
     * accept calls this before building new melds, so melds from an earlier round never carry over
     * into the new selection.
     */
    private fun clearSelection() {
        dismissButton.visibility = View.GONE
        gamerPlayer.melds.clear()
    }

    /**
     * Both local and computer cards are played here. The card leaves the hand only in the end
     * callback of the move animation.
     */
    private fun playCard(card: CardTextView) {
        // With two seats only the local player's cards take the seat direction
        var xa = 1
        if (table.seatCount == 2) {
            if (table.currentPlayerId == gamerPlayer.playerId) {
                xa = table.getSeatDirection(table.currentPlayerId).index
            }
        } else {
            xa = table.getSeatDirection(table.currentPlayerId).index
        }
        // The removal and the turn change wait for the animation to end, so currentPlayerId still
        // names the player whose card is moving until then.
        boardView.moveCardsToTable(card, screenOrientation, xa) {
            val cps = table.findSeat(table.currentPlayerId)
            cps.cards.remove(card)
            discardPile.cards.add(card)
            table.currentPlayerId = table.findNextSeat(table.currentPlayerId).playerId
            chooseNextPlayer()
        }
    }

    /**
     * Runs from the dismiss button. Clearing the melds of the local and the current seat stops
     * chooseNextPlayer from keeping the opener's turn, so the round is settled.
     */
    private fun dismissTurn() {
        gamerPlayer.melds.clear()
        table.findSeat(table.currentPlayerId).melds.clear()
        disableCards()
        playerBoxes.resetPlayers()
        clearSelection()
        chooseNextPlayer()
    }

    private fun refreshTurn() {
        val current = table.findSeat(table.currentPlayerId)
        playerBoxes.highlightPlayer(current)

        // startingPlayerId is the local seat
        if (table.currentPlayerId == table.startingPlayerId) {
            val listener = CardTouchListener(this)
            for (a in table.seatNeighbours) {
                a.setOnTouchListener(listener)
            }
            // Only cards listed in melds stay enabled, and the dismiss button offers ending the
            // round instead.
            if (gamerPlayer.melds.size > 0) {
                // Example: melds holding only "X" match no card name, so every card is disabled
                // and only the dismiss button is left to press.
                for (a in gamerPlayer.cards) a.isEnabled = gamerPlayer.melds.contains(a.cardName)
                dismissButton.visibility = View.VISIBLE
                dismissButton.x = screenOrientation.titlePosition.x
                dismissButton.y = screenOrientation.titlePosition.y
                dismissButton.setOnSingleClickListener {
                    dismissTurn()
                }
            } else {
                for (a in gamerPlayer.cards) a.isEnabled = true
            }
        } else {
            // The computer player thinks while its progress bar fills
            playerBoxes.animateProgress(current, 1000) { computerTurn(current) }
        }
    }

    /**
     * A plain rule: the player who opened the round goes on while able to hit (to keep the lead),
     * the others hit when the pile holds counted cards, and otherwise the least valuable card is
     * thrown.
     */
    private fun computerTurn(player: CardPlayer) {
        if (!canPlay || table.currentPlayerId != player.playerId) return
        val pile = discardPile.cards.map { it.cardName }
        val isFirst = pile.size % table.seatCount == 0
        // The isNotEmpty guard leaves hitters empty on an empty pile and keeps pile[0] from being
        // read there.
        val hitters = player.cards.filter {
            pile.isNotEmpty() && (cardMatcher.sameName(pile[0], it.cardName) || cardMatcher.isPreferred(it.cardName))
        }
        // Example with two seats and a pile of ranks 9 and 7 with the computer to play: the pile
        // size of 2 makes isFirst true, so it plays its cheapest card that hits the 9, or gets
        // null when it has none.
        val card = when {
            pile.isEmpty() -> player.cards.minByOrNull { cardValue(it.cardName) }
            isFirst -> hitters.minByOrNull { cardValue(it.cardName) }
            // Without counted cards in the pile, it keeps its hitters and throws a non-hitter. It
            // plays the cheapest hitter only when every card it holds hits.
            hitters.isNotEmpty() && pile.any { cardMatcher.isForbidden(it) } -> hitters.minByOrNull { cardValue(it.cardName) }
            else -> (player.cards - hitters.toSet()).minByOrNull { cardValue(it.cardName) }
                ?: player.cards.minByOrNull { cardValue(it.cardName) }
        }
        player.melds.clear()
        // The melds were cleared above, so chooseNextPlayer does not keep this player's turn and
        // settles the round.
        if (card == null) {
            // Gives the round up
            chooseNextPlayer()
            return
        }
        // Marks the opener as still holding the round, as accept does for the local player.
        if (isFirst) player.melds.add("X")
        playCard(card)
    }

    /**
     * Orders cards for minByOrNull: plain cards 0, sevens (and eights with eightsHit) 1, aces and
     * tens 2. On a tie, the first such card in the hand is chosen.
     */
    private fun cardValue(card: String): Int =
        if (cardMatcher.isForbidden(card)) 2 else if (cardMatcher.isPreferred(card)) 1 else 0
}
