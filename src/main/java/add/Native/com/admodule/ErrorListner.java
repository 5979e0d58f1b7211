/*
 * Callback interface reporting a loaded result, a failure, or progress text.
 */
package add.Native.com.admodule;

public interface ErrorListner {
    void onLoaded(Object result);

    void onFailed(Object error);

    void onProgress(String message);
}
