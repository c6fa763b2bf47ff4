/*
 * Holds a numeric code and a message as public fields, with no validation.
 */
package ad.bridge;

public class UploadConfig {
    public int code;
    public String message;
}
