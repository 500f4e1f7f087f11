// Stand-in for the GDT ad SDK's server-side verification options (not served).
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    String userId;

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setUserId(String userId) {
            options.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
