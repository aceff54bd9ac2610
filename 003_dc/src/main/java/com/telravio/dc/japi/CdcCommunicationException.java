package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/// <p>Root exception for exceptions thrown by the C DC API library caused by communication failure.
/// </p>
public class CdcCommunicationException extends CdcSystemException {

    /**
     * Changing this value stops instances serialized by other builds from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This root class has no default error code, and only its subclasses add one.
     */
    public CdcCommunicationException() {
        super();
    }

    /** Standard construction with a message
     * @param message Reason message.  This could be for localization.
     */
    public CdcCommunicationException(String message) {
        super(message);
    }

    /** Standard construction with a error code
     * @param errorCode
     */
    public CdcCommunicationException(CdcErrorCode errorCode) {
        // The code is passed up unchanged, and subclasses call this to set their defaults.
        super(errorCode);
    }

    /** Standard construction with a cause
     * @param cause cause of the error    
     */
    public CdcCommunicationException(Throwable cause) {
        // The cause is passed up without any error code, unlike the subclasses' cause
        // constructors.
        super(cause);
    }

    /** Standard construction with a message and cause
     * @param message Reason message.  This could be for localization.
     * @param cause cause of the error  
     */
    public CdcCommunicationException(String message, Throwable cause) {
        super(message, cause);
    }

    /** Standard construction with a error code and cause
     * @param errorCode
     * @param cause cause of the error    
     */
    public CdcCommunicationException(CdcErrorCode errorCode, Throwable cause) {
        // Both arguments are passed up unchanged, and no code is substituted here.
        super(errorCode, cause);
    }

}
