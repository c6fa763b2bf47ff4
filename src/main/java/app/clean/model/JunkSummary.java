package app.clean.model;

import java.util.List;

import app.main.tools.junk.JunkFileItem;

/**
 * Mốc thời gian kèm danh sách các mục rác.
 */
public class JunkSummary {
    public List<JunkFileItem> junkItems;  // Danh sách các mục rác
    public long timestamp;

    /**
     * Stores the given list reference without copying, so later changes to it show here.
     */
    public JunkSummary(long timestamp, List<JunkFileItem> junkItems) {
        this.timestamp = timestamp;
        this.junkItems = junkItems;
    }
}
