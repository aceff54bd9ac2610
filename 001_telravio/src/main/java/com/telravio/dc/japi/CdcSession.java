package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;
import com.telravio.dc.internal.japi.cdcSession;

import java.io.Serializable;

/**
 * This is the factory for CDC-specific tasks of the Telravio Data
 * Connector Development APIs. Objects such as users, groups and LDAP
 * search handles are obtained through a session.
 *
 * <p>
 * While open, this object represents the active session and offers
 * query methods related to that.
 *
 * <p>Because the APIs depend directly on local Telravio Data Connector software,
 * your application will fail to link on platforms that do not include
 * the Telravio Data Connector software.
 *
 */
public class CdcSession implements Serializable
{
	/*
	 * Maintainer's Note: This class simply delegates all of
	 * its functionality to the native-methods class.
	 */
	/**
	 * A flag to indicate if the session has been closed.
	 */
	protected boolean m_isClosed = true;

	/**
	 * This is the swig-generated C++ wrapper around the
	 * CDC cdcSession concept.
	 */
	protected transient cdcSession m_ssn;
	
	
	/**
	 * Opens the session with the local Telravio Data Connector.
	 *
	 * <p>
	 * The caller is responsible for eventually {@link #close}-ing the session.
	 * 
	 * @throws CdcException - This exception will be thrown for a variety of conditions:
	 * <ul>
	 * <li>if there is a link error related to the Telravio Data Connector
	 * software in the underlying implementation ({@link CdcUnsatisfiedLinkException}),
	 * <li>if the native session could not be opened for any other reason.
	 * </ul>
	 *
	 */
	public CdcSession() throws CdcException
	{
		// m_isClosed stays true until the native session exists, so a constructor that throws
		// never leaves an object that passes checkValid.
		super();
		try
		{
			m_ssn = new cdcSession();
			// This is the only place m_isClosed becomes false; it runs only after the native
			// object was created without throwing.
			m_isClosed = false;
		}
		catch(UnsatisfiedLinkError linkErr)
		{
			// UnsatisfiedLinkError is an Error, not an Exception, so without this catch it would
			// pass through the generic handler below. Only its message is carried over, not the
			// error itself.
			throw new CdcUnsatisfiedLinkException(linkErr.getMessage());
		}
		catch(Exception e)
		{
			throw new CdcException("Could not open a session.", e);
		}
			
	}

	/**
	 * Set a particular session option to use the supplied binary data.
	 *
	 * @param option - The option to set; CDC defines some options in {@link com.telravio.dc.japi.CdcConstants}
	 * @param value - The value to set.
	 * @throws CdcException - upon failure, otherwise returns quietly.
	 */
	public void setOption(int option, byte[] value) throws CdcException
	{
		checkValid();
		// value.length is read here, so a null array throws NullPointerException rather than
		// CdcException.
		CdcErrorCode c = m_ssn.setSessionOptionBlob(option, value, value.length);
		if(c != CdcErrorCode.CDC_CODE_SUCCESS)
			throw CdcExceptionFactory.createCdcException(this, c);
	}

	/**
	 * Set a particular session option to use the supplied boolean value.
	 *
	 * @param option - The option to set; CDC defines some options in {@link com.telravio.dc.japi.CdcConstants}
	 * @param value - The value to set.
	 * @throws CdcException - upon failure, otherwise returns quietly.
	 */
	public void setOption(int option, boolean value) throws CdcException
	{
		checkValid();
		CdcErrorCode c = m_ssn.setSessionOptionBool(option, value);
		if(c != CdcErrorCode.CDC_CODE_SUCCESS)
			throw CdcExceptionFactory.createCdcException(this, c);
	}

	/**
	 * Set a particular session option to use the supplied boolean value.
	 *
	 * @param option - The option to set; CDC defines some options in {@link com.telravio.dc.japi.CdcConstants}
	 * @param value - The value to set.
	 * @throws CdcException - upon failure, otherwise returns quietly.
	 */
	public void setOption(int option, Boolean value) throws CdcException
	{
		// A null Boolean fails on unboxing, before the delegated call checks the session.
		setOption(option, value.booleanValue());
	}

	/**
	 * Obtain the binary data from a particular option.
	 *
	 * @param option - the option to read.
	 *
	 * @return binary data for that option.
	 * @throws CdcException - upon failure.
	 *
	 */
	public byte[] getOptionBlob(int option) throws CdcException
	{
		checkValid();
		// ResultHelper frees the native result object, so it must not be reused after this call.
		return (ResultHelper.get(m_ssn.getSessionOptionBlob(option), this));
	}

	/**
	 * Obtain the boolean value of a particular option.
	 *
	 * @param option - the option to read.
	 *
	 * @return true if the option is set, false if the option is cleared.
	 * @throws CdcException - upon failure.
	 *
	 */
	public boolean getOptionBool(int option) throws CdcException
	{
		checkValid();
		return (ResultHelper.get(m_ssn.getSessionOptionBool(option), this));
	}

	/**
	 * Given the necessary credentials, determine if those credentials are valid
	 * and if so return the CDC user that they represent.
	 *
	 * @param userName - A String representing the user's name (in at least one of the user name formats that
	 * CDC supports).
	 * @param password - A char[] representing user's password.
	 *
	 * @return - The CDC-recognized user that this password identifies.
	 *
	 * @throws CdcException - when the credentials are not accepted or the user cannot be found.
	 *
	 **/
	public CdcUser validatePlainTextUser(String userName, char[] password) throws CdcException
	{
		checkValid();
		com.telravio.dc.internal.japi.ObjectResults r = m_ssn.authValidatePlainTextUserCharArray(userName, password);
		// The result goes to CdcUser without a success check here; failure is not tested in this
		// method.
		return new CdcUser(r, this);
	}
	
	/**
	 * Given the necessary credentials, determine if those credentials are valid
	 * and if so return the CDC user that they represent.
	 *
	 * @param userName - A String representing the user's name (in at least one of the user name formats that
	 * CDC supports).
	 * @param password - A String representing user's password.
	 *
	 * @return - The CDC-recognized user that this password identifies.
	 *
	 * @throws CdcException - when the credentials are not accepted or the user cannot be found.
	 *
	 **/
	public CdcUser validatePlainTextUser(String userName, String password) throws CdcException
	{
		checkValid();
		com.telravio.dc.internal.japi.ObjectResults r = m_ssn.authValidatePlainTextUser(userName, password);
		return new CdcUser(r, this);
	}

	/**
	 * Given the necessary credentials, determine if those credentials are valid
	 * and if so return the CDC user that they represent.
	 *
	 * @param krb5Token - A binary Kerberos token.
	 * @param spn - A String representing the principal's name.
	 *
	 * @return - The CDC-recognized user that the token represents.
	 *
	 * @throws CdcException - when the credentials are not accepted or the user cannot be found.
	 *
	 **/
	public CdcUser validateKerberosUser(byte[] krb5Token, String spn) throws CdcException
	{
		checkValid();
		// A null token throws NullPointerException when its length is read.
		com.telravio.dc.internal.japi.ObjectResults r = m_ssn.authValidateKerberosUser(krb5Token, krb5Token.length, spn);
		return new CdcUser(r, this);
	}

	
	/**
	 * Build an NTLM negotiate message.
	 *
	 * @param ntlm_flags - NTLM flags
	 * @param domain - Optional
	 * @param workstation - Optional
	 *
	 * @return - NTLM-compliant binary message.
	 * @throws CdcException - upon failure.
	 */
	public byte[] makeNtlmNegotiate(int ntlm_flags, String domain, String workstation) throws CdcException
	{
		checkValid();
		com.telravio.dc.internal.japi.ByteArrayResults r = this.m_ssn.authMakeNtlmNegotiate(ntlm_flags, domain, workstation);
		return ResultHelper.get(r, this);
	}

	/**
	 * @param negotiateMsg - the negotiate message
	 *
	 * @return - Binary message in NTLM format, to be sent to the other end and validated later with {@link #validateNtlmUser}.
	 *
	 * @throws CdcException - upon failure, for example when the given message is not a valid negotiate message.
	 */
	
	public byte[] getNtlmChallenge(byte[] negotiateMsg) throws CdcException
	{
		checkValid();
		com.telravio.dc.internal.japi.ByteArrayResults r = this.m_ssn.authGetNtlmChallenge(negotiateMsg, negotiateMsg.length);
		// The message length is passed separately; a null message throws NullPointerException
		// here.
		return ResultHelper.get(r, this);
	}
	
	/**
	 * Build an NTLM challenge for the given negotiate message.
	 *
	 * @param message - a byte array of the negotiateMsg from the client
	 *
	 * @return - Object encapsulating an NTLM-compliant binary message
	 * to be sent to the other end and validated later with {@link #validateNtlmUser2},
	 * together with the associated authentication handle.
	 *
	 * @throws CdcException - upon failure, for example when the given message is not a valid negotiate message.
	 */
	public CdcNtlmChallengeResults getNtlmChallenge2(byte[] message) throws CdcException
	{
		checkValid();
		com.telravio.dc.internal.japi.NtlmChallengeResults r = this.m_ssn.authGetNtlmChallenge2(message, message.length);
		// ResultHelper copies the challenge bytes and auth handle out before freeing the native
		// result.
		return ResultHelper.get(r, this);
	}
	
	/**
	 * Build an NTLM authenticate message.
	 *
	 * @param ntlm_flags - NTLM flags
	 * @param user_name - Optional
	 * @param domain - Optional
	 * @param workstation - Optional
	 * @param password - Optional
	 * @param challenge - an NTLM-compliant message obtained from a call to {@link #getNtlmChallenge}
	 * on the authenticating server (and sent here from that end).
	 *
	 * @return - NTLM-compliant 
	 * binary message, to be sent to the authenticating server and validated by that server with {@link #validateNtlmUser}
	 *
	 * @throws CdcException - upon failure.
	 */
	public byte []makeNtlmAuthenticate(int ntlm_flags, String user_name, String domain, String workstation, String password, byte[] challenge) throws CdcException
	{
		checkValid();
		com.telravio.dc.internal.japi.ByteArrayResults r = this.m_ssn.authMakeNtlmAuthenticate(ntlm_flags, user_name, domain,
				workstation, password, challenge, challenge.length);
		return ResultHelper.get(r, this);
	}

	/**
	 * Retrieve tokens from an NTLM validation message and construct the corresponding CDC Directory object
	 * of a user.
	 *
	 * @param message - a byte array of the authorizeMsg from the client
	 *
	 * @return - A CDC Directory object describing the user.
	 * @throws CdcException - when the message is invalid, the user cannot be found or the
	 * credentials are not accepted.
	 */
	public CdcUser validateNtlmUser( byte[] message) throws CdcException
	{
		checkValid();
		com.telravio.dc.internal.japi.ObjectResults r = this.m_ssn.authValidateNtlmUser(message, message.length);
		return new CdcUser(r, this);
	}

	/**
	 * Retrieve tokens from an NTLM validation message and construct the corresponding CDC Directory object
	 * of a user.
	 *
	 * @param message - a byte array of the authorizeMsg from the client
	 * @param acceptorFlags - acceptor state as obtained from {@link #getNtlmChallenge2}.
	 * 
	 * @return - A CDC Directory object describing the user.
	 * @throws CdcException - when the message is invalid, the user cannot be found or the
	 * credentials are not accepted.
	 */
	public CdcUser validateNtlmUser2( byte[] message, long acceptorFlags) throws CdcException
	{
		checkValid();
		// acceptorFlags should come from the getNtlmChallenge2 result that began this exchange.
		com.telravio.dc.internal.japi.ObjectResults r = this.m_ssn.authValidateNtlmUser2(message, message.length, acceptorFlags);
		return new CdcUser(r, this);
	}
	
	/**
	 * Validate a plaintext name/password pair and construct 
	 * the corresponding CDC Directory object of a user.
	 *
	 * @param user_name - the user's name
	 * @param flags - flags for validation
	 * @param domain_name - Optional
	 * @param ws_name - Optional
	 * @param password - the user's password
	 * @param hostName - Optional
	 *
	 * @return - A CDC Directory object describing the user.
	 *
	 * @throws CdcException - when the user cannot be found or the credentials are not accepted.
	 */
	public CdcUser validateNtlmPlainTextUser( String user_name, long flags, String domain_name,
			String ws_name, String password, String hostName) throws CdcException
	{
		checkValid();
		com.telravio.dc.internal.japi.ObjectResults r = this.m_ssn.authValidateNtlmPlainTextUser(user_name, flags, domain_name,
				ws_name, password, hostName);
		return new CdcUser(r, this);
	}

    /**
     * Determines if a specified user belongs to the given CDC Directory user groups.
     *
     * @param userName - UPN, NT4 Logon, Windows SID, or a DN of a user.
     * @param groupList - An array of group names, for example in the cn or Unix Name format like:
     * Engineering, Sales.
     * @param groupNameType - CdcConstants.CDC_GROUP_NAME_TYPE_CN/CDC_GROUP_NAME_TYPE_UNIX
     * indicating that the groups in the group list are in CN or Unix Name formats, respectively.
     * Otherwise, CdcConstants.CDC_GROUP_NAME_TYPE_ANY can be used to cover both cases.
     *
     * @return true if the user is a group member, false if not.
     *
     * @throws CdcException if any other error is reported.
     *
     */
    public boolean validateUserGroup(String userName, String groupList[], int groupNameType) throws CdcException
    {
		checkValid();
		com.telravio.dc.internal.japi.CdcErrorCode c = m_ssn.validateUserGroup(userName, groupList, groupNameType);
		// Only success means membership; CDC_CODE_NOT_GROUP_MEMBER is the one failure code mapped
		// to false.
		if(c == com.telravio.dc.internal.japi.CdcErrorCode.CDC_CODE_SUCCESS)
			return true;
		if(c == com.telravio.dc.internal.japi.CdcErrorCode.CDC_CODE_NOT_GROUP_MEMBER)
			return false;
		// Every other code, including an unknown user or group, becomes an exception, not false.
		throw CdcExceptionFactory.createCdcException(this, c);
    }

    /**
     * Determines if a specified user belongs to the given CDC Directory user groups,
     * accepting group names of any type.
     *
     * @param userName - UPN, NT4 Logon, Windows SID, or a DN of a user.
     * @param groupList - An array of group names.
     * @return true if the user is a group member, false if not.
     *
     * This convenience call could be used instead of the 3-argument version
     * if the actual type of the group names is unknown.
     *
     */
    public boolean validateUserGroup(String userName, String groupList[]) throws CdcException
    {
        // CDC_GROUP_NAME_TYPE_ANY lets each name match in either CN or Unix format.
        return validateUserGroup(userName, groupList, CdcConstants.CDC_GROUP_NAME_TYPE_ANY);
    }

    /**
     * Look up a specific CDC Directory object by a string-based name.
     *
     * @param objectType - The category of directory entry being looked up
     * @param name - The name of the object in at least one of the supported CDC formats.
	 *
     * @return CdcObject - a CdcUser or CdcGroup for those categories, otherwise a generic CDC Directory object.
	 *
     * @throws CdcException - when the lookup fails.
     *
     */
    public CdcObject lookupObjectByName(String objectType, String name) throws CdcException
    {
    	checkValid();
		com.telravio.dc.internal.japi.ObjectResults r = m_ssn.lookupObjectByName(objectType, name);
		// The wrapper class follows the requested category, not the entry found. Calling equals on
		// the constant means a null objectType yields a plain CdcObject here.
		if(CdcConstants.CDC_AD_CATEGORY_USER.equals(objectType))
			return new CdcUser(r, this);
		if(CdcConstants.CDC_AD_CATEGORY_GROUP.equals(objectType))
			return new CdcGroup(r, this);
		return new CdcObject(r, this);
	}

    /**
     * Look up a specific CDC Directory object by a unix ID.
     *
     * @param objectType - CDC_OBJTYPE_USER - a user ID look up<br/>
     *                     CDC_OBJTYPE_GROUP - a group ID look up<br/>
     * @param unixId   - The Unix ID (UID or GID).
     *
	 *
     * @return - a CdcUser or CdcGroup for those types, otherwise a generic CDC Directory object.
	 *
     * @throws CdcException - when the lookup fails.
     *
     */
    public CdcObject lookupObjectByUnixId(int objectType, int unixId) throws CdcException
    {
    	checkValid();
		com.telravio.dc.internal.japi.ObjectResults r = m_ssn.lookupObjectByUnixId(objectType, unixId);
		// As with lookup by name, the requested type decides whether a CdcUser, CdcGroup or plain
		// CdcObject is built.
		if(objectType == CdcConstants.CDC_OBJTYPE_USER)
			return new CdcUser(r, this);
		if(objectType == CdcConstants.CDC_OBJTYPE_GROUP)
			return new CdcGroup(r, this);
		return new CdcObject(r, this);
	}

    /**
     * Look up a specific CDC Directory object by SID.
     *
     * @param sid - SID of the object in question
	 *
     * @return - A CDC Directory object.
	 *
     * @throws CdcException -- For example, if the SID is completely unknown
     */
    public CdcObject lookupObjectBySid(String sid) throws CdcException
    {
    	checkValid();
    	// Unlike the name and Unix ID lookups, the caller gives no type, so objectFactory chooses
    	// the wrapper from the result.
    	return (CdcObject.objectFactory(m_ssn.lookupObjectBySid(sid), this));
	}

    /**
     * Look up a specific CDC Directory object by GUID.
     *
     * @param guid - GUID of an AD entity in question
	 *
     * @return - A CDC Directory object.
	 *
     * @throws CdcException - For example, if the GUID is malformed or if no matching object
     * could be found.
     */
    public CdcObject lookupObjectByGuid(String guid) throws CdcException
    {
    	checkValid();
    	return (CdcObject.objectFactory(m_ssn.lookupObjectByGuid(guid), this));
	}

    /**
     * Perform a generic LDAP fetch, returning a CDC Directory object compatible with the object at the
     * identified DN (and limited to just the desired attributes).
     *
     * @param domain - Name of the domain that holds the entity.
     * @param distinguishedName - DN of the entity in question. Example: "CN=Jane Doe,OU=Staff,DC=example,DC=com"
     * @param attributesToReturn - an array of LDAP attributes to return; null means none.
	 *
     * @return - The resultant CDC Directory object representative of the entry identified.
	 *
     * @throws CdcException - when the fetch fails.
     */
    public CdcObject ldapFetch(String domain, String distinguishedName,
                           String[] attributesToReturn) throws CdcException
    {
    	checkValid();
		String[] attrs = attributesToReturn;
		// The native call always gets an array; null is sent as an empty one, which returns no
		// attributes.
		if(attrs == null)
			attrs = new String[0];
		
    	return (CdcObject.objectFactory(m_ssn.ldapFetchObject(domain, distinguishedName, attrs), this));
	}

    /**
     * Perform a generic LDAP search, returning a {@link CdcLdapSearchHandle}
     * for scanning the results.
     *
     * @param domain - Name of the domain to search.
     * @param filter - LDAP filter for use with the search.
     * @param baseDN - The base DN for the search.
     * @param attributesToReturn - an array of LDAP attributes to return; null means none.
	 *
     * @param scope - The search scope.
     * @param sizeLimit - maximum number of entries this search can return.
     * @param deadline - the time limit for the search.
     *
     * @return - A handle on the search results.
     *
     * @throws CdcException - when the search fails.
     * 
     */
    public CdcLdapSearchHandle ldapSearch(String domain, String filter,
                                           String baseDN,
                                           String[] attributesToReturn, int scope,
                                           int sizeLimit, long deadline) throws CdcException
    {
    	checkValid();
		String[] attrs = attributesToReturn;
		// Same null-to-empty rule as ldapFetch.
		if(attrs == null)
			attrs = new String[0];

		com.telravio.dc.internal.japi.LdapSearchHandleResults r =
			m_ssn.ldapSearchForObjects(domain, filter, baseDN, attrs, scope, sizeLimit, deadline);
		// The handle keeps a reference to this session, so closing the session first leaves the
		// handle with an invalid session.
		return new CdcLdapSearchHandle(r, this);
	}

    /**
     * Closes this session and releases the native session.
     * Closing an already closed session does nothing.
     */
	public void close()
	{
		// A null handle (deserialized copy) has nothing to free, so it is only marked closed.
		if(null == m_ssn)
			m_isClosed = true;
		else
		{
			// Guards against deleting the native session twice; close() can be called any number
			// of times.
			if(m_isClosed == false)
			{
				// The flag is set before delete(), so even if delete() throws, the session is
				// never used again. m_ssn is not cleared, so checkValid depends on this flag
				// alone.
				m_isClosed = true;
				m_ssn.delete();
			}
		}
	}

	/**
	 * @return the last system error recorded by the native session.
	 */
	protected com.telravio.dc.internal.japi.SysErrorCodeResults getLastSysError() throws CdcInvalidSessionException
	{
		checkValid();
		// Valid only while the session is open; checkValid throws afterwards.
		return (m_ssn.getLastSysError());
	}
	
	/**
	 * Returns the native wrapper still owned by this session; it stops being valid once close()
	 * deletes it.
	 */
	protected cdcSession	getRawSession() throws CdcInvalidSessionException
	{
		checkValid();
		return m_ssn;
	}

	/**
	 * validate whether session is still valid
	 * @throws CdcInvalidSessionException - session is invalid.
	 */
	protected void checkValid() throws CdcInvalidSessionException
	{
		// A session is usable only with both a native handle and an open flag. m_ssn is transient,
		// so a deserialized copy has a null handle even if m_isClosed was serialized as false.
		if(	(null != m_ssn) && (m_isClosed == false)	)
			return;
		// Latches the flag, so a session found without a native handle reports closed from then
		// on.
		m_isClosed = true;
		throw new CdcInvalidSessionException("Session is closed, operation not allowed.");
	}
}
