/*
 * Callback interface that receives a ResultState when a result is ready.
 */
package app.server;

import app.result.ResultState;

/**
 * Receives a result state (DispatchTask kind 10 delivers it on the thread that runs the task).
 */
public interface ResultHandler {
    void onResult(ResultState state);
}
