// Stand-in for the User Messaging Platform PrivacyOptionsRequirementStatus.
package consentmodel;

public enum PrivacyOptionsStatus {
    UNKNOWN, REQUIRED, NOT_REQUIRED
}
