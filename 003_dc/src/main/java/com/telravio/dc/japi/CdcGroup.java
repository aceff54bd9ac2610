package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.ObjectResults;

import java.util.List;

/**
 * Client representation of a Telravio Identity Service(TM) Group.
 * 
 * Group objects allow a Java Client to download group information from the Central Store.
 * 
 * The members list is only returned if the user passes in the option flag 
 * <i> CdcConstants.CDC_OPT_GROUP_MEMBERSHIP here } when 
 * creating a group search handle.<br>
 * Attributes which return a {@link java.util.List List} are only set on users that are 
 * validated against an application zone.
 * {@link #getAttributeList() getAttributeList} can be used to access the List objects.<br>
 *  
 */
public class CdcGroup extends CdcObject {
    /**
     * Constructor for a group object retrieved from a Domain Controller.
     * <i> This object holds  the group details  retrieved from a Telravio Identity Service
     * Domain Controller. It is obtained by looking up a group through
     * one of the CdcSession lookup methods, such as 
     * {@link CdcSession#lookupObjectByName
     * CdcSession.lookupObjectByName}, etc.
     * @param results C object returned by the CAPI through the native interface.  
     * @param ssn session to which this group belongs
     * @throws CdcException thrown if an object other than a group is passed 
     */
    protected CdcGroup(ObjectResults results, CdcSession ssn) throws CdcException {
        // The superclass constructor loads the attributes from results first, because isCategory
        // reads them.
        super(results, ssn);
        // Only group results are accepted. Any other category throws, so a CdcGroup always
        // describes a group.
        if (!isCategory(CdcConstants.CDC_AD_CATEGORY_GROUP)) {
            throw new CdcException("Unexpected object type, expected an object describing a user");
        }
    }

    /**  Group name.
     *  This is the group name associated with the domain, equivalent to calling
     *  { @link #canonicalName() canonicalName } .
     *
     * @return name of the group
     * @throws CdcException due to native code errors
     */
    public String getName() throws CdcException {
        // getName, name and canonicalName all return the same attribute. Changing the attribute
        // read here changes all three.
        return this.canonicalName();
    }

    /**  Group name.
     *  This is the group name associated with the domain
     *  (in "domain\samaccount" format if in a test entity, or the actual native group name if in a native zone).
     *
     * @return name of the group
     * @throws CdcException due to native code errors
     */
    public String name() throws CdcException {
        // Same value as getName; both delegate to canonicalName.
        return this.canonicalName();
    }

    /** Get the Security identifier (SID) for the group.
     * The SID is a unique identifier for the group object (user, group etc.) within the Active Directory forest.
     * This call can only succeed to get the SID of Active Directory
     * users, and not owner users.
     *
     * @return Security Identifier (SID) for the group in domain
     * @throws CdcException due to native code errors or if asking for the domain
     * SID for an owner user
     */
    public String sid() throws CdcException {
        // The SID is read as a string attribute. Errors from the native lookup, such as asking for
        // the SID of an owner user, surface as CdcException.
        return getAttributeString(CdcConstants.CDC_ATTR_SID);
    }

    /**  The common name in UTF-8 from AD (equivalent to samname in AD Mode, canonical name in Native mode).
     *
     * @return common name of the group
     * @throws CdcException due to native code errors
     */
    public String cn() throws CdcException {
        return getAttributeString(CdcConstants.CDC_AD_ATTR_CN);
    }

    /** Group GID.
     * If the group does not have a GID and the group is a UNIX-enabled group,
     * a GID will be assigned and returned.
     *
     * @return The requested user's GID. -1 is the default value.
     * @throws CdcException if the user does not have a GID
     */
    public int gid() throws CdcException {
        // The int comes straight from the GID attribute. Any assignment for UNIX-enabled groups
        // happens on the native side, not here.
        return getAttributeInt(CdcConstants.CDC_ATTR_GID);
    }

    /**  Whether this group is UNIX-enabled (1)/ Unavailable (0).
     *
     * @return true if this group UNIX-enabled
     * @throws CdcException due to native code errors
     */
    public boolean unixEnabled() throws CdcException {
        // The UNIX-enabled flag is read from CDC_ATTR_SHELL_ENABLED.
        return getAttributeBool(CdcConstants.CDC_ATTR_SHELL_ENABLED);
    }

    /**  group name as DOMAIN\sAMAccountname (in UTF-8).
     * For test zones, this will be the fully qualified name (i.e., cn,ou=dc) of the group.
     *
     * @return canonical name of the group in domain
     * @throws CdcException due to native code errors
     */
    public String canonicalName() throws CdcException {
        // canonicalName is the single source for getName and name.
        return getAttributeString(CdcConstants.CDC_AD_ATTR_CANONICAL_NAME);
    }

    /** Group samaccount name (in UTF-8) without domain name.
     *
     * @return user samaccount name
     * @throws CdcException due to native code errors
     */
    public String samname() throws CdcException {
        // The group's samaccount name is read from the CDC_AD_ATTR_USERNAME attribute key.
        return getAttributeString(CdcConstants.CDC_AD_ATTR_USERNAME);
    }

    /** Group UNIX name (in UTF-8) without domain name.
     *
     * @return user unix name
     * @throws CdcException due to native code errors
     */
    public String unixName() throws CdcException {
        return getAttributeString(CdcConstants.CDC_ATTR_UNIX_NAME);
    }

    /** Group members, if available only.  
     *  {@link java.util.List List} of users and groups that are 
     *  members of this group, if available. If the user 
     *  requested group members without using 
     *  option CdcConstants.CDC_OPT_GROUP_MEMBERSHIP, a CdcBadOptionException 
     *  is thrown.
     * 
     *  
     * @return {@link java.util.List List} of one or more 
     *         subclasses{@link CdcObject CdcObject} references obtained
     *         from the server, which may have information only about the object or 
     *         users and groups that are members of this group
     * @throws CdcException due to native code errors or CdcBadOptionException,
     *                thrown if the requested group members were requested 
     *                without using the option CDC_OPT_GROUP_MEMBERSHIP   
     */
    public List members() throws CdcException {
        // The membership option is read from the session at call time, not from this object. The
        // result therefore follows the session's current setting.
        if (m_ssn.getOptionBool(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP)) {
            return getAttributeList(CdcConstants.CDC_ATTR_GROUP_MEMBERS);
        }
        // When the option is off, this always throws rather than returning an empty or null list.
        // Callers can then tell "not requested" apart from "no members".
        throw new CdcBadOptionException("User requested group members but the session attribute: " +
                                     "CdcConstants.CDC_OPT_GROUP_MEMBERSHIP must be set in order for the members to be returned.");
    }
}
