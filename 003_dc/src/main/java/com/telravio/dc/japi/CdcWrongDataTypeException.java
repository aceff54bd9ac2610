/*
 * Defines an invalid-argument exception for an argument value of the wrong data type, forwarding
 * each constructor to CdcInvalidArgumentException.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/**
 * An exception that indicates argument value with wrong data type
 */
public class CdcWrongDataTypeException extends CdcInvalidArgumentException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The no-argument and cause-only forms fill in CDC_CODE_WRONG_DATA_TYPE, so callers need not
	 * supply the code.
	 */
	public CdcWrongDataTypeException() {
		super(CdcErrorCode.CDC_CODE_WRONG_DATA_TYPE);
	}
	
	public CdcWrongDataTypeException(String msg) {
		super(msg);
	}
	
	public CdcWrongDataTypeException(CdcErrorCode err) {
		super(err);
	}

	public CdcWrongDataTypeException(Throwable cause) {
		super(CdcErrorCode.CDC_CODE_WRONG_DATA_TYPE, cause);
	}

	public CdcWrongDataTypeException(String msg, Throwable cause) { 
		super(msg, cause);
	}

	public CdcWrongDataTypeException(CdcErrorCode err, Throwable cause) {
		super(err, cause); 
	}
}
