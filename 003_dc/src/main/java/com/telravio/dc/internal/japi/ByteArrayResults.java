/*
 * Wraps a native result record that carries a result code and a byte payload, which getBytes
 * fetches from native memory as a Java array.
 */
package com.telravio.dc.internal.japi;

public class ByteArrayResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ByteArrayResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ByteArrayResults obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    // After this runs the pointer is 0, and later getters pass that zero handle to native code, so
    // read results before deleting.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_ByteArrayResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_ByteArrayResults_resultcode(swigCPtr));
  }
  
  public ByteArrayResults() {
    this(CdcApiJNI.new_ByteArrayResults(), true);
  }
  
  public byte[] getBytes() {
    return CdcApiJNI.ByteArrayResults_getBytes(swigCPtr);
  }
  
  public boolean wasSuccessful() {
    return CdcApiJNI.ByteArrayResults_wasSuccessful(swigCPtr);
  }
}
