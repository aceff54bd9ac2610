/*
 * Wraps a native result record that holds a result code and an int value, read through a stored
 * native pointer.
 */
package com.telravio.dc.internal.japi;

public class AttributeIntResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected AttributeIntResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AttributeIntResults obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    // Native memory is freed only when this object owns it. Zeroing the pointer afterwards means a
    // second delete, such as the later finalize call, does nothing.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_AttributeIntResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_AttributeIntResults_resultcode(swigCPtr));
  }
  
  public int getValue() {
    return CdcApiJNI.get_AttributeIntResults_value(swigCPtr);
  }
  
  public AttributeIntResults() {
    this(CdcApiJNI.new_AttributeIntResults(), true);
  }
  
  public boolean wasSuccessful() {
    return CdcApiJNI.AttributeIntResults_wasSuccessful(swigCPtr);
  }
}
