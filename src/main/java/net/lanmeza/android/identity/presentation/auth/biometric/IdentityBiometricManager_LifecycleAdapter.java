/*
 * Routes lifecycle events of an observed owner to the dialog methods of the
 * IdentityBiometricManager it wraps: resumeDialog on ON_RESUME, pauseDialog on ON_PAUSE and
 * destroyDialog on ON_DESTROY. All other events are ignored.
 */
package net.lanmeza.android.identity.presentation.auth.biometric;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class IdentityBiometricManager_LifecycleAdapter implements GeneratedAdapter {
    final IdentityBiometricManager mReceiver;

    IdentityBiometricManager_LifecycleAdapter(IdentityBiometricManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler here reacts to every event, so the catch-all pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // Without a logger the handler always runs. With a logger, it runs only if the logger
            // approves this method name for the current event.
            if (!hasLogger || logger.approveCall("resumeDialog", 1)) {
                mReceiver.resumeDialog();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("pauseDialog", 1)) {
                mReceiver.pauseDialog();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("destroyDialog", 1)) {
                mReceiver.destroyDialog();
            }
        }
    }
}
