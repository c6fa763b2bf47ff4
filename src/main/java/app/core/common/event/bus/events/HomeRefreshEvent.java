package app.core.common.event.bus.events;

/**
 * Sent through EventDispatcher when a function screen is left with back: MainActivity shows home
 * again and refreshes its banner.
 */
public class HomeRefreshEvent {
}
