/*
 * Wraps a native NTLM challenge result held through a raw pointer. It reads the result code, auth
 * handle, bytes and success flag through JNI calls, and frees the native memory through delete
 * when this wrapper owns it.
 */
package com.telravio.dc.internal.japi;

public class NtlmChallengeResults {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected NtlmChallengeResults(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(NtlmChallengeResults obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees at most once: clearing the ownership flag and zeroing the pointer make later calls do
     * nothing, including the one from finalize.
     */
    public void delete() {
        if (swigCPtr != 0 && swigCMemOwn) {
            swigCMemOwn = false;
            CdcApiJNI.delete_NtlmChallengeResults(swigCPtr);
        }
        swigCPtr = 0;
    }

    public CdcErrorCode getResultcode() {
        return CdcErrorCode.swigToEnum(CdcApiJNI.get_NtlmChallengeResults_resultcode(swigCPtr));
    }

    public long getAuthHandle() {
        return CdcApiJNI.get_NtlmChallengeResults_authHandle(swigCPtr);
    }

    public NtlmChallengeResults() {
        this(CdcApiJNI.new_NtlmChallengeResults(), true);
    }

    public byte[] getBytes() {
        return CdcApiJNI.NtlmChallengeResults_getBytes(swigCPtr);
    }

    public boolean wasSuccessful() {
        return CdcApiJNI.NtlmChallengeResults_wasSuccessful(swigCPtr);
    }

}
