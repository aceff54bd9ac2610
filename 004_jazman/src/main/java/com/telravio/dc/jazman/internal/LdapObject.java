/*
 * Keeps an in-memory view of one directory entry. At construction it reads the DN, SID, object
 * category short name and the values of every attribute the CdcObject reports, then serves all
 * later lookups from that state. Only a failure to read the DN is fatal. A missing SID or category
 * becomes null, and an attribute whose values are not found is left out of the map. Getters return
 * null or the caller's default for an absent attribute.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.japi.CdcAttributeNotFoundException;
import com.telravio.dc.japi.CdcException;
import com.telravio.dc.japi.CdcInvalidArgumentException;
import com.telravio.dc.japi.CdcObject;
import com.telravio.dc.japi.CdcObjectNotFoundException;
import com.telravio.dc.jazman.AzSystemException;

import java.util.HashMap;
import java.util.List;

public class LdapObject {
	/**
	 * getBoolean compares this value ignoring case, so "true" and "True" also count as true.
	 */
	public static final String TRUE_STR = "TRUE";
	protected String m_objectCategoryShortName = null;
	protected String m_dn = null;
    protected String m_sid = null;
	/**
	 * Maps each attribute name, exactly as CdcObject reports it, to its values. Lookups are
	 * case-sensitive HashMap key matches.
	 */
	protected HashMap<String, List<String>> m_ldapAttrValues = new HashMap<String, List<String>>();
	
	private static void initLdapAttrValues(LdapObject ldapObject, CdcObject cdcObject) throws AzSystemException
	{
		Object[] keys = null;
		try
		{
			keys = cdcObject.getAttributeNames().toArray();
		}
		catch(CdcObjectNotFoundException ex)
		{
			throw new AzSystemException("Object not found encountered while getting attributes for " + cdcObject.toString(), ex);
		}
		catch(CdcInvalidArgumentException ex)
		{
			throw new AzSystemException("Invalid argument encountered while getting attributes for " + cdcObject.toString(), ex);
		}
		catch (CdcException ex)
		{
			throw new AzSystemException("System error encountered while getting attributes for " + cdcObject.toString(), ex);
		}
		
		List<String> values = null;
		for(Object key : keys)
		{
			// Names that are null, not a String or empty are skipped, since the map is keyed by
			// non-empty String names.
			if(key == null || !(key instanceof String) || ((String)key).length() <= 0)continue;
			values = null;
			try
			{
				values = cdcObject.getAttributeList((String)key);
			}
			catch(CdcAttributeNotFoundException ex)
			{
				//Do nothing for this.
			}
			catch (CdcException ex)
			{
				throw new AzSystemException("Error encountered while getting attributes for " + cdcObject.toString(), ex);
			}
			if(values != null)
				ldapObject.m_ldapAttrValues.put((String)key, values);
		}
	}
	
	public LdapObject(CdcObject cdcObj) throws AzSystemException
	{
	   try
	   {
	       m_dn = cdcObj.dn();
	   }
	   catch (CdcException e)
	   {
		   throw new AzSystemException("Could not get DN for " + cdcObj.toString(), e);
	   }
	   
	   try
	   {
	       // A SID failure is not an error here. DynamicGroup later skips objects whose getSid is
	       // null.
	       m_sid = cdcObj.sid();
	   }
	   catch(CdcException e)
	   {
	       m_sid = null;  // There is no SID for this object.
	   }
	   
	   try
	   {
		   m_objectCategoryShortName = cdcObj.objectCategoryShortName();
	   }
	   catch(CdcException e)
	   {
		   m_objectCategoryShortName = null;
	   }

		// Fill the attribute map.
		initLdapAttrValues(this, cdcObj);

	}

	public List<String> getList(String ldapAttributeName) {
		if(m_ldapAttrValues.containsKey(ldapAttributeName)) {
			return m_ldapAttrValues.get(ldapAttributeName);
		}
		else
			return null;
	}

	/**
	 * Returns only the first value of a multi-valued attribute.
	 */
	public String get(String ldapAttributeName, String defaultValue) {
		if(m_ldapAttrValues.containsKey(ldapAttributeName)) {
			return m_ldapAttrValues.get(ldapAttributeName).get(0);
		}
		else {
			return defaultValue;
		}
	}

	/**
	 * The default is used only when the attribute is absent or its first value is null. Any other
	 * value gives true only if it equals TRUE ignoring case. For example, "FALSE" or "yes" returns
	 * false even when the default is true.
	 */
	public boolean getBoolean(String ldapAttributeName,
			boolean defaultValue) {
		if(m_ldapAttrValues.containsKey(ldapAttributeName)) {
			String value = m_ldapAttrValues.get(ldapAttributeName).get(0);
			if(value != null)
				return value.equalsIgnoreCase(TRUE_STR);
		}
		return defaultValue;
	}
	
	public String getObjectCategoryShortName()
	{
		return m_objectCategoryShortName;
	}

	public String getDn() {
		return m_dn;
	}
	
    public String getSid()
    {
        return m_sid;
    }
}
