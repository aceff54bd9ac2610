/*
 * Wraps lower-level failures, such as directory lookup errors in AzClientContext, as a checked
 * AzException; AzXmlParseException extends it.
 */
package com.telravio.dc.jazman;

public class AzSystemException extends AzException {
	
	private static final long serialVersionUID = 1L;

	public AzSystemException() {
		super();
	}

	public AzSystemException(String msg) {
		super(msg);
	}
	
	public AzSystemException(Throwable thr) {
		super(thr);
	}
	
	public AzSystemException(String msg, Throwable thr) {
		super(msg, thr);
	}
}
