/*
 * Thrown by openAuthorizationStore when a path has no "://", names a store type other than msldap
 * or msxml, or has nothing after the prefix.
 */
package com.telravio.dc.jazman;

public class AzInvalidPathException extends AzException {
	
	private static final long serialVersionUID = 1L;

	public AzInvalidPathException() {
		super();
	}
	
	public AzInvalidPathException(String msg) {
		super(msg);
	}
	
	public AzInvalidPathException(Throwable thr) {
		super(thr);
	}
	
	public AzInvalidPathException(String msg, Throwable thr) {
		super(msg, thr);
	}
}
