// Stand-in for TopOn's per-load parameters base (the TopOn SDK is not served by a registry): each ad format
// passes its own subclass through PlacementLoader's load.
package app.ads.core.loader;

public class PermissionDialogHolder {
    /** The load is an automatic refresh (banner). */
    public boolean isReady;
}
