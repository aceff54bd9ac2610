package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/// <p>Root exception for all back end subsystem exceptions thrown by the C DC API library.  
/// Exceptions of this type relate to the one or more of the many backend subsystems that the JAPI
/// library connects to.
/// </p>
public class CdcBackEndSubsystemException extends CdcSystemException {

    /**
     * Changing this value stops instances serialized by other builds from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unlike its subclasses, this class has no default error code, so a code is present only when
     * the caller passes one.
     */
    public CdcBackEndSubsystemException() {
		super();
	}

	/** Standard construction with a message
	 * @param message Reason message.  This could be for localization.
	 */
	public CdcBackEndSubsystemException(String message) {
		super(message);
	}

	/** Standard construction with a error code
	 * @param errorCode
	 */
	public CdcBackEndSubsystemException(CdcErrorCode errorCode) {
		super(errorCode);
	}
	
	/** Standard construction with a cause
	 * @param cause cause of the error    
	 */
	public CdcBackEndSubsystemException(Throwable cause) {
		// The cause is passed up without any error code.
		super(cause);
	}

	/** Standard construction with a message and cause
	 * @param message Reason message.  This could be for localization.
	 * @param cause cause of the error  
	 */
	public CdcBackEndSubsystemException(String message, Throwable cause) {
		super(message, cause);
	}

	/** Standard construction with a error code and cause
	 * @param errorCode
	 * @param cause cause of the error    
	 */
	public CdcBackEndSubsystemException(CdcErrorCode errorCode, Throwable cause) {
		// Both arguments are passed up unchanged, and no code is substituted here.
		super(errorCode, cause);
	}

}
