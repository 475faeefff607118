/*
 * Turns a Point holding two player counts into the online-players label text. offsetX fills the
 * first placeholder of online_players_count and offsetY the second.
 */
package app.onlinegame

import android.widget.TextView
import com.ixderio.zsirozas.R
import com.ixderio.zsirozas.onlinegame.OnlineMenuActivity

/**
 * Shows the player counts (online, in a game) in the menu's online_players view.
 */
class OnlinePlayersCallback(private val activity: OnlineMenuActivity) : (Point) -> Unit {
    override fun invoke(players: Point) {
        // When the layout has no online_players view, findViewById returns null and the safe call
        // skips the update without an error.
        activity.findViewById<TextView>(R.id.online_players)?.text =
            activity.getString(R.string.online_players_count, players.offsetX, players.offsetY)
    }
}
