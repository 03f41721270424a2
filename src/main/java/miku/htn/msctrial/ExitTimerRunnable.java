/*
 * Polls on its own thread, about every half second, until AppState.exitRequested becomes 1. It
 * then sets a RESULT_OK result on the progress activity, clears the flag and finishes the
 * activity. The loop keeps rewriting the activity's startTime and endTime fields to time each
 * window.
 */
package miku.htn.msctrial;

import android.app.Activity;
import android.content.Intent;

class ExitTimerRunnable implements Runnable
{
    final PrgrssActivity activity;

    ExitTimerRunnable(PrgrssActivity a) { this.activity= a; }

    @Override public void run()
    {
        for(;;)
        {
            activity.endTime = System.nanoTime();
            // Compares elapsed nanoseconds with 0.5e9, which is half a second since startTime.
            if(activity.endTime - activity.startTime > 0.5*1000*1000*1000)
            {
                if(AppState.exitRequested==1)
                {
                    Intent rint = new Intent();
                    activity.setResult(Activity.RESULT_OK, rint);
                    AppState.exitRequested=0;
                    activity.finish();
                    break;
                }
                // Starts a new half-second window when no exit is pending.
                activity.startTime = System.nanoTime();
            }
            else
            {
                try{
                    Thread.sleep(500);
                }
                catch(Exception ex) { }
            }
        }
    }
}
