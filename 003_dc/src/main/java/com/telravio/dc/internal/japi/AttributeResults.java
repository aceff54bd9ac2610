/*
 * Wraps a native record that describes an attribute by name and value count, plus a result code.
 * Unlike the typed result classes, it has no wasSuccessful check.
 */
package com.telravio.dc.internal.japi;

public class AttributeResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  /**
   * When a caller passes false here, the record's memory stays with its native owner, and delete
   * then only drops the pointer.
   */
  protected AttributeResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AttributeResults obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_AttributeResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_AttributeResults_resultcode(swigCPtr));
  }
  
  public String getName() {
    return CdcApiJNI.get_AttributeResults_name(swigCPtr);
  }
  
  public long getNumVals() {
    return CdcApiJNI.get_AttributeResults_numVals(swigCPtr);
  }
  
  public AttributeResults() {
    this(CdcApiJNI.new_AttributeResults(), true);
  }
}
