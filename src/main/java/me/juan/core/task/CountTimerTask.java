package me.juan.core.task;

import me.juan.core.utils.TimeUtil;

/**
 * Calls onTimer every time ms until cancelled. The constructor starts the thread.
 */
public abstract class CountTimerTask extends Thread {

    private final long time;
    private volatile boolean cancel;

    public CountTimerTask(long time) {
        this.time = time;
        start();
    }

    public void cancel(){
        cancel = true;
        interrupt();
    }

    public abstract void onTimer();

    /**
     * Formats the fixed interval, not the time left until the next call.
     */
    public String getCurrent() {
        if (getTime() >= 60000)
            return TimeUtil.millisToRoundedTime(getTime());

        return TimeUtil.millisToSeconds(getTime());
    }

    @Override
    public void run() {
        // The flag is checked after each onTimer call; an interrupt, as cancel sends, ends the sleep
        // and the loop without calling onTimer.
        while(!cancel){
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                break;
            }
            onTimer();
        }
        cancel();
    }

    public long getTime() {
        return time;
    }

    public boolean isCancel() {
        return cancel;
    }
}
