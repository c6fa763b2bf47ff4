/*
 * Fades ViewPager pages by offset: the centred page is opaque, others get alpha interpolated from
 * minAlpha to 1 as a scale clamped at minScale grows.
 */
package com.belnevio.wifi.widget.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaPageTransformer implements ViewPager.PageTransformer {

    public static float minScale;
    public static float minAlpha;

    @Override
    public void transformPage(View view, float position) {
        if (position == 0) {
            view.setAlpha(1);
        } else if (position <= 1 || position > 0) {
            // With minScale 0.8, minAlpha 0.5 and position 0.1, scale is 0.9 and alpha 0.5 + 0.5 ×
            // (0.1 / 0.2) = 0.75.
            float scale = Math.max(minScale, 1 - Math.abs(position));
            view.setAlpha(minAlpha + (1 - minAlpha) * ((scale - minScale) / (1 - minScale)));
        }
    }
}
