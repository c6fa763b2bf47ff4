/*
 * Persists a single lock pattern in its own SharedPreferences file and converts between grid cells
 * and a one-character-per-dot string, so saving, checking and restoring all use the same encoding.
 */
package app.lock.module.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnevio.wifi.lock.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the lock pattern as a string of dot numbers, '1' top left to '9' bottom right.
 */
public class PatternStorage {
    public SharedPreferences preferences;

    public PatternStorage(Context context) {
        preferences = context.getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
    }

    public void savePattern(List<LockPatternView.Cell> pattern) {
        // apply writes to disk asynchronously, but the new value is readable in memory at once, so
        // an immediate checkPattern already sees it.
        preferences.edit().putString("pattern", patternToString(pattern)).apply();
    }

    public boolean isPatternSet() {
        return preferences.contains("pattern");
    }

    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        // With no saved pattern, getString returns null and equals(null) is false, so every check
        // fails.
        return patternToString(pattern).equals(preferences.getString("pattern", null));
    }

    public static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            // Row and column of the 3 by 3 grid map to the characters 1 to 9; for example, row 1,
            // column 2 gives '1' + 5 = '6'.
            builder.append((char) ('1' + cell.row * 3 + cell.column));
        }
        return builder.toString();
    }

    public static List<LockPatternView.Cell> stringToPattern(String string) {
        List<LockPatternView.Cell> pattern = new ArrayList<>();
        for (int i = 0; i < string.length(); i++) {
            // Reverses patternToString: '6' gives index 5, so the row is 5 / 3 = 1 and the column
            // is 5 % 3 = 2.
            int index = string.charAt(i) - '1';
            pattern.add(LockPatternView.Cell.of(index / 3, index % 3));
        }
        return pattern;
    }
}
