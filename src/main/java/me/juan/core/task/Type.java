/*
 * Step sizes for the tasks: one full-length step, 100 ms or 1000 ms.
 */
package me.juan.core.task;

public enum Type {
    EXACT, MILISECONDS, SECONDS
}
