/*
 * Wraps a native result record that holds a result code and a long value. getValue and
 * wasSuccessful query the native record on every call and cache nothing.
 */
package com.telravio.dc.internal.japi;

public class AttributeLongResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected AttributeLongResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AttributeLongResults obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_AttributeLongResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_AttributeLongResults_resultcode(swigCPtr));
  }
  
  public long getValue() {
    return CdcApiJNI.get_AttributeLongResults_value(swigCPtr);
  }
  
  /**
   * Allocates a fresh native record and marks it owned, so delete or finalize will release it.
   */
  public AttributeLongResults() {
    this(CdcApiJNI.new_AttributeLongResults(), true);
  }
  
  public boolean wasSuccessful() {
    return CdcApiJNI.AttributeLongResults_wasSuccessful(swigCPtr);
  }
}
