/*
 * Countdown timer that runs a supplied action once the countdown finishes; intermediate ticks are
 * ignored, so the interval only sets how often the platform calls onTick.
 */
package app.onlinegame;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishCallbackTimer extends CountDownTimer {
    public final Function0<Unit> finishAction;

    public FinishCallbackTimer(long millis_in_future, long count_down_interval, Function0<Unit> finish_action) {
        super(millis_in_future, count_down_interval);
        this.finishAction = finish_action;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millis) {
        // This method purposefully ignored
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        finishAction.invoke();
    }
}
