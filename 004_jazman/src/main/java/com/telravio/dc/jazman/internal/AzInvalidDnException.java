/*
 * Internal checked exception for a malformed DN; it extends AzException directly, not
 * AzSystemException, and only forwards message and cause.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzException;

/**
 * internal exception for an invalid DN
 *
 */
public class AzInvalidDnException extends AzException {
	private static final long serialVersionUID = 1L;

	public AzInvalidDnException(){
		super();
	}
	public AzInvalidDnException(String msg){
		super(msg);
	}
	public AzInvalidDnException(Throwable thr){
		super(thr);
	}
	public AzInvalidDnException(String msg, Throwable thr){
		super(msg, thr);
	}
}
