/*
 * Formats the indicator's value with a String.format pattern chosen by the caller, held in a
 * public field that can be swapped later.
 */
package app.ui.progress.animation;

import androidx.annotation.NonNull;

import com.belnevio.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public final class PatternValueFormatter implements CircularProgressIndicator.ValueFormatter {

    /**
     * String.format uses the default locale, so "%.1f" may show "42,4" where the comma is the
     * decimal mark.
     */
    public String pattern;

    public PatternValueFormatter(String pattern){
        this.pattern = pattern;
    }

    @NonNull
    @Override
    public String format(double value) {
        // The pattern needs a floating conversion: "%.1f" turns 42.36 into "42.4", and "%d"
        // throws.
        return String.format(pattern, value);
    }
}
