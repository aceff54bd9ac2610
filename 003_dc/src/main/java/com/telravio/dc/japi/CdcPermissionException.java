/*
 * Exception for operations refused because of caller privileges, typed as a
 * CdcValidationException; the no-argument and cause-only constructors attach CDC_CODE_PERMISSION,
 * and the rest forward their arguments unchanged.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** Indicates that a requested operation cannot be performed because of caller privilege restrictions. */
public class CdcPermissionException extends CdcValidationException
{
    private static final long serialVersionUID = 1L;

    public CdcPermissionException()
    {
        super(CdcErrorCode.CDC_CODE_PERMISSION);
    }

    public CdcPermissionException(String details)
    {
        super(details);
    }

    public CdcPermissionException(CdcErrorCode errCode)
    {
        super(errCode);
    }

    public CdcPermissionException(Throwable cause)
    {
        super(CdcErrorCode.CDC_CODE_PERMISSION, cause);
    }

    /**
     * Detail text and cause pass through without any error code being chosen here.
     */
    public CdcPermissionException(String details, Throwable cause)
    {
        super(details, cause);
    }

    public CdcPermissionException(CdcErrorCode errCode, Throwable cause)
    {
        super(errCode, cause);
    }
}
