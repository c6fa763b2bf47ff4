// Stand-in for Baidu mobads' com.baidu.mobads.sdk.api.CPUWebAdRequestParam (not served by a registry):
// the content feed's request settings, built with its Builder.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    public CpuLpFontSize fontSize;
    public boolean darkMode;
    public String city;
    public String customUserId;

    public static class Builder {
        public final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            param.fontSize = fontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            param.darkMode = darkMode;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            param.city = city;
            return this;
        }

        public Builder setCustomUserId(String customUserId) {
            param.customUserId = customUserId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
