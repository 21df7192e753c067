/*
 * Single-method callback that receives the Exception raised by a failed operation.
 */
package app.data.event;

public interface ErrorCallback {
    void onError(Exception exc);
}
