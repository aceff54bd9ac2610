package com.telravio.dc.jazman;

import com.telravio.dc.jazman.internal.AzLog;
import com.telravio.dc.jazman.internal.LdapAuthorizationStore;
import com.telravio.dc.jazman.internal.LdapUtil;
import com.telravio.dc.jazman.internal.XmlAuthorizationStore;
import com.telravio.dc.jazman.internal.XmlUtil;

import java.util.concurrent.ConcurrentHashMap;

public class Azman {
	private enum StoreType {UNKNOWN, LDAP, XML};
	/**
	 * Matches the already lowercased and trimmed scheme exactly. Anything else is UNKNOWN, and the
	 * caller rejects it.
	 */
	private static final StoreType getStoreType(String storeName) {
		if (storeName.compareTo("msldap") == 0) {
			return StoreType.LDAP;
		} else if (storeName.compareTo("msxml") == 0) {
			return StoreType.XML;
		} else {
			return StoreType.UNKNOWN;
		}
	}
	/* Cache Stores that have been opened */
	private static ConcurrentHashMap<String, IAzAuthorizationStore> m_stores;
	
	/* Property key to enable log */
	public static final String ENABLE_LOG_PROPERTY = "com.telravio.dc.jazman.enableLog";
	/* Audit log name */
	public static final String AUDIT_LOG_NAME = "com.telravio.dc.jazman.AuditLog";

	static {		
		// Keyed by scheme plus canonical path, so differently written paths to one store share a
		// single instance.
		m_stores = new ConcurrentHashMap<String, IAzAuthorizationStore>();
	}
	
	/**
	 * Constructor private so this class cannot be instantiated.
	 */
	private Azman() {
	}
	
	/**
	 * open authorization store path
	 * @param path
	 * @return
	 * @throws AzInvalidPathException
	 * @throws AzStoreNotFoundException
	 * @throws AzSystemException
	 */
	public static IAzAuthorizationStore openAuthorizationStore(String path) throws AzInvalidPathException, AzStoreNotFoundException, AzSystemException {
		/* make sure we have the store syntax */
		IAzAuthorizationStore store = null;
		
		int index = path.indexOf("://");
		if (index < 0) {
			throw new AzInvalidPathException("Path must start with msldap:// or msxml:// followed by a DN or filepath.");
		}
		String storeName = path.substring(0, index).trim().toLowerCase();
		StoreType storeType = getStoreType(storeName);
		if (storeType == StoreType.UNKNOWN) { 
			throw new AzInvalidPathException("Path must start with msldap:// or msxml:// followed by a DN or filepath.");		
		}
		String storePath = path.substring(index+3).trim();
		if (storePath.length() == 0) {
			throw new AzInvalidPathException("A DN or file path is expected after " + storeName);		
		}

		String canonicalPath = 
			(storeType == StoreType.LDAP )
					? LdapUtil.getCanonicalPath(storePath)
					: XmlUtil.getCanonicalPath(storePath);
		
		// first, check cache
		String key = storeName + canonicalPath;
		store = m_stores.get(key);
		
		if (store == null) {
			// then, check again after get lock
			synchronized (m_stores) {
				// Checked again under the lock so two threads that both missed above cannot each
				// construct the same store.
				if (m_stores.containsKey(key)) {
					store = m_stores.get(key);
				} else {
					// load from storage
					if (storeType == StoreType.LDAP) {
						// Construction runs under the lock, so a slow load blocks other first-time
						// opens. If the constructor throws, nothing is cached.
						store = new LdapAuthorizationStore(canonicalPath);
					} else {
						store = new XmlAuthorizationStore(canonicalPath);
					}
					m_stores.put(key, store);
				}
			}
		}
		return store;
	}
	
	/**
	 * enable log
	 * @param enable
	 */
	public static void enableLog(boolean enable) {
		// Process-wide switch that overrides the system property read when AzLog is initialized.
		AzLog.setEnabled(enable);
	}
	
	/**
	 * Is log enabled
	 * @return
	 */
	public static boolean getLogEnabled() {
		return AzLog.getEnabled();
	}
}
