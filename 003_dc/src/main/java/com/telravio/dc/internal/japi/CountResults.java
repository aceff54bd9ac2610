/*
 * Wraps a native count result held as a pointer, and reads its result code, count and success flag
 * through CdcApiJNI.
 */
package com.telravio.dc.internal.japi;

public class CountResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected CountResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    // Frees only a nonzero pointer that this wrapper owns; clearing the flag and the pointer makes
    // later calls, including the one from finalize, do nothing.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_CountResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_CountResults_resultcode(swigCPtr));
  }
  
  public long getCount() {
    return CdcApiJNI.get_CountResults_count(swigCPtr);
  }
  
  public boolean wasSuccessful() {
    return CdcApiJNI.CountResults_wasSuccessful(swigCPtr);
  }
}
