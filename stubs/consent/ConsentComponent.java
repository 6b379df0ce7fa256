// Stand-in for the User Messaging Platform's per-app component (UserMessagingPlatform's graph).
package consent;

import android.content.Context;

/**
 * One per process: provides the form manager and the consent information.
 */
public final class ConsentComponent {
    public static ConsentComponent instance;
    public final LazyProvider formManagerProvider;
    public final LazyProvider consentInfoProvider;

    public ConsentComponent() {
        ConsentFormManager formManager = new ConsentFormManager();
        formManagerProvider = new LazyProvider(formManager);
        consentInfoProvider = new LazyProvider(new ConsentInformationState(formManager));
    }

    public static synchronized ConsentComponent get(Context context) {
        if (instance == null) {
            instance = new ConsentComponent();
        }
        return instance;
    }
}
