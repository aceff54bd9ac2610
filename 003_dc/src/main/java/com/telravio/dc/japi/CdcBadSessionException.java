package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/// <p>Exception indicating that an invalid session handle was passed to one of the C DC API functions.
/// </p>
public class CdcBadSessionException extends CdcInvalidArgumentException {

    /**
     * Changing this value stops instances serialized by other builds from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With no arguments, the error code defaults to CDC_CODE_BAD_SESSION.
     */
    public CdcBadSessionException() {
		super(CdcErrorCode.CDC_CODE_BAD_SESSION);
	}

	/** Standard construction with a message
	 * @param message Reason message.  This could be for localization.
	 */
	public CdcBadSessionException(String message) {
		// Only the message is passed up, and this class supplies no error code.
		super(message);
	}

	/** Standard construction with a error code
	 * @param errorCode
	 */
	public CdcBadSessionException(CdcErrorCode errorCode) {
		// The caller's code replaces the default, and the type is unchanged.
		super(errorCode);
	}

	/** Standard construction with a cause
	 * @param cause cause of the error    
	 */
	public CdcBadSessionException(Throwable cause) {
		// The cause is paired with the same default code as the no-arg constructor.
		super(CdcErrorCode.CDC_CODE_BAD_SESSION, cause);
	}

	/** Standard construction with a message and cause
	 * @param message Reason message.  This could be for localization.
	 * @param cause cause of the error  
	 */
	public CdcBadSessionException(String message, Throwable cause) {
		super(message, cause);
	}

	/** Standard construction with a error code and cause
	 * @param errorCode
	 * @param cause cause of the error    
	 */
	public CdcBadSessionException(CdcErrorCode errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	
}
