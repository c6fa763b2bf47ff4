/*
 * A plain data holder with no logic; its users write and read the public fields directly.
 */
package com.belnevio.wifi.model;

/**
 * The last ACTION_BATTERY_CHANGED extras.
 */
public class BatteryInfo {
    public int level;
    public int scale;
    public int temperature;
    public int voltage;
    public int status;
    public String technology;
}
