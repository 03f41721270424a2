/*
 * Keeps requesting frames through renderHandler.finishRender every 50 ms until mainactivity.phase
 * equals 3 or more than 5000 ms have passed, zeroing frameDelayMs on each pass.
 */
package miku.htn.msctrial;

class RenderWaitTask implements Runnable {
    final mainactivity activity;

    RenderWaitTask(mainactivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        while (true) {
            this.activity.renderHandler.finishRender();
            if (System.currentTimeMillis() - currentTimeMillis > 5000) {
                return;
            }
            if (this.activity.phase == 3) {
                return;
            }
            try {
                // An interrupt only cuts this sleep short; the loop goes on until one of its stop
                // conditions holds.
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }
}
