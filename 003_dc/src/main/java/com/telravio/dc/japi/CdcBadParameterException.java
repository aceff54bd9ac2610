package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/// <p>Exception indicating that a bad parameter was passed by the client to a server-side component.
/// </p>
public class CdcBadParameterException extends CdcInvalidArgumentException {

    /**
     * Changing this value stops instances serialized by other builds from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With no arguments, the error code defaults to CDC_CODE_BAD_PARAM.
     */
    public CdcBadParameterException() {
		super(CdcErrorCode.CDC_CODE_BAD_PARAM);
	}

	/** Standard construction with a message
	 * @param message Reason message.  This could be for localization.
	 */
	public CdcBadParameterException(String message) {
		// Only the message is passed up, and this class supplies no error code.
		super(message);
	}

	/** Standard construction with a error code
	 * @param errorCode
	 */
	public CdcBadParameterException(CdcErrorCode errorCode) {
		// The caller's code replaces the default, and the type is unchanged.
		super(errorCode);
	}

	/** Standard construction with a cause
	 * @param cause cause of the error    
	 */
	public CdcBadParameterException(Throwable cause) {
		// The cause is paired with the same default code as the no-arg constructor.
		super(CdcErrorCode.CDC_CODE_BAD_PARAM, cause);
	}

	/** Standard construction with a message and cause
	 * @param message Reason message.  This could be for localization.
	 * @param cause cause of the error  
	 */
	public CdcBadParameterException(String message, Throwable cause) {
		super(message, cause);
	}

	/** Standard construction with a error code and cause
	 * @param errorCode
	 * @param cause cause of the error    
	 */
	public CdcBadParameterException(CdcErrorCode errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	
}
