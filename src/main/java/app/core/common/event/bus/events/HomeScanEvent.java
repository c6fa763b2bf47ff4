package app.core.common.event.bus.events;

/**
 * Sent through EventDispatcher at the end of a function screen's onCreate: MainActivity drops its
 * own auto scan and preloads the home interstitial.
 */
public class HomeScanEvent {
}
