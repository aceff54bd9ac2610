package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/// <p>Exception when validation failure since account is expired.
/// </p>
public class CdcAccountExpiredException extends CdcValidationException {

    /**
     * Changing this value stops instances serialized by other builds from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With no arguments, the error code defaults to CDC_CODE_ACCOUNT_EXPIRED.
     */
    public CdcAccountExpiredException() {
        super(CdcErrorCode.CDC_CODE_ACCOUNT_EXPIRED);
    }

    /** Standard construction with a message
     * @param message Reason message.  This could be for localization.
     */
    public CdcAccountExpiredException(String message) {
        // Only the message is passed up, and this class supplies no error code.
        super(message);
    }

    /** Standard construction with a error code
     * @param errorCode
     */
    public CdcAccountExpiredException(CdcErrorCode errorCode) {
        // The type stays account-expired while the code is whatever the caller passes.
        super(errorCode);
    }

    /** Standard construction with a cause
     * @param cause cause of the error    
     */
    public CdcAccountExpiredException(Throwable cause) {
        // The cause is paired with the same default code as the no-arg constructor.
        super(CdcErrorCode.CDC_CODE_ACCOUNT_EXPIRED, cause);
    }

    /** Standard construction with a message and cause
     * @param message Reason message.  This could be for localization.
     * @param cause cause of the error  
     */
    public CdcAccountExpiredException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Standard construction with a error code and cause
     * @param errorCode
     * @param cause cause of the error    
     */
    public CdcAccountExpiredException(CdcErrorCode errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
