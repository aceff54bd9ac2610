package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/// <p>Exception indicating that the back end system is not running.
/// </p>
public class CdcBackEndNotRunning extends CdcCommunicationException {

    /**
     * Changing this value stops instances serialized by other builds from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With no arguments, the error code defaults to CDC_CODE_NO_ADCLIENT.
     */
    public CdcBackEndNotRunning() {
		super(CdcErrorCode.CDC_CODE_NO_ADCLIENT);
	}

	/** Standard construction with a message
	 * @param message Reason message.  This could be for localization.
	 */
	public CdcBackEndNotRunning(String message) {
		// Only the message is passed up, and this class supplies no error code.
		super(message);
	}

	/** Standard construction with a error code
	 * @param errorCode
	 */
	public CdcBackEndNotRunning(CdcErrorCode errorCode) {
		// The caller's code replaces the default, and the type is unchanged.
		super(errorCode);
	}

	/** Standard construction with a cause
	 * @param cause cause of the error    
	 */
	public CdcBackEndNotRunning(Throwable cause) {
		// The cause is paired with the same default code as the no-arg constructor.
		super(CdcErrorCode.CDC_CODE_NO_ADCLIENT, cause);
	}

	/** Standard construction with a message and cause
	 * @param message Reason message.  This could be for localization.
	 * @param cause cause of the error  
	 */
	public CdcBackEndNotRunning(String message, Throwable cause) {
		super(message, cause);
	}

	/** Standard construction with a error code and cause
	 * @param errorCode
	 * @param cause cause of the error    
	 */
	public CdcBackEndNotRunning(CdcErrorCode errorCode, Throwable cause) {
		super(errorCode, cause);
	}

}
