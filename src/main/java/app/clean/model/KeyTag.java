/*
 * Holds a single string value; the constructor ignores its int argument.
 */
package app.clean.model;

public class KeyTag {
    public String value;

    public KeyTag(String value, int unused) {
        this.value = value;
    }
}
