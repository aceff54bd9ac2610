/*
 * Wraps a native result record that holds a result code and a boolean value. Each getter reads its
 * field straight from native memory through the stored pointer. The native memory is freed once,
 * by delete or finalize, and only if this object owns it.
 */
package com.telravio.dc.internal.japi;

public class AttributeBoolResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected AttributeBoolResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AttributeBoolResults obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    // Ownership is cleared before the native free, so a repeated call cannot free the same record
    // twice.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_AttributeBoolResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_AttributeBoolResults_resultcode(swigCPtr));
  }
  
  public boolean getValue() {
    return CdcApiJNI.get_AttributeBoolResults_value(swigCPtr);
  }
  
  public AttributeBoolResults() {
    this(CdcApiJNI.new_AttributeBoolResults(), true);
  }
  
  public boolean wasSuccessful() {
    return CdcApiJNI.AttributeBoolResults_wasSuccessful(swigCPtr);
  }
}
