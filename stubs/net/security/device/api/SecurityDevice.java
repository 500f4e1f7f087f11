// Stand-in for the Aliyun device risk-control SDK (not served): answers code 10000 and a token
// made from this device's build fingerprint, the same on every call on one device.
package net.security.device.api;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SecurityDevice {
    private static final SecurityDevice INSTANCE = new SecurityDevice();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public SecurityToken getDeviceToken() {
        SecurityToken token = new SecurityToken();
        token.code = 10000;
        token.token = UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL).getBytes(StandardCharsets.UTF_8)).toString();
        return token;
    }
}
