/*
 * Wraps one list of package names in an object; the constructor keeps the list it is given, not a
 * copy.
 */
package com.belnevio.wifi.model;

import java.util.ArrayList;

/**
 * Package names of the apps picked in AppSelectActivity, stored as JSON.
 */
public class LstPkgNameTaskInfo {
    public ArrayList<String> lstPkgName;

    public LstPkgNameTaskInfo(ArrayList<String> lstPkgName) {
        this.lstPkgName = lstPkgName;
    }
}
