// Stand-in for the GDT ad SDK's video validity (not served).
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID, SHOWED, NONE_CACHE
}
