/*
 * Re-shows the activity's toast on each countdown tick and cancels it at the end; activity.toast
 * must be non-null before the timer starts.
 */
package app.timer;

import android.os.CountDownTimer;

import com.selvetor.sanskritmcqs.MainActivity;

public class QuizTimer extends CountDownTimer {
    public final MainActivity activity;

    public QuizTimer(MainActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        activity.toast.show();
    }

    @Override
    public void onFinish() {
        activity.toast.cancel();
    }

}
