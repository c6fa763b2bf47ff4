package com.belnevio.wifi.wifi.wifilibrary;

/**
 * Security of a scanned network, read from its capabilities. FragmentHome branches on the ordinal, so the order stays.
 */
public enum SecurityModeEnum {
    OPEN, WEP, WPA, WPA2
}
