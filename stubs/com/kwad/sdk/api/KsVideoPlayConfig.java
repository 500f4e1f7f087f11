// Stand-in for the KS ad SDK's play settings (not served).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    boolean showLandscape;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean showLandscape) {
            config.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
