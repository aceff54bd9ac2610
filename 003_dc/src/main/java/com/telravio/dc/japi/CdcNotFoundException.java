/*
 * Defines the not-found exception, a direct CdcException subclass; constructors forward to the
 * parent, and the no-argument and cause-only forms supply CDC_CODE_NOT_FOUND.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** 
 * Signals that an object was not found.
 * 
 * 
 */
public class CdcNotFoundException extends CdcException {

    private static final long serialVersionUID = 1L;

    public CdcNotFoundException() {
        super(CdcErrorCode.CDC_CODE_NOT_FOUND);
    }
    
    public CdcNotFoundException(String message) {
        super(message);
    }
    
    public CdcNotFoundException(CdcErrorCode code) {
        super(code);
    }

    /**
     * Pairs the cause with the not-found code instead of leaving the code to the parent
     * constructor.
     */
    public CdcNotFoundException(Throwable cause) {
        super(CdcErrorCode.CDC_CODE_NOT_FOUND, cause);
    }

    public CdcNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public CdcNotFoundException(CdcErrorCode code, Throwable cause) {
        super(code, cause);
    }

}
