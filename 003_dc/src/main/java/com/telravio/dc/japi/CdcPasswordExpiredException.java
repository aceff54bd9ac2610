/*
 * Exception for an expired password, a CdcValidationException subtype whose constructors mirror
 * the parent's; when a caller gives neither an error code nor detail text,
 * CDC_CODE_PASSWORD_EXPIRED is supplied.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** Indicates that a user's password has expired. */
public class CdcPasswordExpiredException extends CdcValidationException
{
    private static final long serialVersionUID = 1L;

    public CdcPasswordExpiredException()
    {
        super(CdcErrorCode.CDC_CODE_PASSWORD_EXPIRED);
    }

    public CdcPasswordExpiredException(String details)
    {
        super(details);
    }

    public CdcPasswordExpiredException(CdcErrorCode errCode)
    {
        super(errCode);
    }

    public CdcPasswordExpiredException(Throwable cause)
    {
        super(CdcErrorCode.CDC_CODE_PASSWORD_EXPIRED, cause);
    }

    public CdcPasswordExpiredException(String details, Throwable cause)
    {
        super(details, cause);
    }

    /**
     * Lets a caller replace the expired-password code with another code while keeping the cause.
     */
    public CdcPasswordExpiredException(CdcErrorCode errCode, Throwable cause)
    {
        super(errCode, cause);
    }
}
