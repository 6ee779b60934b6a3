// Stand-in for the MSA OAID SDK (not served by any registry here): what a supported device would hand over.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
