/*
 * On a failed native-ad load, empties the end dialog's ad container; showEndDialog must have set
 * endDialogView before, since the getter throws otherwise.
 */
package app.game.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class EndDialogClearer extends AdListener {
    public final GameEndScreen host;

    public EndDialogClearer(GameEndScreen h) {
        this.host = h;
    }

    @Override // AdListener
    public void onAdFailedToLoad(LoadAdError e) {
        Intrinsics.checkNotNullParameter(e, "e");
        GameEndScreen.getEndDialogView(this.host).getAdContainer().removeAllViews();
    }
}
