/*
 * Contract for a listener that receives one event of type T.
 */
package app.ads.event;

public interface Callback<T> {
    public void onEvent(T event);
}
