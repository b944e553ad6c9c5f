// Stand-in for the MSA id supplier (the OAID).
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();
}
