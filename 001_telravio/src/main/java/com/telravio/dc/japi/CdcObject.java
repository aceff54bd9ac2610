package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.ObjectResults;
import com.telravio.dc.internal.japi.cdcObject;

import java.util.List;

/**
 * Wraps a native object together with its results and session. Every accessor checks validity
 * first, so use after free() throws CdcException instead of reaching native code with deleted
 * handles.
 */
public class CdcObject
{
	CdcSession 	m_ssn;
	ObjectResults m_results;
	cdcObject	m_object;
	/**
	 * Starts true and is cleared only by free(); it is never set back.
	 */
	boolean		m_isValid = true;
	
	/**
	 * Picks the subclass by category. User is tested before group, and any other category yields a
	 * plain CdcObject. A failed result throws before any object is built.
	 */
	protected static CdcObject objectFactory(ObjectResults results, CdcSession session) throws CdcException
	{
		session.checkValid();
		
		if (!results.wasSuccessful())
		{
			throw CdcExceptionFactory.createCdcException(session, results.getResultcode()); 
		}
		
		cdcObject obj = results.getObject();
		
		if (obj.isCategory(session.getRawSession(), CdcConstants.CDC_AD_CATEGORY_USER))
		{
			return new CdcUser(results, session);
		}
		else if (obj.isCategory(session.getRawSession(), CdcConstants.CDC_AD_CATEGORY_GROUP))
		{
			return new CdcGroup(results, session);
		}
		
		return new CdcObject(results, session);
	}
	
	/**
	 * Repeats the session and result checks, so subclasses built directly get the same guarantees
	 * as objects made by the factory.
	 */
	protected CdcObject(ObjectResults results, CdcSession session)
											throws CdcException
	{
		session.checkValid();
		
		if (!results.wasSuccessful())
		{
			throw CdcExceptionFactory.createCdcException(session, results.getResultcode()); 
		}
		
		m_results = results;
		m_object = m_results.getObject();
		m_ssn = session;
	}
	
	/**
	 * Never throws. A freed object or a failed DN lookup yields the fixed text instead.
	 */
	public String toString()
	{
		try
		{
			return dn();
		}
		catch (CdcException ce)
		{
			return "Bad object: Unknown DN";
		}
	}
	
	/**
	 * Is the object a certain category?
	 * @param category requested category string
	 * @return boolean
	 * @throws CdcException
	 */
	public boolean isCategory(String category) throws CdcException
	{
		checkValid();
		return m_object.isCategory(m_ssn.getRawSession(), category);
	}
	
	/**
	 * Return the GUID of the object
	 * @return String
	 * @throws CdcException
	 */
	public String guid() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_ATTR_GUID);	
	}
	
	/**
	 * Return the SID of the object
	 * @return String
	 * @throws CdcException
	 */
	public String sid() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_ATTR_SID);	
	}

	/**
	 * Return the DN of the object 
	 * @return String
	 * @throws CdcException
	 */
	public String dn() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_ATTR_DN);	
	}

	/**
	 * Return the category string of the object
	 * @return String
	 * @throws CdcException
	 */
	public String objectCategoryShortName() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_ATTR_CATEGORY);	
	}
	
	
	/* Generic attribute accessors */
	
	/**
 	 * Return the attribute names contained in the object
	 * @return List (String)
	 * @throws CdcException
	 */
	public List getAttributeNames() throws CdcException
	{
		checkValid();
		return ResultHelper.get(m_object.getAttributeNames(m_ssn.getRawSession()), m_ssn);
	}
	
	/**
	 * Return the number of values of a given attribute
	 * @param attributeName attribute to use
	 * @return long
	 * @throws CdcException
	 */
	public long getAttributeValueCount(String attributeName) throws CdcException
	{
		checkValid();
		return ResultHelper.get(m_object.getAttributeValueCount(m_ssn.getRawSession(),
																attributeName),
								m_ssn);
	}
	
	/**
	 * Return the int value of a given attribute
	 * @param attributeName
	 * @return int
	 * @throws CdcException
	 */
	public int getAttributeInt(String attributeName) throws CdcException
	{
		checkValid();
		return ResultHelper.get(m_object.getAttributeInt(m_ssn.getRawSession(),
														 attributeName),
								m_ssn);
	}

	/**
	 * Return the long value of a given attribute
	 * @param attributeName
	 * @return long
	 * @throws CdcException
	 */
	public long getAttributeLong(String attributeName) throws CdcException
	{
		checkValid();
		return ResultHelper.get(m_object.getAttributeLong(m_ssn.getRawSession(),
														  attributeName),
								m_ssn);
	}
	
	/**
	 * Return the String value of a given attribute
	 * @param attributeName
	 * @return String
	 * @throws CdcException
	 */
	public String getAttributeString(String attributeName) throws CdcException
	{
		checkValid();
		return ResultHelper.get(m_object.getAttributeString(m_ssn.getRawSession(),
															attributeName),
								m_ssn);
	}

	/**
	 * Returns the boolean value of a given attribute
	 * @param attributeName
	 * @return boolean
	 * @throws CdcException
	 */
	public boolean getAttributeBool(String attributeName) throws CdcException
	{
		checkValid();
		return ResultHelper.get(m_object.getAttributeBool(m_ssn.getRawSession(),
														  attributeName),
								m_ssn);
	}
	
	/**
	 * Get a List of the String values for a given attribute
	 * @param attributeName
	 * @returns list(String)
	 * @throws CdcException
	 */
	public List getAttributeList(String attributeName) throws CdcException
	{
		checkValid();
		return ResultHelper.get(m_object.getAttributeList(m_ssn.getRawSession(),
														  attributeName),
								m_ssn);
	}

	/**
	 * Return the raw blob value of a given attribute
	 * @param attributeName
	 * @return byte[]
	 * @throws CdcException
	 */
	public byte[] getAttributeBlob(String attributeName) throws CdcException
	{
		checkValid();
		return ResultHelper.get(m_object.getAttributeBlob(m_ssn.getRawSession(),
														  attributeName),
								m_ssn);
	}
	
	/**
	 * Free resources allocated by this object and, if closeSession is true,
	 * close the session associated with this object.
	 */
	public void free(boolean closeSession)
	{		
		// A second call does nothing. The flag is cleared before any delete, so the object stays
		// unusable even if a delete fails midway.
		if (m_isValid)
		{
			m_isValid = false; //object cannot be used
			
			if (m_results != null)
			{
				m_results.delete();
				m_results = null;
			}
			
			if (m_object != null)
			{
				m_object.delete();
				m_object = null;
			}
			
			// Closing is left to the caller because the session is passed in, not created by this
			// object.
			if (closeSession)
			{
				m_ssn.close();
			}
			// The reference is dropped either way. After this, only the cleared flag keeps
			// accessors from touching a null session.
			m_ssn = null;
		}
	}
	
	/**
	 * Free resources allocated by this object, don't close CDC Session
	 * that associated with this object.
	 */
	public void free()
	{
		free(false);
	}
	
	protected void checkValid() throws CdcException
	{
		// The flag must be tested before the session, since free() sets m_ssn to null.
		if (!m_isValid)
		{
			throw new CdcException("CdcObject.free() was called, operation is not allowed.");
		}
		m_ssn.checkValid();
	}

}
