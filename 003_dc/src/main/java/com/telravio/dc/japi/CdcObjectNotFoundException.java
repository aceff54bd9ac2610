/*
 * Signals that a requested object does not exist, as a subtype of CdcNotFoundException; the
 * no-argument and cause-only constructors fill in CDC_CODE_NO_SUCH_OBJECT, while the others pass
 * their arguments straight to the parent.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

public class CdcObjectNotFoundException extends CdcNotFoundException {
    private static final long serialVersionUID = 1L;

    public CdcObjectNotFoundException() {
        super(CdcErrorCode.CDC_CODE_NO_SUCH_OBJECT);
    }

    public CdcObjectNotFoundException(String details) {
        // Only the detail text is passed on, so the default code is not applied here.
        super(details);
    }

    public CdcObjectNotFoundException(CdcErrorCode errCode) {
        super(errCode);
    }

    public CdcObjectNotFoundException(Throwable cause) {
        super(CdcErrorCode.CDC_CODE_NO_SUCH_OBJECT, cause);
    }

    public CdcObjectNotFoundException(String details, Throwable cause) {
        super(details, cause);
    }

    public CdcObjectNotFoundException(CdcErrorCode errCode, Throwable cause) {
        super(errCode, cause);
    }
}
