/*
 * Defines the invalid-user exception, a CdcValidationException whose constructors just forward to
 * the parent; the no-argument and cause-only forms fill in CDC_CODE_INVALID_USER.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** 
 * Signals that invalid user 
 * has been provided.
 * 
 */
public class CdcInvalidUserException extends CdcValidationException {
  
    private static final long serialVersionUID = 1L;

    public CdcInvalidUserException() {
        super(CdcErrorCode.CDC_CODE_INVALID_USER);
    }
   
    public CdcInvalidUserException(String message) {
        super(message);
    }

    /**
     * Passing a code replaces the CDC_CODE_INVALID_USER default, so this class can carry any code
     * the caller picks.
     */
    public CdcInvalidUserException(CdcErrorCode code) {
        super(code);
    }

    public CdcInvalidUserException(Throwable cause) {
        super(CdcErrorCode.CDC_CODE_INVALID_USER, cause);
    }

    public CdcInvalidUserException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public CdcInvalidUserException(CdcErrorCode code, Throwable cause) {
        super(code, cause);
    }

}
