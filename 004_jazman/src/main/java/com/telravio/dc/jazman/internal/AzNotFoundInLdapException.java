/*
 * Internal checked exception for an object missing from LDAP; it extends AzException directly, so
 * a catch of AzSystemException does not catch it.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzException;

/**
 * internal exception for an object not found in LDAP
 *
 */
public class AzNotFoundInLdapException extends AzException {
	private static final long serialVersionUID = 1L;

	public AzNotFoundInLdapException(){
		super();
	}
	public AzNotFoundInLdapException(String msg){
		super(msg);
	}
	public AzNotFoundInLdapException(Throwable thr){
		super(thr);
	}
	public AzNotFoundInLdapException(String msg, Throwable thr){
		super(msg, thr);
	}
}
