// Stand-in for TopOn's com.anythink.nativead.unitgroup.api.CustomNativeAd (the TopOn SDK is not served by a
// registry): a self-rendered native ad, its assets and the views the renderer hands back.
package app.nativead.custom.impl;

import app.nativead.custom.NativeAdWrapper;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdView;

import java.util.List;

public class CustomNativeAd extends NativeAdWrapper {
    public String title;
    public String descriptionText;
    public String callToActionText;
    public String iconImageUrl;
    public String mainImageUrl;
    public String adChoiceIconUrl;
    public String adFrom;
    public View mediaView;
    public ExtraInfo extraInfo;

    public static class ExtraInfo {
        public Object context;
        public List<View> clickViews;
        public View closeView;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(ViewGroup parent, int width) {
        return mediaView;
    }

    public boolean isNativeExpress() {
        return false;
    }

    /** 1: the ad installs an application. */
    public int getNativeAdInteractionType() {
        return 0;
    }

    public void setExtraInfo(ExtraInfo info) {
        extraInfo = info;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    /** Whether the network binds the close view itself. */
    public boolean checkHasCloseViewListener() {
        return false;
    }

    /** For networks that count an impression on a view of their own. */
    public void impressionTrack(ATNativeAdView view) {
    }
}
