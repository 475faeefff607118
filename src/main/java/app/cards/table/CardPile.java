/*
 * A mutable, ordered list of card views reachable through one public field.
 */
package app.cards.table;

import app.deal.CardTextView;

import java.util.ArrayList;
import java.util.List;

public final class CardPile {
    public final List<CardTextView> cards = new ArrayList();
}
