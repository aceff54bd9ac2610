package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/**
 * @brief	This is thrown during operations when we had to verify some parameter or
 *        condition and it failed.
 */  
public class CdcValidationException extends CdcException {
	private static final long serialVersionUID = 1L;

	/**
	 * Every constructor passes straight to CdcException, so no error code is set unless the caller
	 * gives one.
	 */
	public CdcValidationException() { super(); }
	public CdcValidationException(String msg) { super(msg); }
	public CdcValidationException(CdcErrorCode err) { super(err); }
	public CdcValidationException(Throwable cause) { super(cause); }
	public CdcValidationException(String msg, Throwable cause) { super(msg, cause); }
	public CdcValidationException(CdcErrorCode err, Throwable cause) { super(err, cause); }
}
