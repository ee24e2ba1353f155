/*
 * Formats a failed API call into one line and writes it to the error log under the
 * "ProxyApiRegistrar" tag.
 */
package app.proxy;

import android.util.Log;

public abstract class ProxyErrorLogger implements Runnable {
    public static void logError(String api, Throwable e) {
        // An ApiException supplies its type, message and details; any other throwable uses its
        // simple class name and getMessage().
        var message = e instanceof ApiException exception
                ? exception.type
                + ": Error returned from calling "
                + api
                + ": "
                + exception.message
                + " Details: "
                + exception.details
                : (e.getClass().getSimpleName()
                + ": Error returned from calling "
                + api
                + ": "
                + e.getMessage());
        Log.e("ProxyApiRegistrar", message);
    }
}
