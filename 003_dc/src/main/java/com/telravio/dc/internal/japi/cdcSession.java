/*
 * Wraps a native session handle and forwards each call to CdcApiJNI with that handle first. The
 * option setters and validateUserGroup return a status mapped to CdcErrorCode. All other calls
 * return result wrappers built with the ownership flag set. cdcObject reads take a session, whose
 * pointer they get through getCPtr.
 */
package com.telravio.dc.internal.japi;

public class cdcSession {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * cMemoryOwn decides whether delete releases the native session; a wrapper built with false
     * only drops its pointer.
     */
    protected cdcSession(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Used by cdcObject to hand this session's pointer to native calls; a null session is passed
     * as 0.
     */
    protected static long getCPtr(cdcSession obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public void delete() {
        // Clearing swigCMemOwn before delete_cdcSession keeps an explicit delete followed by
        // finalize from freeing the native session twice.
        if (swigCPtr != 0 && swigCMemOwn) {
            swigCMemOwn = false;
            CdcApiJNI.delete_cdcSession(swigCPtr);
        }
        swigCPtr = 0;
    }

    public cdcSession() {
        // Allocates a fresh native session that this wrapper owns, so delete or finalization frees
        // it.
        this(CdcApiJNI.new_cdcSession(), true);
    }

    public CdcErrorCode setSessionOptionBlob(int option, byte[] value, int count) {
        // The native int status is turned into a CdcErrorCode constant by swigToEnum.
        return CdcErrorCode.swigToEnum(CdcApiJNI.cdcSession_setSessionOptionBlob(swigCPtr, option, value, count));
    }

    public CdcErrorCode setSessionOptionBool(int option, boolean value) {
        return CdcErrorCode.swigToEnum(CdcApiJNI.cdcSession_setSessionOptionBool(swigCPtr, option, value));
    }

    /**
     * Each result wrapper is constructed with true as its memory-ownership argument for the native
     * result pointer.
     */
    public ByteArrayResults getSessionOptionBlob(int option) {
        return new ByteArrayResults(CdcApiJNI.cdcSession_getSessionOptionBlob(swigCPtr, option), true);
    }

    public AttributeBoolResults getSessionOptionBool(int option) {
        return new AttributeBoolResults(CdcApiJNI.cdcSession_getSessionOptionBool(swigCPtr, option), true);
    }

    public ObjectResults authValidatePlainTextUser(String userName, String password) {
        return new ObjectResults(CdcApiJNI.cdcSession_authValidatePlainTextUser(swigCPtr, userName, password), true);
    }

    /**
     * Takes the password as a char[] instead of a String and calls a separate native entry point.
     */
    public ObjectResults authValidatePlainTextUserCharArray(String userName, char[] password) {
        return new ObjectResults(CdcApiJNI.cdcSession_authValidatePlainTextUserCharArray(swigCPtr, userName, password), true);
    }

    /**
     * The blob array and its length go to native code as separate arguments; the long length is
     * not checked against blob.length here.
     */
    public ObjectResults authValidateKerberosUser(byte[] blob, long length, String spn) {
        return new ObjectResults(CdcApiJNI.cdcSession_authValidateKerberosUser(swigCPtr, blob, length, spn), true);
    }

    public ByteArrayResults authMakeNtlmNegotiate(int flags, String domain, String workstationName) {
        return new ByteArrayResults(CdcApiJNI.cdcSession_authMakeNtlmNegotiate(swigCPtr, flags, domain, workstationName), true);
    }

    public ByteArrayResults authGetNtlmChallenge(byte[] blob, long length) {
        return new ByteArrayResults(CdcApiJNI.cdcSession_authGetNtlmChallenge(swigCPtr, blob, length), true);
    }

    public NtlmChallengeResults authGetNtlmChallenge2(byte[] blob, long length) {
        return new NtlmChallengeResults(CdcApiJNI.cdcSession_authGetNtlmChallenge2(swigCPtr, blob, length), true);
    }

    public ByteArrayResults authMakeNtlmAuthenticate(int flags, String userName, String domain, String workstation, String password, byte[] challengeBlob, long challengeLength) {
        return new ByteArrayResults(CdcApiJNI.cdcSession_authMakeNtlmAuthenticate(swigCPtr, flags, userName, domain, workstation, password, challengeBlob, challengeLength), true);
    }

    public ObjectResults authValidateNtlmUser(byte[] blob, long length) {
        return new ObjectResults(CdcApiJNI.cdcSession_authValidateNtlmUser(swigCPtr, blob, length), true);
    }

    /**
     * Calls a separate native function from authValidateNtlmUser, adding the authHandle value.
     */
    public ObjectResults authValidateNtlmUser2(byte[] blob, long length, long authHandle) {
        return new ObjectResults(CdcApiJNI.cdcSession_authValidateNtlmUser2(swigCPtr, blob, length, authHandle), true);
    }

    public ObjectResults authValidateNtlmPlainTextUser(String userName, long flags, String domain, String workstation, String password, String hostName) {
        return new ObjectResults(CdcApiJNI.cdcSession_authValidateNtlmPlainTextUser(swigCPtr, userName, flags, domain, workstation, password, hostName), true);
    }

    /**
     * groupNames is passed as a whole String array together with groupNameType; the outcome comes
     * back as a CdcErrorCode rather than a result wrapper.
     */
    public CdcErrorCode validateUserGroup(String userName, String[] groupNames, int groupNameType) {
        return CdcErrorCode.swigToEnum(CdcApiJNI.cdcSession_validateUserGroup(swigCPtr, userName, groupNames, groupNameType));
    }

    public ObjectResults lookupObjectByName(String objectType, String name) {
        return new ObjectResults(CdcApiJNI.cdcSession_lookupObjectByName(swigCPtr, objectType, name), true);
    }

    public ObjectResults lookupObjectByUnixId(int idType, int id) {
        return new ObjectResults(CdcApiJNI.cdcSession_lookupObjectByUnixId(swigCPtr, idType, id), true);
    }

    public ObjectResults lookupObjectBySid(String sid) {
        return new ObjectResults(CdcApiJNI.cdcSession_lookupObjectBySid(swigCPtr, sid), true);
    }

    public ObjectResults lookupObjectByGuid(String guid) {
        return new ObjectResults(CdcApiJNI.cdcSession_lookupObjectByGuid(swigCPtr, guid), true);
    }

    public ObjectResults ldapFetchObject(String domain, String dn, String[] attributes) {
        return new ObjectResults(CdcApiJNI.cdcSession_ldapFetchObject(swigCPtr, domain, dn, attributes), true);
    }

    /**
     * The search returns LdapSearchHandleResults rather than objects; scope, sizeLimit and
     * timeLimit are passed through unchanged.
     */
    public LdapSearchHandleResults ldapSearchForObjects(String domain, String ldapFilter, String searchBase, String[] attributes, int scope, int sizeLimit, long timeLimit) {
        return new LdapSearchHandleResults(CdcApiJNI.cdcSession_ldapSearchForObjects(swigCPtr, domain, ldapFilter, searchBase, attributes, scope, sizeLimit, timeLimit), true);
    }

    /**
     * Reads the session's last system error through a native call; this wrapper keeps no state
     * beyond its pointer and ownership flag.
     */
    public SysErrorCodeResults getLastSysError() {
        return new SysErrorCodeResults(CdcApiJNI.cdcSession_getLastSysError(swigCPtr), true);
    }
}
