// Stand-in for the MSA device-id SDK's id supplier (not served).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
