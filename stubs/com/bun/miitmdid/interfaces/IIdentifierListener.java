// Stand-in for the MSA OAID SDK (vendor aar, no registry).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
