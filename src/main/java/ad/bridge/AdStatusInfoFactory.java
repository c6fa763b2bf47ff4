/*
 * Subclasses AdStatusBase only to add a factory that builds an instance with default values from a
 * single string.
 */
package ad.bridge;

import ad.core.sdk.loader.AdModel.AdStatusBase;

public class AdStatusInfoFactory extends AdStatusBase {

	public AdStatusInfoFactory(boolean isLoading, double isReady, String templateAdData, String placementId, String detail, String animation, String str) {
		super(isLoading, isReady, templateAdData, placementId, detail, animation, str);
	}

	/**
	 * Passes placementId as the last argument, with the flag false, the number 0.0 and every other
	 * field null.
	 */
	public static AdStatusInfoFactory fromPlacement(String placementId) {
		return new AdStatusInfoFactory(false, 0.0d, null, null, null, null, placementId);
	}
}
