/*
 * Read-only set of screen sizes and anchor points for drawing the card table, such as cell and
 * avatar sizes, seat centres, per-seat card positions and off-screen points; TableLayout2 computes
 * one such set.
 */
package app.deal;

import android.graphics.PointF;
import android.util.Size;

import app.cards.table.Seat;

import java.util.List;
import java.util.Map;

public interface TableGeometry {
    int getWidth();

    int getHeight();

    float getRadius();

    Size getCellSize();

    Size getAvatarSize();

    Map<Integer, Map<Integer, List<PointF>>> getCardLayouts();

    List<PointF> getSeatCenters();

    Map<Seat, PointF> getDirectionPositions();

    PointF getCounterPosition();

    PointF getTitlePosition();

    PointF getHomeButtonPosition();

    List<PointF> getOffscreenPoints();

    PointF getMarkerPosition();

    int getSlotWidth();

    float getPadding();

    float getScaleFactor();
}
