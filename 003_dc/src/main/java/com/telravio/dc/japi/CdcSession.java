package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.AttributeBoolResults;
import com.telravio.dc.internal.japi.ByteArrayResults;
import com.telravio.dc.internal.japi.CdcErrorCode;
import com.telravio.dc.internal.japi.LdapSearchHandleResults;
import com.telravio.dc.internal.japi.ObjectResults;
import com.telravio.dc.internal.japi.SysErrorCodeResults;
import com.telravio.dc.internal.japi.cdcSession;

import java.io.Serializable;

/**
 * CdcSession manages CDC server transactions.
 * 
 */
public class CdcSession implements Serializable
{
    protected boolean    m_isClosed = true;
    protected transient cdcSession m_ssn;

    /**
     * Creates a new session to the CDC server.
     * 
     * @throws CdcException
     */
    public CdcSession() throws CdcException
    {

        try
        {
            m_ssn = new cdcSession();
            m_isClosed = false;

        }
        catch (UnsatisfiedLinkError el)
        {
            throw new CdcUnsatisfiedLinkException(el.getMessage());
        }
        catch (Exception e)
        {
            throw new CdcException("Could not open a session.", e);
        }
    }

    public void setOption(int code, byte[] ba) throws CdcException
    {
        checkValid();
        CdcErrorCode errc = m_ssn.setSessionOptionBlob(code, ba, ba.length);
        if (CdcErrorCode.CDC_CODE_SUCCESS != errc)
            throw CdcExceptionFactory.createCdcException(this, errc);
    }

    public void setOption(int code, boolean value) throws CdcException
    {
        checkValid();
        CdcErrorCode errc = m_ssn.setSessionOptionBool(code, value);
        if (CdcErrorCode.CDC_CODE_SUCCESS != errc)
            throw CdcExceptionFactory.createCdcException(this, errc);
    }

    public void setOption(int code, Boolean obj) throws CdcException
    {
        setOption(code, obj.booleanValue());
    }

    public byte[] getOptionBlob(int code) throws CdcException 
    {
        checkValid();
        byte[] rc = null;
        ByteArrayResults res = m_ssn.getSessionOptionBlob(code);
        if (res.wasSuccessful())
            rc = res.getBytes();
        else
            throw CdcExceptionFactory.createCdcException(this, res.getResultcode());
        return rc;
    }

    public boolean getOptionBool(int code) throws CdcException
    {
        boolean rc = false;
        checkValid();
        AttributeBoolResults res = m_ssn.getSessionOptionBool(code);
        if (res.wasSuccessful())
            rc = res.getValue();
        else
            throw CdcExceptionFactory.createCdcException(this, res.getResultcode());
        return rc;
    }

    // Authentication Functions

    /**
     * Tests for a valid user name / password combo.
     * 
     * @param user login id of the user to validate
     * @param password the plain-text password of the user to validate
     * @return a CdcUser object representing the successfully authenticated user
     * @throws CdcUserNotFoundException
     * @throws CdcInvalidCredentialException
     * @throws CdcException
     */
    public CdcUser validatePlainTextUser(String user, char[] password) throws CdcException
    {
        checkValid();
        ObjectResults res = m_ssn.authValidatePlainTextUserCharArray(user, password);
        return new CdcUser(res, this);
    }
    
    /**
     * Tests for a valid user name / password combo.
     * 
     * @param user login id of the user to validate
     * @param password the plain-text password of the user to validate
     * @return a CdcUser object representing the successfully authenticated user
     * @throws CdcUserNotFoundException
     * @throws CdcInvalidCredentialException
     * @throws CdcException
     */
    public CdcUser validatePlainTextUser(String user, String password) throws CdcException
    {
        checkValid();
        ObjectResults res = m_ssn.authValidatePlainTextUser(user, password);
        return new CdcUser(res, this);
    }

    /**
     * Returns a CdcUser object for a valid Kerberos ticket for the given realm.
     * 
     * @param ticket AP-REQ ticket
     * @param realm Kerberos realm
     * @return a CdcUser object representing the principal encapsulated in ticket.
     * @throws CdcException
     */
    public CdcUser validateKerberosUser(byte[] ticket, String realm) throws CdcException
    {
        checkValid();
        ObjectResults res = m_ssn.authValidateKerberosUser(ticket, ticket.length, realm);
        return new CdcUser(res, this);
    }

    /**
     * APIs for client/proxy-side UI
     * Returns NTLMSSP_NEGOTIATE message.
     * @param flags Valid Negotiation Flags Combination Values 
     * @param domain Auth Client domain
     * @param workstation client workstation name.
     * @return NTLMSSP_NEGOTIATE message.
     * @throws CdcException
     */
    public byte[] makeNtlmNegotiate(int flags, String domain, String workstation) throws CdcException
    {
        checkValid();
        ByteArrayResults res = m_ssn.authMakeNtlmNegotiate(flags, domain, workstation);
        if (res.wasSuccessful())
            return res.getBytes();
        else
            throw CdcExceptionFactory.createCdcException(this, res.getResultcode());
    }

    /**
     * APIs for server/proxy-side UI
     * Returns NTLMSSP_CHALLENGE message.
     * @param req NTLMSSP_NEGOTIATE message
     * @return NTLMSSP_CHALLENGE message.
     * @throws CdcException
     */
     public byte[] getNtlmChallenge(byte[] req) throws CdcException
     {
         checkValid();
         ByteArrayResults res = m_ssn.authGetNtlmChallenge(req, req.length);
         if (res.wasSuccessful())
             return res.getBytes();
         else
             throw CdcExceptionFactory.createCdcException(this, res.getResultcode());
     }

     /**
      * APIs for client/proxy-side UI
      * Generate NTLMSSP_AUTHENTICATE message.
      * @param flags Valid Negotiation Flags Combination Values
      * @param username user name.
      * @param domain Auth Client domain
      * @param workstation client workstation name.
      * @param password Text password
      * @param chal NTLMSSP_CHALLENGE message
      * @return NTLMSSP_AUTHENTICATE message.
      * @throws CdcException
      */       

     public byte[] makeNtlmAuthenticate (int flags, String username, String domain, String workstation, String password, byte[] chal) throws CdcException
     {
         checkValid();
         ByteArrayResults res = m_ssn.authMakeNtlmAuthenticate(flags, username, domain, workstation, password, chal, chal.length);
         if (res.wasSuccessful())
             return res.getBytes();
         else
             throw CdcExceptionFactory.createCdcException(this, res.getResultcode());
     }
     
     /**
      * APIs for server/proxy-side UI
      * Returns a CdcUser object for a valid NTLMSSP_AUTHENTICATE message.
      * @param req NTLMSSP_AUTHENTICATE message
      * @return a CdcUser object representing the principal encapsulated in the message.
      * @throws CdcException
      */
     public CdcUser validateNtlmUser(byte[] req) throws CdcException
     {
         checkValid();
         ObjectResults res = m_ssn.authValidateNtlmUser(req, req.length);
         return new CdcUser(res, this);
     }
     
     /**
      * Returns a CdcUser object for a valid NTLM logon given with plain text passwords.
      * @param domain remote computer domain
      * @param flags Valid Negotiation Flags Combination Values
      * @param username user name.
      * @param workstation client workstation name.
      * @param lmPassword LM password of user
      * @param ntPassword NT password of the user
      * @return a CdcUser object representing the authenticated user.
      * @throws CdcException
      */
     public CdcUser validateNtlmPlainTextUser(String domain, long flags, String username, String workstation, String lmPassword, String ntPassword) throws CdcException
     {
        checkValid();            
        ObjectResults res = m_ssn.authValidateNtlmPlainTextUser(domain, flags, username, workstation, lmPassword, ntPassword);
        return new CdcUser(res, this);
     }

    /**
     * Tests a user for membership in any group in a list of groups. Only the name portion of the group's DN is matched
     * against the groups list.
     * 
     * @param user UPN or login id of the user to test and possibly its domain
     * @param groups a list of groups to check for membership
     * @param flag matching flags, see CdcConstants.CDC_GROUP_NAME_TYPE_
     * @return true if the user is a member, false otherwise.
     * @throws CdcException if the user or group couldn't be looked up, or anything else bad happens.
     */
    public boolean validateUserGroup(String user, String[] groups, int flag) throws CdcException
    {
        CdcErrorCode errc = m_ssn.validateUserGroup(user, groups, flag);
        boolean rc = true;
        if (errc == CdcErrorCode.CDC_CODE_SUCCESS)
        {
        }
        else if (errc == CdcErrorCode.CDC_CODE_NOT_GROUP_MEMBER)
        {
            rc = false;
        }
        else
        {
            throw CdcExceptionFactory.createCdcException(this, errc);
        }
        return rc;
    }

    /**
     * Tests a user for membership in any group in a list of groups. Only the name portion of the group's DN is matched
     * against the groups list.
     * 
     * @param user UPN or login id of the user to test and possibly its domain
     * @param groups a list of groups to check for membership
     * @return true if the user is a member, false otherwise.
     * @throws CdcException if the user or group couldn't be looked up, or anything else bad happens.
     */
    public boolean validateUserGroup(String user, String[] groups) throws CdcException
    {
        return validateUserGroup(user, groups, CdcConstants.CDC_GROUP_NAME_TYPE_ANY);
    }

    // Query Functions

    public CdcObject lookupObjectByName(String category, String name) throws CdcException
    {
        checkValid();
        ObjectResults res = m_ssn.lookupObjectByName(category, name);

        if (CdcConstants.CDC_AD_CATEGORY_USER.equals(category))
            return new CdcUser(res, this);
        else if (CdcConstants.CDC_AD_CATEGORY_GROUP.equals(category))
            return new CdcGroup(res, this);
        else
            return new CdcObject(res, this);
    }

    public CdcObject lookupObjectByUnixId(int cat, int id) throws CdcException
    {
        checkValid();
        ObjectResults res = m_ssn.lookupObjectByUnixId(cat, id);

        if (cat == CdcConstants.CDC_OBJTYPE_USER)
            return new CdcUser(res, this);
        else if (cat == CdcConstants.CDC_OBJTYPE_GROUP)
            return new CdcGroup(res, this);
        else
            return new CdcObject(res, this);
    }

    public CdcObject lookupObjectBySid(String sid) throws CdcException
    {
        checkValid();
        return CdcObject.objectFactory(m_ssn.lookupObjectBySid(sid), this);
    }

    public CdcObject lookupObjectByGuid(String guid) throws CdcException
    {
        checkValid();
        return CdcObject.objectFactory(m_ssn.lookupObjectByGuid(guid), this);
    }

    public CdcObject ldapFetch(String dn, String filter, String[] attrs) throws CdcException
    {
        checkValid();
        if (null == attrs)
            attrs = new String[] {};
        return CdcObject.objectFactory(m_ssn.ldapFetchObject(dn, filter, attrs), this);
    }

    public CdcLdapSearchHandle ldapSearch(String dn, String filter, String scope, String[] attrs, int sizelimit,
            int pagesize, long cookie) throws CdcException
    {
        checkValid();
        if (null == attrs)
            attrs = new String[] {};
        LdapSearchHandleResults res = m_ssn.ldapSearchForObjects(dn, filter, scope, attrs, sizelimit, pagesize,
                cookie);
        return new CdcLdapSearchHandle(res, this);
    }

    /**
     * Closes this session. It may be called many times, but only the first call releases the native session.
     */
    public void close()
    {
        if (null == m_ssn) 
        {
            m_isClosed = true;
        }
        else if (!m_isClosed) 
        {
            m_isClosed = true;
            // destroy the native session. 
            m_ssn.delete();      
        }
    }

    protected SysErrorCodeResults getLastSysError() throws CdcInvalidSessionException
    {
        checkValid();
        return m_ssn.getLastSysError();
    }
    
    protected cdcSession getRawSession() throws CdcInvalidSessionException {
        checkValid();
        return m_ssn;
    }

    protected void checkValid() throws CdcInvalidSessionException
    {
        if (null == m_ssn || m_isClosed) 
        {
            m_isClosed = true;
            throw new CdcInvalidSessionException("Session is closed, operation not allowed.");
        }
    }
}
