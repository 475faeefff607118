/*
 * Pairs one player with a list of card names, keeping the list reference exactly as passed.
 */
package app.cards.table;

import java.util.List;

public final class PlayerCards {
    public final CardPlayer cardPlayer;
    public final List<String> cards;

    public PlayerCards(CardPlayer cardPlayer, List<String> cards) {
        this.cardPlayer = cardPlayer;
        this.cards = cards;
    }
}
