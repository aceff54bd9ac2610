/*
 * Thrown by Application.getScope when a non-blank scope name has no entry in the application's
 * scope map; constructors just forward to AzException.
 */
package com.telravio.dc.jazman;

public class AzScopeNotFoundException extends AzException {
	private static final long serialVersionUID = 1L;

	public AzScopeNotFoundException(){
		super();
	}
	public AzScopeNotFoundException(String msg){
		super(msg);
	}
	public AzScopeNotFoundException(Throwable thr){
		super(thr);
	}
	public AzScopeNotFoundException(String msg, Throwable thr){
		super(msg, thr);
	}
}
