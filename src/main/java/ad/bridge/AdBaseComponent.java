/*
 * An empty abstract base class that declares no fields or methods.
 */
package ad.bridge;

public abstract class AdBaseComponent {
}
