/*
 * Represents the native library's result codes as Java objects, each pairing a name with the
 * integer the native side uses. Static initialization builds the constants in declaration order.
 * The first constant takes its number from a native call, and each later one takes the next
 * integer from the shared counter swigNext. swigToEnum maps a native integer back to its constant,
 * and swigValue and toString return the integer and the name.
 */
package com.telravio.dc.internal.japi;

/**
 * The Enum CdcErrorCode. This encompasses the return values for success or failure.
 */
public final class CdcErrorCode {
    /**
     * Loading this class makes a native call here, so class initialization depends on CdcApiJNI
     * being usable. This two-argument constructor also sets swigNext, which numbers every constant
     * below it.
     */
    public final static CdcErrorCode CDC_CODE_SUCCESS              = new CdcErrorCode("CDC_CODE_SUCCESS", CdcApiJNI.get_CDC_CODE_SUCCESS());
    /**
     * Numbered one past the success value. For example, if the native call returned 5, this
     * constant would be 6 and CDC_CODE_NOMEM 7. Inserting, removing or reordering any constant
     * shifts the value of every constant declared after it.
     */
    public final static CdcErrorCode CDC_CODE_FAILURE              = new CdcErrorCode("CDC_CODE_FAILURE");
    public final static CdcErrorCode CDC_CODE_NOMEM                = new CdcErrorCode("CDC_CODE_NOMEM");
    public final static CdcErrorCode CDC_CODE_BAD_OPTION           = new CdcErrorCode("CDC_CODE_BAD_OPTION");
    public final static CdcErrorCode CDC_CODE_BAD_PARAM            = new CdcErrorCode("CDC_CODE_BAD_PARAM");
    public final static CdcErrorCode CDC_CODE_BAD_SESSION          = new CdcErrorCode("CDC_CODE_BAD_SESSION");
    public final static CdcErrorCode CDC_CODE_LRPC_FAILED          = new CdcErrorCode("CDC_CODE_LRPC_FAILED");
    public final static CdcErrorCode CDC_CODE_NO_MORE              = new CdcErrorCode("CDC_CODE_NO_MORE");
    public final static CdcErrorCode CDC_CODE_NO_SUCH_ATTR         = new CdcErrorCode("CDC_CODE_NO_SUCH_ATTR");
    public final static CdcErrorCode CDC_CODE_NO_SUCH_OBJECT       = new CdcErrorCode("CDC_CODE_NO_SUCH_OBJECT");
    public final static CdcErrorCode CDC_CODE_SERVER_UNREACHABLE   = new CdcErrorCode("CDC_CODE_SERVER_UNREACHABLE");
    public final static CdcErrorCode CDC_CODE_SEARCH_IN_PROGRESS   = new CdcErrorCode("CDC_CODE_SEARCH_IN_PROGRESS");
    public final static CdcErrorCode CDC_CODE_BAD_VERSION          = new CdcErrorCode("CDC_CODE_BAD_VERSION");
    public final static CdcErrorCode CDC_CODE_INVALID_USER         = new CdcErrorCode("CDC_CODE_INVALID_USER");
    public final static CdcErrorCode CDC_CODE_INVALID_PASSWORD     = new CdcErrorCode("CDC_CODE_INVALID_PASSWORD");
    public final static CdcErrorCode CDC_CODE_ACCOUNT_LOCKED       = new CdcErrorCode("CDC_CODE_ACCOUNT_LOCKED");
    public final static CdcErrorCode CDC_CODE_PASSWORD_EXPIRED     = new CdcErrorCode("CDC_CODE_PASSWORD_EXPIRED");
    public final static CdcErrorCode CDC_CODE_PASSWORD_POLICY_NOT_MATCHED   = new CdcErrorCode("CDC_CODE_PASSWORD_POLICY_NOT_MATCHED");
    public final static CdcErrorCode CDC_CODE_PASSWORD_CHANGE_REJECTED = new CdcErrorCode("CDC_CODE_PASSWORD_CHANGE_REJECTED");
    public final static CdcErrorCode CDC_CODE_ACCOUNT_EXPIRED      = new CdcErrorCode("CDC_CODE_ACCOUNT_EXPIRED");
    public final static CdcErrorCode CDC_CODE_ACCOUNT_DISABLED     = new CdcErrorCode("CDC_CODE_ACCOUNT_DISABLED");
    public final static CdcErrorCode CDC_CODE_WORKSTATION_DENIED   = new CdcErrorCode("CDC_CODE_WORKSTATION_DENIED");
    public final static CdcErrorCode CDC_CODE_PERMISSION           = new CdcErrorCode("CDC_CODE_PERMISSION");
    public final static CdcErrorCode CDC_CODE_BAD_PACKET           = new CdcErrorCode("CDC_CODE_BAD_PACKET");
    public final static CdcErrorCode CDC_CODE_BAD_DATA             = new CdcErrorCode("CDC_CODE_BAD_DATA");
    public final static CdcErrorCode CDC_CODE_NOT_JOINED           = new CdcErrorCode("CDC_CODE_NOT_JOINED");
    public final static CdcErrorCode CDC_CODE_VALUE_NOT_SET        = new CdcErrorCode("CDC_CODE_VALUE_NOT_SET");
    public final static CdcErrorCode CDC_CODE_IO_ERROR             = new CdcErrorCode("CDC_CODE_IO_ERROR");
    public final static CdcErrorCode CDC_CODE_SYS_ERROR            = new CdcErrorCode("CDC_CODE_SYS_ERROR");
    public final static CdcErrorCode CDC_CODE_NO_SYS_ERROR_INFO    =
                                    new CdcErrorCode("CDC_CODE_NO_SYS_ERROR_INFO");
    public final static CdcErrorCode CDC_CODE_WRONG_DATA_TYPE      = new CdcErrorCode("CDC_CODE_WRONG_DATA_TYPE");
    public final static CdcErrorCode CDC_CODE_MULTI_VALUE          = new CdcErrorCode("CDC_CODE_MULTI_VALUE");
    public final static CdcErrorCode CDC_CODE_NO_ADCLIENT          = new CdcErrorCode("CDC_CODE_NO_ADCLIENT");
    public final static CdcErrorCode CDC_CODE_LOGON_FAILURE        = new CdcErrorCode("CDC_CODE_LOGON_FAILURE");
    public final static CdcErrorCode CDC_CODE_NOT_GROUP_MEMBER     = new CdcErrorCode("CDC_CODE_NOT_GROUP_MEMBER");
    public final static CdcErrorCode CDC_CODE_FOREIGN_DOMAIN       = new CdcErrorCode("CDC_CODE_FOREIGN_DOMAIN");
    public final static CdcErrorCode CDC_CODE_NOT_FOUND            = new CdcErrorCode("CDC_CODE_NOT_FOUND");
    public final static CdcErrorCode CDC_CODE_EXISTS               = new CdcErrorCode("CDC_CODE_EXISTS");
    public final static CdcErrorCode CDC_CODE_TRUST_ERROR          = new CdcErrorCode("CDC_CODE_TRUST_ERROR");
    public final static CdcErrorCode CDC_CODE_ACCOUNT_LOGON_HOURS  = new CdcErrorCode("CDC_CODE_ACCOUNT_LOGON_HOURS");
    public final static CdcErrorCode CDC_CODE_ACCOUNT_WORKSTATION  = new CdcErrorCode("CDC_CODE_ACCOUNT_WORKSTATION");
    public final static CdcErrorCode CDC_TRY_AGAIN                 = new CdcErrorCode("CDC_TRY_AGAIN");
    public final static CdcErrorCode CDC_CODE_NO_DNS               = new CdcErrorCode("CDC_CODE_NO_DNS");
    public final static CdcErrorCode CDC_CODE_BAD_COMPUTER_OBJECT  = new CdcErrorCode("CDC_CODE_BAD_COMPUTER_OBJECT");
    public final static CdcErrorCode CDC_CODE_ACCOUNT_RESTRICTION  = new CdcErrorCode("CDC_CODE_ACCOUNT_RESTRICTION");
    public final static CdcErrorCode CDC_CODE_ALREADY_JOINED       = new CdcErrorCode("CDC_CODE_ALREADY_JOINED");
    public final static CdcErrorCode CDC_CODE_CLIENT_DISCONNECTED  = new CdcErrorCode("CDC_CODE_CLIENT_DISCONNECTED");
    public final static CdcErrorCode CDC_CODE_GROUP_POLICY_NOT_FOUND           = new CdcErrorCode("CDC_CODE_GROUP_POLICY_NOT_FOUND");
    public final static CdcErrorCode CDC_CODE_INVALID_CONTAINER    = new CdcErrorCode("CDC_CODE_INVALID_CONTAINER");
    public final static CdcErrorCode CDC_CODE_NAME_MATCHES_DC      = new CdcErrorCode("CDC_CODE_NAME_MATCHES_DC");
    public final static CdcErrorCode CDC_CODE_NETWORK_ERROR        = new CdcErrorCode("CDC_CODE_NETWORK_ERROR");
    public final static CdcErrorCode CDC_CODE_OUT_BOUND_TRUST      = new CdcErrorCode("CDC_CODE_OUT_BOUND_TRUST");
    public final static CdcErrorCode CDC_CODE_PROCESS_AUTHENTICATION           = new CdcErrorCode("CDC_CODE_PROCESS_AUTHENTICATION");
    public final static CdcErrorCode CDC_CODE_UNKNOWN              = new CdcErrorCode("CDC_CODE_UNKNOWN");
    public final static CdcErrorCode CDC_CODE_ZONE_ACCESS_PERMISSION           = new CdcErrorCode("CDC_CODE_ZONE_ACCESS_PERMISSION");
    public final static CdcErrorCode CDC_CODE_IN_ANOTHER_DOMAIN    = new CdcErrorCode("CDC_CODE_IN_ANOTHER_DOMAIN");
    public final static CdcErrorCode CDC_CODE_FIPS_NONCOMPLIANT    = new CdcErrorCode("CDC_CODE_FIPS_NONCOMPLIANT");
    public final static CdcErrorCode CDC_CODE_BLOCKED              = new CdcErrorCode("CDC_CODE_BLOCKED");
    /**
     * Last of the 59 constants, so its value is the success value plus 58.
     */
    public final static CdcErrorCode CDC_CODE_REENTERED            = new CdcErrorCode("CDC_CODE_REENTERED");

    /**
     * Returns the integer exchanged with the native side for this code, fixed when the constant
     * was built.
     */
    public final int swigValue() {
        return swigValue;
    }

    /**
     * Gives the constant's name, which is the same text as its field name.
     */
    public String toString() {
        return swigName;
    }

    /**
     * Fast path for when values start at zero: each constant then sits at the array index equal to
     * its value, so one lookup finds it. The equality check catches the case where index and value
     * differ.
     */
    public static CdcErrorCode swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        // Linear fallback over all constants. It is needed when the success value is positive,
        // because then no constant sits at the index equal to its value and every valid lookup
        // ends up here.
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        // Any integer that no constant holds ends here with an unchecked exception, never with a
        // null result.
        throw new IllegalArgumentException("No enum " + CdcErrorCode.class + " with value " + swigValue);
    }

    /**
     * Used by every constant except the first. It takes the current counter and advances it, so
     * each value depends on the constant's position in the declarations above.
     */
    private CdcErrorCode(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    /**
     * Pins this constant to an explicit value and restarts the counter just past it, so
     * one-argument constants declared afterwards continue from there.
     */
    private CdcErrorCode(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    /**
     * Must list every constant in declaration order for swigToEnum to find them. It is initialized
     * after all the constants above exist, so none of its entries is null.
     */
    private static CdcErrorCode[] swigValues = { CDC_CODE_SUCCESS, CDC_CODE_FAILURE, CDC_CODE_NOMEM, CDC_CODE_BAD_OPTION, CDC_CODE_BAD_PARAM, CDC_CODE_BAD_SESSION, CDC_CODE_LRPC_FAILED, CDC_CODE_NO_MORE, CDC_CODE_NO_SUCH_ATTR, CDC_CODE_NO_SUCH_OBJECT, CDC_CODE_SERVER_UNREACHABLE, CDC_CODE_SEARCH_IN_PROGRESS, CDC_CODE_BAD_VERSION, CDC_CODE_INVALID_USER, CDC_CODE_INVALID_PASSWORD, CDC_CODE_ACCOUNT_LOCKED, CDC_CODE_PASSWORD_EXPIRED, CDC_CODE_PASSWORD_POLICY_NOT_MATCHED, CDC_CODE_PASSWORD_CHANGE_REJECTED, CDC_CODE_ACCOUNT_EXPIRED, CDC_CODE_ACCOUNT_DISABLED, CDC_CODE_WORKSTATION_DENIED, CDC_CODE_PERMISSION, CDC_CODE_BAD_PACKET, CDC_CODE_BAD_DATA, CDC_CODE_NOT_JOINED, CDC_CODE_VALUE_NOT_SET, CDC_CODE_IO_ERROR, CDC_CODE_SYS_ERROR, CDC_CODE_NO_SYS_ERROR_INFO, CDC_CODE_WRONG_DATA_TYPE, CDC_CODE_MULTI_VALUE, CDC_CODE_NO_ADCLIENT, CDC_CODE_LOGON_FAILURE, CDC_CODE_NOT_GROUP_MEMBER, CDC_CODE_FOREIGN_DOMAIN, CDC_CODE_NOT_FOUND, CDC_CODE_EXISTS, CDC_CODE_TRUST_ERROR, CDC_CODE_ACCOUNT_LOGON_HOURS, CDC_CODE_ACCOUNT_WORKSTATION, CDC_TRY_AGAIN, CDC_CODE_NO_DNS, CDC_CODE_BAD_COMPUTER_OBJECT, CDC_CODE_ACCOUNT_RESTRICTION, CDC_CODE_ALREADY_JOINED, CDC_CODE_CLIENT_DISCONNECTED, CDC_CODE_GROUP_POLICY_NOT_FOUND, CDC_CODE_INVALID_CONTAINER, CDC_CODE_NAME_MATCHES_DC, CDC_CODE_NETWORK_ERROR, CDC_CODE_OUT_BOUND_TRUST, CDC_CODE_PROCESS_AUTHENTICATION, CDC_CODE_UNKNOWN, CDC_CODE_ZONE_ACCESS_PERMISSION, CDC_CODE_IN_ANOTHER_DOMAIN, CDC_CODE_FIPS_NONCOMPLIANT, CDC_CODE_BLOCKED, CDC_CODE_REENTERED };
    /**
     * This initializer runs only after every constant above is built, so the constants are
     * numbered from the value set by CDC_CODE_SUCCESS, not from this zero.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
