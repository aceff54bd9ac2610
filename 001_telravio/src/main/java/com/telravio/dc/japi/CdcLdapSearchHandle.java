package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.LdapSearchHandleResults;
import com.telravio.dc.internal.japi.ObjectResults;
import com.telravio.dc.internal.japi.cdcLdapSearchHandle;

public class CdcLdapSearchHandle
{
	CdcSession 			m_ssn;
	cdcLdapSearchHandle m_searchHandle;
	LdapSearchHandleResults m_results;
	boolean				m_isValid = true;
	
	protected CdcLdapSearchHandle(LdapSearchHandleResults results, CdcSession session)
											throws CdcException
	{
		session.checkValid();
		
		if (!results.wasSuccessful())
		{
			throw CdcExceptionFactory.createCdcException(session, results.getResultcode()); 
		}
		
		m_results = results;
		m_searchHandle = m_results.getLdapSearchHandle();
		m_ssn = session;
	}

	
	public CdcObject getNextObject() throws CdcException
	{
		checkValid();
		
		ObjectResults results = m_searchHandle.getNextObject();
				
		if (results.isEOF())
		{
			return null;
		}
		
		return CdcObject.objectFactory(results, m_ssn); 
	}
	
	public long getNumberObjectsReturned() throws CdcException
	{
		return ResultHelper.get(m_searchHandle.getNumberObjectsReturned(), m_ssn);
	}
	
	public void close()
	{
		if (m_isValid)
		{
			m_isValid = false;
			
			if (m_results != null)
			{
				m_results.delete();
				m_results = null;
			}
			
			if (m_searchHandle != null)
			{
				m_searchHandle.delete();
				m_searchHandle = null;
			}
			
			m_ssn = null;
		}
	}
	
	private void checkValid() throws CdcException
	{
		m_ssn.checkValid();
		
		if (m_isValid == false)
		{
			throw new CdcException("Object was deleted, operation is not allowed.");
		}
	}

}
