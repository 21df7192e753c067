/*
 * Messaging service base that creates its dependency component on first use. It injects once in
 * onCreate, before the platform's own setup runs.
 */
package app.totp;

import com.example.my.project.authenticator.utils.MyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import injection.ComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class InjectedMessagingService extends FirebaseMessagingService implements ComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Service
    public final void onCreate() {
        // The flag keeps a second onCreate call on the same instance from injecting again.
        if (!this.injected) {
            this.injected = true;
            MessagingEntryPoint entryPoint = (MessagingEntryPoint) generatedComponent();
            // This cast throws ClassCastException for any subclass other than
            // MyFirebaseMessagingService.
            MyFirebaseMessagingService service = (MyFirebaseMessagingService) this;
            entryPoint.getClass();
        }
        super.onCreate();
    }
}
