/*
 * Implements an application group whose members are whatever an LDAP search filter finds, not a
 * stored list. The first matchUser call runs a subtree search for the filter and caches the SIDs
 * of the objects found. Later calls only test the user's own SID and group SIDs against that set.
 * The volatile field and the synchronized loader, which checks again under the lock, let
 * concurrent first callers share one search.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.japi.CdcConstants;
import com.telravio.dc.jazman.AzSystemException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DynamicGroup extends AppGroup
{

	/**
	 * A null filter means the group never matches, and no search is run.
	 */
	private String m_ldapSearchFilter = null;
    private volatile Set<String> m_memberSids = null;
	
	protected DynamicGroup(String name, String ldapSearchFilter)
	{
		super();
		m_name = name;
		m_ldapSearchFilter = ldapSearchFilter;
	}
	
	@Override
	public boolean matchUser(AzClientContext clientContextObject)
		throws AzSystemException
	{
		// If there is no search filter, the group is empty.
		if (m_ldapSearchFilter == null)
			return false;
		// Either lazy load if this is the first call or 
		// match the dynamic group's members against the user
		// membershipSids.
        if(m_memberSids == null) getMembers();
        if(m_memberSids != null)
		{
			if (m_memberSids.contains(clientContextObject.getSid()))
				return true;
			// The user matches if the search found their own SID or any SID in their group list.
			for (String groupSid : clientContextObject.getGroups())
			{
				if (m_memberSids.contains(groupSid))
					return true;
			}
		}
		
		return false;
	}
	
	private synchronized void getMembers()
		throws AzSystemException
	{
		// This second check inside the lock covers another thread that filled the set while this
		// one waited.
		if (m_memberSids != null)
			return;
		
		try
		{
			String[] attrsToGet = {CdcConstants.CDC_ATTR_SID, Constants.SECOBJ_AD_SID_ATTRIBUTE};
			// Subtree search.
			List<LdapObject> ldapObjects = LdapUtil.getObjects("", "$", m_ldapSearchFilter, 2, attrsToGet);
			// The set is built locally and published at the end, so readers of the volatile field
			// never see it partly filled.
			Set<String> sidStrings = new HashSet<String>();
			for (LdapObject ldapObj : ldapObjects)
			{
				String sid = ldapObj.getSid();
				if (sid != null)
				{
					if (AzLog.isDebugEnabled(DynamicGroup.class))
						AzLog.getLog(DynamicGroup.class)
							.debug("Dynamic group " + m_name + ": adding " + ldapObj.getDn());
					sidStrings.add(sid);
				}
				else
				{
					if (AzLog.isTraceEnabled(DynamicGroup.class))
						AzLog.getLog(DynamicGroup.class)
							.trace("Dynamic group " + m_name + ": skipping object " 
									+ ldapObj.getDn() + " without a SID.");
				}
			}
			m_memberSids = sidStrings;
			if (AzLog.isDebugEnabled(DynamicGroup.class))
				AzLog.getLog(DynamicGroup.class)
					.debug("Dynamic group " + m_name + ": Added " + m_memberSids.size() + " members.");
		}
		catch (AzNotFoundInLdapException e)
		{
			// Nobody is in this group.
			m_memberSids = new HashSet<String>();
			if (AzLog.isDebugEnabled(DynamicGroup.class))
				AzLog.getLog(DynamicGroup.class)
					.debug("Dynamic group " + m_name + ": Not found exception received. "
							+ "Setting members to empty set.", e);
		}
	}
	
	protected String getLdapQueryString()
	{
		return m_ldapSearchFilter;
	}
}
