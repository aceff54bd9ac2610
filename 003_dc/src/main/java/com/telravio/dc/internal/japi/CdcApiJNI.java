package com.telravio.dc.internal.japi;

class CdcApiJNI {
    static {
        try {
            System.loadLibrary("centrifydc_japi");
        }
        catch (UnsatisfiedLinkError ee) {
            throw new UnsatisfiedLinkError("Dynamic Linking problem. Native code library failed to load.\n" + ee);
        }
    }

    public final static native int     get_CDC_CAPI_MAJOR_VERSION();
    public final static native int     get_CDC_CAPI_MINOR_VERSION();
    public final static native int     get_NULL_LDAP_SEARCH_HANDLE();
    public final static native int     get_CDC_OPT_UNIX_ONLY();
    public final static native int     get_CDC_OPT_CHECK_AD_FIRST();
    public final static native int     get_CDC_OPT_GROUP_MEMBERSHIP();
    public final static native int     get_CDC_OPT_UNIX_NAME();
    public final static native int     get_CDC_OPT_WINDOWS_NAME();
    public final static native int     get_CDC_OPT_APPLY_OVERRIDES();
    public final static native int     get_CDC_OPT_ZONE_SEARCH();
    public final static native int     get_CDC_OPT_AUTO_RECONNECT();
    public final static native int     get_CDC_OPT_AUTH_VALIDATE_ACCOUNT();
    public final static native int     get_CDC_OPT_CREATE_KRB5_CACHE();
    public final static native int     get_CDC_GROUP_NAME_TYPE_UNIX();
    public final static native int     get_CDC_GROUP_NAME_TYPE_WINDOWS();
    public final static native int     get_CDC_GROUP_NAME_TYPE_ANY();
    public final static native int     get_CDC_VALIDATE_ACCT_LOCKOUT();
    public final static native int     get_CDC_VALIDATE_ACCT_DISABLED();
    public final static native int     get_CDC_VALIDATE_ACCT_EXPIRED();
    public final static native int     get_CDC_VALIDATE_PASSWD_EXPIRED();
    public final static native int     get_CDC_VALIDATE_WORKSTATIONS();
    public final static native int     get_CDC_VALIDATE_LOGON_HOURS();
    public final static native int     get_CDC_VALIDATE_ALL();
    public final static native String  get_CDC_AD_CATEGORY_GROUP();
    public final static native String  get_CDC_AD_CATEGORY_USER();
    public final static native String  get_CDC_AD_CATEGORY_COMPUTER();
    public final static native String  get_CDC_AD_CATEGORY_CONTAINER();
    public final static native String  get_CDC_AD_CATEGORY_ORGUNIT();
    public final static native String  get_CDC_AD_CATEGORY_SCP();
    public final static native String  get_CDC_AD_CATEGORY_CLASS_STORE();
    public final static native String  get_CDC_AD_CATEGORY_FSP();
    public final static native String  get_CDC_AD_CATEGORY_ANY();
    public final static native String  get_CDC_ATTR_UNIX_NAME();
    public final static native String  get_CDC_ATTR_UID();
    public final static native String  get_CDC_ATTR_GID();
    public final static native String  get_CDC_ATTR_PRIMARY_GID();
    public final static native String  get_CDC_ATTR_GROUPS();
    public final static native String  get_CDC_ATTR_SHELL();
    public final static native String  get_CDC_ATTR_HOMEDIR();
    public final static native String  get_CDC_ATTR_ALT_PWHASH();
    public final static native String  get_CDC_ATTR_SID();
    public final static native String  get_CDC_ATTR_GUID();
    public final static native String  get_CDC_ATTR_GECOS();
    public final static native String  get_CDC_ATTR_PWCHG_WARN();
    public final static native String  get_CDC_ATTR_PWCHG_MIN();
    public final static native String  get_CDC_ATTR_PWCHG_MAX();
    public final static native String  get_CDC_ATTR_DN();
    public final static native String  get_CDC_ATTR_SERVER();
    public final static native String  get_CDC_ATTR_CATEGORY();
    public final static native String  get_CDC_ATTR_ZONE_NAME();
    public final static native String  get_CDC_ATTR_SHELL_ENABLED();
    public final static native String  get_CDC_ATTR_CPU();
    public final static native String  get_CDC_ATTR_KRB5_KEY_EXP();
    public final static native String  get_CDC_ATTR_GROUP_MEMBERS();
    public final static native String  get_CDC_ATTR_ZONE_GUID();
    public final static native String  get_CDC_ATTR_ZONE_SFU();
    public final static native String  get_CDC_ATTR_ZONE_SCHEMA();
    public final static native String  get_CDC_ATTR_ZONE_DESCRIPTION();
    public final static native String  get_CDC_ATTR_OBJ_EXTENDED();
    public final static native String  get_CDC_ATTR_PARENT_LINK();
    public final static native String  get_CDC_ATTR_IS_FOREIGN();
    public final static native String  get_CDC_ATTR_SITE();
    public final static native String  get_CDC_ATTR_USER_PRINCIPAL_NAME();
    public final static native String  get_CDC_ATTR_NTLM_USER_NAME();
    public final static native String  get_CDC_AD_ATTR_SID();
    public final static native String  get_CDC_AD_ATTR_GUID();
    public final static native String  get_CDC_AD_ATTR_USER_PRINCIPAL_NAME();
    public final static native String  get_CDC_AD_ATTR_USERNAME();
    public final static native String  get_CDC_AD_ATTR_GROUPNAME();
    public final static native String  get_CDC_AD_ATTR_GROUP_TYPE();
    public final static native String  get_CDC_AD_ATTR_USER_EXPIRE();
    public final static native String  get_CDC_AD_ATTR_PWCHG_LAST();
    public final static native String  get_CDC_AD_ATTR_USER_WORKSTATIONS();
    public final static native String  get_CDC_AD_ATTR_OS_NAME();
    public final static native String  get_CDC_AD_ATTR_OS_VERSION();
    public final static native String  get_CDC_AD_ATTR_HIGHEST_USN();
    public final static native String  get_CDC_AD_ATTR_GROUP_MEMBERS();
    public final static native String  get_CDC_AD_ATTR_SERVER_PRINCIPAL_NAME();
    public final static native String  get_CDC_AD_ATTR_DESCRIPTION();
    public final static native String  get_CDC_AD_ATTR_KEYWORDS();
    public final static native String  get_CDC_AD_ATTR_CANONICAL_NAME();
    public final static native String  get_CDC_AD_ATTR_DISPLAY_NAME();
    public final static native String  get_CDC_AD_ATTR_NAME();
    public final static native String  get_CDC_AD_ATTR_GIVEN_NAME();
    public final static native String  get_CDC_AD_ATTR_SN();
    public final static native String  get_CDC_AD_ATTR_CN();
    public final static native String  get_CDC_AD_ATTR_DN();
    public final static native String  get_CDC_AD_ATTR_MEMBEROF();
    public final static native String  get_CDC_AD_ATTR_LAST_LOGON();
    public final static native String  get_CDC_AD_ATTR_LOGON_COUNT();
    public final static native String  get_CDC_AD_ATTR_LOCKOUT_TIME();
    public final static native String  get_CDC_AD_ATTR_BADPW_TIME();
    public final static native String  get_CDC_AD_ATTR_BADPW_COUNT();
    public final static native String  get_CDC_AD_ATTR_WHEN_CREATED();
    public final static native String  get_CDC_AD_ATTR_WHEN_CHANGED();
    public final static native String  get_CDC_AD_ATTR_USN_CREATED();
    public final static native String  get_CDC_AD_ATTR_USN_CHANGED();
    public final static native String  get_CDC_AD_ATTR_FLATTENED_GROUPS();
    public final static native String  get_CDC_AD_ATTR_OBJECT_CATEGORY();
    public final static native String  get_CDC_AD_ATTR_ACCNT_CONTROL();
    public final static native String  get_CDC_AD_ATTR_LOGON_HOURS();
    public final static native int     get_CDC_OBJTYPE_USER();
    public final static native int     get_CDC_OBJTYPE_GROUP();
    public final static native int     get_NTLM_VERSION_UNKNOWN();
    public final static native int     get_NTLM_VERSION_ONE();
    public final static native int     get_NTLM_VERSION_TWO();
    public final static native int     get_NTLM_FLAGS_KEYSIZE_56_BITS();
    public final static native int     get_NTLM_FLAGS_EXCHANGE_KEYS();
    public final static native int     get_NTLM_FLAGS_KEYSIZE_128_BITS();
    public final static native int     get_NTLM_FLAGS_UNUSED_1();
    public final static native int     get_NTLM_FLAGS_UNUSED_2();
    public final static native int     get_NTLM_FLAGS_UNUSED_3();
    public final static native int     get_NTLM_FLAGS_PROTOCOL_VERSION();
    public final static native int     get_NTLM_FLAGS_UNUSED_4();
    public final static native int     get_NTLM_FLAGS_TARGET_INFO();
    public final static native int     get_NTLM_FLAGS_NON_NT_SESS_KEY();
    public final static native int     get_NTLM_FLAGS_UNUSED_5();
    public final static native int     get_NTLM_FLAGS_IDENTIFY();
    public final static native int     get_NTLM_FLAGS_USE_NTLM2();
    public final static native int     get_NTLM_FLAGS_TARGET_TYPE_SHARE();
    public final static native int     get_NTLM_FLAGS_TARGET_TYPE_SERVER();
    public final static native int     get_NTLM_FLAGS_TARGET_TYPE_DOMAIN();
    public final static native int     get_NTLM_FLAGS_ALWAYS_SIGN();
    public final static native int     get_NTLM_FLAGS_LOCAL_CALL();
    public final static native int     get_NTLM_FLAGS_WORKSTATION_SUPPLIED();
    public final static native int     get_NTLM_FLAGS_DOMAIN_SUPPLIED();
    public final static native int     get_NTLM_FLAGS_UNUSED_7();
    public final static native int     get_NTLM_FLAGS_NT_AUTH_ONLY();
    public final static native int     get_NTLM_FLAGS_NTLM_KEY();
    public final static native int     get_NTLM_FLAGS_NETWARE();
    public final static native int     get_NTLM_FLAGS_LANMAN();
    public final static native int     get_NTLM_FLAGS_DATAGRAM();
    public final static native int     get_NTLM_FLAGS_SEAL();
    public final static native int     get_NTLM_FLAGS_SIGN();
    public final static native int     get_NTLM_FLAGS_UNUSED_9();
    public final static native int     get_NTLM_FLAGS_TARGET();
    public final static native int     get_NTLM_FLAGS_OEM();
    public final static native int     get_NTLM_FLAGS_USE_UNICODE();
    public final static native int     get_NTLM_FLAGS_DEFAULT();
    public final static native int     get_NTLM_FLAGS_SIGN_DEFAULT();
    public final static native int     get_NTLM_FLAGS_TARGET_NAME_BITS();

    public final static native int     get_CDC_CODE_SUCCESS();
    public final static native String  ReturnCodes_getCdcCodeString(int arg0);
    public final static native long    new_ReturnCodes();
	public final static native void	   delete_ReturnCodes(long arg0);

    public final static native int     get_ObjectResults_resultcode(long arg0);
    public final static native long    get_ObjectResults_object(long arg0);
    public final static native long    new_ObjectResults();
    public final static native void    delete_ObjectResults(long arg0);
    public final static native long    ObjectResults_getAndReleaseOwnership(long arg0);
    public final static native boolean ObjectResults_wasSuccessful(long arg0);
    public final static native boolean ObjectResults_isEOF(long arg0);  

    public final static native int     get_LdapSearchHandleResults_resultcode(long arg0);
    public final static native long    get_LdapSearchHandleResults_ldapSearchHandle(long arg0);
    public final static native long    new_LdapSearchHandleResults();
    public final static native void    delete_LdapSearchHandleResults(long arg0);
    public final static native long    LdapSearchHandleResults_getAndReleaseOwnership(long arg0);
    public final static native boolean LdapSearchHandleResults_wasSuccessful(long arg0);
    public final static native boolean LdapSearchHandleResults_isEOF(long arg0);  

    public final static native int     get_CountResults_resultcode(long arg0);
    public final static native long    get_CountResults_count(long arg0);
    public final static native long    new_CountResults();
    public final static native void    delete_CountResults(long arg0);
    public final static native boolean CountResults_wasSuccessful(long arg0);
    public final static native boolean CountResults_isMore(long arg0);

    public final static native int     get_AttributeResults_resultcode(long arg0);
    public final static native String  get_AttributeResults_name(long arg0);
    public final static native long    get_AttributeResults_numVals(long arg0);
    public final static native long    new_AttributeResults();
    public final static native void    delete_AttributeResults(long arg0);

    public final static native int     get_ByteArrayResults_resultcode(long arg0);
    public final static native long    new_ByteArrayResults();
    public final static native void    delete_ByteArrayResults(long arg0);
    public final static native byte[]  ByteArrayResults_getBytes(long arg0);
    public final static native boolean ByteArrayResults_wasSuccessful(long arg0);

    public final static native int     get_AttributeIntResults_resultcode(long arg0);
    public final static native int     get_AttributeIntResults_value(long arg0);
    public final static native long    new_AttributeIntResults();
    public final static native void    delete_AttributeIntResults(long arg0);
    public final static native boolean AttributeIntResults_wasSuccessful(long arg0); 

    public final static native int     get_AttributeLongResults_resultcode(long arg0);
    public final static native long    get_AttributeLongResults_value(long arg0);
    public final static native long    new_AttributeLongResults();
    public final static native void    delete_AttributeLongResults(long arg0);
    public final static native boolean AttributeLongResults_wasSuccessful(long arg0); 

    public final static native int     get_AttributeStringResults_resultcode(long arg0);
    public final static native String  get_AttributeStringResults_value(long arg0);
    public final static native long    new_AttributeStringResults();
    public final static native void    delete_AttributeStringResults(long arg0);
    public final static native boolean AttributeStringResults_wasSuccessful(long arg0); 

    public final static native int     get_AttributeBoolResults_resultcode(long arg0);
    public final static native boolean get_AttributeBoolResults_value(long arg0);
    public final static native long    new_AttributeBoolResults();

	public final static native boolean AttributeBoolResults_wasSuccessful(long arg0); 

    public final static native void    delete_AttributeBoolResults(long arg0);
    public final static native int     get_AttributeListResults_resultcode(long arg0);
    public final static native String[] get_AttributeListResults_STRING_ARRAY(long arg0);
    public final static native long    new_AttributeListResults();
    public final static native void    delete_AttributeListResults(long arg0);
    public final static native boolean AttributeListResults_wasSuccessful(long arg0);

    public final static native int     get_SysErrorCodeResults_resultcode(long arg0);
    public final static native String  get_SysErrorCodeResults_message(long arg0);
    public final static native int     get_SysErrorCodeResults_errorCode(long arg0);
    public final static native int     get_SysErrorCodeResults_subsystem(long arg0);
    public final static native long    new_SysErrorCodeResults();
    public final static native void    delete_SysErrorCodeResults(long arg0);
    public final static native boolean SysErrorCodeResults_hasNoSysErrorCode(long arg0);

    public final static native long new_cdcSession();
    public final static native void	delete_cdcSession(long arg0);
    public final static native int cdcSession_setSessionOptionBlob(long arg0, int arg1, byte[] arg2, int arg3);
    public final static native int cdcSession_setSessionOptionBool(long arg0, int arg1, boolean arg2);
    public final static native long cdcSession_getSessionOptionBlob(long arg0, int arg1);
    public final static native long cdcSession_getSessionOptionBool(long arg0, int arg1);
    public final static native long cdcSession_authValidatePlainTextUser(long arg0, String arg1, String arg2);
    public final static native long cdcSession_authValidatePlainTextUserCharArray(long arg0, String arg1, char[] arg2);
    public final static native long cdcSession_authValidateKerberosUser(long arg0, byte[] arg1, long arg2, String arg3);
    public final static native long cdcSession_authMakeNtlmNegotiate(long arg0, int typeFlag, String targetDomain, String workstation);
    public final static native long cdcSession_authGetNtlmChallenge(long arg0, byte[] arg1, long arg2);
    public final static native long cdcSession_authMakeNtlmAuthenticate(long arg0, int flags, String password, String userName, String workstation, String domain, byte[] arg6, long arg7);
    public final static native long cdcSession_authValidateNtlmUser(long arg0, byte[] arg1, long arg2);
    public final static native long cdcSession_authValidateNtlmPlainTextUser(long arg0, String arg1, long arg2, String arg3, String arg4, String arg5, String arg6);
    public final static native int cdcSession_validateUserGroup(long arg0, String arg1, String[] arg2, int arg3);
    public final static native long cdcSession_lookupObjectByName(long arg0, String arg1, String arg2);
    public final static native long cdcSession_lookupObjectByUnixId(long arg0, int arg1, int arg2);
    public final static native long cdcSession_lookupObjectBySid(long arg0, String arg1);
    public final static native long cdcSession_lookupObjectByGuid(long arg0, String arg1);
    public final static native long cdcSession_ldapFetchObject(long arg0, String arg1, String arg2, String[] arg3);
    public final static native long cdcSession_ldapSearchForObjects(long arg0, String arg1, String arg2, String arg3, String[] arg4, int arg5, int arg6, long arg7);
    public final static native long cdcSession_getLastSysError(long arg0);

    public final static native long new_cdcObject();
    public final static native void	delete_cdcObject(long arg0);
    public final static native boolean cdcObject_isCategory(long arg0, long arg1, String arg2);
    public final static native long cdcObject_getAttributeValueCount(long arg0, long arg1, String arg2);
    public final static native long cdcObject_getAttributeNames(long arg0, long arg1);
    public final static native long cdcObject_getAttributeInt(long arg0, long arg1, String arg2);
    public final static native long cdcObject_getAttributeLong(long arg0, long arg1, String arg2);
    public final static native long cdcObject_getAttributeString(long arg0, long arg1, String arg2);
    public final static native long cdcObject_getAttributeBool(long arg0, long arg1, String arg2);
    public final static native long cdcObject_getAttributeList(long arg0, long arg1, String arg2);
    public final static native long cdcObject_getAttributeBlob(long arg0, long arg1, String arg2);

    public final static native long new_cdcLdapSearchHandle();                                                                                                                                                                             
    public final static native void delete_cdcLdapSearchHandle(long arg0);                                                                                                               
    public final static native long cdcLdapSearchHandle_getNumberObjectsReturned(long arg0);
    public final static native long cdcLdapSearchHandle_getNextObject(long arg0);

}
