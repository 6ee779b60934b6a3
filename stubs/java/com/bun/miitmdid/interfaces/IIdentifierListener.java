// Stand-in for the MSA OAID SDK (not served by any registry here): the device-id listener.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
