package app.deal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A view that carries a card name.
 */

public final class CardTextView extends AppCompatImageView {

    public String cardName;

    /**
     * Bit 4 of {@code mask} selects the default style attribute.
     */
    public CardTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        // A mask with the 4 flag set passes 0 instead of defStyleAttr; attrs is not forwarded
        // either way.
        super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.cardName = "";
    }

    public CardTextView(Context context) {
        this(context, null, 0, 6);
    }

    public final String getCardName() {
        return this.cardName;
    }

    public final void setCardName(String cardName) {
        this.cardName = cardName;
    }

}
