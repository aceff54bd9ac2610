package com.telravio.dc.japi;

import java.util.List;

/**
 * This is the class that represents a CDC Directory
 * user.
 *
 * This would be obtained as a result of a directory search,
 * or from one of the CdcSession Factory methods.
 */
public class CdcUser extends CdcObject
{
	/**
	 * Instances are created by the session, see {@link CdcSession#validateKerberosUser},
	 * {@link CdcSession#validatePlainTextUser},
	 * and {@link CdcSession#lookupObjectByName}.
	 *
	 * @param ssn - The session that is still OPEN, which this object will
	 * be associated with.
	 *
	 * @param rawRes - raw results
	 * @throws CdcException - if the results do not describe a user.
	 */
	protected CdcUser(com.telravio.dc.internal.japi.ObjectResults rawRes, CdcSession ssn) throws CdcException
	{
		super(rawRes, ssn);
		if(false == isCategory(CdcConstants.CDC_AD_CATEGORY_USER))
			throw new CdcException("Unexpected object type, expected an object describing a user");
	}
	
	/**
	 * Same as {@link #name()}.
	 *
	 * @return - user name
	 */
	public String getName() throws CdcException
	{
		return name();
	}

	/**
	 * @return - user name
	 */
	public String name() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_AD_ATTR_USERNAME);
	}

	public String sid() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_ATTR_SID);
	}

	public int unixID() throws CdcException
	{
		return getAttributeInt(CdcConstants.CDC_ATTR_UID);
	}
	
	public String unixName() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_ATTR_UNIX_NAME);
	}

	public String allowedWorkstations() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_AD_ATTR_USER_WORKSTATIONS);
	}

	public String upn() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_ATTR_USER_PRINCIPAL_NAME);
	}

	public List spn() throws CdcException
	{
		return getAttributeList(CdcConstants.CDC_AD_ATTR_SERVER_PRINCIPAL_NAME);
	}

	public String shell() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_ATTR_SHELL);
	}

	public String cn() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_AD_ATTR_CN);
	}

	public String homeDirectory() throws CdcException
	{
		return getAttributeString(CdcConstants.CDC_ATTR_HOMEDIR);
	}

	/**
	 * @return - the user's groups; requires the session option
	 * CdcConstants.CDC_OPT_GROUP_MEMBERSHIP to be set.
	 * @throws CdcBadOptionException - if that option is not set.
	 */
	public List groups() throws CdcException
	{
		if(m_ssn.getOptionBool(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP))
			return getAttributeList(CdcConstants.CDC_ATTR_GROUPS);
		throw new CdcBadOptionException("User requested group members but the session attribute: CdcConstants.CDC_OPT_GROUP_MEMBERSHIP must be set in order for the groups to be returned.");
	}

	public long expires() throws CdcException
	{
		return getAttributeLong(CdcConstants.CDC_AD_ATTR_USER_EXPIRE);
	}
	
	/**
	 * @return when the password was last set for the user
	 * @throws CdcException
	 */
	public long lastPwdChg() throws CdcException
	{
		return getAttributeLong(CdcConstants.CDC_AD_ATTR_PWCHG_LAST);
	}

	/**
	 * @return the minimum password age
	 */
	public long minPwdAge() throws CdcException
	{
		return getAttributeLong(CdcConstants.CDC_ATTR_PWCHG_MIN);
	}

	/**
	 * @return the maximum password age
	 */
	public long maxPwdAge() throws CdcException
	{
		return getAttributeLong(CdcConstants.CDC_ATTR_PWCHG_MAX);
	}
	
	/**
	 * @return max password age to be displayed for the user
	 */
	public long maxPwdAgeDisplay() throws CdcException
	{
		return getAttributeLong(CdcConstants.CDC_ATTR_PWCHG_MAX_DISPLAY);
	}

	public long lockoutTime() throws CdcException
	{
		return getAttributeLong(CdcConstants.CDC_AD_ATTR_LOCKOUT_TIME);
	}
	
	/**
	 * @return the Kerberos key expiration value
	 */
	public int krb5KeyExp() throws CdcException
	{
		return getAttributeInt(CdcConstants.CDC_ATTR_KRB5_KEY_EXP);
	}
	
	/**
	 * @return True if Unix login is enabled for this user. Also
	 * known as CDC_ATTR_SHELL_ENABLED.
	 */
	public boolean unixEnabled() throws CdcException
	{
		return this.getAttributeBool(CdcConstants.CDC_ATTR_SHELL_ENABLED);
	}
}
