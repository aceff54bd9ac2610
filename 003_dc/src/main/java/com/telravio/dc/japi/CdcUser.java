package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.ObjectResults;

import java.util.List;

public class CdcUser extends CdcObject {

    /**
     * Builds a user object that gives access to various user attributes.
     * @param results		The data returned from the DC
     * @param session		The session being used to fetch the attributes
     * @exception CdcException	The object does not describe a user or its attributes could not be read
     */
    protected CdcUser(ObjectResults results, CdcSession session) throws CdcException {
        // The superclass constructor runs first, so the category check below can read the loaded
        // results; any object that is not a user is rejected here, so every CdcUser describes a
        // user.
        super(results, session);

        /* Make sure we got a user object */
        if (isCategory(CdcConstants.CDC_AD_CATEGORY_USER) == false) {
            throw new CdcException("Unexpected object type, expected an object describing a user");
        }
    }

    /**
     * @return	The user's name (equivalent to getAttributeString of CDC_AD_ATTR_USERNAME).
     * @throws CdcException	Thrown if the value isn't found.
     */
    public String getName() throws CdcException {
        // Same as name(); both names are kept, and a change to one should go to both.
        return (name());
    }

    /**
     * @return	The user's name (equivalent to getAttributeString of CDC_AD_ATTR_USERNAME).
     * @throws CdcException	Thrown if the value isn't found.
     */
    public String name() throws CdcException {
        return (getAttributeString(CdcConstants.CDC_AD_ATTR_USERNAME));
    }

    /**
     * @return	This user's SID (equivalent to getAttributeString of CDC_ATTR_SID).
     * @throws CdcException	Thrown if the sid attribute wasn't found.
     */
    public String sid() throws CdcException {
        return (getAttributeString(CdcConstants.CDC_ATTR_SID));
    }

    /**
     * @return	This user's Unix ID (equivalent to getAttributeInt of CDC_ATTR_UID).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public int unixID() throws CdcException {
        return (getAttributeInt(CdcConstants.CDC_ATTR_UID));
    }

    /**
     * @return	This user's Unix name (equivalent to getAttributeString of CDC_ATTR_UNIX_NAME).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public String unixName() throws CdcException {
        return (getAttributeString(CdcConstants.CDC_ATTR_UNIX_NAME));
    }

    /**
     * @return	This user's allowed workstations (equivalent to getAttributeString of CDC_AD_ATTR_USER_WORKSTATIONS).
     * @throws CdcException	Thrown if the attribute wasn't found
     */
    public String allowedWorkstations() throws CdcException {
        return (getAttributeString(CdcConstants.CDC_AD_ATTR_USER_WORKSTATIONS));
    }

    /**
     * @return	This user's User Principal Name (equivalent to getAttributeString of CDC_ATTR_USER_PRINCIPAL_NAME).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public String upn() throws CdcException {
        return (getAttributeString(CdcConstants.CDC_ATTR_USER_PRINCIPAL_NAME));
    }

    /**
     * @return	This user's principal names (equivalent to getAttributeList of CDC_AD_ATTR_SERVER_PRINCIPAL_NAME).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public List spn() throws CdcException {
        // The list comes back untyped from getAttributeList, so callers must cast its elements
        // themselves.
        return (getAttributeList(CdcConstants.CDC_AD_ATTR_SERVER_PRINCIPAL_NAME));
    }

    /**
     * @return	This user's Unix shell (equivalent to getAttributeString of CDC_ATTR_SHELL).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public String shell() throws CdcException {
        return (getAttributeString(CdcConstants.CDC_ATTR_SHELL));
    }

    /**
     * 
     * @return The CN. (equivalent to getAttributeString of CDC_AD_ATTR_CN).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public String cn() throws CdcException {
        return (getAttributeString(CdcConstants.CDC_AD_ATTR_CN));
    }

    /**
     * @return	This user's Unix home directory (equivalent to getAttributeString of CDC_ATTR_HOMEDIR).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public String homeDirectory() throws CdcException {
        return (getAttributeString(CdcConstants.CDC_ATTR_HOMEDIR));
    }

    /**
     * @return	A list of the user's groups (equivalent to getAttributeList of CDC_ATTR_GROUPS).
     * @note	Unlike name() or sid() etc. this method requires the session to have the
     *          CDC_OPT_GROUP_MEMBERSHIP option set to true.
     * @throws CdcBadOptionException	Thrown if CDC_OPT_GROUP_MEMBERSHIP is not set.
     */
    public List groups() throws CdcException {
        // The option is read from the session on every call, not at construction, so changing it
        // later changes whether this call succeeds.
        if (m_ssn.getOptionBool(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP))
            return (getAttributeList(CdcConstants.CDC_ATTR_GROUPS));
        else
            throw new CdcBadOptionException("User requested group members but the session attribute: " +
                    "CdcConstants.CDC_OPT_GROUP_MEMBERSHIP must be set in order for the groups to be returned.");
    }

    /**
     * @return	When the user will expire (equivalent to getAttributeLong of CDC_AD_ATTR_USER_EXPIRE).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public long expires() throws CdcException {
        return (getAttributeLong(CdcConstants.CDC_AD_ATTR_USER_EXPIRE));
    }

    /**
     * @return	When the password was last changed (equivalent to getAttributeLong of CDC_AD_ATTR_PWCHG_LAST).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public long lastPwdChg() throws CdcException {
        return (getAttributeLong(CdcConstants.CDC_AD_ATTR_PWCHG_LAST));
    }

    /**
     * @return	Length of time which must pass before the user can change his password
     *(equivalent to getAttributeLong of CDC_ATTR_PWCHG_MIN)
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public long minPwdAge() throws CdcException {
        return (getAttributeLong(CdcConstants.CDC_ATTR_PWCHG_MIN));
    }

    /**
     * @return	Length before the password expires (equivalent to getAttributeLong of CDC_ATTR_PWCHG_MAX).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public long maxPwdAge() throws CdcException {
        return (getAttributeLong(CdcConstants.CDC_ATTR_PWCHG_MAX));
    }

    /**
     * @return	Max password age to be displayed for the user (equivalent to getAttributeLong of CDC_ATTR_PWCHG_MAX_DISPLAY).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public long maxPwdAgeDisplay() throws CdcException {
        return (getAttributeLong(CdcConstants.CDC_ATTR_PWCHG_MAX_DISPLAY));
    }

    /**
     * @return	The user's 'lockout time' (equivalent to getAttributeLong of CDC_AD_ATTR_LOCKOUT_TIME).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public long lockoutTime() throws CdcException {
        return (getAttributeLong(CdcConstants.CDC_AD_ATTR_LOCKOUT_TIME));
    }

    /**
     * @return	The user's Kerberos key expiration value (equivalent to getAttributeInt of CDC_ATTR_KRB5_KEY_EXP).
     * @throws CdcException	Thrown if the attribute wasn't found.
     */
    public int krb5KeyExp() throws CdcException {
        return (getAttributeInt(CdcConstants.CDC_ATTR_KRB5_KEY_EXP));
    }

    /** 
     * @return	Whether the user's Unix shell is enabled (equivalent to getAttributeBool of CDC_ATTR_SHELL_ENABLED).
     * @throws CdcException	Thrown if attribute wasn't found.
     */
    public boolean unixEnabled() throws CdcException {
        return (getAttributeBool(CdcConstants.CDC_ATTR_SHELL_ENABLED));
    }
}
