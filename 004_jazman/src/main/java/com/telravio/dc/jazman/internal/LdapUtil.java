package com.telravio.dc.jazman.internal;

import com.telravio.dc.japi.CdcConstants;
import com.telravio.dc.japi.CdcException;
import com.telravio.dc.japi.CdcInvalidArgumentException;
import com.telravio.dc.japi.CdcLdapSearchHandle;
import com.telravio.dc.japi.CdcNotFoundException;
import com.telravio.dc.japi.CdcObject;
import com.telravio.dc.japi.CdcObjectNotFoundException;
import com.telravio.dc.japi.CdcSession;
import com.telravio.dc.jazman.AzInvalidPathException;
import com.telravio.dc.jazman.AzStoreNotFoundException;
import com.telravio.dc.jazman.AzSystemException;

import java.util.ArrayList;
import java.util.List;

/**
 * All utilities that fetch information from Ldap should reside here.
 * This utility wraps fetch calls to the CDC API.
 */
public class LdapUtil
{
    /**
     * Returns a child DN from a parent DN and a child name.
     * @param base Parent DN - Includes the domain name.
     * @param child Child name.
     * @return Child DN
     */
    protected static String add(String base, String child)
    {
        // The child name goes in unescaped. Example: base "dc=a,dc=b" and child "X" give
        // "cn=X,dc=a,dc=b".
        return "cn=" + child + "," + base;
    }
    
    /**
     * Returns the domain name portion of a DN.
     * @param dn
     * @return 
     * @throws AzInvalidDnException
     */
    protected static String domainFromDN(String dn) throws AzInvalidDnException
    {
        //gets the domain from a given DN
        String[] tokens = dn.split(",");
        // Example: "cn=App,ou=Az,DC=corp, dc=local" gives "corp.local". Keys match
        // case-insensitively and are trimmed, parts not of the form key=value are skipped, and dc
        // values keep their DN order.
        StringBuffer buffer = new StringBuffer();
        boolean firstToken = true;
        for (int i = 0; i < tokens.length; i++)
        {
            String[] mapping = tokens[i].split("=");
            if (mapping.length != 2)
            {
                continue;
            }
            
            if (mapping[0].trim().equalsIgnoreCase("dc"))
            {
                if (!firstToken)
                {
                    buffer.append('.');
                }
                else
                {
                    firstToken = false;
                }

                buffer.append(mapping[1].trim());
            }
        }
        // Logged here as well as thrown. getObject passes it on as is, while getCanonicalPath
        // wraps it as AzInvalidPathException.
        if (buffer.length() == 0)
        {
            // if no 'dc' part of DN exists
            AzInvalidDnException e = new AzInvalidDnException("Missing DC components in DN :" + dn);
            if (AzLog.isErrorEnabled(LdapUtil.class))
            {
                AzLog.getLog(LdapUtil.class).error(e.getMessage(), e);
            }            
            throw e;
        }
        
        return buffer.toString();
    }
    
    /**
     * Use CDC to fetch LdapObjects matching the given scope, filter and attributes.
     * @param base Base DN for the search.
     * @param domain Name of the domain.
     * @param filter Search Filter
     * @param scope Search scope (eg. level)
     * @param attributes List of attributes of interest to fetch
     * @return List of LdapObjects
     * @throws AzSystemException
     * @throws AzNotFoundInLdapException
     */
    protected static List<LdapObject> getObjects(String base, String domain, String filter, int scope, String[] attributes) 
                                                                            throws AzSystemException, AzNotFoundInLdapException
    {
        // When the search yields no objects, the loop ends at once and an empty list is returned.
        List<LdapObject> objects = new ArrayList<LdapObject>();
        CdcSession session = null;
        CdcLdapSearchHandle searchHandler = null;
        CdcObject object = null;
        LdapObject ldapObject = null;
        
        try
        {
            session = new CdcSession();
            /**
             * Open a search handle on the session before fetching the objects.
             */
            searchHandler = session.ldapSearch(domain, filter, base, attributes, scope, 0, 0L);
            while ((object = searchHandler.getNextObject()) != null)
            {
                try
                {
                    // Each CdcObject is freed as soon as it is wrapped, even if wrapping fails, so
                    // the LdapObject must not rely on it afterwards.
                    ldapObject = new LdapObject(object);
                }
                finally
                {
                    object.free();
                }

                objects.add(ldapObject);
            }   
            return objects;
        }
        catch (CdcInvalidArgumentException e)
        {
            //raise AzSystemException, log error
            AzSystemException ex = new AzSystemException("Internal error encountered while searching for " + filter, e);
            if (AzLog.isErrorEnabled(LdapUtil.class))
            {
                AzLog.getLog(LdapUtil.class).error(ex.getMessage(), e);
            }            
            throw ex;
        }
        catch (CdcNotFoundException e)
        {
            // Not logged, unlike the other failures. LdapScope.load() reports it as a missing
            // scope.
            throw new AzNotFoundInLdapException("Not found error encountered while searching for " + filter, e);
        }
        catch (CdcException e)
        {
            // Keep this catch after the specific Cdc catches. A superclass caught first would
            // leave them unreachable and fail to compile.
            AzSystemException ex = new AzSystemException("System error encountered while searching for " + filter, e);
            if (AzLog.isErrorEnabled(LdapUtil.class))
            {
                AzLog.getLog(LdapUtil.class).error(ex.getMessage(), e);
            }            
            throw ex;
        }
        finally
        {
            //close search handle
            if (searchHandler != null)
            {
                // The handle is closed before the session it was opened on.
                searchHandler.close();
            }
            
            //close session
            if (session != null)
            {
                session.close();
            }
        }
    }

    /**
     * Gets a user or group from LDAP with a given DN and attributes
     * @param dn DN to fetch
     * @param attributes
     * @return LdapObject representing the fetched object
     * @throws AzSystemException
     * @throws AzInvalidDnException
     */
    protected static LdapObject getObject(String dn, String[] attributes) throws AzSystemException, AzInvalidDnException
    {
        CdcSession session = null;
        CdcObject object = null;
        
        try
        {
            session = new CdcSession();
            // The domain comes from the DN itself. A DN without dc components therefore fails here
            // with AzInvalidDnException, the same exception as a missing object.
            object = session.ldapFetch(domainFromDN(dn), dn, attributes);
            return new LdapObject(object);
        }
        catch (CdcObjectNotFoundException e)
        {
            /**
             * If the object is not found in AD, throw exception
             */
            throw new AzInvalidDnException("Failed to find object in AD for DN : " + dn, e);
        }
        catch (CdcException e)
        {
            //raise AzSystemException, log error
            AzSystemException ex = new AzSystemException("Error fetching object for DN: " + dn, e);
            if (AzLog.isErrorEnabled(LdapUtil.class))
            {
                AzLog.getLog(LdapUtil.class).error(ex.getMessage(), e);
            }            
            throw ex;
        }
        finally
        {
            //close CDC objects
            if (object != null)
            {
                // Freed only after the LdapObject was built from it, including on the return path.
                object.free();
            }

            //close session
            if (session != null)
            {
                session.close();
            }
        }
    }

    /**
     * Read an Object's type from allowed attributes and return the member type. Returned types are
     * ADGroup, ADUser, DynamicGroup or BasicGroup
     * @param member
     * @return
     */
    protected static MemberType getMemberType(LdapObject member)
    {
        // anything that is not a group is assumed to be a real user
        String strObjectCategory = member.getObjectCategoryShortName();
        // Anything without the Group category, including a null category, counts as a user.
        // MemberType.Unknown is never returned.
        if (strObjectCategory != null && strObjectCategory.equalsIgnoreCase("Group"))
        {
            // try to read the group type
            int groupType = 0;
            try
            {
                // A missing groupType reads as "0" and a non-numeric one becomes 0. Both fall to
                // ADGroup, as does any value other than 16 or 32.
                String strGroupType = member.get(Constants.SECOBJ_GROUPTYPE_ATTRIBUTE, "0");
                groupType = Integer.parseInt(strGroupType);
            }
            catch (NumberFormatException e)
            {
                groupType = 0;
            }
            
            switch (groupType)
            {
                case 16:
                    return MemberType.BasicGroup;
                    
                case 32:
                    return MemberType.DynamicGroup;
                    
                default:
                    // plain old AD group
                    return MemberType.ADGroup;
            }
        }
        else 
        {
            return MemberType.ADUser;
        }
    }

    /**
     * Get the scope definitions one level below the given Ldap application container.
     * @param domain
     * @param dn
     * @param name
     * @return
     * @throws AzNotFoundInLdapException
     * @throws AzSystemException
     */
    protected static List<LdapObject> getScopeDefinitions(String domain, String dn, String name) throws AzNotFoundInLdapException, AzSystemException
    {
        return getObjects(dn, domain, "(objectClass=" + Constants.SCOPE_AD_OBJECT_CLASS + ")", 1, Constants.SCOPE_ATTRIBUTE_LIST);
    }
    
    /**
     * read operations from an existing scope
     * @return a List of LdapObjects.
     */
    protected static List<LdapObject> getOperationDefinitions(String domain, String dn, String name) throws AzInvalidDnException, AzSystemException, AzNotFoundInLdapException
    {
        // Example: dn "cn=Sales,cn=App,dc=a,dc=b" with name "Sales" searches under
        // "cn=AzOpObjectContainer-Sales,cn=Sales,cn=App,dc=a,dc=b".
        return getObjects(LdapUtil.add(dn, "AzOpObjectContainer-" + name), domain, "(objectClass=" + Constants.OPERATION_AD_OBJECT_CLASS + ")", 1, Constants.OPERATION_ATTRIBUTE_LIST);
    }

    /**
     * get all roles and tasks for this scope
     */
    protected static List<LdapObject> getTaskAndRoleDefinitions(String domain, String dn, String name) throws AzInvalidDnException, AzSystemException, AzNotFoundInLdapException
    {
        // Same layout as operations, under the AzTaskObjectContainer- prefix.
        return getObjects(LdapUtil.add(dn, "AzTaskObjectContainer-" + name), domain, "(objectClass=" + Constants.TASK_AD_OBJECT_CLASS + ")", 1, Constants.TASK_ATTRIBUTE_LIST);
    }

    /**
     * get all role assignments as a List of LdapObjects
     */
    protected static List<LdapObject> getRoleAssignments(String domain, String dn, String name) throws AzInvalidDnException, AzSystemException, AzNotFoundInLdapException
    {
        // Same layout as operations, under the AzRoleObjectContainer- prefix.
        return getObjects(LdapUtil.add(dn, "AzRoleObjectContainer-" + name), domain, "(objectClass=" + Constants.ROLE_AD_OBJECT_CLASS + ")", 1, Constants.ROLEASSIGNMENT_ATTRIBUTE_LIST);
    }
    
    /**
     * @param sid SID of the object
     * @return LdapObject representing the user or group
     * @throws AzNotFoundInLdapException if no object with the SID is found
     * @throws AzSystemException
     */
    protected static LdapObject getObjectBySid(String sid) throws AzNotFoundInLdapException, AzSystemException
    {
        CdcSession session = null;
        CdcObject object = null;
        try
        {
            session = new CdcSession();
            session.setOption(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP, false);
            object = session.lookupObjectBySid(sid);
            return new LdapObject(object);
        }
        catch (CdcObjectNotFoundException e)
        {
            // Not logged, unlike the other CDC failures.
            throw new AzNotFoundInLdapException("Failed to find object in AD sith SID " + sid, e);
        }
        catch (CdcException e)
        {
            //raise AzSystemException, log error
            AzSystemException ex = new AzSystemException("Error fetching object for sid: " + sid, e);
            if (AzLog.isErrorEnabled(LdapUtil.class))
            {
                AzLog.getLog(LdapUtil.class).error(ex.getMessage(), e);
            }            
            throw ex;
        }
        finally
        {
            //close CDC objects
            if (object != null)
            {
                object.free();
            }
            
            //close session
            if (session != null)
            {
                session.close();
            }
        }
    }
    
    /**
     * This method fetches the object with the given DN from AD and returns its DN as returned by AD.
     * @param dn
     * @return
     * @throws AzInvalidPathException if the DN has no DC components
     * @throws AzStoreNotFoundException if the DN is not found in AD
     * @throws AzSystemException
     */
    public static final String getCanonicalPath(String dn) throws AzInvalidPathException, AzStoreNotFoundException, AzSystemException 
    {
        CdcSession session = null;
        CdcObject object = null;
        
        try
        {
            session = new CdcSession();
            // Only the DN attribute is fetched, and the result is the DN as AD returns it.
            object = session.ldapFetch(domainFromDN(dn), dn, new String[] {CdcConstants.CDC_ATTR_DN});
            return object.dn();
        }
        catch (AzInvalidDnException e)
        {
            AzInvalidPathException ex = new AzInvalidPathException("Invalid DN: " + dn, e);
            if (AzLog.isErrorEnabled(LdapUtil.class))
            {
                AzLog.getLog(LdapUtil.class).error(ex.getMessage(), e);
            }            
            throw ex;
        }
        catch (CdcObjectNotFoundException e)
        {
            AzStoreNotFoundException ex = new AzStoreNotFoundException("DN " + dn + " not found in AD", e);
            if (AzLog.isErrorEnabled(LdapUtil.class))
            {
                AzLog.getLog(LdapUtil.class).error(ex.getMessage(), e);
            }            
            throw ex;
        }
        catch (CdcException e)
        {
            AzSystemException ex = new AzSystemException("System error encountered looking" + 
                                                          " for DN " + dn + " in AD" + dn, e);
            if (AzLog.isErrorEnabled(LdapUtil.class))
            {
                AzLog.getLog(LdapUtil.class).error(ex.getMessage(), e);
            }            
            throw ex;
        }
        finally
        {
            //close session
            if (session != null)
            {
                session.close();
            }
            
            //close CDC objects
            if (object != null)
            {
                object.free();
            }
        }
    }    
}
