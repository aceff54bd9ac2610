/*
 * Base for application groups: holds a name, and each subclass decides whether a client context's
 * user belongs to the group.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzSystemException;

abstract public class AppGroup {
	protected String m_name;

	public String getName() {
		return m_name;
	}

	abstract public boolean matchUser(AzClientContext context) throws AzSystemException;
}
