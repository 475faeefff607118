/*
 * Models one player: fixed identity data, mutable lists for held cards, discards and melds, and a
 * public trick counter that callers update directly.
 */
package app.cards.table;

import app.deal.CardTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class CardPlayer {
    public final String playerId;
    public final Seat position;

    public final List<String> discards;
    public final List<String> melds;
    public final List<CardTextView> cards;
    public final String name;
    public final int seatIndex;
    public final boolean isHuman;

    public int trickCount;

    public CardPlayer(String name, String playerId, int seatIndex, boolean isHuman, Seat position) {
        this.name = name;
        this.playerId = playerId;
        this.seatIndex = seatIndex;
        this.isHuman = isHuman;
        this.position = position;
        this.cards = new ArrayList();
        this.discards = new ArrayList();
        this.melds = new ArrayList();
    }

    /**
     * Scans the held cards in list order and returns the first whose getCardName equals cardName
     * by Objects.equals, so with duplicate names the earliest card wins and a null name matches a
     * card whose name is null.
     */
    public final CardTextView findCard(String cardName) {
        for (Object element : this.cards) {
            if (Objects.equals(((CardTextView) element).getCardName(), cardName)) {
                return (CardTextView) element;
            }
        }
        // Reached when no card matches, which includes an empty hand.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
