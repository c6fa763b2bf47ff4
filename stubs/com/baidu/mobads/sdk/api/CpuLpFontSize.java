// Stand-in for Baidu mobads' com.baidu.mobads.sdk.api.CpuLpFontSize (not served by a registry):
// the content feed's landing-page font size.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE, XX_LARGE
}
