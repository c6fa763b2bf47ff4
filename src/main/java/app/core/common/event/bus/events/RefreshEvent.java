package app.core.common.event.bus.events;

/**
 * Sent through EventDispatcher when a function screen or its result is left: MainActivity marks
 * the home fragment so that its next onResume shows the pending interstitial.
 */
public class RefreshEvent {
}
