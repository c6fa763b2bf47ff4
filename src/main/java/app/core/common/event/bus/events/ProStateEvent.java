/*
 * Event object whose only content is the Config.FUNCTION value in payload, which stays null until
 * the sender sets it.
 */
package app.core.common.event.bus.events;

import com.belnevio.wifi.utils.Config;

/**
 * Asks MainActivity to open the function in payload.
 */
public class ProStateEvent {
    public Config.FUNCTION payload;
}
