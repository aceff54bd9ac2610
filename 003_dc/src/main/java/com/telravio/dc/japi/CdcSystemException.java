/*
 * Base of the system-level branch directly under CdcException, with CdcUnsatisfiedLinkException as
 * one subtype; unlike the other exceptions here, none of its constructors picks a default error
 * code, so each forwards its arguments as given.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/** Indicates errors in the interaction with the low-level C library. */
public class CdcSystemException extends CdcException {
    private static final long serialVersionUID = 1L;

    public CdcSystemException() {
        super();
    }

    public CdcSystemException(String details) 
    {
        super(details);
    }

    public CdcSystemException(CdcErrorCode errCode) 
    {
        super(errCode);
    }

    public CdcSystemException(Throwable cause) 
    {
        super(cause);
    }

    public CdcSystemException(String details, Throwable cause) 
    {
        super(details, cause);
    }

    public CdcSystemException(CdcErrorCode errCode, Throwable cause) 
    {
        super(errCode, cause);
    }
}
