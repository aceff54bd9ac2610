/*
 * Defines a validation exception raised when access from a workstation is denied; each constructor
 * forwards to the matching CdcValidationException constructor.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/**
 * @brief	A validation exception stating that access from the workstation
 *        was denied.
 */ 
public class CdcWorkstationDeniedException extends CdcValidationException {

	private static final long serialVersionUID = 1L;

	/**
	 * Without arguments, or with only a cause, the error code defaults to
	 * CDC_CODE_WORKSTATION_DENIED; the message-only form passes no code of its own.
	 */
	public CdcWorkstationDeniedException() {
		super(CdcErrorCode.CDC_CODE_WORKSTATION_DENIED);
	}
	
	public CdcWorkstationDeniedException(String msg) {
		super(msg);
	}
	
	public CdcWorkstationDeniedException(CdcErrorCode err) {
		super(err);
	}

	public CdcWorkstationDeniedException(Throwable cause) {
		super(CdcErrorCode.CDC_CODE_WORKSTATION_DENIED, cause);
	}

	public CdcWorkstationDeniedException(String msg, Throwable cause) { 
		super(msg, cause);
	}

	public CdcWorkstationDeniedException(CdcErrorCode err, Throwable cause) {
		super(err, cause); 
	}
}
