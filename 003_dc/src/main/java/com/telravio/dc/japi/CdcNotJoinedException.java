package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** 
 * Signals that no join configuration is setup,
 * that is, this computer is not part of a
 * domain.
 *  
 */
public class CdcNotJoinedException extends CdcSystemException {

    private static final long serialVersionUID = 1L;

    public CdcNotJoinedException() {
        // The no-arg and cause-only constructors default to CDC_CODE_NOT_JOINED.
        super(CdcErrorCode.CDC_CODE_NOT_JOINED);
    }

    public CdcNotJoinedException(String message) {
        super(message);
    }

    public CdcNotJoinedException(CdcErrorCode code) {
        super(code);
    }

    public CdcNotJoinedException(Throwable cause) {
        super(CdcErrorCode.CDC_CODE_NOT_JOINED, cause);
    }

    public CdcNotJoinedException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public CdcNotJoinedException(CdcErrorCode code, Throwable cause) {
        super(code, cause);
    }

}
