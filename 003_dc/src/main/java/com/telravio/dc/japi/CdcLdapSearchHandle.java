package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CountResults;
import com.telravio.dc.internal.japi.LdapSearchHandleResults;
import com.telravio.dc.internal.japi.ObjectResults;
import com.telravio.dc.internal.japi.cdcLdapSearchHandle;

/**
 * Class to make ldap query.
 * This class provides low level access to Active Directory directly through LDAP
 * queries.
 * <br><br>
 */
public class CdcLdapSearchHandle {
    CdcSession m_ssn;
    cdcLdapSearchHandle m_searchHandle;
    LdapSearchHandleResults m_results;
    boolean m_isValid;

    /**
     * Constructor for CdcLdapSearchHandle
     * Throws CdcException due to native code errors.
     *
     * @param results object containing search handle
     * @param ssn session
     */
    protected CdcLdapSearchHandle(LdapSearchHandleResults results,CdcSession ssn) throws CdcException
    {
        // The flag is set before the checks. If construction throws, no handle is returned, so
        // close never sees partial state.
        m_isValid = true;
        // Block if session is not valid
        ssn.checkValid();

        // A failed result throws before any field is stored, so a handle is only ever built around
        // a successful search.
        if (!results.wasSuccessful()) {
            throw CdcExceptionFactory.createCdcException(ssn, results.getResultcode());
        }

        // These fields are assigned only after success. close deletes m_results and
        // m_searchHandle.
        m_results=results;
    	m_searchHandle = results.getLdapSearchHandle();
        m_ssn = ssn;
    }
    
    /** Get next object in the search results
     *
     * <br><br> Throws CdcException due to native code errors.
     *
     * @return the next object in the search results, null indicated no more objects
     * @throws CdcException on errors
     */
    public CdcObject getNextObject() throws CdcException
    {
        checkValid();

        // Each call advances the native cursor. The end of the results comes back as null, not as
        // an exception.
        ObjectResults object = m_searchHandle.getNextObject();
        if (object.isEOF()) {
	        return null;
	    }
	    
	    // The factory picks the CdcObject subclass that matches the returned object's category.
	    return CdcObject.objectFactory(object,m_ssn);        
    }

    /** Get number of objects that have been returned
     *
     * <br><br> Throws CdcException due to native code errors.
     *
     * @return number of objects returned
     * @throws CdcException on errors
     */
    public long getNumberObjectsReturned() throws CdcException
    {
        checkValid();
        // The count covers objects returned so far, not the total size of the search.
        CountResults results= m_searchHandle.getNumberObjectsReturned();
        if (results.wasSuccessful()) {
            return results.getCount();
        }
        
        throw CdcExceptionFactory.createCdcException(m_ssn, results.getResultcode());
    }
    
    /**
     * Delete any associated native resources with this handle. This causes
     * getNextObject to throw an exception. <p>
     * This should be called after the operations with the handle are complete.  
     * Avoiding the use of this method results in a memory leak. Calling close
     * again on a closed handle has no effect.
     */
    public void close()
    {
        // The flag guards against a second close, so repeated calls do nothing.
        if (m_isValid) {
            // close state first, if delete throws it shouldn't try to be deleted again
            m_isValid = false;

            // Each native object is deleted at most once and its reference dropped afterwards.
            if (m_results != null) {
                m_results.delete();
                m_results = null;
            }
            if (m_searchHandle != null) {
                m_searchHandle.delete();
                m_searchHandle = null;
            }

            // don't need the session any more
            m_ssn = null;
        }
    }

    private void checkValid() throws CdcException
    {
        // the session is released on close, so test the handle first
        if (!m_isValid) {
            throw new CdcException("Object was deleted, operation is not allowed.");
        }
        // An open handle still fails here once its session has been closed.
        m_ssn.checkValid();
    }
    
}
