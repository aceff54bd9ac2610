package com.telravio.dc.japi;

/// <p>Base exception for many exceptions thrown by the JAPI library.
/// </p>
public class CdcBaseException extends CdcBackEndSubsystemException {

    /**
     * Changing this value stops instances serialized by other builds from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This class offers no error-code constructors, so instances built here never carry a code of
     * their own.
     */
    public CdcBaseException() {
		super();
	}

	/** Standard construction with a message
	 * @param message Reason message.  This could be for localization.
	 */
	public CdcBaseException(String message) {
		super(message);
	}

	/** Standard construction with a cause
	 * @param cause cause of the error    
	 */
	public CdcBaseException(Throwable cause) {
		// The cause is passed up without any error code.
		super(cause);
	}

	/** Standard construction with a message and cause
	 * @param message Reason message.  This could be for localization.
	 * @param cause cause of the error  
	 */
	public CdcBaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
