/*
 * Defines the I/O error exception under CdcSystemException; each constructor only forwards to the
 * parent, and the no-argument and cause-only forms supply CDC_CODE_IO_ERROR as the code
 * themselves.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** 
 * Signals that an invalid input/output condition exists.
 *  
 */
public class CdcIOException extends CdcSystemException {

    private static final long serialVersionUID = 1L;

    public CdcIOException() {
        super(CdcErrorCode.CDC_CODE_IO_ERROR);
    }

    public CdcIOException(String message) {
        super(message);
    }

    public CdcIOException(CdcErrorCode code) {
        super(code);
    }

    /**
     * A bare cause is sent on with the I/O code, not as a cause-only call to the parent.
     */
    public CdcIOException(Throwable cause) {
        super(CdcErrorCode.CDC_CODE_IO_ERROR, cause);
    }

    public CdcIOException(String message, Throwable cause) {
        super(message, cause);
    }

    public CdcIOException(CdcErrorCode code, Throwable cause) {
        super(code, cause);
    }

}
