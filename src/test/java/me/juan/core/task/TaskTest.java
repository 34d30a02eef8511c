/*
 * Tests the three task types, each an anonymous subclass whose callbacks run on the task's own
 * thread. The callbacks therefore record into thread-safe lists and counters, and join with a
 * timeout waits for the thread to end. The tests cover the countdown and chronometer step
 * sequences, a repeating timer's cancel behaviour, and minute formatting.
 */
package me.juan.core.task;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class TaskTest {

    @Test
    void countDownStepsToZeroThenFinishesOnce() throws Exception {
        List<String> shown = new CopyOnWriteArrayList<>();
        AtomicInteger finished = new AtomicInteger();
        // With 300 ms in milliseconds, each update shows the remaining seconds with one decimal,
        // stepping by 0.1. The updates read 0.2, 0.1, 0.0, so the starting 0.3 is never shown.
        CountDownTask task = new CountDownTask(Type.MILISECONDS, 300) {
            @Override
            public void onUpdate() {
                shown.add(getCurrent());
            }

            @Override
            public void onFinish() {
                finished.incrementAndGet();
            }
        };
        task.join(5000);
        assertEquals(List.of("0.2", "0.1", "0.0"), shown);
        assertEquals(1, finished.get());
    }

    @Test
    void chronometerStepsUpToItsTime() throws Exception {
        List<String> shown = new CopyOnWriteArrayList<>();
        AtomicInteger finished = new AtomicInteger();
        // Counts up in 0.1 steps until it reaches 250 ms, so the last value shown, 0.3, passes the
        // set time.
        ChronometerTask task = new ChronometerTask(Type.MILISECONDS, 250) {
            @Override
            public void onUpdate() {
                shown.add(getCurrent());
            }

            @Override
            public void onFinish() {
                finished.incrementAndGet();
            }
        };
        task.join(5000);
        assertEquals(List.of("0.1", "0.2", "0.3"), shown);
        assertEquals(1, finished.get());
    }

    @Test
    void timerRepeatsUntilCancelled() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        CountDownLatch twice = new CountDownLatch(2);
        CountTimerTask task = new CountTimerTask(50) {
            @Override
            public void onTimer() {
                calls.incrementAndGet();
                twice.countDown();
            }
        };
        // Waiting for two calls proves the timer repeats and does not run just once.
        assertTrue(twice.await(5, TimeUnit.SECONDS));
        task.cancel();
        task.join(5000);
        // The count is sampled after join and checked again 200 ms later, four 50 ms periods, to
        // show no call runs after cancel.
        int atCancel = calls.get();
        Thread.sleep(200);
        assertEquals(atCancel, calls.get());
        assertTrue(task.isCancel());
    }

    @Test
    void cancelLetsARunningCallbackFinish() throws Exception {
        CountDownLatch entered = new CountDownLatch(1);
        AtomicBoolean release = new AtomicBoolean();
        AtomicInteger completed = new AtomicInteger();
        // onTimer spins until released, so cancel arrives in the middle of a callback. completed
        // equal to one shows that callback ran to its end, no new one started, and the thread
        // ended.
        CountTimerTask task = new CountTimerTask(10) {
            @Override
            public void onTimer() {
                entered.countDown();
                while (!release.get()) Thread.onSpinWait();
                completed.incrementAndGet();
            }
        };
        assertTrue(entered.await(5, TimeUnit.SECONDS));
        task.cancel();
        release.set(true);
        task.join(5000);
        assertEquals(1, completed.get());
        assertFalse(task.isAlive());
    }

    @Test
    void showsMinutesFromSixtySecondsOn() {
        // 70000 ms is 70 seconds, shown as m:ss, so 1:10. The constructor already starts the
        // timer, hence the cancel.
        CountTimerTask task = new CountTimerTask(70000) {
            @Override
            public void onTimer() {}
        };
        assertEquals("1:10", task.getCurrent());
        task.cancel();
    }
}
