/*
 * Holds only a timestamp; the constructor discards its label argument.
 */
package app.clean.model;

public class TimedEntry {
    public long timestamp;

    public TimedEntry(String label, long timestamp) {
        this.timestamp = timestamp;
    }
}
