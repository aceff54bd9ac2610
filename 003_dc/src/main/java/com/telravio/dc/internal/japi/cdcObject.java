/*
 * Wraps a native directory object pointer and reads its category and attributes through CdcApiJNI.
 * Every read takes a cdcSession, whose pointer is passed alongside this object's, and each typed
 * getter returns a result wrapper constructed with the ownership flag true.
 */
package com.telravio.dc.internal.japi;

public class cdcObject {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * cMemoryOwn decides whether delete frees the native object; with false, delete only clears
     * the pointer.
     */
    protected cdcObject(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Returns 0 for a null wrapper, so an absent object is passed to native code as a zero
     * pointer.
     */
    protected static long getCPtr(cdcObject obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public void delete() {
        // Ownership is dropped before delete_cdcObject runs, so finalize after an explicit delete
        // does not free the object again; the pointer is zeroed in either case.
        if (swigCPtr != 0 && swigCMemOwn) {
            swigCMemOwn = false;
            CdcApiJNI.delete_cdcObject(swigCPtr);
        }
        swigCPtr = 0;
    }

    public cdcObject() {
        this(CdcApiJNI.new_cdcObject(), true);
    }

    public boolean isCategory(cdcSession sessionPtr, String category) {
        // A null sessionPtr is sent to native code as pointer 0 by cdcSession.getCPtr.
        return CdcApiJNI.cdcObject_isCategory(swigCPtr, cdcSession.getCPtr(sessionPtr), category);
    }

    /**
     * Wraps the result in AttributeLongResults, the same type getAttributeLong returns.
     */
    public AttributeLongResults getAttributeValueCount(cdcSession sessionPtr, String name) {
        return new AttributeLongResults(CdcApiJNI.cdcObject_getAttributeValueCount(swigCPtr, cdcSession.getCPtr(sessionPtr), name), true);
    }

    public AttributeListResults getAttributeNames(cdcSession sessionPtr) {
        return new AttributeListResults(CdcApiJNI.cdcObject_getAttributeNames(swigCPtr, cdcSession.getCPtr(sessionPtr)), true);
    }

    public AttributeIntResults getAttributeInt(cdcSession sessionPtr, String name) {
        return new AttributeIntResults(CdcApiJNI.cdcObject_getAttributeInt(swigCPtr, cdcSession.getCPtr(sessionPtr), name), true);
    }

    public AttributeLongResults getAttributeLong(cdcSession sessionPtr, String name) {
        return new AttributeLongResults(CdcApiJNI.cdcObject_getAttributeLong(swigCPtr, cdcSession.getCPtr(sessionPtr), name), true);
    }

    public AttributeStringResults getAttributeString(cdcSession sessionPtr, String name) {
        return new AttributeStringResults(CdcApiJNI.cdcObject_getAttributeString(swigCPtr, cdcSession.getCPtr(sessionPtr), name), true);
    }

    public AttributeBoolResults getAttributeBool(cdcSession sessionPtr, String name) {
        return new AttributeBoolResults(CdcApiJNI.cdcObject_getAttributeBool(swigCPtr, cdcSession.getCPtr(sessionPtr), name), true);
    }

    public AttributeListResults getAttributeList(cdcSession sessionPtr, String name) {
        return new AttributeListResults(CdcApiJNI.cdcObject_getAttributeList(swigCPtr, cdcSession.getCPtr(sessionPtr), name), true);
    }

    /**
     * Binary attribute data comes back as ByteArrayResults, the same type the session uses for
     * blob options.
     */
    public ByteArrayResults getAttributeBlob(cdcSession sessionPtr, String name) {
        return new ByteArrayResults(CdcApiJNI.cdcObject_getAttributeBlob(swigCPtr, cdcSession.getCPtr(sessionPtr), name), true);
    }
}
