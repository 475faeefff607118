/*
 * Runs one two-seat online card game on Android by turning each Firestore snapshot of a shared
 * game document into table actions, and by writing the local player's actions back to that
 * document. The snapshot callback given to OnlineGameStarter compares the new data with the
 * previous gameState and reacts to changed keys: rematchPlayers, playerSize or deck start a deal,
 * timeoutPlayer ends the game, moves replays the opponent's card or dismissal, and msg plus the
 * opponent's id shows a message. A local play enters through accept, playCard animates it,
 * chooseNextPlayer decides whether the trick is taken, and dealCards refills the hands, while
 * refreshTurn arms the turn countdown and enables cards. The flags cardsDealt, readyToDeal,
 * canPlay and retryCount are shared by these paths and are reset whenever a new deal is set up.
 */
package app.onlinegame

import android.animation.ValueAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.deal.CardDeck
import app.deal.CardTextView
import app.deal.CardTouchListener
import app.deal.SeatingManager
import app.deal.TableGeometry
import app.deal.ViewConsumer
import app.cards.table.CardPile
import app.cards.table.CardPlayer
import app.cards.table.PlayerCards
import app.game.screen.CardRules
import app.data.tables.getEncryptedInt
import app.data.tables.getPlainString
import app.data.tables.setOnSingleClickListener
import com.google.common.collect.Maps
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.ixderio.zsirozas.R
import com.ixderio.zsirozas.onlinegame.Participant

/**
 * Snapshot data arrives as untyped maps, and its fields are cast below to typed lists and maps; a
 * field with another shape throws ClassCastException at the cast.
 */
@Suppress("UNCHECKED_CAST")
class OnlineGameController(
    @JvmField val gameLayout: RelativeLayout,
    playerBoxLayouts: Map<Int, List<View>>,
    private val dismissButton: TextView,
    deckContainer: RelativeLayout,
    private val screenOrientation: TableGeometry,
    @JvmField val currentUser: Participant,
    @JvmField val isHost: Boolean,
    @JvmField val inviteResponse: String,
    private val db: FirebaseFirestore,
    @JvmField val router: ActionCallback,
    @JvmField val isSinglePlayer: Boolean
) : ViewConsumer {
    /**
     * The local seat, assigned in waitThenDeal as the seat of table.startingPlayerId; any use
     * before the first deal throws UninitializedPropertyAccessException.
     */
    private lateinit var gamerPlayer: CardPlayer
    /**
     * Set by the first snapshot callback and replaced when a different document arrives; every
     * Firestore write in this class goes through it, so no write may run before that first
     * snapshot.
     */
    lateinit var docRef: DocumentReference
    /**
     * Countdown of the current turn, replaced on each refreshTurn and stopped by cancelTimeout.
     */
    private var timeoutAnimator: ValueAnimator? = null
    private val deck = CardDeck()
    private val discardPile = CardPile()
    @JvmField val context: Context = gameLayout.context
    /**
     * True once the game has ended (endGame or the last trick); it stops a pending waitThenDeal
     * from dealing.
     */
    private var cardsDealt = false
    /**
     * Becomes true only after waitThenDeal has laid out the table, and controls whether endGame
     * and takeCard treat the game as running.
     */
    @JvmField var readyToDeal = false
    /**
     * Counts failed attempts to replay the opponent's move in takeCard; every new moves entry in a
     * snapshot resets it.
     */
    private var retryCount = 0
    /**
     * Player ids in turn order from the player who leads the deal; chooseNextPlayer maps a pile
     * index i to playerIds[i % seatCount].
     */
    private val playerIds = mutableListOf<String>()

    // Card table
    private val table = SeatingManager(2, getPlainString(context, "zoldalso"))

    /**
     * True only between the end of a deal animation and the start of the next deal; takeCard
     * refuses to play while it is false.
     */
    private var canPlay = false
    /**
     * The last full snapshot, which the next snapshot is compared against.
     */
    private val gameState = mutableMapOf<String, Any>()
    @JvmField val startDialog: OnlineGameStarter
    @JvmField val endDialog: GameEndDialog
    @JvmField val boardView: GameOverlay
    private val playerBoxes: PlayerTable
    private val cardMatcher = CardRules(false, false)
    /**
     * When positive, the hint image is shown after the deal that leaves exactly 24 cards in the
     * deck.
     */
    private val hasQuirk = getEncryptedInt(context, "toknyolcas") > 0

    init {
        // The last lambda runs when the local player picks a message; it writes the index under
        // msg plus the local id with a server timestamp, and the other device shows it from its
        // own snapshot.
        boardView = GameOverlay(
            deck,
            discardPile,
            gameLayout,
            deckContainer,
            true,
            screenOrientation,
            gameLayout.findViewById<ImageView>(R.id.online_game_quirk_icon)
        ) { point: Int ->  // showMessageClick
            docRef.update(
                "msg" + gamerPlayer.playerId,
                mapOf(
                    "text" to point.toString(),
                    "date" to FieldValue.serverTimestamp()
                )
            )
        }
        // PlayerTable shares the deck and cardMatcher with the rest of the controller, so
        // highlights and card checks see the same state.
        playerBoxes = PlayerTable(playerBoxLayouts, deck, cardMatcher, isSinglePlayer)
        // The first lambda receives every snapshot of the game document and is the only place
        // where remote changes reach this controller; the second runs when the player exits.
        startDialog = OnlineGameStarter(
            db,
            gameLayout,
            screenOrientation,
            currentUser,
            isSinglePlayer,
            { doc, data, source ->
                // Save the gameState dependent Firebase docRef
                if (!::docRef.isInitialized || docRef != doc) {
                    // endDialog gets the same document, so its rematch and exit writes go to the
                    // current game.
                    FirebaseCrashlytics.getInstance().log("docRef initialized")
                    docRef = doc
                    endDialog.docRef = doc
                }

                // Difference between the previous and the new game state
                val difference = Maps.difference(gameState, data)
                // Replaced after the comparison so that the next snapshot is compared against this
                // one.
                gameState.clear()
                gameState.putAll(data)

                val masterId = data["master"]
                val participants = data["participants"] as Map<String, Map<String, String>>
                val newParticipants = ArrayList<Participant>()
                // Master is the participant whose id equals the master field, and opponent is the
                // first other one; keeping this order puts the master first in newParticipants.
                val master = participants.values.firstOrNull { it["id"] == masterId }
                val opponent = participants.values.firstOrNull { it["id"] != masterId }
                // An entry missing id, name or imgUrl is skipped, so newParticipants can hold
                // zero, one or two players.
                if (master != null && master.containsKey("id") && master.containsKey("name") && master.containsKey(
                        "imgUrl"
                    )
                ) {
                    newParticipants.add(
                        Participant(
                            master["id"]!!,
                            master["name"]!!,
                            master["imgUrl"]!!
                        )
                    )
                }
                if (opponent != null && opponent.containsKey("id") && opponent.containsKey("name") && opponent.containsKey(
                        "imgUrl"
                    )
                ) {
                    newParticipants.add(
                        Participant(
                            opponent["id"]!!,
                            opponent["name"]!!,
                            opponent["imgUrl"]!!
                        )
                    )
                }

                // The new fields and the new values of the changed fields
                val entriesDiffering = difference.entriesDiffering()
                    .map { (key, value) -> key to value.rightValue() }
                    .toMap()
                val diffRight = difference.entriesOnlyOnRight()
                // Holds the added keys and the new values of changed keys; removed keys do not
                // appear, and a key whose value became null appears with null.
                val diff = LinkedHashMap<String, Any?>()
                diff.putAll(diffRight)
                diff.putAll(entriesDiffering)

                // Rematch requests
                var isRematch = true
                // Example: [opponent] shows the rematch request, [me] alone does nothing, and two
                // ids close the end dialog and start a rematch; a null value, which the master
                // writes when it sets up a deal, is ignored.
                if (diff.containsKey("rematchPlayers") && diff["rematchPlayers"] != null) {
                    val rematchPlayers = diff["rematchPlayers"] as List<String>
                    if (rematchPlayers.size == 1 && rematchPlayers[0] != currentUser.id) {
                        // The opponent asked for a rematch
                        endDialog.showRematchRequest()
                        isRematch = false
                    } else if (rematchPlayers.size == 2) {
                        endDialog.dismiss()
                        startDialog.showStartDialog(OnlineGameStarter.StartType.REMATCH)
                    } else {
                        isRematch = false
                    }
                } else {
                    isRematch = false
                }

                // Since && binds tighter than ||, this reads (playerSize became 2 or both asked
                // for a rematch) and the local user is master; only the master shuffles and
                // publishes the deck.
                if ((diff.containsKey("playerSize") && diff["playerSize"] == 2L || isRematch)
                    && masterId == currentUser.id
                ) {
                    FirebaseCrashlytics.getInstance().log(
                        "initDeckAfterStartWithMaster: participant size:" + newParticipants.size
                    )
                    // All flags return to the pre-deal state so that the pending waitThenDeal and
                    // the later turns start fresh.
                    cardsDealt = false
                    readyToDeal = false
                    canPlay = false
                    retryCount = 0
                    deck.reset()
                    deck.shuffle()
                    // A copy of the shuffled order is written to the document, so the other device
                    // rebuilds the same deck card for card.
                    val deckCards = deck.deck.toList()
                    // The master passes -1, and the other device seats with the startPlayerIndex
                    // written below from table.currentSeatIndex, so both agree on who starts.
                    table.seatPlayers(newParticipants, currentUser.id, -1)
                    val myId = if (table.seats.size > 0) table.seats[0].playerId else "null"
                    FirebaseCrashlytics.getInstance().setCustomKey("player1", myId)
                    if (table.seats.size > 1) FirebaseCrashlytics.getInstance().setCustomKey("player2", table.seats[1].playerId)

                    // Kezdeti adatokkal elokészítjük a kommunikációt
                    val comm = mapOf("playerId" to "", "card" to "")
                    docRef.update(
                        mapOf(
                            "deck" to deckCards,
                            "startPlayerIndex" to table.currentSeatIndex,
                            "rematchPlayers" to null,
                            "moves" to comm
                        )
                    )
                    startDialog.showGameStartMessage(
                        table.findSeat(table.currentPlayerId).name
                    )
                    waitThenDeal(newParticipants)
                }

                // 2.ik játékos kapcsolódásakor
                if (diff.containsKey("deck") && data["playerSize"] == 2L && masterId != currentUser.id) {
                    val deckCards = data["deck"] as List<String>
                    // Firestore returns integer fields as Long, so the value is converted before
                    // it is used as a seat index.
                    val startIndex = (data["startPlayerIndex"] as Long).toInt()
                    FirebaseCrashlytics.getInstance().log(
                        "initDeckAfterStartWithSlave: participant size:" + newParticipants.size + ", deck size:" + deckCards.size
                    )
                    cardsDealt = false
                    readyToDeal = false
                    canPlay = false
                    retryCount = 0
                    deck.deck.clear()
                    deck.deck.addAll(deckCards)
                    table.seatPlayers(newParticipants, currentUser.id, startIndex)
                    val myId = if (table.seats.size > 0) table.seats[0].playerId else "null"
                    FirebaseCrashlytics.getInstance().setCustomKey("player1", myId)
                    if (table.seats.size > 1) FirebaseCrashlytics.getInstance().setCustomKey("player2", table.seats[1].playerId)
                    startDialog.showGameStartMessage(
                        table.findSeat(table.currentPlayerId).name
                    )
                    waitThenDeal(newParticipants)
                }

                // Lép az időből a játékos
                if (diff.containsKey("timeoutPlayer")) {
                    val timeoutPlayer = diff["timeoutPlayer"] as String
                    if (timeoutPlayer.isNotBlank() && currentUser.id != timeoutPlayer) {
                        // Before the first deal no seat is blamed, so a null player is passed.
                        endGame(if (readyToDeal) table.findSeat(timeoutPlayer) else null)
                    }
                }

                // Mozdul a játékos
                if (diff.containsKey("moves")) {
                    retryCount = 0 // Ha lép a játékos, akkor nullázuk a számlálót
                    val comm = diff["moves"] as Map<String, String>
                    val takeThisCard = comm["card"]
                    val playerId = comm["playerId"]
                    if (!takeThisCard.isNullOrBlank() && currentUser.id != playerId) {
                        cancelTimeout()
                        // "dismiss" is the value written when a player passes instead of playing a
                        // card.
                        if (takeThisCard == "dismiss") dismissTurn() else takeCard(takeThisCard)
                    }
                }

                // Itt kap üzenetet a játékos
                val opp = newParticipants.firstOrNull { p: Participant -> p.id != currentUser.id }
                if (opp != null) {
                    val msgId = "msg" + opp.id
                    if (diff.containsKey(msgId)) {
                        val message = diff[msgId] as Map<String, String>
                        val txtId = message["text"]
                        if (!txtId.isNullOrBlank()) {
                            val i = txtId.toIntOrNull() ?: 4
                            boardView.show(context, i, gameLayout, screenOrientation)
                        }
                    }
                }
            },
            { // exit
                // The board timer is stopped before leaving, so it does not run after the exit.
                boardView.timer.cancel()
                router.run()
            }
        )
        endDialog = GameEndDialog(
            db,
            gameLayout,
            screenOrientation,
            isSinglePlayer,
            cardMatcher,
            { // endExit
                // Leaving marks the game FINISHED and names the local player in timeoutPlayer,
                // which the other device's timeout branch turns into a game end.
                docRef.update("status", "FINISHED", "timeoutPlayer", currentUser.id)
                boardView.timer.cancel()
                router.run()
            }, { // endReplay
                // arrayUnion adds the id only once, so pressing twice still leaves one entry, and
                // two distinct ids trigger the rematch branch on both devices.
                docRef.update(
                    "rematchPlayers",
                    FieldValue.arrayUnion(currentUser.id)
                )
            }
        )
    }

    /**
     * Called through the CardTouchListener that refreshTurn attaches; it plays the chosen local
     * card and publishes it under moves.
     */
    override fun accept(view: View) {
        boardView.hide()
        val card = view as CardTextView
        cancelTimeout()
        disableCards()
        clearSelection()
        playerBoxes.resetPlayers()
        // Computed before playCard adds the card: a pile size that is a multiple of seatCount,
        // such as 0 or 2 with two seats, means this card leads a new trick.
        val isFirst = discardPile.cards.size % table.seatCount == 0
        playCard(card) // en választom...
        // When leading, every other card of the same name or that cardMatcher prefers is stored in
        // melds; refreshTurn later enables only those cards if the trick comes back.
        for (cardBox in table.seatNeighbours) {
            if (!card.cardName.equals(cardBox.cardName) && isFirst && (cardMatcher.sameName(
                    card.cardName,
                    cardBox.cardName
                )
                        || cardMatcher.isPreferred(cardBox.cardName))
            ) {
                gamerPlayer.melds.add(cardBox.cardName)
            }
        }
        // "X" keeps melds non-empty when nothing matches, which makes chooseNextPlayer continue
        // the trick instead of handing it over at once.
        if (isFirst && gamerPlayer.melds.size == 0) {
            gamerPlayer.melds.add("X")
        }

        // Push message in firestore
        docRef.update(
            "moves", mapOf(
                "playerId" to gamerPlayer.playerId,
                "card" to card.cardName
            )
        )
    }

    /**
     * Refills hands toward four cards each: with 2 cards in hand and 2 seats, 4 cards are needed,
     * and if the deck holds only 2, each player gets 2 / 2 = 1.
     */
    private fun dealCards() {
        canPlay = false
        // Set the dealing cards
        val neighbours = table.seatNeighbours.size
        val deckSize = deck.size()
        var newCards = 4 - neighbours
        val needCards = table.seatCount * newCards
        if (needCards > deckSize) {
            newCards = deckSize / table.seatCount
        }
        val playersAndCards: MutableList<PlayerCards> = ArrayList()
        // The deal order, and the playerIds used to map pile positions, both start from the
        // current player.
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

        // Table Cards
        boardView.deal(
            context,
            playersAndCards,
            screenOrientation,
            table.startingPlayerId,
            {
                // Play is enabled only after the deal animation ends, so takeCard retries any move
                // that arrives during it.
                canPlay = true
                if (deck.size() == 24 && hasQuirk) boardView.hintImage?.visibility = View.VISIBLE
                refreshTurn()
            }, // Animation end
            false
        )
    }

    private fun disableCards() {
        for (cardTextView in gamerPlayer.cards) cardTextView.isEnabled = false
    }

    /**
     * Runs after every card or dismissal and works only on a complete trick: candidates are index
     * 0 (the leader) and the seat (i % seatCount) of each later card that shares the leader's name
     * or is preferred; the last match wins. Example with two seats and pile [7, 8, 7]: only index
     * 2 matches, so seat 0 takes it.
     */
    private fun chooseNextPlayer() {
        var resultPlayer = ""
        var idx = 0
        val cands = mutableListOf<Int>()
        if (discardPile.cards.size
            % table.seatCount == 0
        ) {
            val master = discardPile.cards[0].cardName
            cands.add(0)
            for (i in 1 until discardPile.cards.size) {
                val card = discardPile.cards[i].cardName
                if (cardMatcher.sameName(master, card) || cardMatcher.isPreferred(card)) {
                    idx = i % table.seatCount
                    cands.add(idx)
                }
            }
            // Without preferPairs, when the last candidate appears fewer times than seat 0, the
            // largest seat index among the candidates is chosen.
            if (!cardMatcher.preferPairs && cands.size > 1) {
                val tail = if (cands.isEmpty()) 0 else cands.count { it == cands.last() }
                val head = if (cands.isEmpty()) 0 else cands.count { it == 0 }
                if (tail < head) {
                    cands.sort()
                    idx = cands.last()
                }
            }
            resultPlayer = playerIds[idx]
            val currentCardPlayer = table.findSeat(table.currentPlayerId)
            // If the current player still has melds and cards and would not take the trick,
            // resultPlayer is cleared so the trick continues and refreshTurn asks for another
            // card.
            if (currentCardPlayer.melds.size > 0
                && table.currentPlayerId != resultPlayer
                && currentCardPlayer.cards.size > 0
            ) {
                resultPlayer = ""
            }
        }
        if (resultPlayer != "") {
            val selectedPlayerId = resultPlayer
            // A one second pause lets the last card be seen; then melds are cleared, the pile goes
            // to the taker's discards, the taker becomes current, and either the game ends on an
            // empty hand and deck or a new deal starts.
            Handler(Looper.getMainLooper()).postDelayed({
                for (cardPlayer in table.seats) cardPlayer.melds.clear()
                val selectedPlayer = table.findSeat(selectedPlayerId)
                boardView.moveTableCardsToPlayer(selectedPlayer, screenOrientation) {
                    for (cardTextView in discardPile.cards) {
                        selectedPlayer.discards.add(cardTextView.cardName)
                        gameLayout.removeView(cardTextView)
                    }
                    discardPile.cards.clear()
                    table.currentPlayerId = selectedPlayer.playerId
                    val neighbours = table.seatNeighbours.size
                    val deckSize = deck.size()
                    if (neighbours == 0 && deckSize == 0) {
                        // end game
                        cardsDealt = true
                        canPlay = false
                        endDialog.showEndDialog(table.seats, null, readyToDeal)
                    } else {
                        dealCards()
                    }
                }
            }, 1000) // VÉGE A FORDULÓNAK
        } else {
            refreshTurn()
        }
    }

    private fun clearSelection() {
        dismissButton.visibility = View.GONE
        gamerPlayer.melds.clear()
    }

    /**
     * The direction index decides which side the card flies from; with two seats only the local
     * player's own seat uses it, and the opponent's cards use 1.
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
        // The hand, the pile and the current player are updated only after the animation, so
        // chooseNextPlayer sees the new card on the pile and the next seat as current.
        boardView.moveCardsToTable(card, screenOrientation, xa) {
            val cps = table.findSeat(table.currentPlayerId)
            cps.cards.remove(card)
            discardPile.cards.add(card)
            val nextCardPlayer = table.findNextSeat(table.currentPlayerId)
            table.currentPlayerId = nextCardPlayer.playerId
            chooseNextPlayer()
        }
    }

    /**
     * Passing clears the melds of both the local and the current seat so that chooseNextPlayer no
     * longer holds the trick open.
     */
    private fun dismissTurn() {
        boardView.hide()
        gamerPlayer.melds.clear()
        table.findSeat(table.currentPlayerId).melds.clear()
        disableCards()
        playerBoxes.resetPlayers()
        clearSelection()
        chooseNextPlayer()
    }

    /**
     * cardsDealt is set first so that a pending waitThenDeal will not deal after the game ends.
     */
    private fun endGame(timeoutPlayer: CardPlayer?) {
        cardsDealt = true
        canPlay = false
        cancelTimeout()
        // If the end dialog is already on screen, it is updated with the timeout instead of being
        // opened a second time.
        if (gameLayout.findViewWithTag<ViewGroup>("END_DIALOG_VIEW_TAG") == null) {
            endDialog.showEndDialog(table.seats, timeoutPlayer, readyToDeal)
        } else {
            val timeoutPlayerName: String = timeoutPlayer?.name ?: ""
            endDialog.showTimeout(timeoutPlayerName, readyToDeal)
        }
    }

    private fun refreshTurn() {
        playerBoxes.highlightPlayer(table.findSeat(table.currentPlayerId))

        // startingPlayerId is the local seat here: the local turn gets a 60 second countdown that
        // writes its own timeout, and the opponent gets 65 seconds.
        if (table.currentPlayerId == table.startingPlayerId) {
            val listener = CardTouchListener(this)
            for (a in table.seatNeighbours) {
                a.setOnTouchListener(listener)
            }
            timeoutAnimator = playerBoxes.animateProgress(gamerPlayer, 60_000) {
                docRef.update("timeoutPlayer", gamerPlayer.playerId)
                endGame(gamerPlayer)
            }
            // When melds were recorded, only cards listed there are enabled and the dismiss button
            // is offered, so the player either plays a matching card or passes.
            if (gamerPlayer.melds.size > 0) {
                val tmp = gamerPlayer.cards
                for (a in tmp) a.isEnabled = gamerPlayer.melds.contains(a.cardName)
                dismissButton.visibility = View.VISIBLE
                dismissButton.x = screenOrientation.titlePosition.x
                dismissButton.y = screenOrientation.titlePosition.y
                // The pass is written to moves before dismissTurn runs, so the other device
                // replays it through its "dismiss" branch.
                dismissButton.setOnSingleClickListener {
                    cancelTimeout()
                    docRef.update(
                        "moves", mapOf(
                            "playerId" to gamerPlayer.playerId,
                            "card" to "dismiss"
                        )
                    )
                    dismissTurn()
                }
            } else {
                for (a in gamerPlayer.cards) a.isEnabled = true
            }
        } else {
            val ido = 65_000
            val opponent = table.findSeat(table.currentPlayerId)
            timeoutAnimator = playerBoxes.animateProgress(opponent, ido.toLong()) {
                // Only report the opponent's timeout when this device is online
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var isConnected = false
                val activeNetwork = connectivityManager.activeNetwork
                if (null != activeNetwork) {
                    val nc = connectivityManager.getNetworkCapabilities(activeNetwork)
                    isConnected = (null != nc
                            && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                }
                // Without internet the countdown expires silently, so no timeout for the opponent
                // is written or acted on.
                if (isConnected) {
                    docRef.update("timeoutPlayer", opponent.playerId)
                    endGame(opponent)
                }
            }
        }
    }

    /**
     * Replays the opponent's card only while it is their turn; the opponent's melds are set to "X"
     * so a lead they play keeps the trick open.
     */
    private fun takeCard(takeThisCard: String) {
        val startingId = table.startingPlayerId
        if (table.currentPlayerId != startingId) {
            val opponent = table.findSeat(table.currentPlayerId)
            opponent.melds.clear()
            opponent.melds.add("X")
            val playerCards: List<String> = opponent.cards.map { it.cardName }

            // Ha ebben nem szerepel, akkor kezd elölről az ő körét...
            FirebaseCrashlytics.getInstance().setCustomKey("takeCard:", takeThisCard)
            FirebaseCrashlytics.getInstance().setCustomKey("playerCards:", playerCards.toString())
            // A move that arrives before the deal finishes, or names a card not yet in the
            // opponent's hand, is retried instead of being played.
            if (playerCards.contains(takeThisCard) && canPlay && readyToDeal) {
                playCard(opponent.findCard(takeThisCard))
            } else {
                // Retries run every 2 seconds: failures 1 to 3 reschedule, and the fourth, about 6
                // seconds after the first, marks the game FINISHED with the local id and ends it.
                retryCount++
                if (retryCount > 3) {
                    // Timeout Player
                    docRef.update("status", "FINISHED", "timeoutPlayer", currentUser.id)
                    endGame(if (readyToDeal) table.findSeat(currentUser.id) else null)
                } else {
                    // Retry the move a bit later
                    Handler(Looper.getMainLooper()).postDelayed({
                        cancelTimeout()
                        takeCard(takeThisCard)
                    }, 2000)
                }
            }
        }
    }

    /**
     * Both devices wait 2 seconds after setup before laying out the table; an endGame during the
     * wait sets cardsDealt and skips dealing.
     */
    private fun waitThenDeal(participants: List<Participant>) {
        // Short pause before dealing
        FirebaseCrashlytics.getInstance().log("waitingBeforeStartDealing: participant size:" + participants.size)
        Handler(Looper.getMainLooper()).postDelayed({
            if (!cardsDealt) {
                FirebaseCrashlytics.getInstance().log(
                    "initPlayers: participant size:" + participants.size
                )

                // Prepare deck and Players
                FirebaseCrashlytics.getInstance().log(
                    "initPlayers: playerId:" + table.startingPlayerId
                )
                // The local seat is looked up only now, after seatPlayers has run in the snapshot
                // callback.
                gamerPlayer = table.findSeat(table.startingPlayerId)
                playerBoxes.initPlayers(
                    table.seats, screenOrientation, participants
                )

                // Prepare layout
                boardView.buildDeckStack(context, screenOrientation)
                startDialog.clearLayout()
                readyToDeal = true
                dealCards()
            }
        }, 2000)
    }

    /**
     * Does nothing when no turn has started yet.
     */
    fun cancelTimeout() {
        if (timeoutAnimator != null) timeoutAnimator!!.cancel()
    }

    /** Leaving the game takes the player's own controls off the table. */
    fun resetGameButtons() {
        // Only visibility changes here; the countdown and Firestore writes are left to
        // cancelTimeout and the exit callbacks.
        dismissButton.visibility = View.GONE
        boardView.hintImage?.visibility = View.GONE
    }
}
