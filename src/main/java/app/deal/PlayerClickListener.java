/*
 * Wraps a click on a player box as a no-argument Kotlin function. invoke asks PlayerBoxLayouts to
 * show the given player's taken cards, passing the clicked view's parent as the layout to draw
 * over, together with the stored table geometry.
 */
package app.deal;

import android.view.View;
import android.view.ViewGroup;

import app.cards.table.CardPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click on the local player's box: kind 0 is the progress bar, kind 1 the name view. Both open the
 * cards the player has taken over the game layout that holds the view.
 */
public final class PlayerClickListener extends Lambda<Unit> implements Function0<Unit> {

    public final int kind;
    public final PlayerBoxLayouts owner;
    public final CardPlayer cardPlayer;
    public final View view;
    public final TableGeometry screenOrientation;

    public PlayerClickListener(int kind, PlayerBoxLayouts owner, CardPlayer cardPlayer, View view, TableGeometry screenOrientation) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.cardPlayer = cardPlayer;
        this.view = view;
        this.screenOrientation = screenOrientation;
    }

    @Override
    public Unit invoke() {
        // A view without a parent passes null on, and a parent that is not a ViewGroup makes the
        // cast throw.
        owner.showTakenCardsDialog(cardPlayer, (ViewGroup) view.getParent(), screenOrientation);
        return Unit.INSTANCE;
    }
}
