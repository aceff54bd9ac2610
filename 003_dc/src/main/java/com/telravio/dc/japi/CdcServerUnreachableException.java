package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/**
 * The AD server was not reachable. This may indicate a network problem, or possibly that the AD server is down or its
 * ports are firewalled.
 * 
 */
public class CdcServerUnreachableException extends CdcCommunicationException
{
    private static final long serialVersionUID = 1L;

    public CdcServerUnreachableException()
    {
        // Default code; the cause-only constructor uses the same one, so a wrapped network
        // exception keeps it.
        super(CdcErrorCode.CDC_CODE_SERVER_UNREACHABLE);
    }

    public CdcServerUnreachableException(String details)
    {
        // Unlike the no-argument form, this passes no error code, only the text.
        super(details);
    }

    public CdcServerUnreachableException(CdcErrorCode errCode)
    {
        super(errCode);
    }

    public CdcServerUnreachableException(Throwable cause)
    {
        super(CdcErrorCode.CDC_CODE_SERVER_UNREACHABLE, cause);
    }

    public CdcServerUnreachableException(String details, Throwable cause)
    {
        super(details, cause);
    }

    public CdcServerUnreachableException(CdcErrorCode errCode, Throwable cause)
    {
        super(errCode, cause);
    }
}
