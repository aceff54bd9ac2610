package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** 
 * Signals that the user credentials do not allow
 * them to log in at this time. This can indicate that the
 * login information is correct but that some other 
 * condition is not met, for example, the account is
 * disabled.
 * 
 */
public class CdcLogonFailure extends CdcValidationException {

    /**
     * Keep this fixed so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = 1L;

    public CdcLogonFailure() {
        // The no-arg and cause-only constructors default to CDC_CODE_LOGON_FAILURE. Credentials
        // may be correct when this is thrown.
        super(CdcErrorCode.CDC_CODE_LOGON_FAILURE);
    }

    public CdcLogonFailure(String message) {
        super(message);
    }

    public CdcLogonFailure(CdcErrorCode code) {
        super(code);
    }

    public CdcLogonFailure(Throwable cause) {
        super(CdcErrorCode.CDC_CODE_LOGON_FAILURE, cause);
    }

    public CdcLogonFailure(String message, Throwable cause) {
        super(message, cause);
    }
    
    public CdcLogonFailure(CdcErrorCode code, Throwable cause) {
        super(code, cause);
    }
}
