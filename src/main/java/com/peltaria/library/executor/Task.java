package com.peltaria.library.executor;

/**
 * A unit of work for BackgroundExecutor; subclasses put the work in run().
 */
public abstract class Task implements Runnable {
}
