/*
 * Checked exception whose message is free text, the cause's message, or the text ReturnCodes gives
 * for a CdcErrorCode; constructors that take a Throwable also attach it as the cause.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;
import com.telravio.dc.internal.japi.ReturnCodes;

public class CdcException extends Exception 
{
	private static final long serialVersionUID = 1L;
	public CdcException() {
		super();
	}
	
    public CdcException(String s) {
		super(s);
	}
	
    public CdcException(CdcErrorCode code) {
		super(ReturnCodes.getCdcCodeString(code));
	}
	
    public CdcException(Throwable e){
		// The message is read from e, so e must be non-null here.
		super(e.getMessage());
		// A NoSuchMethodError from initCause is swallowed, so the exception is still built, just
		// without a cause.
		try{this.initCause(e);} catch(NoSuchMethodError err){}
	}
	
    public CdcException(String message, Throwable e){
		super(message);
		try{this.initCause(e);} catch(NoSuchMethodError err){}
	}
	
    public CdcException(CdcErrorCode code, Throwable e){
		super(ReturnCodes.getCdcCodeString(code));
		try{this.initCause(e);} catch(NoSuchMethodError err){}
	}
}
