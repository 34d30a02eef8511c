/*
 * A self-starting thread that counts time down to zero in steps chosen by Type, calling onUpdate
 * after each step and onFinish once time is no longer positive.
 */
package me.juan.core.task;

import me.juan.core.utils.TimeUtil;

public abstract class CountDownTask extends Thread {

    private final Type type;
    /**
     * Remaining milliseconds; volatile so getTime and getCurrent on other threads see what run
     * writes.
     */
    private volatile long time;

    public CountDownTask(Type type, long time){
        this.type = type;
        this.time = time;
        start();
    }

    public abstract void onFinish();

    public void onUpdate(){}

    public String getCurrent() {
        if (getTime() >= 60000)
            return TimeUtil.millisToRoundedTime(getTime());

        return TimeUtil.millisToSeconds(getTime());
    }

    @Override
    public void run() {

        // A time of zero or less skips the loop and calls onFinish at once.
        while(time > 0){

            long update;

            switch(type){
                case SECONDS:
                    update = 1000;
                    break;
                case MILISECONDS:
                    update = 100;
                    break;
                case EXACT:
                    update = Math.toIntExact(time);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + type);
            }

            // An interrupt ends the task without onFinish.
            try {
                Thread.sleep(update);
            } catch (InterruptedException e) {
                return;
            }

            // SECONDS with time 2500 subtracts 1000 three times, ending at -500, so the remaining
            // time can go negative.
            time = time - update;

            onUpdate();
        }
        onFinish();
    }

    public Type getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
