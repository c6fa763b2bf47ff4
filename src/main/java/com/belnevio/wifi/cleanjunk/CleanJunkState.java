package com.belnevio.wifi.cleanjunk;

/**
 * Scan and clean states; ordinal() follows the order listed here.
 */
public enum CleanJunkState {
    SCANNING,     //正在扫描
    SCAN_FINISHED, //扫描完成
    INITIATED,
    CLEANING,     //清理中
    CLEAN_FINISHED, //清理完成
}
