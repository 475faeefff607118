/*
 * Computes every table coordinate once, in the constructor, from the screen width, height and a
 * landscape flag. Card height is a share of the screen height, and card width, gap and overlap all
 * follow from card height. Every seat, slot, marker and button point is then built from these
 * sizes. The TableGeometry getters hand back the stored results, several under other names, so a
 * new size needs a new instance.
 */
package app.deal;

import android.graphics.PointF;
import android.util.Size;

import app.cards.table.Seat;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

/**
 * Screen positions and sizes for laying out the card table.
 */
public final class BoardGeometry implements TableGeometry {

    /**
     * Not final, and getCellSize reads these live, but every position computed in the constructor
     * keeps the values they had at that time.
     */
    public int cardWidth;
    public int cardHeight;
    public final float cardGap;
    public final int width;
    public final int height;
    /**
     * Returned by getPadding, and compared with cardGap when anchorPosition is placed.
     */
    public final float cardOverlap;

    /**
     * Card positions keyed by seat index, then by the number of cards.
     */
    public final Map<Integer, Map<Integer, List<PointF>>> slotPositions;

    /**
     * Four positions around the table center.
     */
    public final List<PointF> playerPositions;

    public final PointF       markerPosition;

    /**
     * A position for each seat.
     */
    public final Map<Seat, PointF> sidePositions;

    /**
     * Returned by getTitlePosition.
     */
    public final PointF commonPilePosition;

    /**
     * One point past each screen edge, in seat index order.
     */
    public final List<PointF> offscreenPoints;

    /**
     * Returned by getHomeButtonPosition.
     */
    public final PointF       anchorPosition;


    public final int slotWidth;
    /**
     * Returned by getAvatarSize; getCellSize builds a separate card-sized Size.
     */
    public final Size cardSize;
    public final PointF counterPosition;

    public BoardGeometry(int width, int height, boolean isLandscapeInGame) {
        this.width  = width;
        this.height = height;

        // Worked example used below: width 1920, height 1080, landscape. 1080 / 2.95 = 366.1,
        // truncated to 366. In portrait the divisor 2.65 gives a taller card for the same height.
        this.cardHeight = (int) ((float) height / (isLandscapeInGame ? 2.95F : 2.65F));
        // Height-to-width ratio of 1.6: 366 / 1.6 = 228.75, truncated to 228.
        this.cardWidth = (int) ((double) this.cardHeight / 1.6D);
        // 366 / 3.75 = 97.6.
        this.cardGap = (float) this.cardHeight / 3.75F;
        // Landscape divides the portrait value by 1.2: 1.6 * 97.6 / 1.2 = 130.13, where portrait
        // would give 156.16.
        this.cardOverlap = isLandscapeInGame ? 1.6F * this.cardGap / 1.2F : 1.6F * this.cardGap;
        // Left edge of a centered row of four cards, moved left by a quarter card: (1920 - 912) /
        // 2 - 57 = 447.
        float southX = ((float) width - (float) (4 * cardWidth)) / 2.0F - (float) cardWidth / 4.0F;
        // Half a card up from the bottom edge: 1080 - 183 = 897.
        float southY = height - (float) cardHeight / 2.0F;
        // 366 / 8 = 45.75.
        float westX = (float) cardHeight / 8.0F;
        // cardHeight / 4 is integer division before the cast, so 540 - 91 = 449, not 448.5.
        float westY = (float) height / 2.0F - (float) (cardHeight / 4);
        // Centers three card widths: 960 - 342 = 618.
        float northX = (float) width / 2.0F - 1.5F * (float) cardWidth;
        // Negative, so the north row starts partly above the top edge: 366 * 0.5 / -2 = -91.5.
        float northY = (float) cardHeight * 0.5F / -2.0F;
        // Same formula as westY (449), so the west and east stacks start at one height.
        float eastY = (float) height / 2.0F - (float) (cardHeight / 4);

        // The outer key is the seat index 0..3, laid out bottom, left, top and right by the
        // coordinates used. The inner key is the hand size, and a count not listed gets null from
        // the map. South with 4 cards sits at x = 447, 675, 903 and 1131, y = 897. With 8 cards, a
        // second row sits 183 higher at y = 714, in steps of 0.66 * 228 = 150.48. West steps down
        // by integer cardHeight * k / 8 (45, 91, 137). North steps right by cardWidth / 8 (28.5).
        // East sits at x = 1920 + 366 - 45.75 = 2240.25 with steps of cardWidth * k / 2 (114, 228,
        // 342).
        this.slotPositions =
        MapsKt.mapOf(
                new Pair[] {
                        new Pair<>(0,
                                MapsKt.mapOf(new Pair[] {
                                        new Pair<>(8, CollectionsKt.listOf(
                                                new PointF[] {
                                                        new PointF(southX, southY - (float) cardHeight / 2.0F),
                                                        new PointF(southX + 0.66F * (float) cardWidth, southY - (float) cardHeight / 2.0F),
                                                        new PointF(southX + 1.33F * (float) cardWidth, southY - (float) cardHeight / 2.0F),
                                                        new PointF(southX + 2.0F * (float) cardWidth, southY - (float) cardHeight / 2.0F),
                                                        new PointF(southX, southY),
                                                        new PointF(southX + 0.66F * (float) cardWidth, southY),
                                                        new PointF(southX + 1.33F * (float) cardWidth, southY),
                                                        new PointF(southX + 2.0F * (float) cardWidth, southY)})),
                                        new Pair<>(4, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF(southX, southY),
                                                        new PointF(southX + 1.0F * (float) cardWidth, southY),
                                                        new PointF(southX + 2.0F * (float) cardWidth, southY),
                                                        new PointF(southX + 3.0F * (float) cardWidth, southY)})),
                                        new Pair<>(3, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF(southX, southY),
                                                        new PointF(southX + 1.0F * (float) cardWidth, southY),
                                                        new PointF(southX + 2.0F * (float) cardWidth, southY)})),
                                        new Pair<>(2, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF((float) width / 2.0F - (float) cardWidth, southY),
                                                        new PointF((float) width / 2.0F, southY)})),
                                        new Pair<>(1, CollectionsKt.listOf(
                                                new PointF(((float) width / 2.0F - (float) this.cardWidth / 2.0F), southY)))})),
                        new Pair<>(1,
                                MapsKt.mapOf(new Pair[] {
                                        new Pair<>(4, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF(westX, westY),
                                                        new PointF(westX, westY + (float) (this.cardHeight * 1 / 8)),
                                                        new PointF(westX, westY + (float) (this.cardHeight * 2 / 8)),
                                                        new PointF(westX, westY + (float) (this.cardHeight * 3 / 8))})),
                                        new Pair<>(3, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF(westX, westY),
                                                        new PointF(westX, westY + (float) (this.cardHeight * 1 / 8)),
                                                        new PointF(westX, westY + (float) (this.cardHeight * 2 / 8))})),
                                        new Pair<>(2, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF(westX, westY),
                                                        new PointF(westX, westY + (float) (this.cardHeight * 1 / 8))})),
                                        new Pair<>(1, CollectionsKt.listOf(
                                                new PointF(westX, westY)))})),
                        new Pair<>(2,
                                MapsKt.mapOf(new Pair[] {
                                        new Pair<>(4, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF(northX, northY),
                                                        new PointF(northX + (float) this.cardWidth * 1.0F / 8.0F, northY),
                                                        new PointF(northX + (float) this.cardWidth * 2.0F / 8.0F, northY),
                                                        new PointF(northX + (float) this.cardWidth * 3.0F / 8.0F, northY)})),
                                        new Pair<>(3, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF(northX, northY),
                                                        new PointF(northX + (float) this.cardWidth * 1.0F / 8.0F, northY),
                                                        new PointF(northX + (float) this.cardWidth * 2.0F / 8.0F, northY)})),
                                        new Pair<>(2, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF(northX, northY),
                                                        new PointF(northX + (float) this.cardWidth * 1.0F / 8.0F, northY)})),
                                        new Pair<>(1, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF(northX, northY),
                                                        new PointF(northX + (float) this.cardWidth * 1.0F / 8.0F, northY)}))})),
                        new Pair<>(3,
                                MapsKt.mapOf(new Pair[] {
                                        new Pair<>(4, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, eastY),
                                                        new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, eastY + (float) (this.cardWidth * 1 / 2)),
                                                        new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, eastY + (float) (this.cardWidth * 2 / 2)),
                                                        new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, eastY + (float) (this.cardWidth * 3 / 2))})),
                                        new Pair<>(3, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, eastY),
                                                        new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, eastY + 0.66F * (float) this.cardWidth),
                                                        new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, eastY + 1.33F * (float) this.cardWidth)})),
                                        new Pair<>(2, CollectionsKt.listOf(
                                                new PointF[]{
                                                        new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, (float) height / 2.0F - (float) this.cardWidth),
                                                        new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, (float) height / 2.0F)})),
                                        new Pair<>(1, CollectionsKt.listOf(
                                                new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, (float) height / 2.0F - (float) this.cardHeight / 2.0F)))
                                }))});
        // Integer cardHeight / 4 again: 897 - 366 - 91 = 440.
        float centerY = southY - (float) this.cardHeight - (float) (this.cardHeight / 4);
        // A diamond around x = 846 (960 - 114): index 0 (846, 440) bottom, 1 (732, 348.5) left, 2
        // (846, 257) top, 3 (960, 348.5) right.
        this.playerPositions = CollectionsKt.listOf(
                new PointF[]{
                        new PointF((float) width / 2.0F - (float) this.cardWidth / 2.0F, centerY),
                        new PointF((float) width / 2.0F - (float) this.cardWidth / 2.0F - (float) this.cardWidth / 2.0F, centerY - (float) this.cardHeight / 4.0F),
                        new PointF((float) width / 2.0F - (float) this.cardWidth / 2.0F, centerY - (float) this.cardHeight / 2.0F),
                        new PointF((float) width / 2.0F - (float) this.cardWidth / 2.0F + (float) this.cardWidth / 2.0F, centerY - (float) this.cardHeight / 4.0F)});
        // To the right of point 3 and a quarter card below point 2: (960 + 421.8, 257 + 91) =
        // (1381.8, 348). counterPosition uses the same formula, so the two points coincide.
        this.markerPosition = new PointF(this.playerPositions.get(3).x + 1.85F * (float) this.cardWidth, this.playerPositions.get(2).y + (float) (this.cardHeight / 4));
        // A larger divisor shrinks the second gap term: 97.6 / 1.15 = 84.87 in landscape, while
        // 0.8 would give 122 for the same gap.
        float gapDivisor;
        if (isLandscapeInGame) {
            gapDivisor = 1.15F;
        } else {
            gapDivisor = 0.8F;
        }

        // South sits right of the four-card row at (447 + 912 + 57, 1080 - 97.6 - 84.87) = (1416,
        // 897.53). West is at (45.75, 449 - 182.47) = (45.75, 266.53). North is at (618 - 146.4,
        // 366 / 19) = (471.6, 19.26). East shares the east slot x of 2240.25, at y = 266.53.
        this.sidePositions =
                MapsKt.mapOf(new Pair[] {
                        new Pair<>(Seat.SOUTH, new PointF(southX + (float) (4 * cardWidth) + (float) (this.cardWidth / 4), (float) height - this.cardGap - this.cardGap / gapDivisor)),
                        new Pair<>(Seat.WEST, new PointF(westX, westY - this.cardGap - this.cardGap / gapDivisor)),
                        new Pair<>(Seat.NORTH, new PointF(northX - 1.5F * this.cardGap, (float) this.cardHeight / 19.0F)),
                        new Pair<>(Seat.EAST, new PointF((float) width + (float) this.cardHeight - (float) this.cardHeight / 8.0F, eastY - this.cardGap - this.cardGap / gapDivisor))});

        // 1.2 card widths right of point 0 and a quarter card lower: (846 + 273.6, 440 + 91) =
        // (1119.6, 531).
        this.commonPilePosition = new PointF(this.playerPositions.get(0).x + 1.2F * (float) this.cardWidth, this.playerPositions.get(0).y + (float) (this.cardHeight / 4));
        // 100 px past each edge: (675, 1180) below, (-328, 449) left, (618, -466) above, (2020,
        // 449) right.
        this.offscreenPoints    = CollectionsKt.listOf(
                new PointF[]{
                        new PointF(southX + (float) this.cardWidth, (float) this.height + 100.0F),
                        new PointF((float) this.cardWidth * -1.0F - 100.0F, westY),
                        new PointF(northX, (float) this.cardHeight * -1.0F - 100.0F),
                        new PointF((float) this.width + 100.0F, eastY)});
        // max takes the larger of gap and overlap: 618 - 156.16 + 130.13 = 591.97, with y = -91.5.
        this.anchorPosition = new PointF(northX - 1.6F * this.cardGap + Math.max(this.cardGap, this.cardOverlap), northY);
        // Width right of the anchor divided by 1.5: (1920 - 591.97) / 1.5 = 885.35, truncated to
        // 885.
        this.slotWidth = (int) (((float) this.width - this.anchorPosition.x) / 1.5F);
        // 0.5 * 366 / 2 = 91.5, truncated to 91; the height is then 91 / 1.16 = 78.4, truncated to
        // 78.
        int sizeWidth = (int) (0.5F * (float) this.cardHeight / 2);
        int sizeHeight = (int) ((float) sizeWidth / 1.16F);
        this.cardSize = new Size(sizeWidth, sizeHeight);
        this.counterPosition = new PointF(this.playerPositions.get(3).x + 1.85F * (float) this.cardWidth, this.playerPositions.get(2).y + (float) (this.cardHeight / 4));
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public List<PointF> getOffscreenPoints() {
        return this.offscreenPoints;
    }

    /**
     * Card positions keyed by seat index, then by the number of cards.
     */
    @Override
    public Map<Integer, Map<Integer, List<PointF>>> getCardLayouts() {
        return this.slotPositions;
    }

    @Override
    public List<PointF> getSeatCenters() {
        return playerPositions;
    }

    @Override
    public Map<Seat, PointF> getDirectionPositions() {
        return sidePositions;
    }

    @Override
    public PointF getCounterPosition() {
        return this.counterPosition;
    }

    @Override
    public PointF getMarkerPosition() {
        return this.markerPosition;
    }

    @Override
    public PointF getTitlePosition() {
        return this.commonPilePosition;
    }

    @Override
    public PointF getHomeButtonPosition() {
        return this.anchorPosition;
    }

    @Override
    public int getSlotWidth() {
        return this.slotWidth;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public Size getAvatarSize() {
        return this.cardSize;
    }

    @Override
    public float getScaleFactor() {
        // Constant; it does not depend on the constructor inputs.
        return 0.5F;
    }

    @Override
    public float getRadius() {
        // Returns cardGap, 97.6 in the example.
        return this.cardGap;
    }

    @Override
    public float getPadding() {
        // Returns cardOverlap, 130.13 in the example.
        return this.cardOverlap;
    }

    @Override
    public Size getCellSize() {
        // Builds a new Size from the current cardWidth and cardHeight on each call: 228 x 366 in
        // the example.
        return new Size(this.cardWidth, this.cardHeight);
    }

}
