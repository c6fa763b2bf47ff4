// Stand-in for TopOn's view-event record of a native ad (the TopOn SDK is not served by a registry).
package app.core.api;

public class ViewEventInfo {
}
