/*
 * A thread that counts up from zero to time milliseconds in steps chosen by Type, calling onUpdate
 * after each step and onFinish once the total is reached. The constructor starts the thread
 * itself, so counting begins on creation.
 */
package me.juan.core.task;

import me.juan.core.utils.TimeUtil;

public abstract class ChronometerTask extends Thread {

    private final Type type;
    private final long time;
    /**
     * Volatile so getCurrent on other threads sees the values run writes.
     */
    private volatile long currentTime;

    public ChronometerTask(Type type, long time) {
        this.type = type;
        this.time = time;
        start();
    }

    public abstract void onFinish();

    public void onUpdate(){}

    public String getCurrent() {
        if (getCurrentTime() >= 60000)
            return TimeUtil.millisToRoundedTime(getCurrentTime());

        return TimeUtil.millisToSeconds(getCurrentTime());
    }

    @Override
    public void run() {

        while(currentTime < time){

            long update;

            switch(type){
                case SECONDS:
                    update = 1000;
                    break;
                case MILISECONDS:
                    update = 100;
                    break;
                case EXACT:
                    // EXACT sleeps the whole time in one step; toIntExact throws
                    // ArithmeticException if time exceeds the int range.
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

            // SECONDS with time 2500 steps to 1000, 2000, then 3000, so currentTime can end above
            // time.
            currentTime = currentTime + update;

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

    public long getCurrentTime() {
        return currentTime;
    }
}
