/*
 * Represents an application read from the LDAP store and loads it fully in the constructor. The
 * application's own DN and cn become its default scope, and each scope definition found for it is
 * built as an LdapScope keyed by scope name. The load time is then recorded. updateCache lets the
 * store move a freshly built instance's state into a live one under the write lock of the
 * inherited m_rwlock, so the DN, cn, default scope and scope map change together for holders of
 * that lock.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzApplicationNotFoundException;
import com.telravio.dc.jazman.AzScopeNotFoundException;
import com.telravio.dc.jazman.AzSystemException;

import java.util.List;

public class LdapApplication extends Application
{
	private String m_domain;
	
	private String m_dn;
	
	private String m_cn;
	
	private LdapAuthorizationStore m_ldapStore;
	
	/**
	 * Does LDAP reads before returning. It throws AzApplicationNotFoundException if the default
	 * scope or the scope list cannot be found.
	 */
	protected LdapApplication(LdapAuthorizationStore ldapStore, String name, String dn, String cn)
			throws AzApplicationNotFoundException, AzSystemException
	{
		super(ldapStore, name);
		m_dn = dn;
		m_cn = cn;
		m_domain = ldapStore.getDomain();
		m_ldapStore = ldapStore;
		
		load();
	}
	
	/**
	 * The default scope and the scope map are taken from newApp by reference, not rebuilt, so
	 * newApp and this object share them afterwards. The domain and store stay as they were.
	 */
	protected void updateCache(LdapApplication newApp)
			throws AzSystemException
	{
		m_rwlock.writeLock().lock();
		try
		{
			m_dn = newApp.m_dn;
			m_cn = newApp.m_cn;
			m_appDefaultScope = newApp.m_appDefaultScope;
			m_scopesByName = newApp.m_scopesByName;
			
			if (AzLog.isDebugEnabled(LdapApplication.class))
				AzLog.getLog(LdapApplication.class)
					.debug("Ldap authorization store " + getAzStore().getPath() +
							": application " + newApp.getName() + ": updated cache.");
			
			// The recorded time is when newApp was loaded, not when the swap happened.
			updateCacheTime(newApp.getLastCacheUpdate());
		}
		finally
		{
			m_rwlock.writeLock().unlock();
		}
	}
	
	private void load()
			throws AzApplicationNotFoundException, AzSystemException
	{
		//load application scope, application dn = scope dn
		try
		{
			// A null scope name marks the application-level scope, which shares the application's
			// DN and cn.
			m_appDefaultScope = new LdapScope(this, null, m_dn, m_cn);
		}
		catch(AzScopeNotFoundException ex)
		{
			// A missing default scope means the application entry itself is gone, so the error is
			// reported as application-not-found.
			AzApplicationNotFoundException e = new AzApplicationNotFoundException("Failed to find application name " + m_name + " with DN " + m_dn + " in AD.", ex);
			if (AzLog.isErrorEnabled(LdapApplication.class))
				AzLog.getLog(LdapApplication.class).error(e.getMessage(), e);
			throw e;
		}
		//Then load scopes from application attribute
		loadScopes();
		updateCacheTime(System.currentTimeMillis());
		// Remove the app level scope from the map.
		((LdapScope)m_appDefaultScope).clearMapsByDN();
	}

	private void loadScopes()
			throws AzApplicationNotFoundException, AzSystemException
	{
	    List<LdapObject> scopes;
	    
	    try
	    {
	         // If the scope list is not found, the whole application fails. This differs from a
	         // single scope that fails below, which is only skipped.
	         scopes = LdapUtil.getScopeDefinitions(m_domain, m_dn, m_cn);
	    }
	    catch(AzNotFoundInLdapException e)
	    {
	    	AzApplicationNotFoundException ex = new AzApplicationNotFoundException(
	    			"Error encountered when loading scopes for application " + m_name + " with DN " + m_dn + ".", e);

	    	if (AzLog.isErrorEnabled(LdapApplication.class))
				AzLog.getLog(LdapApplication.class).error(
						"Ldap authorization store " + m_ldapStore.getPath() + ": "
						+ ex.getMessage(), e);
	    	throw ex;
	    }

		if (AzLog.isDebugEnabled(LdapApplication.class))
			if (scopes.size() == 0)
				AzLog.getLog(LdapApplication.class).debug("Ldap authorization store " + m_ldapStore.getPath() + ": no scopes found for application " + m_name);

	    for (LdapObject scope : scopes)
	    {
	         String name = scope.get(Constants.SCOPE_NAME_ATTRIBUTE, null);
	         String cn = scope.get(Constants.SCOPE_CN_ATTRIBUTE, null);
	         String dn = scope.getDn();
	         
	         // Skip scopes with missing name, cn or DN.
	         if(name == null || cn == null || dn == null)continue;
	         try
	         {
	        	 if (AzLog.isDebugEnabled(LdapApplication.class))
	 				AzLog.getLog(LdapApplication.class).debug("Ldap authorization store " + m_ldapStore.getPath() + ": application " + m_name + ": loading scope " + name + ".");
	        	 LdapScope appScope = new LdapScope(this, name, dn, cn);
	        	 // If two entries have the same scope name, the later one replaces the earlier.
	        	 m_scopesByName.put(name, appScope);
	         }
	         catch(AzScopeNotFoundException ex)
	         {
	        	 if (AzLog.isWarnEnabled(LdapApplication.class))
				AzLog.getLog(LdapApplication.class).warn(
					"Ldap authorization store " + m_ldapStore.getPath() + ": application "
					+ m_name + ": Error loading scope " + name + " with DN " + dn
					+ ". Ignoring this scope for the application. ", ex);
	         }
	    }
	}

	protected String getDomain()
	{
		return m_domain;
	}

}
