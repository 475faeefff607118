/*
 * Keeps a fixed table of 32 card codes and a mutable deck list. reset refills the deck in table
 * order, shuffle permutes it, and drawTop takes from the front. A new instance starts with an
 * empty deck, so reset must run before drawing.
 */
package app.deal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

public final class CardDeck {

    public final String[] cardCodes = {
            "p2", "p3", "p4", "pa", "p7", "p8", "p9", "px",
            "m2", "m3", "m4", "ma", "m7", "m8", "m9", "mx",
            "z2", "z3", "z4", "za", "z7", "z8", "z9", "zx",
            "t2", "t3", "t4", "ta", "t7", "t8", "t9", "tx"
    };

    public final List<String> deck = new ArrayList<>();

    /**
     * Searches the fixed table, not the current deck; returns -1 for an unknown code.
     */
    public final int indexOf(String cardStr) {
        return ArraysKt.indexOf(cardCodes, cardStr);
    }

    public final int size() {
        return deck.size();
    }

    public final void reset() {
        deck.clear();
        deck.addAll(ArraysKt.asList(cardCodes));
    }

    public final String drawTop() {
        // Drawing from an empty deck throws instead of returning null.
        if (deck.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return deck.remove(0);
    }

    public final void shuffle() {
        Collections.shuffle(deck);
        // nextInt(10) yields 0..9, so n is 2..11. The IntRange is inclusive, giving 3 to 12 passes
        // after the first shuffle.
        int n = Random.Default.nextInt(10) + 2;
        Iterator iterator = (new IntRange(0, n)).iterator();

        // shuffles n + 1 more times
        while (iterator.hasNext()) {
            ((IntIterator) iterator).nextInt();
            Collections.shuffle(deck);
        }

    }

}
