/*
 * Drives repeated render requests on mainactivity.glView. scheduleRender posts message 0 after
 * frameDelayMs, and each handled message requests a frame and reposts itself while frameDelayMs is
 * non-zero. finishRender requests one frame and zeroes the delay, which ends the loop at the next
 * message.
 */
package miku.htn.msctrial;

import android.os.Handler;
import android.os.Message;

class RenderHandler extends Handler {
    final mainactivity activity;

    public RenderHandler(mainactivity mainactivity) {
        this.activity = mainactivity;
    }

    public void scheduleRender() {
        sendMessageDelayed(obtainMessage(0), this.activity.frameDelayMs);
    }

    public void finishRender() {
        this.activity.glView.requestRender();
        this.activity.frameDelayMs = 0;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.glView.requestRender();
        if (this.activity.frameDelayMs != 0) {
            sendMessageDelayed(obtainMessage(0), this.activity.frameDelayMs);
        }
    }
}
