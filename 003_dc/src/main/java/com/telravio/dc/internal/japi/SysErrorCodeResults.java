/*
 * Wraps a native system error result held as a pointer, and reads its message, its source
 * subsystem and whether a system error code is present, through CdcApiJNI.
 */
package com.telravio.dc.internal.japi;

public class SysErrorCodeResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected SysErrorCodeResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_SysErrorCodeResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public String getMessage() {
    return CdcApiJNI.get_SysErrorCodeResults_message(swigCPtr);
  }
  
  public cdcErrSystem getSubsystem() {
    // Maps the raw subsystem value back to its cdcErrSystem constant.
    return cdcErrSystem.swigToEnum(CdcApiJNI.get_SysErrorCodeResults_subsystem(swigCPtr));
  }
  
  public boolean hasNoSysErrorCode() {
    return CdcApiJNI.SysErrorCodeResults_hasNoSysErrorCode(swigCPtr);
  }
}
