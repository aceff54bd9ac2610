package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzApplicationNotFoundException;
import com.telravio.dc.jazman.AzInvalidPathException;
import com.telravio.dc.jazman.AzSystemException;
import com.telravio.dc.jazman.IAzApplication;
import com.telravio.dc.jazman.IAzAuthorizationStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class LdapAuthorizationStore implements IAzAuthorizationStore 
{
	private String m_path;
	private String m_storepath;
	private String m_domain;
	private volatile ConcurrentHashMap<String, LdapApplication> m_applications = new ConcurrentHashMap<String, LdapApplication>();
	private AtomicLong m_lastUpdate = new AtomicLong();
	
	public LdapAuthorizationStore(String path) 
			throws AzInvalidPathException
	{
		m_path = path;
		m_storepath = "msldap:" + m_path;
		try
		{
			m_domain = LdapUtil.domainFromDN(path);
		}
		catch (AzInvalidDnException e)
		{
			throw new AzInvalidPathException(e.getMessage());
		}
	}

	@Override
	public IAzApplication openApplication(String applicationName)
			throws AzApplicationNotFoundException, AzSystemException
	{
		final String lcApplicationName = applicationName.toLowerCase();
		IAzApplication result;

		IAzApplication cachedApp = m_applications.get(lcApplicationName);
		if(cachedApp!= null)
		{
			if (AzLog.isDebugEnabled(LdapAuthorizationStore.class))
				AzLog.getLog(LdapAuthorizationStore.class)
					.debug("Ldap Authorization Store " + m_path + ": "
							+ "openApplication " + applicationName
							+ ": returning application found in cache.");
			return cachedApp;
		}
		synchronized (m_applications)
		{
			if (m_applications.containsKey(lcApplicationName))
				result = m_applications.get(lcApplicationName);
			else
			{
				LdapObject application = getApplicationLdapObject(lcApplicationName);
				if (AzLog.isDebugEnabled(LdapAuthorizationStore.class))
					AzLog.getLog(LdapAuthorizationStore.class)
						.debug("Ldap Authorization Store " + m_path + ": "
								+ "openApplication " + applicationName
								+ ": loading application from store.");
				
				result = new LdapApplication(this, lcApplicationName, application.getDn(), application.get(
						Constants.APPLICATION_CN_ATTRIBUTE, null));
				m_applications.put(lcApplicationName, (LdapApplication)result);
			}
		}
		return result;
	}

	public void updateCache() throws AzSystemException
	{
		Map<String, LdapApplication> copy = null;
		synchronized (m_applications)
		{
			copy =  new HashMap<String, LdapApplication>(m_applications);
			if (copy.isEmpty())
			{
				updateCacheTime(System.currentTimeMillis());
				return;
			}
		}

		// For all of the old applications, update the cache in the copy. If one cannot be found,
		// null out that copy which will ensure that it is removed from the map later.
		for (LdapApplication oldApp : copy.values())
		{
			try
			{
				LdapObject application = getApplicationLdapObject(oldApp.getName());
				LdapApplication newApp = new LdapApplication(this, oldApp.getName(), application.getDn(), 
						application.get(Constants.APPLICATION_CN_ATTRIBUTE,  null));
				oldApp.updateCache(newApp);
			}
			catch (AzApplicationNotFoundException e)
			{
				if (AzLog.isWarnEnabled(LdapAuthorizationStore.class))
					AzLog.getLog(LdapAuthorizationStore.class)
						.warn("Ldap authorization store " + m_path + ": updateCache: "
								+ "application " + oldApp.getName() + " can no longer be found in the store."
								+ " The application will be removed from the cache.", e);
				copy.put(oldApp.getName(), null);				
			}
		}
		
		// Now copy back in the cache while holding the lock.
		synchronized(m_applications)
		{
			Set<String> keySet = copy.keySet();
			for (String name : keySet)
			{
				LdapApplication app = copy.get(name);
				if (app == null)
					m_applications.remove(name);
				else
				{
					m_applications.get(name).updateCache(app);
				}
			}
			if (AzLog.isDebugEnabled(LdapAuthorizationStore.class))
				AzLog.getLog(LdapAuthorizationStore.class)
					.debug("Ldap authorization store " + m_path + ": "
							+ "updated cache.");
			updateCacheTime(System.currentTimeMillis());
		}
	}
	
	public long getLastCacheUpdate()
	{
		return m_lastUpdate.get();
	}
	
	private final void updateCacheTime(long time)
	{
		m_lastUpdate.set(time);
	}
	
	private LdapObject getApplicationLdapObject(String applicationName)
		throws AzApplicationNotFoundException, AzSystemException
	{
	    String searchFilter = "(&(objectClass=" + Constants.APPLICATION_AD_OBJECT_CLASS + ")(" + Constants.APPLICATION_NAME_ATTRIBUTE +
	            "=" + escapeLdapFilterValue(applicationName) + "))";
	    LdapObject applicationObject = null;

	    try 
	    {
	    	// One-level search.
	    	List<LdapObject> applications = LdapUtil.getObjects(m_path, m_domain, searchFilter, 
	    			1, Constants.APPLICATION_ATTRIBUTE_LIST);
	    	if(applications == null || applications.size() == 0)
	    	{
	    		    	throw new AzApplicationNotFoundException(applicationName);	    		
	    	}
	    	applicationObject = applications.get(0);
	    }
	    catch (AzNotFoundInLdapException e)
	    {
	    	AzApplicationNotFoundException ex = new AzApplicationNotFoundException("Error getting application " 
	    			+ applicationName, e);
	    	if (AzLog.isErrorEnabled(LdapAuthorizationStore.class))
	    		AzLog.getLog(LdapAuthorizationStore.class).error(ex.getMessage(), ex);
	    	throw ex;
	    }
	    
	    return applicationObject;						
	}
	
	// Escapes the characters that have a special meaning in an LDAP search filter value.
	private static String escapeLdapFilterValue(String value)
	{
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray())
		{
			switch (c)
			{
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\u0000': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * @return the m_path
	 */
	public String getPath() {
		return m_path;
	}

	/**
	 * @return the m_storepath
	 */
	public String getStorePath() {
		return m_storepath;
	}
	
	public String getDomain()
	{
		return m_domain;
	}
}
