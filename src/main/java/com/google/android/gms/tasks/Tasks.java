package com.google.android.gms.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {

    /**
     * Creates new {@link Task} which is already resolved with a {@link java.lang.Exception}.
     */
    public static <TResult> Task<TResult> forException(Exception exception) {
        TaskImpl<TResult> source = new TaskImpl<TResult>();
        source.setException(exception);
        return source;
    }

    /**
     * Creates new {@link Task} which is already resolved with a result.
     */
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl<TResult> source = new TaskImpl<TResult>();
        source.setResult(result);
        return source;
    }

    /**
     * Executes the given {@link Callable} on the {@link Executor}.
     */
    public static <TResult> Task<TResult> callAsync(Executor executor, Callable<TResult> callback) {
        // Both checks run before any task is created, so a null argument fails on the calling
        // thread.
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callback, "Callback must not be null");
        TaskImpl<TResult> source = new TaskImpl<TResult>();
        // The task is returned before the callable runs; CallAsyncRunnable is handed the task to
        // resolve.
        executor.execute(new CallAsyncRunnable(source, callback));
        return source;
    }

}
