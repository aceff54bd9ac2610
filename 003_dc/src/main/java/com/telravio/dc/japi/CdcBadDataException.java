package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/// <p>An exception indicating that the server returned data that was incorrectly formatted.
/// </p>
public class CdcBadDataException extends CdcCommunicationException {

    /**
     * Changing this value stops instances serialized by other builds from deserializing.
     */
    private static final long serialVersionUID = 1L;
    

    /**
     * With no arguments, the error code defaults to CDC_CODE_BAD_DATA.
     */
    public CdcBadDataException() {
		super(CdcErrorCode.CDC_CODE_BAD_DATA);
	}

    /** Standard construction with a message
     * @param message Reason message.  This could be for localization.
     */
    public CdcBadDataException(String message) {
        // Only the message is passed up, and this class supplies no error code.
        super(message);
    }

    /** Standard construction with a error code
     * @param errorCode
     */
    public CdcBadDataException(CdcErrorCode errorCode) {
        // The type stays bad-data while the code is whatever the caller passes.
        super(errorCode);
    }

    /** Standard construction with a cause
     * @param cause cause of the error    
     */
    public CdcBadDataException(Throwable cause) {
        // The cause is paired with the same default code as the no-arg constructor.
        super(CdcErrorCode.CDC_CODE_BAD_DATA, cause);
    }

    /** Standard construction with a message and cause
     * @param message Reason message.  This could be for localization.
     * @param cause cause of the error  
     */
    public CdcBadDataException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Standard construction with a error code and cause
     * @param errorCode
     * @param cause cause of the error    
     */
    public CdcBadDataException(CdcErrorCode errorCode, Throwable cause) {
        super(errorCode, cause);
    }

}
