// Stand-in for Pangle's init config (app id and name).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    String appName;

    public static class Builder {
        final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        /**
         * Returns one shared config; Pangle builds a new one.
         */
        public TTAdConfig build() {
            return config;
        }
    }
}
