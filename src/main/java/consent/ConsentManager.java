package consent;

import android.content.Context;
import android.content.SharedPreferences;

import consentmodel.RequestParameters;

/**
 * Asks the consent service whether ads may be requested, stores the answer as the boolean
 * "consent" and exposes the preferences holding it (null until the first ConsentManager).
 */
public final class ConsentManager {
    public static SharedPreferences preferences;

    public ConsentManager(Context context) {
        ConsentInformationState consentInfo = (ConsentInformationState) ConsentComponent.get(context).consentInfoProvider.get();
        consentInfo.requestConsentInfoUpdate(context, new RequestParameters());
        SharedPreferences prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("consent", consentInfo.canRequestAds()).apply();
        preferences = prefs;
    }
}
