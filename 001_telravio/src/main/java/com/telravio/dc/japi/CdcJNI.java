/*
 * Loads the native libraries and exposes, through native getters, the constants defined by the
 * native API: version numbers, option and validation values, category and attribute name strings,
 * object types, NTLM flags and domain controller lookup flags. The static block runs once, when
 * the class is first used, so it runs before any getter is linked. On Windows it first tries to
 * load wincapi and, if that fails, keeps the error without stopping. It then loads the main API
 * library on every OS. If that second load fails, it throws ExceptionInInitializerError carrying
 * both error messages and the library search path.
 */
package com.telravio.dc.japi;

/**
 * Package-private with only static members, so only classes in this package read these constants,
 * and they need no instance.
 */
class CdcJNI
{
    /**
     * Appended to the base library name before System.loadLibrary maps it to a platform file name,
     * e.g. "wincapi" becomes "wincapi64", which loads wincapi64.dll on Windows or libwincapi64.so
     * on Linux.
     */
    private static final String LIBRARY_NAME_SUFFIX_64 = "64";
    private static final String LIBRARY_NAME_SUFFIX_32 = "32";
	
    /**
     * If this block throws, the JVM marks the class as failed, and every later attempt to use
     * CdcJNI fails with NoClassDefFoundError instead of retrying the load.
     */
    static
    {    	
    	boolean isWindows = false;
    	String osName = System.getProperty("os.name");
    	// A missing os.name counts as Windows. The match ignores case and looks for a substring,
    	// so a value such as "Windows 10" sets the flag.
    	if(osName == null || osName.toLowerCase().indexOf("win") > -1)
    	{
    		isWindows = true;
    	}
    	
    	boolean is64Bit = false;
    	String osArch = System.getProperty("os.arch");
		// A missing os.arch counts as 64-bit. Values such as "amd64", "x86_64" and "aarch64"
		// contain "64" and select the 64 suffix first, while "x86" or "i386" select 32.
		if (osArch == null || osArch.indexOf("64") > -1)
		{
			is64Bit = true;
		}
		
		// Stays null unless the wincapi load fails. It is read only if the main library also
		// fails, so a wincapi failure on its own is dropped once the main library loads.
		UnsatisfiedLinkError loadWincapiException = null;
		if (isWindows)
		{
    		try
    		{
    			// Must run before the main library load below, so wincapi is already in the
    			// process if the main library links against it.
    			loadLibrary("wincapi", is64Bit);
    		} 
    		catch (UnsatisfiedLinkError linkError)
    		{
    			loadWincapiException = linkError;
    		}
		}
    	
    	try
    	{
    		// Runs on every OS, and its failure is the only one that stops class initialization.
    		loadLibrary("centrifydc_japi", is64Bit);
    	} 
    	catch (UnsatisfiedLinkError linkError)
    	{
    		// The message starts with the main library's own error, which comes from the last name
    		// tried in loadLibrary, the plain name with no suffix.
    		String exceptionMsg = linkError.getMessage();
    		
    		if (loadWincapiException != null)
    		{
    			// Produces text of the form "<main error>. <wincapi error>, java.library.path =
    			// <path>", so a single message shows both failures and the directories that were
    			// searched.
    			exceptionMsg += ". " + loadWincapiException.getMessage();
    		}
    		
    		// Add the Java library path
    		exceptionMsg += ", java.library.path = ";
    		// getProperty returns null if the property is unset, and string concatenation then
    		// appends the text "null".
    		exceptionMsg += System.getProperty("java.library.path");
    		
    		// Wrapped in ExceptionInInitializerError because a static initializer cannot throw
    		// checked exceptions. The first caller sees this error, and later callers see
    		// NoClassDefFoundError.
    		throw new ExceptionInInitializerError(exceptionMsg);
		}
    }
    
    /**
     * Tries up to three names in order: the suffix matching is64Bit, then the other suffix, then
     * the bare name. For example, with is64Bit true and "wincapi" it tries "wincapi64",
     * "wincapi32", then "wincapi". Only an error from the last attempt reaches the caller, because
     * the errors from the first two are caught and discarded.
     */
    private static void loadLibrary(String libraryName, boolean is64Bit)
    {
        try
        {
        	System.loadLibrary(libraryName + (is64Bit ? LIBRARY_NAME_SUFFIX_64 : LIBRARY_NAME_SUFFIX_32));
        } 
    	catch (UnsatisfiedLinkError linkError)
        {
        	try
        	{
            	// Reached when the preferred name is missing or cannot be linked, so a library
            	// carrying the opposite suffix is still accepted.
            	System.loadLibrary(libraryName + (is64Bit ? LIBRARY_NAME_SUFFIX_32 : LIBRARY_NAME_SUFFIX_64));
        	}
        	catch (UnsatisfiedLinkError linkErrorOtherLibName)
        	{
                // If we didn't load the library with the 32bit or 64bit specific name,
                // try without appending anything to the library name-- it's possible
                // the platform doesn't use that convention.
        		System.loadLibrary(libraryName);
        	}
		}        	
    }

    /**
     * Each getter returns a value held by the loaded native library, so the Java side keeps no
     * copy of these constants. Calling any of them triggers the static block first if the class is
     * not yet initialized.
     */
    public static final native int get_CDC_CAPI_MAJOR_VERSION();
    public static final native int get_CDC_CAPI_MINOR_VERSION();

    /**
     * Returned as an int like the other numeric getters, so Java code compares handles against
     * this value rather than a literal.
     */
    public static final native int get_NULL_LDAP_SEARCH_HANDLE();

    /**
     * Option values are plain ints from the native side, and their numeric values are visible only
     * by calling these getters at runtime.
     */
    public static final native int get_CDC_OPT_UNIX_ONLY();
    public static final native int get_CDC_OPT_CHECK_AD_FIRST();
    public static final native int get_CDC_OPT_GROUP_MEMBERSHIP();
    public static final native int get_CDC_OPT_UNIX_NAME();
    public static final native int get_CDC_OPT_WINDOWS_NAME();
    public static final native int get_CDC_OPT_APPLY_OVERRIDES();
    public static final native int get_CDC_OPT_ZONE_SEARCH();
    public static final native int get_CDC_OPT_AUTO_RECONNECT();
    public static final native int get_CDC_OPT_AUTH_VALIDATE_ACCOUNT();
    public static final native int get_CDC_OPT_CREATE_KRB5_CACHE();
    public static final native int get_CDC_OPT_NO_CACHE();
    public static final native int get_CDC_OPT_REFRESH_MEMBERSHIP();
    public static final native int get_CDC_OPT_AUTH_VALIDATE_ACCT_PREFER_CACHE();

    /**
     * The three group name type values come from the same native source as the option values
     * above.
     */
    public static final native int get_CDC_GROUP_NAME_TYPE_UNIX();
    public static final native int get_CDC_GROUP_NAME_TYPE_WINDOWS();
    public static final native int get_CDC_GROUP_NAME_TYPE_ANY();

    /**
     * CDC_VALIDATE_ALL is a separate getter, so its value comes from the native library like the
     * individual validation values.
     */
    public static final native int get_CDC_VALIDATE_ACCT_LOCKOUT();
    public static final native int get_CDC_VALIDATE_ACCT_DISABLED();
    public static final native int get_CDC_VALIDATE_ACCT_EXPIRED();
    public static final native int get_CDC_VALIDATE_PASSWD_EXPIRED();
    public static final native int get_CDC_VALIDATE_WORKSTATIONS();
    public static final native int get_CDC_VALIDATE_LOGON_HOURS();
    public static final native int get_CDC_VALIDATE_ALL();

    /**
     * Category names are returned as Java strings built by the native code, and each call may
     * return a new String instance, so compare them with equals rather than ==.
     */
    public static final native String get_CDC_AD_CATEGORY_GROUP();
    public static final native String get_CDC_AD_CATEGORY_USER();
    public static final native String get_CDC_AD_CATEGORY_COMPUTER();
    public static final native String get_CDC_AD_CATEGORY_CONTAINER();
    public static final native String get_CDC_AD_CATEGORY_ORGUNIT();
    public static final native String get_CDC_AD_CATEGORY_SCP();
    public static final native String get_CDC_AD_CATEGORY_CLASS_STORE();
    public static final native String get_CDC_AD_CATEGORY_FSP();
    public static final native String get_CDC_AD_CATEGORY_ANY();

    /**
     * Attribute names with the CDC_ATTR_ prefix, distinct from the CDC_AD_ATTR_ set further down.
     * Both sets are strings obtained from native code.
     */
    public static final native String get_CDC_ATTR_UNIX_NAME();
    public static final native String get_CDC_ATTR_UID();
    public static final native String get_CDC_ATTR_GID();
    public static final native String get_CDC_ATTR_PRIMARY_GID();
    public static final native String get_CDC_ATTR_GROUPS();
    public static final native String get_CDC_ATTR_SHELL();
    public static final native String get_CDC_ATTR_HOMEDIR();
    public static final native String get_CDC_ATTR_ALT_PWHASH();
    public static final native String get_CDC_ATTR_SID();
    public static final native String get_CDC_ATTR_GUID();
    public static final native String get_CDC_ATTR_GECOS();
    public static final native String get_CDC_ATTR_PWCHG_WARN();
    public static final native String get_CDC_ATTR_PWCHG_MIN();
    public static final native String get_CDC_ATTR_PWCHG_MAX();
    public static final native String get_CDC_ATTR_PWCHG_MAX_DISPLAY();
    public static final native String get_CDC_ATTR_DN();
    public static final native String get_CDC_ATTR_SERVER();
    public static final native String get_CDC_ATTR_CATEGORY();
    public static final native String get_CDC_ATTR_ZONE_NAME();
    public static final native String get_CDC_ATTR_SHELL_ENABLED();
    public static final native String get_CDC_ATTR_CPU();
    public static final native String get_CDC_ATTR_KRB5_KEY_EXP();
    public static final native String get_CDC_ATTR_GROUP_MEMBERS();
    public static final native String get_CDC_ATTR_ZONE_GUID();
    public static final native String get_CDC_ATTR_ZONE_SFU();
    public static final native String get_CDC_ATTR_ZONE_SCHEMA();
    public static final native String get_CDC_ATTR_ZONE_DESCRIPTION();
    public static final native String get_CDC_ATTR_OBJ_EXTENDED();
    public static final native String get_CDC_ATTR_PARENT_LINK();
    public static final native String get_CDC_ATTR_IS_FOREIGN();
    public static final native String get_CDC_ATTR_SITE();
    public static final native String get_CDC_ATTR_USER_PRINCIPAL_NAME();
    public static final native String get_CDC_ATTR_NTLM_USER_NAME();
    public static final native String get_CDC_ATTR_UNKNOWN_SIDS();

    /**
     * The second set of attribute name strings, using the CDC_AD_ATTR_ prefix. Each name is again
     * fetched through its own native call.
     */
    public static final native String get_CDC_AD_ATTR_SID();
    public static final native String get_CDC_AD_ATTR_GUID();
    public static final native String get_CDC_AD_ATTR_USER_PRINCIPAL_NAME();
    public static final native String get_CDC_AD_ATTR_USERNAME();
    public static final native String get_CDC_AD_ATTR_GROUPNAME();
    public static final native String get_CDC_AD_ATTR_GROUP_TYPE();
    public static final native String get_CDC_AD_ATTR_USER_EXPIRE();
    public static final native String get_CDC_AD_ATTR_PWCHG_LAST();
    public static final native String get_CDC_AD_ATTR_USER_WORKSTATIONS();
    public static final native String get_CDC_AD_ATTR_OS_NAME();
    public static final native String get_CDC_AD_ATTR_OS_VERSION();
    public static final native String get_CDC_AD_ATTR_HIGHEST_USN();
    public static final native String get_CDC_AD_ATTR_GROUP_MEMBERS();
    public static final native String get_CDC_AD_ATTR_SERVER_PRINCIPAL_NAME();
    public static final native String get_CDC_AD_ATTR_DESCRIPTION();
    public static final native String get_CDC_AD_ATTR_KEYWORDS();
    public static final native String get_CDC_AD_ATTR_CANONICAL_NAME();
    public static final native String get_CDC_AD_ATTR_DISPLAY_NAME();
    public static final native String get_CDC_AD_ATTR_NAME();
    public static final native String get_CDC_AD_ATTR_GIVEN_NAME();
    public static final native String get_CDC_AD_ATTR_SN();
    public static final native String get_CDC_AD_ATTR_CN();
    public static final native String get_CDC_AD_ATTR_DN();
    public static final native String get_CDC_AD_ATTR_MEMBEROF();
    public static final native String get_CDC_AD_ATTR_LAST_LOGON();
    public static final native String get_CDC_AD_ATTR_LOGON_COUNT();
    public static final native String get_CDC_AD_ATTR_LOCKOUT_TIME();
    public static final native String get_CDC_AD_ATTR_BADPW_TIME();
    public static final native String get_CDC_AD_ATTR_BADPW_COUNT();
    public static final native String get_CDC_AD_ATTR_WHEN_CREATED();
    public static final native String get_CDC_AD_ATTR_WHEN_CHANGED();
    public static final native String get_CDC_AD_ATTR_USN_CREATED();
    public static final native String get_CDC_AD_ATTR_USN_CHANGED();
    public static final native String get_CDC_AD_ATTR_FLATTENED_GROUPS();
    public static final native String get_CDC_AD_ATTR_OBJECT_CATEGORY();
    public static final native String get_CDC_AD_ATTR_ACCNT_CONTROL();
    public static final native String get_CDC_AD_ATTR_LOGON_HOURS();
    public static final native String get_CDC_AD_ATTR_MANAGED_BY();
    public static final native String get_CDC_AD_ATTR_FOREST_NAME();
    public static final native String get_CDC_AD_ATTR_DOMAIN_NAME();
    public static final native String get_CDC_AD_ATTR_GC_LIST();
    public static final native String get_CDC_AD_ATTR_DC_LIST();
    public static final native String get_CDC_AD_ATTR_DEAD();
    public static final native String get_CDC_AD_ATTR_LAST_SWEEP();
    public static final native String get_CDC_AD_ATTR_DNS_NAME();
    public static final native String get_CDC_AD_ATTR_DC_GOOD();
    public static final native String get_CDC_AD_ATTR_DC_LAST_RESPONSE_TIME();
    public static final native String get_CDC_AD_ATTR_DC_LAST_SNIFF();
    public static final native String get_CDC_AD_ATTR_DC_TYPE();
    public static final native String get_CDC_AD_ATTR_DC_FLAGS();
    public static final native String get_CDC_AD_ATTR_DC_NBDOMAIN_NAME();
    public static final native String get_CDC_AD_ATTR_DC_SITE();
    public static final native String get_CDC_AD_ATTR_DC_CLOSEST_SITE();
    public static final native String get_CDC_AD_ATTR_DC_VERSION();
    public static final native String get_CDC_AD_ATTR_ALT_UPN();

    /**
     * Object type codes, returned as ints from the native library like the option values.
     */
    public static final native int get_CDC_OBJTYPE_USER();
    public static final native int get_CDC_OBJTYPE_GROUP();
    public static final native int get_CDC_OBJTYPE_COMPUTER();

    // NTLM constants
    public static final native int get_NTLM_VERSION_UNKNOWN();
    /**
     * NTLM version values, including the unknown version above, read from the native side.
     */
    public static final native int get_NTLM_VERSION_ONE();
    public static final native int get_NTLM_VERSION_TWO();

    /**
     * Each NTLM flag is fetched separately, including the ones named UNUSED, so the Java side
     * matches the native flag set one for one.
     */
    public static final native int get_NTLM_FLAGS_KEYSIZE_56_BITS();
    public static final native int get_NTLM_FLAGS_EXCHANGE_KEYS();
    public static final native int get_NTLM_FLAGS_KEYSIZE_128_BITS();
    public static final native int get_NTLM_FLAGS_UNUSED_1();
    public static final native int get_NTLM_FLAGS_UNUSED_2();
    public static final native int get_NTLM_FLAGS_UNUSED_3();
    public static final native int get_NTLM_FLAGS_PROTOCOL_VERSION();
    public static final native int get_NTLM_FLAGS_UNUSED_4();
    public static final native int get_NTLM_FLAGS_TARGET_INFO();
    public static final native int get_NTLM_FLAGS_NON_NT_SESS_KEY();
    public static final native int get_NTLM_FLAGS_UNUSED_5();
    public static final native int get_NTLM_FLAGS_IDENTIFY();
    public static final native int get_NTLM_FLAGS_USE_NTLM2();
    public static final native int get_NTLM_FLAGS_TARGET_TYPE_SHARE();
    public static final native int get_NTLM_FLAGS_TARGET_TYPE_SERVER();
    public static final native int get_NTLM_FLAGS_TARGET_TYPE_DOMAIN();
    public static final native int get_NTLM_FLAGS_ALWAYS_SIGN();
    public static final native int get_NTLM_FLAGS_LOCAL_CALL();
    public static final native int get_NTLM_FLAGS_WORKSTATION_SUPPLIED();
    public static final native int get_NTLM_FLAGS_DOMAIN_SUPPLIED();
    public static final native int get_NTLM_FLAGS_UNUSED_7();
    public static final native int get_NTLM_FLAGS_NT_AUTH_ONLY();
    public static final native int get_NTLM_FLAGS_NTLM_KEY();
    public static final native int get_NTLM_FLAGS_NETWARE();
    public static final native int get_NTLM_FLAGS_LANMAN();
    public static final native int get_NTLM_FLAGS_DATAGRAM();
    public static final native int get_NTLM_FLAGS_SEAL();
    public static final native int get_NTLM_FLAGS_SIGN();
    public static final native int get_NTLM_FLAGS_UNUSED_9();
    public static final native int get_NTLM_FLAGS_TARGET();
    public static final native int get_NTLM_FLAGS_OEM();
    public static final native int get_NTLM_FLAGS_USE_UNICODE();

    /**
     * Combined NTLM defaults are read from native code as whole values rather than assembled in
     * Java from the individual flags above.
     */
    public static final native int get_NTLM_FLAGS_DEFAULT();
    public static final native int get_NTLM_FLAGS_SIGN_DEFAULT();

    /**
     * Returned as a single int from the native side, like the other NTLM values.
     */
    public static final native int get_NTLM_FLAGS_TARGET_NAME_BITS();

    // cdcGetDCFlags
    public static final native int get_GETDC_FLAGS_GET_ALL();
    /**
     * Each lookup flag is read from native code, the same as GET_ALL just above.
     */
    public static final native int get_GETDC_FLAGS_WRITABLE();
    public static final native int get_GETDC_FLAGS_NO_LIVE_TEST();
    public static final native int get_GETDC_FLAGS_DONT_READ_CACHE();
    public static final native int get_GETDC_FLAGS_IGNORE_KSET();
    public static final native int get_GETDC_FLAGS_DEEP_SWEEP();
    public static final native int get_GETDC_FLAGS_SPEED_SORT();
    public static final native int get_GETDC_FLAGS_ANY_SITE();
}
