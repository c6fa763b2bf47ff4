// Stand-in for a TopOn SDK request record (the TopOn SDK is not served by a registry); only named as a type.
package ad.core.sdk.request;

public class EventTracker {
}
