package app.game.screen;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.data.tables.NativeAdBinder;
import app.data.tables.PrefsHelper;
import app.data.tables.ResourceTables;
import app.deal.TableGeometry;

public final class GameEndScreen {
    public final RelativeLayout gameLayout;
    public final TableGeometry screenOrientation;
    public final boolean enabled;
    public final CardRules rules;
    public final l.g.a.a<l.d> onMenuClick;
    public final l.g.a.a<l.d> onNewGameClick;
    public final Context context;
    public final NativeAdBinder helper;
    public f.d.b.b.a.y.b bannerAds;

    public LinearLayout layout;
    public EndDialogView endDialogView;

    public GameEndScreen(RelativeLayout gameLayout, TableGeometry screenOrientation,
            boolean enabled, CardRules rules, l.g.a.a<l.d> menuButtonClick,
            l.g.a.a<l.d> newGameButtonClick) {
        l.g.b.d.e(gameLayout, "gameLayout");
        l.g.b.d.e(screenOrientation, "screenOrientation");
        l.g.b.d.e(rules, "rules");
        l.g.b.d.e(menuButtonClick, "menuButtonClick");
        l.g.b.d.e(newGameButtonClick, "newGameButtonClick");
        this.gameLayout = gameLayout;
        this.screenOrientation = screenOrientation;
        this.enabled = enabled;
        this.rules = rules;
        this.onMenuClick = menuButtonClick;
        this.onNewGameClick = newGameButtonClick;
        // The context comes from gameLayout, so saveTokens callers can pass this same context.
        Context context = gameLayout.getContext();
        l.g.b.d.d(context, "gameLayout.context");
        this.context = context;
        this.helper = new NativeAdBinder();
    }

    // Stores both counters and returns the token count before the increment, or -1 when they differ.
    public final int saveTokens(int score, int hand, int token, Context context) {
        int result;
        // Equal counters reset score to 0 and bump token. For example, score 5, hand 5, token 2
        // stores tokalso=3 and tokfelso=0 and returns 2. Score 3, hand 5, token 2 stores both
        // values unchanged and returns -1.
        if (score == hand) {
            score = 0;
            result = token++;
        } else {
            result = -1;
        }
        ResourceTables tables = ResourceTables.INSTANCE;
        // Both values are written on every call, even when the counters differ.
        PrefsHelper.putEncryptedInt(context, "tokalso", token);
        PrefsHelper.putEncryptedInt(context, "tokfelso", score);
        return result;
    }

    /**
     * When endDialogView is unset, this fails instead of returning null. The same holds for
     * getLayout.
     */
    public static final EndDialogView getEndDialogView(GameEndScreen screen) {
        EndDialogView view = screen.endDialogView;
        if (view != null) {
            return view;
        } else {
            l.g.b.d.i("endDialogView");
            throw null;
        }
    }

    public static final LinearLayout getLayout(GameEndScreen screen) {
        LinearLayout view = screen.layout;
        if (view != null) {
            return view;
        } else {
            l.g.b.d.i("layout");
            throw null;
        }
    }
}
