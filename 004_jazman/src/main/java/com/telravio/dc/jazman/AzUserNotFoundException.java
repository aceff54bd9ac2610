/*
 * Thrown by the AzClientContext constructor when the directory has no such user, or the user's
 * UPN, SID or groups can't be read.
 */
package com.telravio.dc.jazman;

public class AzUserNotFoundException extends AzException {
	private static final long serialVersionUID = 1L;

	public AzUserNotFoundException(){
		super();
	}
	public AzUserNotFoundException(String msg){
		super(msg);
	}
	public AzUserNotFoundException(Throwable thr){
		super(thr);
	}
	public AzUserNotFoundException(String msg, Throwable thr){
		super(msg, thr);
	}
}
