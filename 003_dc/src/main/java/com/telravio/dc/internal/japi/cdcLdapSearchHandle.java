/*
 * Wraps a native search handle held as a long pointer and reads the count of returned objects and
 * fetches objects through CdcApiJNI calls that take that pointer.
 */
package com.telravio.dc.internal.japi;

public class cdcLdapSearchHandle {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected cdcLdapSearchHandle(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(cdcLdapSearchHandle obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public void delete() {
        // Ownership is cleared before the native delete, so a later call or finalization does not
        // free the same pointer twice; the pointer is zeroed even when this wrapper never owned
        // it.
        if (swigCPtr != 0 && swigCMemOwn) {
            swigCMemOwn = false;
            CdcApiJNI.delete_cdcLdapSearchHandle(swigCPtr);
        }
        swigCPtr = 0;
    }

    public cdcLdapSearchHandle() {
        this(CdcApiJNI.new_cdcLdapSearchHandle(), true);
    }

    public CountResults getNumberObjectsReturned() {
        return new CountResults(CdcApiJNI.cdcLdapSearchHandle_getNumberObjectsReturned(swigCPtr), true);
    }

    public ObjectResults getNextObject() {
        return new ObjectResults(CdcApiJNI.cdcLdapSearchHandle_getNextObject(swigCPtr), true);
    }

}
