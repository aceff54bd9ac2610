/*
 * Checked exception declared by the store's openApplication when an application can't be opened;
 * constructors only pass message and cause to AzException.
 */
package com.telravio.dc.jazman;

public class AzApplicationNotFoundException extends AzException {
	private static final long serialVersionUID = 1L;

	public AzApplicationNotFoundException(){
		super();
	}
	public AzApplicationNotFoundException(String msg){
		super(msg);
	}
	public AzApplicationNotFoundException(Throwable thr){
		super(thr);
	}
	public AzApplicationNotFoundException(String msg, Throwable thr){
		super(msg, thr);
	}
}
