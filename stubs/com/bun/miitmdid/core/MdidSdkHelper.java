// Stand-in for the MSA device-id SDK (not served): the ids are read from the device, its
// ANDROID_ID as the OAID, and the vendor and app ids made from it with the maker and the package.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(final Context context, boolean isGetOAID, IIdentifierListener listener) {
        final String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(oaid != null, new IdSupplier() {
            public String getOAID() {
                return oaid;
            }

            public String getVAID() {
                return id(Build.MANUFACTURER);
            }

            public String getAAID() {
                return id(context.getPackageName());
            }

            private String id(String scope) {
                return UUID.nameUUIDFromBytes((oaid + scope).getBytes(StandardCharsets.UTF_8)).toString();
            }
        });
        return 0;
    }
}
