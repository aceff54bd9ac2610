/*
 * Defines a not-found exception for a value that is valid but not set, with each constructor
 * forwarding to the matching parent constructor.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/**
 * @brief   An exception stating the value accessed was valid but is not set/available.
 */ 
public class CdcValueNotSetException extends CdcNotFoundException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * With nothing given, and likewise with only a cause, the error code defaults to
	 * CDC_CODE_VALUE_NOT_SET.
	 */
	public CdcValueNotSetException() {
		super(CdcErrorCode.CDC_CODE_VALUE_NOT_SET);
	}
	
	public CdcValueNotSetException(String msg) {
		super(msg);
	}
	
	public CdcValueNotSetException(CdcErrorCode err) { 
		super(err); 
	}

	public CdcValueNotSetException(Throwable cause) {
		super(CdcErrorCode.CDC_CODE_VALUE_NOT_SET, cause);
	}

	public CdcValueNotSetException(String msg, Throwable cause) { 
		super(msg, cause);
	}

	public CdcValueNotSetException(CdcErrorCode err, Throwable cause) {
		super(err, cause); 
	}
}
