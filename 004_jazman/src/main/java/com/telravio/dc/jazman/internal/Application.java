package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzScopeNotFoundException;
import com.telravio.dc.jazman.AzSystemException;
import com.telravio.dc.jazman.AzUserNotFoundException;
import com.telravio.dc.jazman.IAzApplication;
import com.telravio.dc.jazman.IAzAuthorizationStore;
import com.telravio.dc.jazman.IAzClientContext;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The application class encapsulated the actual authorization definitions of an application.
 */
public class Application implements IAzApplication {
	/**
	 * Constructor for application
	 * @param azStore
	 * @param applicationName
	 */
	protected Application(IAzAuthorizationStore azStore, String applicationName) {
		m_azStore       = azStore;
		m_name = applicationName;
	}
	protected IAzAuthorizationStore m_azStore;
	protected String m_name;
	protected Scope m_appDefaultScope;
	
	protected Scope getAppDefaultScope() {
		return m_appDefaultScope;
	}
	/**
	 * Looked up in getScope while the read lock of m_rwlock is held.
	 */
	protected volatile HashMap<String, Scope> m_scopesByName = new HashMap<String, Scope>();
	
	protected ReentrantReadWriteLock m_rwlock = new ReentrantReadWriteLock();
	protected AtomicLong m_lastUpdate = new AtomicLong();
	
	
	/**
	 * Get scope from scope name, application default scope if name is null or blank
	 * @param key
	 * @return
	 * @throws AzScopeNotFoundException
	 */
	protected final Scope getScope(String key) throws AzScopeNotFoundException {
		// Takes the read lock only, so lookups run concurrently and wait only while a writer holds
		// the write lock.
		m_rwlock.readLock().lock();
		try {
			// Whitespace-only names count as blank, so "  " selects the default scope rather than
			// failing.
			if (key == null || key.trim().length() == 0) {
				// get application scope
				return m_appDefaultScope;
			} else {
				// Names match exactly, with no trimming or case folding, so " Admin" and "Admin"
				// are different keys.
				Scope scope = m_scopesByName.get(key);
				if (scope == null) {
					throw new AzScopeNotFoundException("Scope " + key + " is not found under application " + m_name + ".");
				} else {
					return scope;
				}
			}
		} finally {
			m_rwlock.readLock().unlock();
		}
	}
	
	/**
	 * Set last updated time
	 * @param lastUpdated
	 */
	protected void updateCacheTime(long lastUpdated) {
		// Stored atomically so getLastCacheUpdate needs no lock.
		m_lastUpdate.set(lastUpdated);		
	}
	
	/**
	 * Get the last updated time
	 * @return
	 */
	public long getLastCacheUpdate() {
		return m_lastUpdate.get();
	}

	/**
	 * Look up an operation by name in a scope.
	 * <br/>
	 * @param scopeName -- scope name, if null or blank the Application level will be used.
	 * @param operationName -- operation name
	 * @return The operation object
	 * @throws AzScopeNotFoundException
	 */
	protected Operation lookupOperation(String scopeName, String operationName) throws AzScopeNotFoundException {	
		// Throws for an unknown scope. Whatever Scope.lookupOperation returns for an unknown
		// operation is passed through as is.
		return getScope(scopeName).lookupOperation(operationName);
	}

	/* non-javadoc
	 * @see com.telravio.dc.jazman.IAzApplication#initializeContextFromName(java.lang.String)
	 */
	public IAzClientContext initializeContextFromName(String name) throws AzUserNotFoundException, AzSystemException {
		// Each call builds a new context with its own directory lookup; nothing is cached per
		// user.
		return new AzClientContext(this, name);
	}

	/**
	 * Perform an Access check for the provided operation number.
	 * <br/> 
	 * @param operationNumber -- The integer id of the operation to access check.
	 * If the ScopeName is not provided, the Application level will be used.
	 * @param context -- the Access Context Object of the principal to access check.
	 * @return True if the Access Check is allowed, False if the Access Check denied.
	 * @throws AzScopeNotFoundException
	 */
	public boolean accessCheck(
			String objectName,
			String scopeName,
			int    operationNumber, 
			AzClientContext context) throws AzSystemException, AzScopeNotFoundException {

		Scope scope;

		// An empty or null name takes the default scope here. An all-blank name reaches getScope,
		// which also maps it to the default.
		if (scopeName != null && scopeName.length() > 0) {
			scope = getScope(scopeName);
		} else {
			scope = m_appDefaultScope;
		}
		return scope.accessCheck(objectName, operationNumber, context);
	}
	/** 
	 * Is current user in the provided role
	 * @param scopeName null or missing value means using application's default scope
	 * @throws AzSystemException
	 * @throws AzScopeNotFoundException
	 */
	public boolean isInRole(
			String scopeName,
			String roleName, 
			AzClientContext context) 
					throws AzSystemException, AzScopeNotFoundException {

		return getScope(scopeName).isInRole(roleName, context);
	}
	/**
	 * Get user's role list
	 * @param scopeName if null then return application's default scope
	 * @throws AzSystemException
	 */
	public List<String> getUsersRoles(
			String scopeName, 
			AzClientContext context) 
					throws AzSystemException, AzScopeNotFoundException {

		return getScope(scopeName).getUsersRoles(context);
	}

	/**
	 * Operations granted to the context in the chosen scope. AzClientContext accepts a null result
	 * as none.
	 */
	public List<Operation> getUsersOperations(
			String scopeName, 
			AzClientContext context) 
					throws AzSystemException, AzScopeNotFoundException {

		Scope scope;

		if (scopeName != null && scopeName.length() > 0) {
			scope = getScope(scopeName);
		} else {
			scope = m_appDefaultScope;
		}
		return scope.getUsersOperations(context);
	}
	public String getName() {
		return m_name;
	}

	public IAzAuthorizationStore getAzStore() {
		return m_azStore;
	}
}
