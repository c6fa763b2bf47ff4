/*
 * The simplest formatter for the circular progress indicator's label: an int cast, with no pattern
 * and no locale.
 */
package app.ui.progress.animation;

import com.belnevio.wifi.widget.circularprogressindicator.CircularProgressIndicator;

public final class DefaultValueFormatter implements CircularProgressIndicator.ValueFormatter {
	@Override
	public String format(double value) {
		// Truncates toward zero, so 99.9 shows as "99".
		return String.valueOf((int) value);
	}
}
