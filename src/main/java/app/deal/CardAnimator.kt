/*
 * Animates the card table: building the face-down deck stack, dealing cards from it to players,
 * playing one card to the centre and sweeping the table cards off toward a trick winner. Positions
 * come from the TableGeometry passed to each call, while the deck, table, layouts and card-back
 * bitmap index are fixed at construction. Dealing chains one AnimatorSet per new card so cards fly
 * one after another, and it expects buildDeckStack to have filled deckContainer with five images,
 * which it removes as the remaining count falls. Completion is reported through callbacks, and
 * onTableChanged is an overridable hook called as cards are brought forward and as each dealt card
 * leaves the deck.
 */
package app.deal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import app.cards.table.CardPile
import app.cards.table.CardPlayer
import app.cards.table.PlayerCards
import app.cards.table.Seat
import app.data.tables.ResourceTables
import app.data.tables.getEncryptedString
import com.ixderio.zsirozas.MainApplication

open class CardAnimator(
    private val deck: CardDeck,
    private val table: CardPile,
    private val gameLayout: RelativeLayout,
    private val deckContainer: RelativeLayout,
    private val fastMode: Boolean
) {
    private val context: Context = gameLayout.context
    /**
     * Picks the bitmap index drawn as a card back: 33 when getEncryptedString returns "tiz" for
     * the key, otherwise 32. The same index is used for newly dealt cards and for the deck stack
     * images.
     */
    private val cardBackIndex: Int = if (getEncryptedString(context, "zoldkilences") == "tiz") 33 else 32

    /**
     * Cards a player already holds slide at once to their slot in the layout for the new hand
     * size, while new cards are queued and flown one at a time. The order of cardsToDealToPlayers
     * sets the dealing order, and onDealFinished runs after the last queued card lands.
     */
    fun deal(
        context: Context,
        cardsToDealToPlayers: List<PlayerCards>,
        screenOrientation: TableGeometry,
        gamerPlayerId: String,
        onDealFinished: () -> Unit,
        fastDeal: Boolean
    ) {
        // With fastMode each new card's flight takes 200 ms (fastDeal) or 300 ms; without it, 150
        // ms.
        val animationDuration = if (fastMode) {
            if (fastDeal) 200L else 300L
        } else {
            150L
        }

        val listOfAnimators: MutableList<Animator> = mutableListOf()
        // Counts the deck plus every card about to be dealt, e.g. 20 in the deck and 3 cards to
        // each of 4 players gives 32. Each dealt card's start decrements it, which drives the
        // deck-stack thinning below.
        var remainingCards = deck.size() + cardsToDealToPlayers.sumOf { it.cards.size }

        cardsToDealToPlayers.forEach { playerCards ->
            val cardPlayer = playerCards.cardPlayer
            // cardLayouts is keyed by final hand size, so old and new cards are both placed from
            // the slot list for the total count.
            val nrOfCardsToDeal = cardPlayer.cards.size + playerCards.cards.size
            val nrOfCardsToAnimate = cardPlayer.cards.size

            // These moves start immediately and are not part of the sequence, so old cards reflow
            // while the first new card is flying.
            for (i in 0 until nrOfCardsToAnimate) {
                val cardView = cardPlayer.cards[i]
                if (cardPlayer.position == Seat.WEST || cardPlayer.position == Seat.EAST) {
                    cardView.rotation = 0f
                }
                // The !! throws if the seat has no layout for this hand size or the layout has
                // fewer slots than cards.
                val cardCenter = (screenOrientation.cardLayouts[cardPlayer.position.index]
                        as Map<Int, List<PointF>>?)?.get(nrOfCardsToDeal)?.get(i)!!

                val moveX = ObjectAnimator.ofFloat(cardView, "X", cardView.x, cardCenter.x)
                val moveY = ObjectAnimator.ofFloat(cardView, "Y", cardView.y, cardCenter.y)
                moveX.duration = 150L
                moveY.duration = 150L
                AnimatorSet().apply {
                    playTogether(moveX, moveY)
                    start()
                }
            }

            playerCards.cards.forEachIndexed { index, cardName ->
                val newCardView = CardTextView(context)
                // Every new card starts beside the deck marker, shifted right by cellSize.width /
                // 1.33 (a width of 133 gives 100).
                val newCardX = screenOrientation.markerPosition.x +
                        screenOrientation.cellSize.width / 1.33f
                val newCardY = screenOrientation.markerPosition.y

                newCardView.cardName = cardName
                newCardView.setImageBitmap((context.applicationContext as MainApplication).bitmaps?.get(cardBackIndex))

                newCardView.pivotX = 0f
                newCardView.pivotY = 0f
                if (cardPlayer.position == Seat.WEST || cardPlayer.position == Seat.EAST) {
                    newCardView.rotation = 0f
                }
                newCardView.scaleType = ImageView.ScaleType.CENTER_CROP
                newCardView.x = newCardX
                newCardView.y = newCardY
                newCardView.bringToFront()
                onTableChanged()
                val cardParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                cardParams.width = screenOrientation.cellSize.width
                cardParams.height = screenOrientation.cellSize.height
                newCardView.layoutParams = cardParams

                // Hidden until its own animator starts, because all new views are added now but
                // fly in sequence.
                newCardView.visibility = View.INVISIBLE
                gameLayout.addView(newCardView)

                // cardPlayer.cards only grows in onAnimationEnd, after this loop has finished, so
                // this is the pre-deal count plus index: with 2 cards held, new card 1 takes slot
                // 3.
                val cardIndexToAnimate = cardPlayer.cards.size + index
                val cardCenterX = (screenOrientation.cardLayouts[cardPlayer.position.index]
                        as Map<Int, List<PointF>>?)?.get(nrOfCardsToDeal)?.get(
                    cardIndexToAnimate
                )?.x!!
                val cardCenterY = (screenOrientation.cardLayouts[cardPlayer.position.index]
                        as Map<Int, List<PointF>>?)?.get(nrOfCardsToDeal)?.get(
                    cardIndexToAnimate
                )?.y!!
                val moveX = ObjectAnimator.ofFloat(newCardView, "X", newCardX, cardCenterX)
                val moveY = ObjectAnimator.ofFloat(newCardView, "Y", newCardY, cardCenterY)

                moveX.duration = animationDuration
                moveY.duration = animationDuration

                // Cards for WEST, NORTH and EAST stay at the reduced scaleFactor; any other seat
                // grows from scaleFactor to full size.
                val targetScale = when (cardPlayer.position) {
                    Seat.WEST, Seat.NORTH, Seat.EAST -> screenOrientation.scaleFactor
                    else -> 1f
                }
                val scaleX = ObjectAnimator.ofFloat(
                    newCardView, "scaleX",
                    screenOrientation.scaleFactor, targetScale
                )
                val scaleY = ObjectAnimator.ofFloat(
                    newCardView, "scaleY",
                    screenOrientation.scaleFactor, targetScale
                )
                // Every new card turns from 90° to upright while it flies.
                val rotation = ObjectAnimator.ofFloat(newCardView, "rotation", 90f, 0f)

                scaleX.duration = animationDuration
                scaleY.duration = animationDuration
                rotation.duration = animationDuration

                scaleX.interpolator = DecelerateInterpolator()
                scaleY.interpolator = DecelerateInterpolator()
                rotation.interpolator = DecelerateInterpolator()

                val cardAnimators = AnimatorSet()
                cardAnimators.playTogether(moveX, moveY, scaleX, scaleY, rotation)
                cardAnimators.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Become visible
                        newCardView.visibility = View.VISIBLE
                        // Only the gamer's own cards are turned face up; other players' cards keep
                        // the card back. The result of deck.indexOf is used as the bitmap index.
                        if (cardPlayer.playerId == gamerPlayerId) {
                            // Flip card to face up
                            newCardView.setImageBitmap(
                                (this@CardAnimator.context.applicationContext as MainApplication).bitmaps?.get(deck.indexOf(newCardView.cardName))
                            )
                        }
                        // Remove a card from the deckStack
                        remainingCards--
                        onTableChanged()
                        // The five images from buildDeckStack are removed one per card as
                        // thresholds pass: the fifth once remainingCards is 22 or less, the fourth
                        // at 16, the third at 10 and the second at 4. removeAllViews runs only
                        // when none of those apply and nothing remains. For example, 21 remaining
                        // with 5 images removes just the top one.
                        val currentDeckSize = deckContainer.childCount
                        if (currentDeckSize != 0) {
                            if ((remainingCards <= 22 && currentDeckSize == 5) ||
                                (remainingCards <= 16 && currentDeckSize == 4) ||
                                (remainingCards <= 10 && currentDeckSize == 3) ||
                                (remainingCards <= 4 && currentDeckSize == 2)
                            ) {
                                deckContainer.removeViewAt(currentDeckSize - 1)
                            } else if (remainingCards == 0) {
                                deckContainer.removeAllViews()
                            }
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // A card joins the hand only on landing, so any later read of
                        // cardPlayer.cards counts just the cards that have arrived.
                        cardPlayer.cards.add(newCardView)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // Not used
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // Not used
                    }
                })
                listOfAnimators.add(cardAnimators)
            }
        }

        val finalAnimator = AnimatorSet()
        // playSequentially chains the per-card sets in player order, with each player's new cards
        // back to back. DealEndListener fires onDealFinished after the last one.
        finalAnimator.playSequentially(listOfAnimators)
        finalAnimator.addListener(DealEndListener(onDealFinished))
        finalAnimator.start()
    }

    /**
     * Sends every card in table.cards toward the winner's off-screen point at once, then passes
     * cardPlayer to the callback. The views are neither removed nor taken out of table.cards here.
     */
    fun moveTableCardsToPlayer(
        cardPlayer: CardPlayer,
        screenOrientation: TableGeometry,
        onMoveTableCardsToPlayerFinished: (winner: CardPlayer) -> Unit
    ) {
        val listOfAnimators: MutableList<Animator> = mutableListOf()

        for (i in 0 until table.cards.size) {
            val cardView = table.cards[i]
            val startX = cardView.x
            val startY = cardView.y
            // The offscreenPoints entry for the seat index is cast to PointF; the cast throws if
            // the entry is null or of another type.
            val targetX = (screenOrientation.offscreenPoints[cardPlayer.position.index]
                    as PointF).x
            val targetY = (screenOrientation.offscreenPoints[cardPlayer.position.index]
                    as PointF).y
            val moveX = ObjectAnimator.ofFloat(cardView, "X", startX, targetX)
            val moveY = ObjectAnimator.ofFloat(cardView, "Y", startY, targetY)
            // 600 ms with fastMode, 300 ms otherwise; AccelerateInterpolator makes the cards speed
            // up as they leave.
            val animationDuration = if (fastMode) 600L else 300L
            moveX.duration = animationDuration
            moveY.duration = animationDuration
            moveX.interpolator = AccelerateInterpolator()
            moveY.interpolator = AccelerateInterpolator()
            val animator = AnimatorSet()
            animator.playTogether(moveX, moveY)
            listOfAnimators.add(animator)
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(listOfAnimators)
        animatorSet.addListener(MoveEndListener(onMoveTableCardsToPlayerFinished, cardPlayer))
        animatorSet.start()
    }

    /**
     * Does nothing by default; subclasses override it to react when a card is brought forward or
     * the deck shrinks.
     */
    open fun onTableChanged() {}


    /**
     * Rebuilds the five-image face-down pile that deal thins out. It must run before dealing so
     * the thresholds there find the expected child counts.
     */
    fun buildDeckStack(
        context: Context,
        screenOrientation: TableGeometry
    ) {
        // cardWidth is cellSize.width / 0.8, e.g. 80 gives 100. The container shifts up and left
        // by cardWidth / 8 using integer division (12 for 100), and each image is cardWidth by
        // cardWidth / 1.6 (62) before its near-90° turn.
        val cardWidth = (screenOrientation.cellSize.width / 0.8f).toInt()
        deckContainer.removeAllViews()

        deckContainer.x = screenOrientation.markerPosition.x - cardWidth / 8
        deckContainer.y = screenOrientation.markerPosition.y - cardWidth / 8

        val randomRotations = listOf(90f, 86f, 92f, 88f, 94f)

        for (i in 0 until 5) {
            val deckStackImage = ImageView(context)

            deckStackImage.setImageBitmap((context.applicationContext as MainApplication).bitmaps?.get(cardBackIndex))
            // Each image gets a rotation picked at random from the list and a further 3 px
            // diagonal step, so the pile looks stacked and uneven.
            deckStackImage.rotation = randomRotations.random()
            deckStackImage.x = 3f * i
            deckStackImage.y = 3f * i

            val deckCardParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            deckCardParams.width = cardWidth
            deckCardParams.height = (cardWidth / 1.6f).toInt()
            deckStackImage.layoutParams = deckCardParams

            deckContainer.addView(deckStackImage)
        }

    }

    /**
     * Flies one card to the table slot for orientation and scales it to full size. The callback
     * receives the view once the card lands.
     */
    fun moveCardsToTable(
        cardImageView: CardTextView,
        screenOrientation: TableGeometry,
        orientation: Int,
        onPlayerCardsToTableFinished: (cardImageView: CardTextView) -> Unit
    ) {
        val oldX = cardImageView.x
        val oldY = cardImageView.y
        // seatCenters is looked up by orientation; the !! throws when there is no entry.
        val newX = screenOrientation.seatCenters[orientation]!!.x
        val newY = screenOrientation.seatCenters[orientation]!!.y
        val animationX = ObjectAnimator.ofFloat(cardImageView, "X", oldX, newX)
        val animationY = ObjectAnimator.ofFloat(cardImageView, "Y", oldY, newY)
        animationX.duration =
            (if (fastMode) {
                300L
            } else {
                150L
            })
        animationY.duration =
            (if (fastMode) {
                300L
            } else {
                150L
            })
        animationX.interpolator = DecelerateInterpolator()
        animationY.interpolator = DecelerateInterpolator()

        // Orientations 1, 2 and 3 start at scaleFactor and are made upright and face up when the
        // animation starts. Any other value starts at full scale and keeps its image.
        val oldScale =
            if (orientation == 1 || orientation == 2 || orientation == 3) {
                screenOrientation.scaleFactor
            } else {
                1f
            }
        val scaleX = ObjectAnimator.ofFloat(cardImageView, "scaleX", oldScale, 1f)
        val scaleY = ObjectAnimator.ofFloat(cardImageView, "scaleY", oldScale, 1f)
        scaleX.duration =
            (if (fastMode) {
                300L
            } else {
                150L
            })
        scaleY.duration =
            (if (fastMode) {
                300L
            } else {
                150L
            })

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animationX, animationY, scaleX, scaleY)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Brought forward on start so the played card lies above the cards already on the
                // table.
                cardImageView.bringToFront()
                onTableChanged()
                if (orientation == 1 || orientation == 2 || orientation == 3) {
                    cardImageView.rotation = 0f
                    cardImageView.setImageBitmap((context.applicationContext as MainApplication).bitmaps?.get(deck.indexOf(cardImageView.cardName)))
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // Android also calls onAnimationEnd after a cancel, so the callback runs then as
                // well.
                onPlayerCardsToTableFinished(cardImageView)
            }

            override fun onAnimationCancel(animation: Animator) {
                // Not used
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Not used
            }
        })
        animatorSet.start()
    }
}
