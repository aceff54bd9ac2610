package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/// <p>Exception when validation failure since account is locked.
/// </p>
public class CdcAccountLockedException extends CdcValidationException {

    /**
     * Changing this value stops instances serialized by other builds from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With no arguments, the error code defaults to CDC_CODE_ACCOUNT_LOCKED.
     */
    public CdcAccountLockedException() {
        super(CdcErrorCode.CDC_CODE_ACCOUNT_LOCKED);
    }

    /** Standard construction with a message
     * @param message Reason message.  This could be for localization.
     */
    public CdcAccountLockedException(String message) {
        // Only the message is passed up, and this class supplies no error code.
        super(message);
    }

    /** Standard construction with a error code
     * @param errorCode
     */
    public CdcAccountLockedException(CdcErrorCode errorCode) {
        // The type stays account-locked while the code is whatever the caller passes.
        super(errorCode);
    }

    /** Standard construction with a cause
     * @param cause cause of the error    
     */
    public CdcAccountLockedException(Throwable cause) {
        // The cause is paired with the same default code as the no-arg constructor.
        super(CdcErrorCode.CDC_CODE_ACCOUNT_LOCKED, cause);
    }

    /** Standard construction with a message and cause
     * @param message Reason message.  This could be for localization.
     * @param cause cause of the error  
     */
    public CdcAccountLockedException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Standard construction with a error code and cause
     * @param errorCode
     * @param cause cause of the error    
     */
    public CdcAccountLockedException(CdcErrorCode errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
