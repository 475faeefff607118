package app.onlinegame;

import android.os.CountDownTimer;

/**
 * Countdown that only reports completion: ticks are ignored.
 */
public final class FinishCallbackTimer extends CountDownTimer {
    public final l.g.a.a<l.d> finishAction;

    public FinishCallbackTimer(long millis_in_future, long count_down_interval, l.g.a.a<l.d> finish_action) {
        super(millis_in_future, count_down_interval);
        this.finishAction = finish_action;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millis) {
        // This method purposefully ignored
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        finishAction.a();
    }
}
