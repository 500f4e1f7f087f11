// Stand-in for the KS ad SDK's ad request (not served).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    long posId;
    Map<String, String> rewardCallbackExtraData;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        /**
         * Ignored here; the SDK's scene keeps this orientation.
         */
        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            scene.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
