/*
 * Checked root exception of the library; every other Az exception shown here extends it, so one
 * catch of AzException covers them all.
 */
package com.telravio.dc.jazman;

public class AzException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public AzException() {
		super();
	}
	
	public AzException(String msg) {
		super(msg);
	}
	
	public AzException(Throwable thr) {
		super(thr);
	}
	
	public AzException(String msg, Throwable thr) {
		super(msg, thr);
	}
}
