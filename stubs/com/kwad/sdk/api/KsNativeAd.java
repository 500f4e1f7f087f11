// Stand-in for the KS ad SDK's native ad (not served): the project only declares one.
package com.kwad.sdk.api;

public interface KsNativeAd {
}
