/*
 * Wraps a native LDAP search handle result held as a pointer, and gives its result code, success
 * flag and search handle through CdcApiJNI.
 */
package com.telravio.dc.internal.japi;

public class LdapSearchHandleResults {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected LdapSearchHandleResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      CdcApiJNI.delete_LdapSearchHandleResults(swigCPtr);
    }
    swigCPtr = 0;
  }
  
  public CdcErrorCode getResultcode() {
    return CdcErrorCode.swigToEnum(CdcApiJNI.get_LdapSearchHandleResults_resultcode(swigCPtr));
  }
  
  public cdcLdapSearchHandle getLdapSearchHandle() {
    long cPtr = CdcApiJNI.get_LdapSearchHandleResults_ldapSearchHandle(swigCPtr);
    // A zero pointer gives null; otherwise each call makes a new wrapper whose ownership flag is
    // false.
    return (cPtr == 0) ? null : new cdcLdapSearchHandle(cPtr, false);
  }
  
  public boolean wasSuccessful() {
    return CdcApiJNI.LdapSearchHandleResults_wasSuccessful(swigCPtr);
  }
}
