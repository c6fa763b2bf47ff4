/*
 * Holds the popup timing values in milliseconds and the percentages that RamPopupManager fills in
 * its constructor.
 */
package app.ram.timing;

public class RamTimingConfig {
    /** 首次弹出前需等待的时长 */
    public long delayWindowMs;
    /** 失败后隔多久再发 */
    public long retryIntervalOnFail;
    /** 两次交替展示间隔 */
    public long turnIntervalMs;
    /** 点击后 → 下一轮 */
    public long clickIntervalMs;
    /** 关闭后 → 下一轮 */
    public long closeIntervalMs;
    public int ramThresholdPercent;

    public int cleanValidityMs;
    /** 低电量弹窗最短间隔 */
    public long interval;
    /** 关闭按钮真正关闭的概率（百分比） */
    public int closePercent;
}
