/*
 * Loads the platform's native libraries once, when the class is initialized, and then declares
 * static native methods through which Java reaches the native API as flat functions. The static
 * initializer must finish before any native method here can run. If the main library cannot be
 * loaded, it throws ExceptionInInitializerError and the class is unusable for the life of the
 * class loader. The methods fall into three groups: getters for constants, constructors,
 * destructors and field readers for result holders, and operations on session, object and LDAP
 * search handles. All native state is passed around as long values.
 */
package com.telravio.dc.internal.japi;

/**
 * Package-private and holds only static members, so it is reached only from its own package and is
 * never instantiated in the shown code. Any first use of one of its methods triggers the static
 * initializer below.
 */
class CdcApiJNI {

    /**
     * Suffixes are appended to a base name before System.loadLibrary maps it to a file name. On
     * Linux, "centrifydc_japi" with the 64 suffix is looked up as libcentrifydc_japi64.so; on
     * Windows it is looked up as centrifydc_japi64.dll.
     */
    private static final String LIBRARY_NAME_SUFFIX_64 = "64";
    private static final String LIBRARY_NAME_SUFFIX_32 = "32";

    static {
        // A missing os.name is treated as Windows. Otherwise the test is a lowercase substring
        // match, so "Windows Server 2019" becomes "windows server 2019", contains "win", and
        // counts as Windows.
        String OSName = System.getProperty("os.name");
        boolean isWindows = (OSName == null ? true : (OSName.toLowerCase()).indexOf("win") > -1 );

        String OSArch = System.getProperty("os.arch");
        // A missing os.arch is treated as 64-bit. The test is a case-sensitive substring check:
        // "amd64", "x86_64" and "aarch64" count as 64-bit, while "x86" does not.
        boolean is64Bits = ( OSArch == null ? true : OSArch.indexOf("64") > -1 );
        // Keeps the wincapi load error so its text can be added to the report if the main library
        // also fails. A wincapi failure on its own does not stop initialization.
        UnsatisfiedLinkError loadWincapiException = null;
        // Load the windows library first
        if (isWindows) {
            // The error is caught and stored rather than thrown. This lets the main library still
            // get its chance to load, for example when wincapi is not needed or is found some
            // other way.
            try {
                loadLibrary("wincapi", is64Bits);
            } catch (UnsatisfiedLinkError ex) {
               loadWincapiException = ex;
            }
        }
        // Only this load is fatal. Its failure is turned into an initializer error.
        try {
            loadLibrary("centrifydc_japi", is64Bits);
        } catch (UnsatisfiedLinkError ex) {
            // Builds one message from both failures and the search path. With both loads failing
            // it reads: main error, then ". ", then the wincapi error, then ", java.library.path =
            // ", then the property value. Because of how loadLibrary works, each error message
            // comes from the bare-name attempt.
            String msg = ex.getMessage();
            if (loadWincapiException != null) {
                msg += ". " + loadWincapiException.getMessage();
            }
            msg += ", " + "java.library.path = ";
            msg += System.getProperty("java.library.path");
            // Only the combined message is passed on; the original UnsatisfiedLinkError is not
            // attached as a cause. After this throw the JVM marks the class as failed, and later
            // accesses raise NoClassDefFoundError instead of running the initializer again.
            throw new ExceptionInInitializerError(msg);
        }
    }

    // Tries the suffix for the detected word size, then the other one, then the bare name.
    private static void loadLibrary(String name, boolean is64Bits) {
        // Makes up to three attempts. For name "wincapi" with is64Bits true, it tries wincapi64,
        // then wincapi32, then plain wincapi; with is64Bits false it tries wincapi32 first. The
        // first attempt that loads ends the search.
        try {
            System.loadLibrary(name + (is64Bits ? LIBRARY_NAME_SUFFIX_64: LIBRARY_NAME_SUFFIX_32));
        } catch (UnsatisfiedLinkError ex) {
            try {
                // Falls back to the opposite word size. This covers a wrong guess from os.arch,
                // including the default of 64-bit when the property is absent.
                System.loadLibrary(name + (is64Bits ? LIBRARY_NAME_SUFFIX_32: LIBRARY_NAME_SUFFIX_64));
            } catch (UnsatisfiedLinkError ex1) {
                // The last attempt is not caught, so its UnsatisfiedLinkError is what reaches the
                // caller. The errors from the two suffixed attempts are dropped.
                System.loadLibrary(name);
            }
        }
    }

    /**
     * Each constant getter crosses into native code on every call. The values come from the loaded
     * library at run time, not from Java literals, so they follow whatever library version was
     * actually loaded.
     */
    public static final native int get_CDC_CAPI_MAJOR_VERSION();

    public static final native int get_CDC_CAPI_MINOR_VERSION();

    /**
     * Returned as an int, although the search handles that appear elsewhere in this class are
     * passed as long values.
     */
    public static final native int get_NULL_LDAP_SEARCH_HANDLE();

    /**
     * Option constants come back as int values from native code. This class does not combine them
     * or check their ranges; callers decide how to use them.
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
     * Group name type constants, also read from native code as int values.
     */
    public static final native int get_CDC_GROUP_NAME_TYPE_UNIX();

    public static final native int get_CDC_GROUP_NAME_TYPE_WINDOWS();

    public static final native int get_CDC_GROUP_NAME_TYPE_ANY();

    /**
     * Account validation constants, each a separate native int getter; VALIDATE_ALL is fetched
     * like the rest rather than computed in Java.
     */
    public static final native int get_CDC_VALIDATE_ACCT_LOCKOUT();

    public static final native int get_CDC_VALIDATE_ACCT_DISABLED();

    public static final native int get_CDC_VALIDATE_ACCT_EXPIRED();

    public static final native int get_CDC_VALIDATE_PASSWD_EXPIRED();

    public static final native int get_CDC_VALIDATE_WORKSTATIONS();

    public static final native int get_CDC_VALIDATE_LOGON_HOURS();

    public static final native int get_CDC_VALIDATE_ALL();

    /**
     * Category constants are native strings rather than numbers. A null return from native code
     * would reach the caller unchanged.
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
     * Attribute name strings are read from the library, so the Java side never spells out the
     * names itself.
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
     * A second set of attribute name strings, also read from the library, so no name is spelled
     * out in Java here either.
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
     * Object type codes are returned as int values from native code.
     */
    public static final native int get_CDC_OBJTYPE_USER();

    public static final native int get_CDC_OBJTYPE_GROUP();

    public static final native int get_CDC_OBJTYPE_COMPUTER();

    /**
     * NTLM version codes, returned as int values.
     */
    public static final native int get_NTLM_VERSION_UNKNOWN();

    public static final native int get_NTLM_VERSION_ONE();

    public static final native int get_NTLM_VERSION_TWO();

    /**
     * NTLM flag values are returned one per getter as int values, including DEFAULT, SIGN_DEFAULT
     * and TARGET_NAME_BITS. Nothing in this class combines or masks them.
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

    public static final native int get_NTLM_FLAGS_DEFAULT();

    public static final native int get_NTLM_FLAGS_SIGN_DEFAULT();

    public static final native int get_NTLM_FLAGS_TARGET_NAME_BITS();

    /**
     * GETDC flag values, returned as int values from native code.
     */
    public static final native int get_GETDC_FLAGS_GET_ALL();

    public static final native int get_GETDC_FLAGS_WRITABLE();

    public static final native int get_GETDC_FLAGS_NO_LIVE_TEST();

    public static final native int get_GETDC_FLAGS_DONT_READ_CACHE();

    public static final native int get_GETDC_FLAGS_IGNORE_KSET();

    public static final native int get_GETDC_FLAGS_DEEP_SWEEP();

    public static final native int get_GETDC_FLAGS_SPEED_SORT();

    public static final native int get_GETDC_FLAGS_ANY_SITE();

    /**
     * The success code is fetched from native code like every other constant, so comparisons
     * against it in Java depend on the loaded library.
     */
    public static final native int get_CDC_CODE_SUCCESS();

    /**
     * Static lookup that takes a bare code and no handle, so it works without creating a
     * ReturnCodes holder.
     */
    public static final native String ReturnCodes_getCdcCodeString(int cdcCode);

    /**
     * Result holders share one shape. new_<Type> returns a long, and every reader and
     * delete_<Type> takes that long as its first argument. To the JVM a long is just a number, so
     * garbage collection never releases what it refers to; only a delete call reaches native code
     * for that.
     */
    public static final native long new_ReturnCodes();

    public static final native void delete_ReturnCodes(long jarg1);

    /**
     * The result code and the object are read through separate calls on the same holder. The
     * object comes back as another long, not as a Java object.
     */
    public static final native int get_ObjectResults_resultcode(long jarg1);

    public static final native long get_ObjectResults_object(long jarg1);

    public static final native long new_ObjectResults();

    public static final native void delete_ObjectResults(long jarg1);

    /**
     * Returns a long through a method separate from get_ObjectResults_object. This class does not
     * show how the two relate.
     */
    public static final native long ObjectResults_getAndReleaseOwnership(long jarg1);

    /**
     * The status checks are native calls returning boolean, so the success and end-of-data tests
     * are decided in native code, not by comparing result codes in Java.
     */
    public static final native boolean ObjectResults_wasSuccessful(long jarg1);

    public static final native boolean ObjectResults_isEOF(long jarg1);

    /**
     * Has the same shape as ObjectResults, except that the long it carries is a search handle.
     */
    public static final native int get_LdapSearchHandleResults_resultcode(long jarg1);

    public static final native long get_LdapSearchHandleResults_ldapSearchHandle(long jarg1);

    public static final native long new_LdapSearchHandleResults();

    public static final native void delete_LdapSearchHandleResults(long jarg1);

    public static final native long LdapSearchHandleResults_getAndReleaseOwnership(long jarg1);

    public static final native boolean LdapSearchHandleResults_wasSuccessful(long jarg1);

    public static final native boolean LdapSearchHandleResults_isEOF(long jarg1);

    /**
     * The count is a long. This holder has isMore instead of isEOF and no ownership method.
     */
    public static final native int get_CountResults_resultcode(long jarg1);

    public static final native long get_CountResults_count(long jarg1);

    public static final native long new_CountResults();

    public static final native boolean CountResults_isMore(long jarg1);

    public static final native boolean CountResults_wasSuccessful(long jarg1);

    public static final native void delete_CountResults(long jarg1);

    /**
     * Has a name and a value count but no wasSuccessful, so callers must read the result code
     * themselves.
     */
    public static final native int get_AttributeResults_resultcode(long jarg1);

    public static final native String get_AttributeResults_name(long jarg1);

    public static final native long get_AttributeResults_numVals(long jarg1);

    public static final native long new_AttributeResults();

    public static final native void delete_AttributeResults(long jarg1);

    /**
     * The bytes come back as a Java byte[] built by native code, not as a handle, so reading them
     * needs no further native call.
     */
    public static final native int get_ByteArrayResults_resultcode(long jarg1);

    public static final native long new_ByteArrayResults();

    public static final native void delete_ByteArrayResults(long jarg1);

    public static final native byte[] ByteArrayResults_getBytes(long jarg1);

    public static final native boolean ByteArrayResults_wasSuccessful(long jarg1);

    /**
     * Carries an authentication handle as a long alongside a byte[] payload. These are read with
     * separate calls on the same holder.
     */
    public static final native int get_NtlmChallengeResults_resultcode(long jarg1);

    public static final native long get_NtlmChallengeResults_authHandle(long jarg1);

    public static final native long new_NtlmChallengeResults();

    public static final native void delete_NtlmChallengeResults(long jarg1);

    public static final native byte[] NtlmChallengeResults_getBytes(long jarg1);

    public static final native boolean NtlmChallengeResults_wasSuccessful(long jarg1);

    /**
     * Typed holders follow one pattern: a result code, a value of the matching Java type (int,
     * long, String, boolean or String[]), and a wasSuccessful check.
     */
    public static final native int get_AttributeIntResults_resultcode(long jarg1);

    public static final native int get_AttributeIntResults_value(long jarg1);

    public static final native long new_AttributeIntResults();

    public static final native boolean AttributeIntResults_wasSuccessful(long jarg1);

    public static final native void delete_AttributeIntResults(long jarg1);

    public static final native int get_AttributeLongResults_resultcode(long jarg1);

    public static final native long get_AttributeLongResults_value(long jarg1);

    public static final native long new_AttributeLongResults();

    public static final native boolean AttributeLongResults_wasSuccessful(long jarg1);

    public static final native void delete_AttributeLongResults(long jarg1);

    public static final native int get_AttributeStringResults_resultcode(long jarg1);

    public static final native String get_AttributeStringResults_value(long jarg1);

    public static final native long new_AttributeStringResults();

    public static final native void delete_AttributeStringResults(long jarg1);

    public static final native boolean AttributeStringResults_wasSuccessful(long jarg1);

    public static final native int get_AttributeBoolResults_resultcode(long jarg1);

    public static final native boolean get_AttributeBoolResults_value(long jarg1);

    public static final native long new_AttributeBoolResults();

    public static final native boolean AttributeBoolResults_wasSuccessful(long jarg1);

    public static final native void delete_AttributeBoolResults(long jarg1);

    /**
     * The list value is returned as a whole String[] array in a single native call.
     */
    public static final native int get_AttributeListResults_resultcode(long jarg1);

    public static final native String[] get_AttributeListResults_STRING_ARRAY(long jarg1);

    public static final native long new_AttributeListResults();

    public static final native void delete_AttributeListResults(long jarg1);

    public static final native boolean AttributeListResults_wasSuccessful(long jarg1);

    /**
     * Reports an error through four separate reads: result code, message, error code and
     * subsystem. hasNoSysErrorCode is a native boolean test on the same holder.
     */
    public static final native int get_SysErrorCodeResults_resultcode(long jarg1);

    public static final native String get_SysErrorCodeResults_message(long jarg1);

    public static final native int get_SysErrorCodeResults_errorCode(long jarg1);

    public static final native int get_SysErrorCodeResults_subsystem(long jarg1);

    public static final native long new_SysErrorCodeResults();

    public static final native void delete_SysErrorCodeResults(long jarg1);

    public static final native boolean SysErrorCodeResults_hasNoSysErrorCode(long jarg1);

    /**
     * A session is a long from new_cdcSession. Every cdcSession_* method takes it as its first
     * argument, and delete_cdcSession takes it when the session is finished.
     */
    public static final native long new_cdcSession();

    public static final native void delete_cdcSession(long jarg1);

    /**
     * The blob setter takes the array and its length as separate arguments, so len is passed on as
     * given and is not taken from val.length. Both setters return an int directly, while the
     * option getters return a long.
     */
    public static final native int cdcSession_setSessionOptionBlob(long session, int option, byte[] val, int len);

    public static final native int cdcSession_setSessionOptionBool(long session, int option, boolean is_set);

    public static final native long cdcSession_getSessionOptionBlob(long session, int option);

    public static final native long cdcSession_getSessionOptionBool(long session, int option);

    /**
     * Returns a long rather than a status, as do the other authentication calls below. Its value
     * must be read back through the matching native readers.
     */
    public static final native long cdcSession_authValidatePlainTextUser(long session, String socket_or_user,
                                                           String password);

    /**
     * Takes the password as char[] instead of String. The caller can overwrite the array after the
     * call, which an immutable String does not allow.
     */
    public static final native long cdcSession_authValidatePlainTextUserCharArray(long session, String socket_or_user,
                                                           char[] password);

    /**
     * The Kerberos token is passed as a byte[] together with a separate long length, followed by a
     * string argument.
     */
    public static final native long cdcSession_authValidateKerberosUser(long session, byte[] jarg2,
                                                          long jarg3, String jarg4);

    /**
     * Takes flags and names and needs no input token. The challenge and authenticate calls below
     * take byte[] data with explicit long lengths.
     */
    public static final native long cdcSession_authMakeNtlmNegotiate(long session, int reqFlags,
                                          String domain, String mach);

    public static final native long cdcSession_authGetNtlmChallenge(long session, byte[] jarg2,
                                                          long jarg3);

    public static final native long cdcSession_authGetNtlmChallenge2(long session, byte[] jarg2,
                                                          long jarg3);

    /**
     * Takes the challenge bytes with their own length, plus user, domain, machine and password
     * strings, all in a single native call.
     */
    public static final native long cdcSession_authMakeNtlmAuthenticate(long session, int reqFlags,
                                         String user, String domain, String mach, String pwd,
                                         byte[] challenge, long challengeLen);

    public static final native long cdcSession_authValidateNtlmUser(long session, byte[] jarg2,
                                                          long jarg3);

    /**
     * Same as the first NTLM validation call but with an extra long argument after the length.
     */
    public static final native long cdcSession_authValidateNtlmUser2(long session, byte[] jarg2,
                                            long jarg3, long jarg4);

    public static final native long cdcSession_authValidateNtlmPlainTextUser(long session, String user,
                                                  long accountInfoFlags, String defaultDomain,
                                                  String host, String pwd, String dcName);

    /**
     * Unlike the lookups, this returns an int directly, so there is no result holder to delete
     * afterwards.
     */
    public static final native int cdcSession_validateUserGroup(long session, String userName,
                                                    String[] groupNames, int groupType);

    /**
     * Each lookup returns a long. Name lookups take both a class and a name; the other lookups
     * take a single key.
     */
    public static final native long cdcSession_lookupObjectByName(long session, String objectClass,
                                                       String objectName);

    public static final native long cdcSession_lookupObjectByUnixId(long session, int unixType, int unixId);

    public static final native long cdcSession_lookupObjectBySid(long session, String sidStr);

    public static final native long cdcSession_lookupObjectByGuid(long session, String guidStr);

    /**
     * The requested attributes are passed as a String[]. The fetched object comes back through the
     * returned long.
     */
    public static final native long cdcSession_ldapFetchObject(long session, String domain,
                                                     String distinguishedName, String[] retAttrs);

    /**
     * The size limit is an int and the time limit is a long. The search handle comes back inside
     * the returned long.
     */
    public static final native long cdcSession_ldapSearchForObjects(long session,
                                                           String domain, String filter,
                                                           String searchBase, String[] returnAttributes, int scope,
                                                           int sizeLimit, long timeLimit);

    /**
     * The last system error is read from the session and comes back as a long rather than a
     * message.
     */
    public static final native long cdcSession_getLastSysError(long session);

    /**
     * Object methods take the object handle first and the session handle second, which is the
     * reverse of the session methods above. Swapping the two longs would not be caught at compile
     * time.
     */
    public static final native long new_cdcObject();

    public static final native void delete_cdcObject(long hObject);

    /**
     * The category check returns a Java boolean directly. The other object accessors return a long
     * to be read through the native readers.
     */
    public static final native boolean cdcObject_isCategory(long hObject, long session, String category);

    public static final native long cdcObject_getAttributeValueCount(long hObject, long session, String attribute);

    public static final native long cdcObject_getAttributeNames(long hObject, long session);

    public static final native long cdcObject_getAttributeInt(long hObject, long session, String attribute);

    public static final native long cdcObject_getAttributeLong(long hObject, long session, String attribute);

    public static final native long cdcObject_getAttributeString(long hObject, long session, String attribute);

    public static final native long cdcObject_getAttributeBool(long hObject, long session, String attribute);

    public static final native long cdcObject_getAttributeList(long hObject, long session, String attribute);

    /**
     * The blob is returned as a long, not as a byte[], unlike the byte-array readers above.
     */
    public static final native long cdcObject_getAttributeBlob(long hObject, long session, String attribute);

    /**
     * A search handle is a long, from new_cdcLdapSearchHandle or from a search result. The count
     * and next-object calls take it and each returns a long.
     */
    public static final native long new_cdcLdapSearchHandle();

    public static final native void delete_cdcLdapSearchHandle(long searchHandle);

    public static final native long cdcLdapSearchHandle_getNumberObjectsReturned(long searchHandle);

    public static final native long cdcLdapSearchHandle_getNextObject(long searchHandle);
}
