/*
 * Computes, once in its constructor, every size and point of the card table from the screen width,
 * height and orientation, and hands them out through the TableGeometry getters. Everything derives
 * from one card cell: its width is a fraction of the screen width, and the radius and padding
 * follow from the cell height. Later fields read earlier ones, so the assignment order must stay.
 * Worked numbers below assume a 1080 by 1920 portrait screen.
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

public final class TableLayout2 implements TableGeometry {
    /**
     * cellSize and cellHeight stay writable; getCellSize builds a new Size from them on each call,
     * but every point was computed from their values at construction and does not follow later
     * changes.
     */
    public int cellSize;
    public int cellHeight;
    public final int width;
    public final float padding;
    public final int height;
    public final float radius;
    public final Size avatarSize;
    /**
     * Seat index 0 has entries for 8, 4, 3, 2 and 1 cards, the other seats for 4, 3, 2 and 1; a
     * get for any other count finds nothing. Eight cards form two rows of four, spaced 0.66 cells
     * apart, with the upper row at y 1218 and the lower at 1434. Three cards are spaced a full
     * cell apart. Two cards sit at x 270 and 540, and one card at x 405, centred on the screen
     * middle.
     */
    public final Map<Integer, Map<Integer, List<PointF>>> cardLayouts;
    public final List<PointF> seatCenters;
    public final Map<Seat, PointF> directionPositions;
    public final PointF counterPosition;
    public final PointF titlePosition;
    public final PointF homeButtonPosition;
    public final List<PointF> offscreenPoints;
    public final PointF markerPosition;
    public final int slotWidth;

    @Override
    public final float getScaleFactor() {
        return 0.5F;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public float getPadding() {
        return this.padding;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public float getRadius() {
        return this.radius;
    }

    @Override
    public Size getCellSize() {
        return new Size(this.cellSize, this.cellHeight);
    }

    @Override
    public Size getAvatarSize() {
        return this.avatarSize;
    }

    @Override
    public Map<Integer, Map<Integer, List<PointF>>> getCardLayouts() {
        return this.cardLayouts;
    }

    @Override
    public List<PointF> getSeatCenters() {
        return this.seatCenters;
    }

    @Override
    public Map<Seat, PointF> getDirectionPositions() {
        return this.directionPositions;
    }

    @Override
    public PointF getCounterPosition() {
        return this.counterPosition;
    }

    @Override
    public PointF getTitlePosition() {
        return this.titlePosition;
    }

    @Override
    public PointF getHomeButtonPosition() {
        return this.homeButtonPosition;
    }

    @Override
    public List<PointF> getOffscreenPoints() {
        return this.offscreenPoints;
    }

    @Override
    public PointF getMarkerPosition() {
        return this.markerPosition;
    }

    @Override
    public int getSlotWidth() {
        return this.slotWidth;
    }

    public TableLayout2(int width, int height, boolean isLandscape) {
        this.width = width;
        this.height = height;
        int cellWidth;
        // Landscape fits 4.6 cells across and portrait 4: 1080 wide in portrait gives 270, and
        // 1920 wide in landscape gives 417.
        if (isLandscape) {
            cellWidth = (int)(width / 4.6F);
        } else {
            cellWidth = width / 4;
        }

        this.cellSize = cellWidth;
        // The cell height is 1.6 times the width, truncated: 270 gives 432.
        this.cellHeight = (int)((double)this.cellSize * 1.6D);
        // The F suffix makes this a float division: 432 / 3.75 = 115.2.
        this.radius = (float)(this.cellHeight / 3.75F);
        // The padding is 1.4 radii, 161.28 here; landscape divides it by 1.2.
        float basePadding = this.radius * 1.4F;
        this.padding = isLandscape ? basePadding / 1.2F : basePadding;
        // Left edge of the hand block, three cells plus the padding and 32 more pixels in from the
        // right edge: 1080 - 810 - 161.28 - 32 = 76.72.
        float handX = (float)width - (float)this.cellSize * 3.0F - this.padding - (float)32;
        // The hand row sits a cell plus an eighth of a cell above the bottom: 1920 - 432 - 54 =
        // 1434.
        float handY = (float)height - (float)this.cellHeight - (float)this.cellHeight / 8.0F;
        // Side anchors sit an eighth of a cell height from the edge, 54 here. The west stack steps
        // down by integer eighths of cellHeight: 744, 798, 852, 906.
        float westX = (float)this.cellHeight / 8.0F;
        // cellHeight / 2 is integer division before the cast, so an odd height loses half a pixel:
        // 960 - 216 = 744.
        float westY = (float)height / 2.0F - (float)(this.cellHeight / 2);
        float northX = (float)width / 2.0F - (float)(this.cellSize / 2);
        // The north stack steps right by cellSize / 8.0F, a float division: 405, 438.75, 472.5,
        // 506.25.
        float northY = (float)this.cellHeight / 8.0F;
        // Starts three cells' worth above the middle, 960 - 405 = 555; the east stack steps down
        // by integer halves of cellSize: 555, 690, 825, 960.
        float eastY = (float)height / 2.0F - (float)this.cellSize * 1.5F;
        // The width plus seven eighths of a cell height, so this x lies past the right screen
        // edge: 1080 + 432 - 54 = 1458.
        float eastX = (float)(width + this.cellHeight) - (float)this.cellHeight / 8.0F;
        // Card positions per seat index (0 south, 1 west, 2 north, 3 east), then per number of cards.
        this.cardLayouts = MapsKt.mapOf(new Pair[]{
                new Pair<>(0, MapsKt.mapOf(new Pair[]{
                        new Pair<>(8, CollectionsKt.listOf(new PointF[]{
                                new PointF(handX, handY - (float)this.cellHeight / 2.0F),
                                new PointF(handX + (float)this.cellSize * 0.66F, handY - (float)this.cellHeight / 2.0F),
                                new PointF(handX + (float)this.cellSize * 1.33F, handY - (float)this.cellHeight / 2.0F),
                                new PointF(handX + (float)this.cellSize * 2.0F, handY - (float)this.cellHeight / 2.0F),
                                new PointF(handX, handY),
                                new PointF(handX + (float)this.cellSize * 0.66F, handY),
                                new PointF(handX + (float)this.cellSize * 1.33F, handY),
                                new PointF(handX + (float)this.cellSize * 2.0F, handY)})),
                        new Pair<>(4, CollectionsKt.listOf(new PointF[]{
                                new PointF(handX, handY),
                                new PointF(handX + (float)this.cellSize * 0.66F, handY),
                                new PointF(handX + (float)this.cellSize * 1.33F, handY),
                                new PointF(handX + (float)this.cellSize * 2.0F, handY)})),
                        new Pair<>(3, CollectionsKt.listOf(new PointF[]{
                                new PointF(handX, handY),
                                new PointF(handX + (float)this.cellSize * (float)1, handY),
                                new PointF(handX + (float)this.cellSize * (float)2, handY)})),
                        new Pair<>(2, CollectionsKt.listOf(new PointF[]{
                                new PointF((float)width / 2.0F - (float)this.cellSize, handY),
                                new PointF((float)width / 2.0F, handY)})),
                        new Pair<>(1, CollectionsKt.listOf(new PointF((float)width / 2.0F - (float)this.cellSize / 2.0F, handY)))})),
                new Pair<>(1, MapsKt.mapOf(new Pair[]{
                        new Pair<>(4, CollectionsKt.listOf(new PointF[]{
                                new PointF(westX, westY),
                                new PointF(westX, this.cellHeight * 1 / 8 + westY),
                                new PointF(westX, this.cellHeight * 2 / 8 + westY),
                                new PointF(westX, this.cellHeight * 3 / 8 + westY)})),
                        new Pair<>(3, CollectionsKt.listOf(new PointF[]{
                                new PointF(westX, westY),
                                new PointF(westX, this.cellHeight * 1 / 8 + westY),
                                new PointF(westX, this.cellHeight * 2 / 8 + westY)})),
                        new Pair<>(2, CollectionsKt.listOf(new PointF[]{
                                new PointF(westX, westY),
                                new PointF(westX, this.cellHeight * 1 / 8 + westY)})),
                        new Pair<>(1, CollectionsKt.listOf(new PointF(westX, westY)))})),
                new Pair<>(2, MapsKt.mapOf(new Pair[]{
                        new Pair<>(4, CollectionsKt.listOf(new PointF[]{
                                new PointF(northX, northY),
                                new PointF(northX + this.cellSize * 1 / 8.0F, northY),
                                new PointF(northX + this.cellSize * 2 / 8.0F, northY),
                                new PointF(northX + this.cellSize * 3 / 8.0F, northY)})),
                        new Pair<>(3, CollectionsKt.listOf(new PointF[]{
                                new PointF(northX, northY),
                                new PointF(northX + this.cellSize * 1 / 8.0F, northY),
                                new PointF(northX + this.cellSize * 2 / 8.0F, northY)})),
                        new Pair<>(2, CollectionsKt.listOf(new PointF[]{
                                new PointF(northX, northY),
                                new PointF(northX + this.cellSize * 1 / 8.0F, northY)})),
                        new Pair<>(1, CollectionsKt.listOf(new PointF[]{
                                new PointF(northX, northY),
                                new PointF(northX + this.cellSize * 1 / 8.0F, northY)}))})),
                new Pair<>(3, MapsKt.mapOf(new Pair[]{
                        new Pair<>(4, CollectionsKt.listOf(new PointF[]{
                                new PointF(eastX, eastY),
                                new PointF(eastX, this.cellSize * 1 / 2 + eastY),
                                new PointF(eastX, this.cellSize * 2 / 2 + eastY),
                                new PointF(eastX, this.cellSize * 3 / 2 + eastY)})),
                        new Pair<>(3, CollectionsKt.listOf(new PointF[]{
                                new PointF(eastX, eastY),
                                new PointF(eastX, (float)this.cellSize * 0.66F + eastY),
                                new PointF(eastX, (float)this.cellSize * 1.33F + eastY)})),
                        new Pair<>(2, CollectionsKt.listOf(new PointF[]{
                                new PointF(eastX, (float)height / 2.0F - (float)this.cellSize),
                                new PointF(eastX, (float)height / 2.0F)})),
                        new Pair<>(1, CollectionsKt.listOf(new PointF(eastX, (float)height / 2.0F - (float)this.cellHeight / 2.0F)))}))});
        // Midway between the hand row and half a cell below northY, raised by an integer third of
        // a cell height: (1434 + 54 + 216) / 2 - 144 = 708.
        float seatsY = (handY + northY + (float)this.cellHeight * 0.5F) / (float)2 - (float)(this.cellHeight / 3);
        // Offsets of a third of a cell across and a quarter or half a cell height up give a
        // diamond: (405, 708), (315, 600), (405, 492), (495, 600).
        this.seatCenters = CollectionsKt.listOf(new PointF[]{new PointF((float)width / 2.0F - (float)this.cellSize / 2.0F, seatsY), new PointF((float)width / 2.0F - (float)this.cellSize / 2.0F - (float)this.cellSize / 3.0F, seatsY - (float)this.cellHeight / 4.0F), new PointF((float)width / 2.0F - (float)this.cellSize / 2.0F, seatsY - (float)this.cellHeight / 2.0F), new PointF((float)width / 2.0F - (float)this.cellSize / 2.0F + (float)this.cellSize / 3.0F, seatsY - (float)this.cellHeight / 4.0F)});

        // Reads seatCenters, so it must follow them: 1.25 cells right of centre 2, at (742.5,
        // 492).
        this.markerPosition = new PointF(this.seatCenters.get(2).x + (float)this.cellSize + (float)this.cellSize / 4.0F, this.seatCenters.get(2).y);

        // Divides the radius in the south and west points: 115.2 / 0.8 = 144 in portrait, and
        // 115.2 / 1.2 = 96 for the same radius in landscape.
        float scale = isLandscape ? 1.2F : 0.8F;

        Pair[] pairs = new Pair[4];

        // x is a radius, half the padding-radius gap and 16 pixels in from the right edge: 1080 -
        // 115.2 - 23.04 - 16 = 925.76. y is 1920 - 115.2 - 144 - 22.74, about 1638.06.
        pairs[0] = new Pair<>(Seat.SOUTH, new PointF(
                this.width  - this.radius - (this.padding - this.radius) / (float)2 - 16,
                (float)height - this.radius - this.radius / scale - (float)this.cellHeight / 19.0F));
        pairs[1] = new Pair<>(Seat.WEST, new PointF(westX, westY - this.radius - this.radius / scale));
        // Shifted left by 1.6 radii: 405 - 184.32 = 220.68.
        pairs[2] = new Pair<>(Seat.NORTH, new PointF(northX - this.radius * 1.6F, northY));
        // Raised two radii above eastY, to 324.6, at the same x of 1458 as the east cards.
        pairs[3] = new Pair<>(Seat.EAST, new PointF(eastX, eastY - this.radius * (float)2));
        this.directionPositions = MapsKt.mapOf(pairs);


        // One point per seat index, 100 pixels beyond its screen edge, with an extra cell for west
        // and north: (346.72, 2020), (-370, 744), (405, -532), (1180, 555).
        this.offscreenPoints = CollectionsKt.listOf(new PointF[]{new PointF(handX + this.cellSize * 1, (float)this.height + 100.0F), new PointF(-(float)this.cellSize - 100.0F, westY), new PointF(northX, -(float)this.cellHeight - 100.0F), new PointF((float)this.width + 100.0F, eastY)});
        // Reads seatCenters: 1.2 cells right of centre 0 and an integer quarter cell height down,
        // at (729, 816).
        this.titlePosition = new PointF(
                this.seatCenters.get(0).x + (float)this.cellSize * 1.2F,
                this.seatCenters.get(0).y + (float)(this.cellHeight / 4));

        // cellSize / 4 is integer division: 405 - 67 = 338.
        this.homeButtonPosition = new PointF(northX - (float)(this.cellSize / 4), northY);
        // Reads homeButtonPosition, so it must follow it: (1080 - 338) / 1.5, truncated, is 494.
        this.slotWidth = (int)(((float)this.width - this.homeButtonPosition.x) / 1.5F);



        // Truncated to 82 here, with a height of 82 / 1.16, truncated to 70.
        int avatarWidth = (int)(this.radius / 1.4F);
        this.avatarSize = new Size(avatarWidth, (int)((float)avatarWidth / 1.16F));
        // Reads directionPositions and avatarSize through the getter, so both must already be
        // assigned; a null avatarSize would throw here. avatarWidth / 2 is integer division, so x
        // = 925.76 + 57.6 - 41 = 942.36 and y = 1638.06 - 168, about 1470.06.
        this.counterPosition = new PointF((this.directionPositions.get(Seat.SOUTH)).x + this.radius / (float)2 - avatarWidth / 2, (this.directionPositions.get(Seat.SOUTH)).y - (float)this.getAvatarSize().getHeight() * 2.4F);
    }
}
