package com.telravio.dc.japi;

/**
 * List of constants defined in the native DirectControl Client API.
 * 
 * 
 */
class CdcJNI {

	static {
		try {
			System.loadLibrary("centrifydc_japi");
		} catch (UnsatisfiedLinkError e) {
			throw new UnsatisfiedLinkError(
			    "Dynamic Linking problem. Native code library failed to load.\n" + e);
		}
	}

    public final static native int get_CDC_CAPI_MAJOR_VERSION();
    public final static native int get_CDC_CAPI_MINOR_VERSION();
    public final static native int get_NULL_LDAP_SEARCH_HANDLE();

    public final static native int get_CDC_OPT_UNIX_ONLY();
    public final static native int get_CDC_OPT_CHECK_AD_FIRST();
    public final static native int get_CDC_OPT_GROUP_MEMBERSHIP();
    public final static native int get_CDC_OPT_UNIX_NAME();
    public final static native int get_CDC_OPT_WINDOWS_NAME();
    public final static native int get_CDC_OPT_APPLY_OVERRIDES();
    public final static native int get_CDC_OPT_ZONE_SEARCH();
    public final static native int get_CDC_OPT_AUTO_RECONNECT();
    public final static native int get_CDC_OPT_AUTH_VALIDATE_ACCOUNT();
    public final static native int get_CDC_OPT_CREATE_KRB5_CACHE();
    
    public final static native int get_CDC_GROUP_NAME_TYPE_UNIX();
    public final static native int get_CDC_GROUP_NAME_TYPE_WINDOWS();
    public final static native int get_CDC_GROUP_NAME_TYPE_ANY();
    
    public final static native int get_CDC_VALIDATE_ACCT_LOCKOUT();
    public final static native int get_CDC_VALIDATE_ACCT_DISABLED();
    public final static native int get_CDC_VALIDATE_ACCT_EXPIRED();
    public final static native int get_CDC_VALIDATE_PASSWD_EXPIRED();
    public final static native int get_CDC_VALIDATE_WORKSTATIONS();
    public final static native int get_CDC_VALIDATE_LOGON_HOURS();
    public final static native int get_CDC_VALIDATE_ALL();
    
    public final static native String get_CDC_AD_CATEGORY_GROUP();
    public final static native String get_CDC_AD_CATEGORY_USER();
    public final static native String get_CDC_AD_CATEGORY_COMPUTER();
    public final static native String get_CDC_AD_CATEGORY_CONTAINER();
    public final static native String get_CDC_AD_CATEGORY_ORGUNIT();
    public final static native String get_CDC_AD_CATEGORY_SCP();
    public final static native String get_CDC_AD_CATEGORY_CLASS_STORE();
    public final static native String get_CDC_AD_CATEGORY_FSP();
    public final static native String get_CDC_AD_CATEGORY_ANY();
    
    public final static native String get_CDC_ATTR_UNIX_NAME();
    public final static native String get_CDC_ATTR_UID();
    public final static native String get_CDC_ATTR_GID();
    public final static native String get_CDC_ATTR_PRIMARY_GID();
    public final static native String get_CDC_ATTR_GROUPS();
    public final static native String get_CDC_ATTR_SHELL();
    public final static native String get_CDC_ATTR_HOMEDIR();
    public final static native String get_CDC_ATTR_ALT_PWHASH();
    public final static native String get_CDC_ATTR_SID();
    public final static native String get_CDC_ATTR_GUID();
    public final static native String get_CDC_ATTR_GECOS();
    public final static native String get_CDC_ATTR_PWCHG_WARN();
    public final static native String get_CDC_ATTR_PWCHG_MIN();
    public final static native String get_CDC_ATTR_PWCHG_MAX();
    public final static native String get_CDC_ATTR_DN();
    public final static native String get_CDC_ATTR_SERVER();
    public final static native String get_CDC_ATTR_CATEGORY();
    public final static native String get_CDC_ATTR_ZONE_NAME();
	public final static native String get_CDC_ATTR_SHELL_ENABLED();
	public final static native String get_CDC_ATTR_CPU();
	public final static native String get_CDC_ATTR_KRB5_KEY_EXP();
	public final static native String get_CDC_ATTR_GROUP_MEMBERS();	
    public final static native String get_CDC_ATTR_ZONE_GUID();
	public final static native String get_CDC_ATTR_ZONE_SFU();
	public final static native String get_CDC_ATTR_ZONE_SCHEMA();
    public final static native String get_CDC_ATTR_ZONE_DESCRIPTION();
    public final static native String get_CDC_ATTR_OBJ_EXTENDED();
    public final static native String get_CDC_ATTR_PARENT_LINK();
    public final static native String get_CDC_ATTR_IS_FOREIGN();
	public final static native String get_CDC_ATTR_SITE();
	
	public final static native String get_CDC_ATTR_USER_PRINCIPAL_NAME();
	public final static native String get_CDC_ATTR_NTLM_USER_NAME();
	   
	public final static native String get_CDC_AD_ATTR_SID();	
	public final static native String get_CDC_AD_ATTR_GUID();
	public final static native String get_CDC_AD_ATTR_USER_PRINCIPAL_NAME();
	public final static native String get_CDC_AD_ATTR_USERNAME();
	public final static native String get_CDC_AD_ATTR_GROUPNAME();
	public final static native String get_CDC_AD_ATTR_GROUP_TYPE();
	public final static native String get_CDC_AD_ATTR_USER_EXPIRE();
	public final static native String get_CDC_AD_ATTR_PWCHG_LAST();
	public final static native String get_CDC_AD_ATTR_USER_WORKSTATIONS();
	public final static native String get_CDC_AD_ATTR_OS_NAME();
	public final static native String get_CDC_AD_ATTR_OS_VERSION();
	public final static native String get_CDC_AD_ATTR_HIGHEST_USN();
 	public final static native String get_CDC_AD_ATTR_GROUP_MEMBERS();
 	public final static native String get_CDC_AD_ATTR_SERVER_PRINCIPAL_NAME();
	public final static native String get_CDC_AD_ATTR_DESCRIPTION();
	public final static native String get_CDC_AD_ATTR_KEYWORDS();
	public final static native String get_CDC_AD_ATTR_CANONICAL_NAME();
	public final static native String get_CDC_AD_ATTR_DISPLAY_NAME();
	public final static native String get_CDC_AD_ATTR_NAME();
	public final static native String get_CDC_AD_ATTR_GIVEN_NAME();
    public final static native String get_CDC_AD_ATTR_SN();
    public final static native String get_CDC_AD_ATTR_CN();
	public final static native String get_CDC_AD_ATTR_DN();
 	public final static native String get_CDC_AD_ATTR_MEMBEROF();
 	public final static native String get_CDC_AD_ATTR_LAST_LOGON();
 	public final static native String get_CDC_AD_ATTR_LOGON_COUNT();
 	public final static native String get_CDC_AD_ATTR_LOCKOUT_TIME();
 	public final static native String get_CDC_AD_ATTR_BADPW_TIME();
 	public final static native String get_CDC_AD_ATTR_BADPW_COUNT();
 	public final static native String get_CDC_AD_ATTR_WHEN_CREATED();
 	public final static native String get_CDC_AD_ATTR_WHEN_CHANGED();
 	public final static native String get_CDC_AD_ATTR_USN_CREATED();
 	public final static native String get_CDC_AD_ATTR_USN_CHANGED();
 	public final static native String get_CDC_AD_ATTR_FLATTENED_GROUPS();
    public final static native String get_CDC_AD_ATTR_OBJECT_CATEGORY();
 	public final static native String get_CDC_AD_ATTR_ACCNT_CONTROL();
 	public final static native String get_CDC_AD_ATTR_LOGON_HOURS();

	public final static native int get_CDC_OBJTYPE_USER();
	public final static native int get_CDC_OBJTYPE_GROUP();

    public final static native int get_NTLM_VERSION_UNKNOWN();
    public final static native int get_NTLM_VERSION_ONE();
    public final static native int get_NTLM_VERSION_TWO();
    
    public final static native int get_NTLM_FLAGS_KEYSIZE_56_BITS();
    public final static native int get_NTLM_FLAGS_EXCHANGE_KEYS();
    public final static native int get_NTLM_FLAGS_KEYSIZE_128_BITS();
    public final static native int get_NTLM_FLAGS_UNUSED_1();
    public final static native int get_NTLM_FLAGS_UNUSED_2();
    public final static native int get_NTLM_FLAGS_UNUSED_3();
    public final static native int get_NTLM_FLAGS_PROTOCOL_VERSION(); 
    public final static native int get_NTLM_FLAGS_UNUSED_4();
    public final static native int get_NTLM_FLAGS_TARGET_INFO();
    public final static native int get_NTLM_FLAGS_NON_NT_SESS_KEY();
    public final static native int get_NTLM_FLAGS_UNUSED_5();
    public final static native int get_NTLM_FLAGS_IDENTIFY(); 
    public final static native int get_NTLM_FLAGS_USE_NTLM2(); 
    public final static native int get_NTLM_FLAGS_TARGET_TYPE_SHARE();
    public final static native int get_NTLM_FLAGS_TARGET_TYPE_SERVER();
    public final static native int get_NTLM_FLAGS_TARGET_TYPE_DOMAIN();
    public final static native int get_NTLM_FLAGS_ALWAYS_SIGN();
    public final static native int get_NTLM_FLAGS_LOCAL_CALL();
    public final static native int get_NTLM_FLAGS_WORKSTATION_SUPPLIED();
    public final static native int get_NTLM_FLAGS_DOMAIN_SUPPLIED();
    public final static native int get_NTLM_FLAGS_UNUSED_7();
    public final static native int get_NTLM_FLAGS_NT_AUTH_ONLY();
    public final static native int get_NTLM_FLAGS_NTLM_KEY();
    public final static native int get_NTLM_FLAGS_NETWARE();
    public final static native int get_NTLM_FLAGS_LANMAN(); 
    public final static native int get_NTLM_FLAGS_DATAGRAM();
    public final static native int get_NTLM_FLAGS_SEAL();
    public final static native int get_NTLM_FLAGS_SIGN();
    public final static native int get_NTLM_FLAGS_UNUSED_9();
    public final static native int get_NTLM_FLAGS_TARGET();
    public final static native int get_NTLM_FLAGS_OEM(); 
    public final static native int get_NTLM_FLAGS_USE_UNICODE();
    public final static native int get_NTLM_FLAGS_DEFAULT(); 
    public final static native int get_NTLM_FLAGS_SIGN_DEFAULT();
    public final static native int get_NTLM_FLAGS_TARGET_NAME_BITS();    
}
