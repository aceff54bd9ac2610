package com.telravio.dc.japi;

public interface CdcConstants 
{
	public final static int CDC_CAPI_MAJOR_VERSION = CdcJNI.get_CDC_CAPI_MAJOR_VERSION();
	public final static int CDC_CAPI_MINOR_VERSION = CdcJNI.get_CDC_CAPI_MINOR_VERSION();

	public final static int NULL_LDAP_SEARCH_HANDLE = CdcJNI.get_NULL_LDAP_SEARCH_HANDLE();

	//Options for open session API
	public static final int CDC_OPT_UNIX_ONLY   =     CdcJNI.get_CDC_OPT_UNIX_ONLY();
	public static final int CDC_OPT_CHECK_AD_FIRST =  CdcJNI.get_CDC_OPT_CHECK_AD_FIRST();
	public static final int CDC_OPT_GROUP_MEMBERSHIP = CdcJNI.get_CDC_OPT_GROUP_MEMBERSHIP();
	public static final int CDC_OPT_UNIX_NAME =       CdcJNI.get_CDC_OPT_UNIX_NAME();
	public static final int CDC_OPT_WINDOWS_NAME =    CdcJNI.get_CDC_OPT_WINDOWS_NAME();
	/** Apply UNIX overrides while obtaining user/group information */
	public final static int CDC_OPT_APPLY_OVERRIDES = CdcJNI.get_CDC_OPT_APPLY_OVERRIDES();

	/**
	 * If a name does not have Active Directory zone prefix, historically CDC client library would assume
	 * computer's joined zone. Passing this option to cdcOpenSession would cause CDC client library to
	 * search through all available Active Directory zones instead of computer's joined zone.
	 */
	public final static int CDC_OPT_ZONE_SEARCH = CdcJNI.get_CDC_OPT_ZONE_SEARCH();
	
	/**
	 * This option causes a CDC session to automatically reconnect the connection to its data 
	 * source when a lost connection is detected.
	 */
	public final static int CDC_OPT_AUTO_RECONNECT = CdcJNI.get_CDC_OPT_AUTO_RECONNECT();

	//Options for cdcAuthenticate API
	/**
	 Validates the existence account for a user in the reported zone and domain.
	 The zone must be the domain the computer is joined, not from another
	 one-way trusted zone.
	 */
	public static final int CDC_OPT_AUTH_VALIDATE_ACCOUNT = CdcJNI.get_CDC_OPT_AUTH_VALIDATE_ACCOUNT();
	/** Create krb5 cache for pam.*/
	public static final int CDC_OPT_CREATE_KRB5_CACHE = CdcJNI.get_CDC_OPT_CREATE_KRB5_CACHE();



	/*********** For cdcGetGroupMembers *********************************************/
	public final static int CDC_GROUP_NAME_TYPE_UNIX = CdcJNI.get_CDC_GROUP_NAME_TYPE_UNIX();
	public final static int CDC_GROUP_NAME_TYPE_WINDOWS = CdcJNI.get_CDC_GROUP_NAME_TYPE_WINDOWS();

	//We use it to get all the type of group members
	public final static int CDC_GROUP_NAME_TYPE_ANY = CdcJNI.get_CDC_GROUP_NAME_TYPE_ANY();

	/*********** For cdcObjectFind **************************************************/
	public final static int CDC_VALIDATE_ACCT_LOCKOUT = CdcJNI.get_CDC_VALIDATE_ACCT_LOCKOUT();
	public final static int CDC_VALIDATE_ACCT_DISABLED = CdcJNI.get_CDC_VALIDATE_ACCT_DISABLED();
	public final static int CDC_VALIDATE_ACCT_EXPIRED = CdcJNI.get_CDC_VALIDATE_ACCT_EXPIRED();
	public final static int CDC_VALIDATE_PASSWD_EXPIRED = CdcJNI.get_CDC_VALIDATE_PASSWD_EXPIRED();
	public final static int CDC_VALIDATE_WORKSTATIONS = CdcJNI.get_CDC_VALIDATE_WORKSTATIONS();
	public final static int CDC_VALIDATE_LOGON_HOURS = CdcJNI.get_CDC_VALIDATE_LOGON_HOURS();
	public final static int CDC_VALIDATE_ALL = CdcJNI.get_CDC_VALIDATE_ALL();

	/*********** Active Directory Category and attribute name specification **********/
	//Category values 
	public final static java.lang.String CDC_AD_CATEGORY_GROUP = CdcJNI.get_CDC_AD_CATEGORY_GROUP();
	public final static java.lang.String CDC_AD_CATEGORY_USER = CdcJNI.get_CDC_AD_CATEGORY_USER();
	public final static java.lang.String CDC_AD_CATEGORY_COMPUTER = CdcJNI.get_CDC_AD_CATEGORY_COMPUTER();
	public final static java.lang.String CDC_AD_CATEGORY_CONTAINER = CdcJNI.get_CDC_AD_CATEGORY_CONTAINER();
	public final static java.lang.String CDC_AD_CATEGORY_ORGUNIT = CdcJNI.get_CDC_AD_CATEGORY_ORGUNIT();
	public final static java.lang.String CDC_AD_CATEGORY_SCP = CdcJNI.get_CDC_AD_CATEGORY_SCP();
	public final static java.lang.String CDC_AD_CATEGORY_CLASS_STORE = CdcJNI.get_CDC_AD_CATEGORY_CLASS_STORE();
	public final static java.lang.String CDC_AD_CATEGORY_FSP = CdcJNI.get_CDC_AD_CATEGORY_FSP();
	public final static java.lang.String CDC_AD_CATEGORY_ANY = CdcJNI.get_CDC_AD_CATEGORY_ANY();

	/************ CDC-specific attributes **********************************************/
	//POSIX attributes
	public final static java.lang.String CDC_ATTR_UNIX_NAME = CdcJNI.get_CDC_ATTR_UNIX_NAME();
	public final static java.lang.String CDC_ATTR_UID = CdcJNI.get_CDC_ATTR_UID();
	public final static java.lang.String CDC_ATTR_GID = CdcJNI.get_CDC_ATTR_GID();
	public final static java.lang.String CDC_ATTR_PRIMARY_GID = CdcJNI.get_CDC_ATTR_PRIMARY_GID();
	public final static java.lang.String CDC_ATTR_GROUPS = CdcJNI.get_CDC_ATTR_GROUPS();
	public final static java.lang.String CDC_ATTR_SHELL = CdcJNI.get_CDC_ATTR_SHELL();
	public final static java.lang.String CDC_ATTR_HOMEDIR = CdcJNI.get_CDC_ATTR_HOMEDIR();
	public final static java.lang.String CDC_ATTR_ALT_PWHASH =  CdcJNI.get_CDC_ATTR_ALT_PWHASH();
	public final static java.lang.String CDC_ATTR_SID = CdcJNI.get_CDC_ATTR_SID();
	public final static java.lang.String CDC_ATTR_GUID = CdcJNI.get_CDC_ATTR_GUID();
	public final static java.lang.String CDC_ATTR_GECOS = CdcJNI.get_CDC_ATTR_GECOS();
	public final static java.lang.String CDC_ATTR_PWCHG_WARN = CdcJNI.get_CDC_ATTR_PWCHG_WARN();
	public final static java.lang.String CDC_ATTR_PWCHG_MIN = CdcJNI.get_CDC_ATTR_PWCHG_MIN();
	public final static java.lang.String CDC_ATTR_PWCHG_MAX = CdcJNI.get_CDC_ATTR_PWCHG_MAX();
	public final static java.lang.String CDC_ATTR_DN = CdcJNI.get_CDC_ATTR_DN();
	public final static java.lang.String CDC_ATTR_SERVER = CdcJNI.get_CDC_ATTR_SERVER();
	public final static java.lang.String CDC_ATTR_CATEGORY = CdcJNI.get_CDC_ATTR_CATEGORY();

	//CDC-specific attributes

	public final static java.lang.String CDC_ATTR_ZONE_NAME = CdcJNI.get_CDC_ATTR_ZONE_NAME();
	public final static java.lang.String CDC_ATTR_SHELL_ENABLED = CdcJNI.get_CDC_ATTR_SHELL_ENABLED();
	public final static java.lang.String CDC_ATTR_CPU = CdcJNI.get_CDC_ATTR_CPU();
	public final static java.lang.String CDC_ATTR_KRB5_KEY_EXP = CdcJNI.get_CDC_ATTR_KRB5_KEY_EXP();
	public final static java.lang.String CDC_ATTR_GROUP_MEMBERS = CdcJNI.get_CDC_ATTR_GROUP_MEMBERS();

	public final static java.lang.String CDC_ATTR_ZONE_GUID = CdcJNI.get_CDC_ATTR_ZONE_GUID();
	public final static java.lang.String CDC_ATTR_ZONE_SFU = CdcJNI.get_CDC_ATTR_ZONE_SFU();
	public final static java.lang.String CDC_ATTR_ZONE_SCHEMA = CdcJNI.get_CDC_ATTR_ZONE_SCHEMA();

	public final static java.lang.String CDC_ATTR_ZONE_DESCRIPTION= CdcJNI.get_CDC_ATTR_ZONE_DESCRIPTION();
	public final static java.lang.String CDC_ATTR_OBJ_EXTENDED = CdcJNI.get_CDC_ATTR_OBJ_EXTENDED();    //cdcObjectAttrGetRaw
	public final static java.lang.String CDC_ATTR_PARENT_LINK = CdcJNI.get_CDC_ATTR_PARENT_LINK(); //parent dn, cdcObjectAttrGetRaw
	public final static java.lang.String CDC_ATTR_IS_FOREIGN = CdcJNI.get_CDC_ATTR_IS_FOREIGN();

	public final static java.lang.String CDC_ATTR_SITE = CdcJNI.get_CDC_ATTR_SITE();
	public final static java.lang.String CDC_ATTR_USER_PRINCIPAL_NAME = CdcJNI.get_CDC_ATTR_USER_PRINCIPAL_NAME();
	public final static java.lang.String CDC_ATTR_NTLM_USER_NAME = CdcJNI.get_CDC_ATTR_NTLM_USER_NAME();


	/************ Active Directory attributes **********************************************/
	//Active Directory attributes
	public final static java.lang.String CDC_AD_ATTR_SID =  CdcJNI.get_CDC_AD_ATTR_SID();

	public final static java.lang.String CDC_AD_ATTR_GUID =  CdcJNI.get_CDC_AD_ATTR_GUID();
	public final static java.lang.String CDC_AD_ATTR_USER_PRINCIPAL_NAME =  CdcJNI.get_CDC_AD_ATTR_USER_PRINCIPAL_NAME();
	public final static java.lang.String CDC_AD_ATTR_USERNAME =  CdcJNI.get_CDC_AD_ATTR_USERNAME();
	public final static java.lang.String CDC_AD_ATTR_GROUPNAME =  CdcJNI.get_CDC_AD_ATTR_GROUPNAME();
	public final static java.lang.String CDC_AD_ATTR_GROUP_TYPE =  CdcJNI.get_CDC_AD_ATTR_GROUP_TYPE();
	public final static java.lang.String CDC_AD_ATTR_USER_EXPIRE =  CdcJNI.get_CDC_AD_ATTR_USER_EXPIRE();
	public final static java.lang.String CDC_AD_ATTR_PWCHG_LAST =  CdcJNI.get_CDC_AD_ATTR_PWCHG_LAST();
	public final static java.lang.String CDC_AD_ATTR_USER_WORKSTATIONS =  CdcJNI.get_CDC_AD_ATTR_USER_WORKSTATIONS();
	public final static java.lang.String CDC_AD_ATTR_OS_NAME =  CdcJNI.get_CDC_AD_ATTR_OS_NAME();
	public final static java.lang.String CDC_AD_ATTR_OS_VERSION =  CdcJNI.get_CDC_AD_ATTR_OS_VERSION();
	public final static java.lang.String CDC_AD_ATTR_HIGHEST_USN =  CdcJNI.get_CDC_AD_ATTR_HIGHEST_USN();
	public final static java.lang.String CDC_AD_ATTR_GROUP_MEMBERS =  CdcJNI.get_CDC_AD_ATTR_GROUP_MEMBERS();
	public final static java.lang.String CDC_AD_ATTR_SERVER_PRINCIPAL_NAME =  CdcJNI.get_CDC_AD_ATTR_SERVER_PRINCIPAL_NAME();
	public final static java.lang.String CDC_AD_ATTR_DESCRIPTION =  CdcJNI.get_CDC_AD_ATTR_DESCRIPTION();
	public final static java.lang.String CDC_AD_ATTR_KEYWORDS =  CdcJNI.get_CDC_AD_ATTR_KEYWORDS();
	public final static java.lang.String CDC_AD_ATTR_CANONICAL_NAME =  CdcJNI.get_CDC_AD_ATTR_CANONICAL_NAME();
	public final static java.lang.String CDC_AD_ATTR_DISPLAY_NAME =  CdcJNI.get_CDC_AD_ATTR_DISPLAY_NAME();
	public final static java.lang.String CDC_AD_ATTR_NAME =  CdcJNI.get_CDC_AD_ATTR_NAME();
	public final static java.lang.String CDC_AD_ATTR_GIVEN_NAME =  CdcJNI.get_CDC_AD_ATTR_GIVEN_NAME();
	public final static java.lang.String CDC_AD_ATTR_SN =  CdcJNI.get_CDC_AD_ATTR_SN();
	public final static java.lang.String CDC_AD_ATTR_CN =  CdcJNI.get_CDC_AD_ATTR_CN();
	public final static java.lang.String CDC_AD_ATTR_DN =  CdcJNI.get_CDC_AD_ATTR_DN();
	public final static java.lang.String CDC_AD_ATTR_MEMBEROF =  CdcJNI.get_CDC_AD_ATTR_MEMBEROF();      // user or group member of
	
	public final static java.lang.String CDC_AD_ATTR_LAST_LOGON =  CdcJNI.get_CDC_AD_ATTR_LAST_LOGON();
	public final static java.lang.String CDC_AD_ATTR_LOGON_COUNT =  CdcJNI.get_CDC_AD_ATTR_LOGON_COUNT();
	public final static java.lang.String CDC_AD_ATTR_LOCKOUT_TIME =  CdcJNI.get_CDC_AD_ATTR_LOCKOUT_TIME();
	public final static java.lang.String CDC_AD_ATTR_BADPW_TIME =  CdcJNI.get_CDC_AD_ATTR_BADPW_TIME();
	public final static java.lang.String CDC_AD_ATTR_BADPW_COUNT =  CdcJNI.get_CDC_AD_ATTR_BADPW_COUNT();
	public final static java.lang.String CDC_AD_ATTR_WHEN_CREATED =  CdcJNI.get_CDC_AD_ATTR_WHEN_CREATED();
	public final static java.lang.String CDC_AD_ATTR_WHEN_CHANGED =  CdcJNI.get_CDC_AD_ATTR_WHEN_CHANGED();
	public final static java.lang.String CDC_AD_ATTR_USN_CREATED =  CdcJNI.get_CDC_AD_ATTR_USN_CREATED();
	public final static java.lang.String CDC_AD_ATTR_USN_CHANGED =  CdcJNI.get_CDC_AD_ATTR_USN_CHANGED();
	public final static java.lang.String CDC_AD_ATTR_FLATTENED_GROUPS =  CdcJNI.get_CDC_AD_ATTR_FLATTENED_GROUPS();  //Parent groups, like CDC_ATTR_GROUPS
	public final static java.lang.String CDC_AD_ATTR_OBJECT_CATEGORY =  CdcJNI.get_CDC_AD_ATTR_OBJECT_CATEGORY();
	public final static java.lang.String CDC_AD_ATTR_ACCNT_CONTROL =  CdcJNI.get_CDC_AD_ATTR_ACCNT_CONTROL();    // account flags int
	public final static java.lang.String CDC_AD_ATTR_LOGON_HOURS =  CdcJNI.get_CDC_AD_ATTR_LOGON_HOURS();


	/************AD-specific object types ***************************************/
	//Object types values
	public final static int CDC_OBJTYPE_USER = CdcJNI.get_CDC_OBJTYPE_USER();
	public final static int CDC_OBJTYPE_GROUP = CdcJNI.get_CDC_OBJTYPE_GROUP();
	
	public final static int NTLM_VERSION_UNKNOWN = CdcJNI.get_NTLM_VERSION_UNKNOWN();
	public final static int NTLM_VERSION_ONE     = CdcJNI.get_NTLM_VERSION_ONE();
	public final static int NTLM_VERSION_TWO     = CdcJNI.get_NTLM_VERSION_TWO();

	/************NTLM flags**********************************************************/
	public final static int NTLM_FLAGS_KEYSIZE_56_BITS        = CdcJNI.get_NTLM_FLAGS_KEYSIZE_56_BITS();
	public final static int NTLM_FLAGS_EXCHANGE_KEYS          = CdcJNI.get_NTLM_FLAGS_EXCHANGE_KEYS();
	public final static int NTLM_FLAGS_KEYSIZE_128_BITS       = CdcJNI.get_NTLM_FLAGS_KEYSIZE_128_BITS();
	public final static int NTLM_FLAGS_UNUSED_1               = CdcJNI.get_NTLM_FLAGS_UNUSED_1();
	public final static int NTLM_FLAGS_UNUSED_2               = CdcJNI.get_NTLM_FLAGS_UNUSED_2();
	public final static int NTLM_FLAGS_UNUSED_3               = CdcJNI.get_NTLM_FLAGS_UNUSED_3();
	public final static int NTLM_FLAGS_PROTOCOL_VERSION       = CdcJNI.get_NTLM_FLAGS_PROTOCOL_VERSION();
	public final static int NTLM_FLAGS_UNUSED_4               = CdcJNI.get_NTLM_FLAGS_UNUSED_4();
	public final static int NTLM_FLAGS_TARGET_INFO            = CdcJNI.get_NTLM_FLAGS_TARGET_INFO();
	public final static int NTLM_FLAGS_NON_NT_SESS_KEY        = CdcJNI.get_NTLM_FLAGS_NON_NT_SESS_KEY();
	public final static int NTLM_FLAGS_UNUSED_5               = CdcJNI.get_NTLM_FLAGS_UNUSED_5();
	public final static int NTLM_FLAGS_IDENTIFY               = CdcJNI.get_NTLM_FLAGS_IDENTIFY();
	public final static int NTLM_FLAGS_USE_NTLM2              = CdcJNI.get_NTLM_FLAGS_USE_NTLM2();
	public final static int NTLM_FLAGS_TARGET_TYPE_SHARE      = CdcJNI.get_NTLM_FLAGS_TARGET_TYPE_SHARE();
	public final static int NTLM_FLAGS_TARGET_TYPE_SERVER     = CdcJNI.get_NTLM_FLAGS_TARGET_TYPE_SERVER();
	public final static int NTLM_FLAGS_TARGET_TYPE_DOMAIN     = CdcJNI.get_NTLM_FLAGS_TARGET_TYPE_DOMAIN();
	public final static int NTLM_FLAGS_ALWAYS_SIGN            = CdcJNI.get_NTLM_FLAGS_ALWAYS_SIGN();
	public final static int NTLM_FLAGS_LOCAL_CALL             = CdcJNI.get_NTLM_FLAGS_LOCAL_CALL();
	public final static int NTLM_FLAGS_WORKSTATION_SUPPLIED   = CdcJNI.get_NTLM_FLAGS_WORKSTATION_SUPPLIED();
	public final static int NTLM_FLAGS_DOMAIN_SUPPLIED        = CdcJNI.get_NTLM_FLAGS_DOMAIN_SUPPLIED();
	public final static int NTLM_FLAGS_UNUSED_7               = CdcJNI.get_NTLM_FLAGS_UNUSED_7();
	public final static int NTLM_FLAGS_NT_AUTH_ONLY           = CdcJNI.get_NTLM_FLAGS_NT_AUTH_ONLY();
	public final static int NTLM_FLAGS_NTLM_KEY               = CdcJNI.get_NTLM_FLAGS_NTLM_KEY();
	public final static int NTLM_FLAGS_NETWARE                = CdcJNI.get_NTLM_FLAGS_NETWARE();
	public final static int NTLM_FLAGS_LANMAN                 = CdcJNI.get_NTLM_FLAGS_LANMAN();
	public final static int NTLM_FLAGS_DATAGRAM               = CdcJNI.get_NTLM_FLAGS_DATAGRAM();
	public final static int NTLM_FLAGS_SEAL                   = CdcJNI.get_NTLM_FLAGS_SEAL();
	public final static int NTLM_FLAGS_SIGN                   = CdcJNI.get_NTLM_FLAGS_SIGN();
	public final static int NTLM_FLAGS_UNUSED_9               = CdcJNI.get_NTLM_FLAGS_UNUSED_9();
	public final static int NTLM_FLAGS_TARGET                 = CdcJNI.get_NTLM_FLAGS_TARGET();
	public final static int NTLM_FLAGS_OEM                    = CdcJNI.get_NTLM_FLAGS_OEM();
	public final static int NTLM_FLAGS_USE_UNICODE            = CdcJNI.get_NTLM_FLAGS_USE_UNICODE();

	public final static int NTLM_FLAGS_DEFAULT                = CdcJNI.get_NTLM_FLAGS_DEFAULT();
	public final static int NTLM_FLAGS_SIGN_DEFAULT           = CdcJNI.get_NTLM_FLAGS_SIGN_DEFAULT();

	public final static int NTLM_FLAGS_TARGET_NAME_BITS       = CdcJNI.get_NTLM_FLAGS_TARGET_NAME_BITS();
}
