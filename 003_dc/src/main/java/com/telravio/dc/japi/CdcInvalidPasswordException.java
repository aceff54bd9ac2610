/*
 * Defines the invalid-password exception under CdcValidationException; every constructor forwards
 * to the parent, and the ones given neither a code nor a message supply CDC_CODE_INVALID_PASSWORD.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** 
 * Signals that invalid password 
 * has been provided.
 *  
 */
public class CdcInvalidPasswordException extends CdcValidationException {
  
    private static final long serialVersionUID = 1L;

    public CdcInvalidPasswordException() {
        super(CdcErrorCode.CDC_CODE_INVALID_PASSWORD);
    }
   
    /**
     * The message-only and message-and-cause forms pass no code from this class; use a code-taking
     * form to pick one.
     */
    public CdcInvalidPasswordException(String message) {
        super(message);
    }

    public CdcInvalidPasswordException(CdcErrorCode code) {
        super(code);
    }

    public CdcInvalidPasswordException(Throwable cause) {
        super(CdcErrorCode.CDC_CODE_INVALID_PASSWORD, cause);
    }

    public CdcInvalidPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public CdcInvalidPasswordException(CdcErrorCode code, Throwable cause) {
        super(code, cause);
    }

}
