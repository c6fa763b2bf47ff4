/*
 * Single no-argument hook that implementers run when told to stop.
 */
package app.ads.nativead.listener;

public interface Stoppable {
    public void onStop();
}
