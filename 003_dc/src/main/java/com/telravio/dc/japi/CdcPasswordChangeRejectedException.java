/*
 * Exception for a rejected password change, placed under CdcValidationException so that any
 * handler catching validation failures also catches it; the no-argument and cause-only
 * constructors default the code to CDC_CODE_PASSWORD_CHANGE_REJECTED.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/**
 * Represents a problem caused by using a password that was rejected.
 */
public class CdcPasswordChangeRejectedException extends CdcValidationException
{
    private static final long serialVersionUID = 1L;

    public CdcPasswordChangeRejectedException()
    {
        super(CdcErrorCode.CDC_CODE_PASSWORD_CHANGE_REJECTED);
    }

    public CdcPasswordChangeRejectedException(String details)
    {
        // Only the detail text reaches the parent; no error code is supplied here.
        super(details);
    }

    public CdcPasswordChangeRejectedException(CdcErrorCode errCode)
    {
        super(errCode);
    }

    public CdcPasswordChangeRejectedException(Throwable cause)
    {
        super(CdcErrorCode.CDC_CODE_PASSWORD_CHANGE_REJECTED, cause);
    }

    public CdcPasswordChangeRejectedException(String details, Throwable cause)
    {
        super(details, cause);
    }

    public CdcPasswordChangeRejectedException(CdcErrorCode errCode, Throwable cause)
    {
        super(errCode, cause);
    }
}
