/*
 * Wraps a native object result held as a pointer, and gives its result code, object, success flag
 * and end-of-data flag through CdcApiJNI; delete frees it only when owned.
 */
package com.telravio.dc.internal.japi;

public class ObjectResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ObjectResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_ObjectResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_ObjectResults_resultcode(swigCPtr));
  }
  
  public cdcObject getObject() {
    long cPtr = CdcApiJNI.get_ObjectResults_object(swigCPtr);
    // Each call makes a new wrapper with ownership false; a zero pointer gives null.
    return (cPtr == 0) ? null : new cdcObject(cPtr, false);
  }
  
  public boolean wasSuccessful() {
    return CdcApiJNI.ObjectResults_wasSuccessful(swigCPtr);
  }
  
  public boolean isEOF() {
    return CdcApiJNI.ObjectResults_isEOF(swigCPtr);
  }
}
