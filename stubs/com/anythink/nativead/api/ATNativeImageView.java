// Stand-in for TopOn's com.anythink.nativead.api.ATNativeImageView (the TopOn SDK is not served by a registry):
// an ImageView that shows the image at a URL (local file or content URIs only; nothing is downloaded).
package com.anythink.nativead.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only a non-empty URL changes the image, so an empty or null one leaves whatever image the
     * view already showed.
     */
    public void setImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            setImageURI(Uri.parse(url));
        }
    }
}
