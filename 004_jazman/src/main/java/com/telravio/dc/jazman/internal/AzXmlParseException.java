/*
 * Internal XML parse failure typed as AzSystemException, so it can leave through methods declaring
 * AzSystemException and be caught as one.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzSystemException;

/**
 * internal AzSystemException
 *
 */
public class AzXmlParseException extends AzSystemException {
	private static final long serialVersionUID = 1L;

	public AzXmlParseException(){
		super();
	}
	public AzXmlParseException(String msg){
		super(msg);
	}
	public AzXmlParseException(Throwable thr){
		super(thr);
	}
	public AzXmlParseException(String msg, Throwable thr){
		super(msg, thr);
	}
}
