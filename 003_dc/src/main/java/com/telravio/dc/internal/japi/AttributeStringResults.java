/*
 * Wraps a native result record that holds a result code and a string value, read on each call
 * through the stored pointer.
 */
package com.telravio.dc.internal.japi;

public class AttributeStringResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected AttributeStringResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AttributeStringResults obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Releases owned native memory if the caller never called delete. Calling delete directly frees
   * it sooner, because the garbage collector decides when finalization runs.
   */
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_AttributeStringResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_AttributeStringResults_resultcode(swigCPtr));
  }
  
  public String getValue() {
    return CdcApiJNI.get_AttributeStringResults_value(swigCPtr);
  }
  
  public AttributeStringResults() {
    this(CdcApiJNI.new_AttributeStringResults(), true);
  }
  
  public boolean wasSuccessful() {
    return CdcApiJNI.AttributeStringResults_wasSuccessful(swigCPtr);
  }
}
