package app.splash.custom;

/**
 * The listener type passed to show(). It holds only an enabled flag.
 */
public abstract class SplashAdapterBase {
	public boolean enabled;
}
