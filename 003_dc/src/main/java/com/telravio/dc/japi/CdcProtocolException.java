/*
 * Communication-layer exception extending CdcCommunicationException, with CDC_CODE_LRPC_FAILED as
 * its default code; the no-argument and cause-only constructors use that default, and the other
 * constructors forward their arguments as given.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

public class CdcProtocolException extends CdcCommunicationException
{
    private static final long serialVersionUID = 1L;

    public CdcProtocolException()
    {
        super(CdcErrorCode.CDC_CODE_LRPC_FAILED);
    }

    public CdcProtocolException(String details)
    {
        super(details);
    }

    public CdcProtocolException(CdcErrorCode errCode)
    {
        super(errCode);
    }

    /**
     * Wraps a lower-level cause under the default code.
     */
    public CdcProtocolException(Throwable cause)
    {
        super(CdcErrorCode.CDC_CODE_LRPC_FAILED, cause);
    }

    public CdcProtocolException(String details, Throwable cause)
    {
        super(details, cause);
    }

    public CdcProtocolException(CdcErrorCode errCode, Throwable cause)
    {
        super(errCode, cause);
    }
}
