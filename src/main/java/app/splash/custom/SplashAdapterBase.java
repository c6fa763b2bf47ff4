package app.splash.custom;

/**
 * The listener type passed to show(). It holds only a dismissed flag.
 */
public abstract class SplashAdapterBase {
	public boolean dismissed;
}
