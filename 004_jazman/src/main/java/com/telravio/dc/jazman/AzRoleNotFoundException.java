/*
 * Checked exception declared by the client context's isInRole for a role name; constructors only
 * forward message and cause to AzException.
 */
package com.telravio.dc.jazman;

public class AzRoleNotFoundException extends AzException {
	private static final long serialVersionUID = 1L;

	public AzRoleNotFoundException(){
		super();
	}
	public AzRoleNotFoundException(String msg){
		super(msg);
	}
	public AzRoleNotFoundException(Throwable thr){
		super(thr);
	}
	public AzRoleNotFoundException(String msg, Throwable thr){
		super(msg, thr);
	}
}
