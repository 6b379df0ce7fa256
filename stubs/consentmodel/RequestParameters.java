// Stand-in for the User Messaging Platform ConsentRequestParameters.
package consentmodel;

/**
 * The parameters of a consent information request (none needed without a service).
 */
public class RequestParameters {
}
