/*
 * Broadcasts any event object to every callback in listeners, in list order, through one lazily
 * created shared instance.
 */
package app.ads.event;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * Raw Callback type, so each listener receives the dispatched Object.
     */
    public List<Callback> listeners = new ArrayList<Callback>();

    public static EventDispatcher instance;

    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void dispatch(Object event) {
        for (Callback c : listeners) {
            c.onEvent(event);
        }
    }

}
