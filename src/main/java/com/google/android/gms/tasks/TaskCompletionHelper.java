/*
 * Producer side of a single TaskImpl: getTask hands the task to consumers, and the set and trySet
 * methods resolve that same task from the owning code.
 */
package com.google.android.gms.tasks;

public class TaskCompletionHelper<TResult> {

    private final TaskImpl<TResult> source = new TaskImpl<TResult>();

    public Task<TResult> getTask() {
        return source;
    }

    public void setException(Exception exception) {
        source.setException(exception);
    }

    public void setResult(TResult result) {
        source.setResult(result);
    }

    public boolean trySetException(Exception exception) {
        return source.trySetException(exception);
    }

}
