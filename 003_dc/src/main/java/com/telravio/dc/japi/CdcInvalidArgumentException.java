/*
 * Defines the exception for bad method arguments, a direct CdcException subclass whose six
 * constructors only forward their arguments to the matching parent constructor.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** 
 * Signals that one or more invalid arguments 
 * have been provided to a method.
 * 
 */
public class CdcInvalidArgumentException extends CdcException {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike the sibling exceptions, the no-argument and cause-only forms name no error code here;
     * any code then comes from the parent constructor.
     */
    public CdcInvalidArgumentException() {
        super();
    }
   
    public CdcInvalidArgumentException(String message) {
        super(message);
    }

    public CdcInvalidArgumentException(CdcErrorCode code) {
        super(code);
    }

    public CdcInvalidArgumentException(Throwable cause) {
        super(cause);
    }

    public CdcInvalidArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public CdcInvalidArgumentException(CdcErrorCode code, Throwable cause) {
        super(code, cause);
    }
}
