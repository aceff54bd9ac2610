/*
 * Checked exception listed in openAuthorizationStore's throws clause for a store that can't be
 * found; constructors only forward message and cause upward.
 */
package com.telravio.dc.jazman;

public class AzStoreNotFoundException extends AzException {
	
	private static final long serialVersionUID = 1L;

	public AzStoreNotFoundException() {
		super();
	}
	
	public AzStoreNotFoundException(String msg) {
		super(msg);
	}
	
	public AzStoreNotFoundException(Throwable thr) {
		super(thr);
	}
	
	public AzStoreNotFoundException(String msg, Throwable thr) {
		super(msg, thr);
	}

}
