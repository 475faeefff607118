/*
 * Builds and drives the per-player boxes on the card table and the slide-in dialog of a player's
 * taken cards. layoutPlayers must run first: it fills the three maps, keyed by playerId, from the
 * view triples in playerBoxLayouts. resetPlayers, highlightPlayer and animateProgress then find
 * the views through those maps. showTakenCardsDialog stores a value under a key that
 * highlightPlayer reads back to decide whether to show the pointing arrow.
 */
package app.deal

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.cards.table.CardPlayer
import app.data.tables.*
import app.game.screen.CardRules
import app.ui.binding.ScoreGridViews
import com.ixderio.zsirozas.MainApplication
import com.ixderio.zsirozas.R
import com.ixderio.zsirozas.common.CircleProgressBar

/**
 * playerBoxLayouts maps a position index to a list of views. layoutPlayers casts item 0 to
 * CircleProgressBar, item 1 to ImageView and item 2 to TextView, so each list needs at least three
 * views in that order.
 */
open class PlayerBoxLayouts(
    private val playerBoxLayouts: Map<Int, List<View>>,
    deck: CardDeck,
    rules: CardRules,
    useLargeText: Boolean
) {
    /**
     * These three maps are refilled on every layoutPlayers call and keep the order of the
     * cardPlayers list passed there. A player whose position had no entry in directionPositions is
     * missing from all three.
     */
    private val progressBars = LinkedHashMap<String, CircleProgressBar>()
    private val nameViews = LinkedHashMap<String, TextView>()
    @JvmField val cardImages = LinkedHashMap<String, ImageView>()

    private val deck = deck
    private val rules = rules
    private val useLargeText = useLargeText

    /**
     * Inflates the taken-cards layout over the whole table and fills its grid with one tinted
     * image per discard. The panel slides in from the right, and its single-click handler receives
     * the running animator set.
     */
    fun showTakenCardsDialog(cardPlayer: CardPlayer, gameLayout: ViewGroup, geometry: TableGeometry) {
        val context = gameLayout.context
        val height = geometry.height
        val width = geometry.width
        val landscape = height > width
        // Writes 19 under the same key that highlightPlayer reads. highlightPlayer shows its arrow
        // only when that read returns -1.
        putEncryptedInt(context, "toknyolcas", 19)

        val rl = RelativeLayout.LayoutParams(-1, -1)
        rl.width = geometry.width
        rl.height = geometry.height

        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.taken_card_dialog, null, false)
        val gridView = rootView.findViewById<GridLayout>(R.id.take_card_dialog_grid)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.take_card_dialog_grid))
        val textView = rootView.findViewById<TextView>(R.id.take_card_dialog_score)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.take_card_dialog_score))
        // The cast throws ClassCastException if the root view of the inflated layout is not a
        // LinearLayout.
        val scoreGridViews = ScoreGridViews(rootView as LinearLayout, gridView, textView)

        gameLayout.addView(rootView)
        rootView.setLayoutParams(rl)
        // The tag marks the inflated dialog view, so it can be told apart from the other children
        // of gameLayout.
        rootView.tag = "TAKEN_CARD_VIEW_TAG"
        val discards = cardPlayer.discards
        val cols: Int
        val rows: Int
        // Example: with 16 discards and height above width, 16 > 12 gives 5 columns and 3 rows.
        // Otherwise, 16 > 14 gives 8 columns and 3 rows.
        if (landscape) {
            cols = if (discards.size > 20) 6 else if (discards.size > 12) 5 else 4
            rows = 3
        } else {
            cols = if (discards.size > 20) 11 else if (discards.size > 14) 8 else 7
            rows = if (discards.size > 20) 3 else if (discards.size > 14) 3 else 2
        }
        val grid = scoreGridViews.grid
        grid.columnCount = cols
        val forbiddenCount = discards.filter { card -> rules.isForbidden(card) }.count()
        val title = scoreGridViews.titleLabel
        // Each forbidden card is worth 10, so 3 forbidden cards among the discards put "30" into
        // the title string.
        val score = context.getString(R.string.game_takencards_your_score, (10 * forbiddenCount).toString())
        title.text = score
        val scalord = context.resources.displayMetrics.density
        val mrg: Int
        val w: Int
        val h: Int
        if (landscape) {
            mrg = (2 * scalord).toInt()
            val padding = (16 * scalord).toInt()
            // Card width fills the padded width after margins, and height is 1.6 times the width.
            // Example: width 1080 and density 3 give mrg 6 and padding 48. With 5 columns, w =
            // (1080 - 96 - 60) / 5 = 184 and h = 294.
            w = (width-padding*2 - mrg*2*cols) / cols
            h = (1.6f*w).toInt()
            scoreGridViews.grid.setPadding(padding, padding, padding, 0)

        } else {
            mrg = (2 * scalord).toInt()
            // Here height sets the card size, and the left and right padding centre the used
            // columns. Example: height 720, width 1280, density 2 and 3 rows give h = 144 and w =
            // 90. With 8 columns used, the padding is (1280 - 64 - 720) / 2 = 248.
            h = (height / (rows*1.66f)).toInt()
            w = (h/1.6f).toInt()
            // With fewer discards than columns, only the occupied columns are centred, not the
            // empty ones.
            val filtCols = if (discards.size < cols) discards.size else cols
            val padding = (width - mrg*2*filtCols - w*filtCols) / 2
            scoreGridViews.grid.setPadding(padding, (16 * scalord).toInt(), padding, 0)
        }

        for (card in discards) {
            val imageView = ImageView(context)
            val app = context.applicationContext as MainApplication
            val bitmaps = app.bitmaps
            // The card's position in deck selects its bitmap from the application's bitmap list.
            // If that list is null, the image is set to null.
            imageView.setImageBitmap(bitmaps?.get(deck.indexOf(card)))
            val params = RelativeLayout.LayoutParams(-2, -2)
            params.height = h
            params.width = w
            params.bottomMargin = mrg
            params.topMargin = mrg
            params.rightMargin = mrg
            params.leftMargin = mrg
            imageView.setLayoutParams(params)
            // Forbidden cards get a faint tint (alpha 16). All other cards get a much heavier one
            // (alpha 112), so the forbidden cards stand out.
            if (rules.isForbidden(card)) {
                imageView.setColorFilter(Color.argb(16, 0x30, 0x40, 0x20), PorterDuff.Mode.SRC_ATOP)
            } else {
                imageView.setColorFilter(Color.argb(112, 0x40, 0x50, 0x30), PorterDuff.Mode.SRC_ATOP)
            }
            scoreGridViews.grid.addView(imageView)
        }
        // The panel starts 100 px past the right edge, then both animators move it to (0, 0) in
        // 300 ms.
        scoreGridViews.root.x = width.toFloat() + 100f
        scoreGridViews.root.y = 0f
        val animationX = ObjectAnimator.ofFloat(scoreGridViews.root, "X", scoreGridViews.root.x, 0f)
        val animationY = ObjectAnimator.ofFloat(scoreGridViews.root, "Y", scoreGridViews.root.y, 0f)
        animationX.setDuration(300)
        animationY.setDuration(300)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animationX, animationY)
        animatorSet.start()
        scoreGridViews.root.setOnSingleClickListener(AnimateOutAction(animatorSet, scoreGridViews, gameLayout))
    }

    /**
     * Returns every laid-out box to the idle look: empty, disabled progress ring and a disabled
     * name with the plain background and grey-green text.
     */
    fun resetPlayers() {
        for ((k,bar) in progressBars) {
            bar.setProgress(0f)
            bar.setEnabled(false)
        }
        for ((k,nameView) in nameViews) {
            nameView.setBackgroundResource(R.drawable.playername_bg)
            nameView.setEnabled(false)
        }
        for ((k,nameView) in nameViews) {
            nameView.setTextColor(Color.argb(255, 160, 180, 160))
        }
    }

    /**
     * All box views are hidden first, so positions not used by the current players stay hidden.
     * Only players whose position has an entry in directionPositions are shown again.
     */
    fun layoutPlayers(cardPlayers: List<CardPlayer>, screenOrientation: TableGeometry) {
        progressBars.clear()
        nameViews.clear()
        cardImages.clear()
        playerBoxLayouts.values.forEach { it.forEach { v -> v.visibility = View.GONE } }
        for (cardPlayer in cardPlayers) {
            val pos = screenOrientation.directionPositions[cardPlayer.position]
            val index = cardPlayer.position.index
            if (pos != null) {
                // The !! throws if playerBoxLayouts has no entry for a positioned player's index.
                val boxes = playerBoxLayouts[index]!!
                val progressBar = boxes[0] as CircleProgressBar
                    val context = progressBar.context
                    val rl = RelativeLayout.LayoutParams(-2,-2)
                    // The ring is 10 dp larger than the card image, which is radius square.
                    // Shifting the ring 5 dp up and left centres the image inside it.
                    rl.width = screenOrientation.radius.toInt() + dpToPx(context,10)
                    rl.height = screenOrientation.radius.toInt() + dpToPx(context,10)
                    progressBar.layoutParams = rl
                    progressBar.x = pos.x - dpToPx(context,5)
                    progressBar.y = pos.y - dpToPx(context,5)
                progressBars.put(cardPlayer.playerId, progressBar)
                // Human players get a click listener on the ring. The ring starts disabled and
                // stays unusable until highlightPlayer enables it for that player.
                if (cardPlayer.isHuman) {
                    progressBar.setOnSingleClickListener(
                    PlayerClickListener(0, this, cardPlayer, progressBar, screenOrientation)
                    )
                    progressBar.setEnabled(false)
                }
                val cardImage = boxes[1] as ImageView
                // seatIndex is passed straight through as a drawable resource id.
                cardImage.setImageResource(cardPlayer.seatIndex)
                val rl2 = RelativeLayout.LayoutParams(-2,-2)
                rl2.width = screenOrientation.radius.toInt()
                rl2.height = screenOrientation.radius.toInt()
                cardImage.layoutParams = rl2
                cardImage.x = pos.x
                cardImage.y = pos.y
                cardImages.put(cardPlayer.playerId, cardImage)

                val nameView = boxes[2] as TextView
                nameView.text = cardPlayer.name
                val rl3 = RelativeLayout.LayoutParams(-2,-2)
                rl3.width = screenOrientation.padding.toInt()
                nameView.layoutParams = rl3
                nameView.setBackgroundResource(R.drawable.playername_bg)
                // The name view is padding wide, so moving it left by half of (padding - radius)
                // centres it under the image. Its top sits padding/12 below the ring's bottom
                // edge.
                nameView.x = pos.x - (screenOrientation.padding - screenOrientation.radius) / 2
                nameView.y = progressBar.y + progressBar.layoutParams.height + screenOrientation.padding / 12

                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (useLargeText) 18f else 15f)
                nameViews.put(cardPlayer.playerId, nameView)
                if (cardPlayer.isHuman) {
                    nameView.setOnSingleClickListener(PlayerClickListener(1, this, cardPlayer, nameView, screenOrientation))
                    nameView.setEnabled(false)
                }
                progressBar.visibility = View.VISIBLE
                cardImage.visibility = View.VISIBLE
                nameView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets every box to the idle look, then marks only the given player as selected. For a human
     * player, it also fills and enables that player's ring and name view.
     */
    fun highlightPlayer(cardPlayer: CardPlayer) {
        for ((key, bar) in progressBars) {
            bar.setProgress(0f)
            bar.setEnabled(false)
        }
        for ((key, nameView) in nameViews) {
            nameView.setBackgroundResource(R.drawable.playername_bg)
            nameView.setTextColor(Color.argb(255, 160, 180, 160))
            nameView.setEnabled(false)
        }
        nameViews[cardPlayer.playerId]?.setBackgroundResource(R.drawable.playername_bg_selected)
        nameViews[cardPlayer.playerId]?.setTextColor(Color.argb(255, 240, 240, 240))
        if (cardPlayer.isHuman) {
            val progressBar = progressBars[cardPlayer.playerId]
            val nameView = nameViews[cardPlayer.playerId]
            if (progressBar != null) {
                val context = progressBar.context
                val taken = getEncryptedInt(context, "toknyolcas")
                progressBar.setProgress(1.0f)
                progressBar.setEnabled(true)
                nameView?.setEnabled(true)
                // Until the taken cards dialog has been opened, a bouncing arrow points at the player's box
                if (taken == -1 && cardPlayer.discards.size > 0) {
                    // The arrow is added to the ring's parent, so it shares the ring's coordinate
                    // space.
                    val parent = progressBar.parent as ViewGroup
                    val image = ImageView(progressBar.context)
                    image.setImageResource(R.drawable.down_arrow)
                    parent.addView(image)
                    val rl = RelativeLayout.LayoutParams(-2,-2)
                    rl.width = 51
                    rl.height = 138
                    image.layoutParams = rl
                    image.id = View.generateViewId()
                    // The 51 x 138 px arrow is placed 207 px (1.5 times its height) above the
                    // ring's top and centred on the ring's measured width. Before the ring is laid
                    // out that width is 0, which shifts the arrow left.
                    image.y = progressBar.y - rl.height * 1.5f
                    image.x = progressBar.x + progressBar.width/2 - rl.width/2.0f
                    val y = image.y
                    // Fourteen keyframes bounce the arrow 20 px below and above its start for 2400
                    // ms. The linear interpolator keeps each step the same speed.
                    val animation = ObjectAnimator.ofFloat(image, "Y", y, y+20f, y, y-20f, y, y+20f, y, y-20f, y, y+20f, y, y-20f, y, y+20f)
                    animation.setDuration(2400)
                    animation.interpolator = LinearInterpolator()
                    animation.start()
                    animation.addListener(ImageRemovalListener(parent, image))
                }
            }
        }
    }

    /**
     * Returns null when the player has no ring, for example when that player's position had no
     * entry in directionPositions. Otherwise it starts and returns the animator, so the caller can
     * stop it.
     */
    fun animateProgress(cardPlayer: CardPlayer, time: Long, onProgressFinished: () -> Unit): ValueAnimator? {
        val progressBar = progressBars[cardPlayer.playerId]
        if (progressBar != null) {
            // The listener takes a lambda that calls onProgressFinished, and the update listener
            // receives each frame of the 0 to 1 value. The decelerating interpolator makes the
            // progress slow toward the end.
            val progressAnim = ValueAnimator.ofFloat(0f, 1f)
            progressAnim.setDuration(time)
            progressAnim.interpolator = DecelerateInterpolator()
            progressAnim.addListener(ProgressAnimationListener(progressBar) { onProgressFinished() })
            progressAnim.addUpdateListener(ProgressUpdateListener(progressBar))
            progressAnim.start()
            return progressAnim
        }
        return null
    }
}
