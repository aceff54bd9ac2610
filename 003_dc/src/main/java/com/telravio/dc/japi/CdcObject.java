package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.AttributeBoolResults;
import com.telravio.dc.internal.japi.AttributeIntResults;
import com.telravio.dc.internal.japi.AttributeListResults;
import com.telravio.dc.internal.japi.AttributeLongResults;
import com.telravio.dc.internal.japi.AttributeStringResults;
import com.telravio.dc.internal.japi.ByteArrayResults;
import com.telravio.dc.internal.japi.ObjectResults;
import com.telravio.dc.internal.japi.cdcObject;

import java.util.ArrayList;
import java.util.List;

/**
 * CdcObject represents a generic Active Directory object.
 * 
 */
public class CdcObject
{
    CdcSession   m_ssn;
    ObjectResults m_results;
    cdcObject     m_object;
    boolean       m_isValid = true;

    protected static CdcObject objectFactory(ObjectResults results, CdcSession ssn) throws CdcException
    {
        ssn.checkValid();
        if (!results.wasSuccessful())
            throw CdcExceptionFactory.createCdcException(ssn, results.getResultcode());
        cdcObject obj = results.getObject();
        if (obj.isCategory(ssn.getRawSession(), CdcConstants.CDC_AD_CATEGORY_USER))
            return new CdcUser(results, ssn);
        else if (obj.isCategory(ssn.getRawSession(), CdcConstants.CDC_AD_CATEGORY_GROUP))
            return new CdcGroup(results, ssn);
        else
            return new CdcObject(results, ssn);
    }

    protected CdcObject(ObjectResults results, CdcSession ssn) throws CdcException
    {
        ssn.checkValid();
        if (!results.wasSuccessful())
        {
            throw CdcExceptionFactory.createCdcException(ssn, results.getResultcode());
        }
        m_results = results;
        m_object = results.getObject();
        m_ssn = ssn;
    }

    public String toString()
    {
        try
        {
            return dn();
        }
        catch (CdcException e)
        {
            return "Bad object: Unknown DN";
        }
    }

    /**
     * Returns true if this object is in the specified category.
     * 
     * @param category the category to query
     * @return true if this object belongs to category
     * @throws CdcException
     */
    public boolean isCategory(String category) throws CdcException
    {
        checkValid();
        return m_object.isCategory(m_ssn.getRawSession(), category);
    }

    public String guid() throws CdcException
    {
        return getAttributeString(CdcConstants.CDC_ATTR_GUID);
    }

    public String sid() throws CdcException
    {
        return getAttributeString(CdcConstants.CDC_ATTR_SID);
    }

    public String dn() throws CdcException
    {
        return getAttributeString(CdcConstants.CDC_ATTR_DN);
    }

    public String objectCategoryShortName() throws CdcException
    {
        return getAttributeString(CdcConstants.CDC_ATTR_CATEGORY);
    }

    /**
     * @return the names of the attributes of this object
     * @throws CdcException 
     */
    public List getAttributeNames() throws CdcException
    {
        checkValid();
        AttributeListResults results = m_object.getAttributeNames(m_ssn.getRawSession());
        if (!results.wasSuccessful())
        {
            throw CdcExceptionFactory.createCdcException(m_ssn, results.getResultcode());
        }
        String[] attributes = results.getSTRING_ARRAY();
        ArrayList rc = new ArrayList();
        if (null != attributes) {
            for (int i = 0; i < attributes.length; ++i) {
                rc.add(attributes[i]);
            }
        }
        return rc;
    }

    /**
     * Tells how many values an attribute has.
     * 
     * @param attrName the name of the attribute to query
     * @return the number of values the named attribute has
     * @throws CdcException
     */
    public long getAttributeValueCount(String attrName) throws CdcException
    {
        checkValid();
        AttributeLongResults results = m_object.getAttributeValueCount(m_ssn.getRawSession(), attrName);
        if (!results.wasSuccessful())
        {
            throw CdcExceptionFactory.createCdcException(m_ssn, results.getResultcode());
        }
        return results.getValue();
    }

    /**
     * 
     * @param attrName
     * @return the value of the requested attribute
     * @throws CdcException
     */
    public int getAttributeInt(String attrName) throws CdcException
    {
        checkValid();
        AttributeIntResults results = m_object.getAttributeInt(m_ssn.getRawSession(), attrName);
        if (!results.wasSuccessful())
            throw CdcExceptionFactory.createCdcException(m_ssn, results.getResultcode());
        return results.getValue();
    }

    /**
     * @param attrName
     * @return the value of the requested attribute
     * @throws CdcException
     */
    public long getAttributeLong(String attrName) throws CdcException
    {
        checkValid();
        AttributeLongResults results = m_object.getAttributeLong(m_ssn.getRawSession(), attrName);
        if (!results.wasSuccessful())
            throw CdcExceptionFactory.createCdcException(m_ssn, results.getResultcode());
        return results.getValue();
    }

    /**
     * @param attrName
     * @return the value of the requested attribute
     * @throws CdcException
     */
    public String getAttributeString(String attrName) throws CdcException
    {
        checkValid();
        AttributeStringResults results = m_object.getAttributeString(m_ssn.getRawSession(), attrName);
        if (!results.wasSuccessful())
            throw CdcExceptionFactory.createCdcException(m_ssn, results.getResultcode());
        return results.getValue();
    }

    /**
     * 
     * @param attrName
     * @return the value of the requested attribute
     * @throws CdcException
     */
    public boolean getAttributeBool(String attrName) throws CdcException
    {
        checkValid();
        AttributeBoolResults results = m_object.getAttributeBool(m_ssn.getRawSession(), attrName);
        if (!results.wasSuccessful())
            throw CdcExceptionFactory.createCdcException(m_ssn, results.getResultcode());
        return results.getValue();
    }

    /**
     * Fetches the values of the requested attribute.
     * @param attrName
     * @return the values of the requested attribute, empty if there are none
     * @throws CdcException
     */
    public List getAttributeList(String attrName) throws CdcException
    {
        checkValid();
        AttributeListResults results = m_object.getAttributeList(m_ssn.getRawSession(), attrName);
        if (!results.wasSuccessful())
        {
            throw CdcExceptionFactory.createCdcException(m_ssn, results.getResultcode());
        }
        String[] attributes = results.getSTRING_ARRAY();
        ArrayList rc = new ArrayList();
        if (null != attributes) {
        	for (int i = 0; i < attributes.length; ++i) {
        		rc.add(attributes[i]);
        	}
        }
        return rc;
    }
    
    public byte[] getAttributeBlob(String attrName) throws CdcException
    {
        checkValid();
        ByteArrayResults results = m_object.getAttributeBlob(m_ssn.getRawSession(), attrName);
        if (!results.wasSuccessful())
        {
            throw CdcExceptionFactory.createCdcException(m_ssn, results.getResultcode());
        }
        return results.getBytes();
    }

    /**
     * Dispose this CdcObject
     * @param closeSession the session is closed as well when closeSession is true
     */
    public void free(boolean closeSession)
    {
        if (!m_isValid)
            return;
        else
            m_isValid = false;

        if (null != m_results)
        {
            m_results.delete();
            m_results = null;
        }
        if (null != m_object)
        {
            m_object.delete();
            m_object = null;
        }
        if (closeSession)
        {
            m_ssn.close();
        }
        m_ssn = null;
    }

    /**
     * Dispose this CdcObject
     */
    public void free()
    {
        free(false);
    }
    
    protected void checkValid() throws CdcException
    {
        m_ssn.checkValid();
        if(!m_isValid)
            throw new CdcException("CdcObject.free() was called, operation is not allowed.");
    }
}
