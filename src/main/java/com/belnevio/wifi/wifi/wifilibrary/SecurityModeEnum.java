/*
 * Four security kinds, from no encryption (OPEN) to WPA2.
 */
package com.belnevio.wifi.wifi.wifilibrary;

/**
 * Security of a scanned network, read from its capabilities.
 */
public enum SecurityModeEnum {
    OPEN, WEP, WPA, WPA2
}
