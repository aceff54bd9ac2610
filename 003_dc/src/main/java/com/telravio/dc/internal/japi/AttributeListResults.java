/*
 * Wraps a native result record whose payload is a string array, returned by getSTRING_ARRAY,
 * alongside a result code.
 */
package com.telravio.dc.internal.japi;

public class AttributeListResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected AttributeListResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for a null wrapper, so passing null gives a zero handle here instead of throwing a
   * NullPointerException.
   */
  protected static long getCPtr(AttributeListResults obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_AttributeListResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_AttributeListResults_resultcode(swigCPtr));
  }
  
  public String[] getSTRING_ARRAY() {
    return CdcApiJNI.get_AttributeListResults_STRING_ARRAY(swigCPtr);
  }
  
  public AttributeListResults() {
    this(CdcApiJNI.new_AttributeListResults(), true);
  }
  
  public boolean wasSuccessful() {
    return CdcApiJNI.AttributeListResults_wasSuccessful(swigCPtr);
  }
}
