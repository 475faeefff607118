/*
 * Collects the statistics screen's views into one set of fields from whichever layout binding was
 * inflated, portrait or landscape. The init block picks the source binding and assigns every field
 * from it. It then applies text sizes, the ad view width, header-label padding and table margins
 * according to isWide, while skipMargins leaves the tables' layout margins untouched. Code that
 * reads the fields afterwards sees these adjustments already applied.
 */
package app.ui.stats

import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import app.ui.binding.ActivityStatisticsBinding
import app.ui.binding.ActivityStatisticsLandscapeBinding
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The portrait binding wins when both are given; with both null, landscape!! throws
 * NullPointerException.
 */
class StatisticsViews(
    portrait: ActivityStatisticsBinding?,
    landscape: ActivityStatisticsLandscapeBinding?,
    val isWide: Boolean,
    skipMargins: Boolean
) {

    val backgroundImage: ImageView
    val header: TextView
    val adView: NativeAdView
    val rewardsContainer: LinearLayout
    val twoPlayersTable: TableLayout
    val threePlayersTable: TableLayout

    val gamesText2: TextView
    val winText2: TextView
    val drawText2: TextView
    val lostText2: TextView
    val gamesText3: TextView
    val winText3: TextView
    val drawText3: TextView
    val lostText3: TextView

    init {
        if (portrait != null) {
            backgroundImage = portrait.statisticsBg
            header = portrait.statisticsHeader
            rewardsContainer = portrait.rewardsContainer
            twoPlayersTable = portrait.statisticsTwoPlayersTable
            threePlayersTable = portrait.statisticsThreePlayersTable
            adView = portrait.statisticsAdview.statisticsAdview
            gamesText2 = portrait.statsHeaderGamesText2
            winText2 = portrait.statsHeaderWinText2
            drawText2 = portrait.statsHeaderDrawText2
            lostText2 = portrait.statsHeaderLostText2
            gamesText3 = portrait.statsHeaderGamesText3
            winText3 = portrait.statsHeaderWinText3
            drawText3 = portrait.statsHeaderDrawText3
            lostText3 = portrait.statsHeaderLostText3
        } else {
            backgroundImage = landscape!!.statisticsBg
            header = landscape.statisticsHeader
            rewardsContainer = landscape.rewardsContainer
            twoPlayersTable = landscape.statisticsTwoPlayersTable
            threePlayersTable = landscape.statisticsThreePlayersTable
            adView = landscape.statisticsAdview.statisticsAdview
            gamesText2 = landscape.statsHeaderGamesText2
            winText2 = landscape.statsHeaderWinText2
            drawText2 = landscape.statsHeaderDrawText2
            lostText2 = landscape.statsHeaderLostText2
            gamesText3 = landscape.statsHeaderGamesText3
            winText3 = landscape.statsHeaderWinText3
            drawText3 = landscape.statsHeaderDrawText3
            lostText3 = landscape.statsHeaderLostText3
        }
        // Text sizes use COMPLEX_UNIT_DIP, so 30 or 28 scale with screen density but not with the
        // user's font scale.
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isWide) 30F else 28F)
        if (isWide) {
            // This multiplies whatever width the params hold at this point, so 300 px becomes 450.
            // The factor is applied again for each StatisticsViews built on the same views.
            adView.layoutParams.width = (adView.layoutParams.width * 1.5F).toInt()
        }
        val textSize = if (isWide) 17F else 14F
        gamesText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        winText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        drawText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        lostText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        gamesText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        winText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        drawText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        lostText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        // setPadding takes raw pixels, so the 52 and 60 left paddings are not density-scaled; wide
        // screens get the smaller value.
        if (isWide) {
            gamesText2.setPadding(52, 0, 0, 0)
            winText2.setPadding(52, 0, 0, 0)
            drawText2.setPadding(52, 0, 0, 0)
            lostText2.setPadding(52, 0, 0, 0)
            gamesText3.setPadding(52, 0, 0, 0)
            winText3.setPadding(52, 0, 0, 0)
            drawText3.setPadding(52, 0, 0, 0)
            lostText3.setPadding(52, 0, 0, 0)
        } else {
            gamesText2.setPadding(60, 0, 0, 0)
            winText2.setPadding(60, 0, 0, 0)
            drawText2.setPadding(60, 0, 0, 0)
            lostText2.setPadding(60, 0, 0, 0)
            gamesText3.setPadding(60, 0, 0, 0)
            winText3.setPadding(60, 0, 0, 0)
            drawText3.setPadding(60, 0, 0, 0)
            lostText3.setPadding(60, 0, 0, 0)
        }
        // These margins are also raw pixels. The cast requires both tables to sit in a
        // RelativeLayout; otherwise it throws ClassCastException.
        if (!skipMargins) {
            (twoPlayersTable.layoutParams as RelativeLayout.LayoutParams).marginStart =
                if (isWide) 40 else 32
            (threePlayersTable.layoutParams as RelativeLayout.LayoutParams).marginStart =
                if (isWide) 40 else 32
        }
    }

}
