package app.clean.model;

import java.util.List;

import app.main.tools.junk.JunkFileItem;

/**
 * Mốc thời gian kèm danh sách các mục rác.
 */
public class JunkSummaryHolder {
    public List<JunkFileItem> junkItems;
    public long timestamp;

    /**
     * Stores the given list reference without copying, so later changes to it show here.
     */
    public JunkSummaryHolder(long timestamp, List<JunkFileItem> junkItems) {
        this.timestamp = timestamp;
        this.junkItems = junkItems;
    }
}
