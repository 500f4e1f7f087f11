// Stand-in for the GroMore ad SDK's per-network options (not served): the plain ads take none.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static class Option {
        public Option build() {
            return this;
        }
    }

    public static Option getGMAdSlotGDTOption() {
        return new Option();
    }

    public static Option getGMAdSlotBaiduOption() {
        return new Option();
    }
}
