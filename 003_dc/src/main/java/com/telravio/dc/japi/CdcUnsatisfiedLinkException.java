/*
 * A CdcSystemException subtype for link failures; every constructor forwards its arguments
 * unchanged, so no error code is set here unless the caller passes one.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/**
 * Indicates that the native library backing a session could not be linked.
 * 
 */
public class CdcUnsatisfiedLinkException extends CdcSystemException
{
    private static final long serialVersionUID = 1L;

    public CdcUnsatisfiedLinkException()
    {
        super();
    }

    public CdcUnsatisfiedLinkException(String details)
    {
        super(details);
    }

    public CdcUnsatisfiedLinkException(CdcErrorCode errc)
    {
        super(errc);
    }

    /**
     * Only the cause is forwarded; neither detail text nor an error code is added here.
     */
    public CdcUnsatisfiedLinkException(Throwable cause)
    {
        super(cause);
    }

    public CdcUnsatisfiedLinkException(String details, Throwable cause)
    {
        super(details, cause);
    }

    public CdcUnsatisfiedLinkException(CdcErrorCode errc, Throwable cause)
    {
        super(errc, cause);
    }
}
