/*
 * Bundles the game screen's layout, orientation flag, table geometry and new-game callback so that
 * listeners such as GameRemovalListener can reach them. The context is taken from the layout
 * rather than passed in.
 */
package app.game.screen;

import android.content.Context;
import android.widget.RelativeLayout;

import app.deal.TableGeometry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Contains [android.view.View]-related objects of the game screen.
 */

public final class GameViewParams {

    public final RelativeLayout             gameLayout;

    public final boolean          isLandscape;
    public final TableGeometry screenOrientation;
    public final Context                    context;

    public final Function0<Unit> newGameButtonClick;

    public GameViewParams(RelativeLayout gameLayout, boolean isLandscape, TableGeometry screenOrientation, Function0<Unit> newGameButtonClick) {
        this.gameLayout           = gameLayout;
        this.isLandscape          = isLandscape;
        this.screenOrientation    = screenOrientation;
        // gameLayout must be non-null, since its context is read here.
        this.context              = gameLayout.getContext();
        this.newGameButtonClick   = newGameButtonClick;
    }

}
