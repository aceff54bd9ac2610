package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzScopeNotFoundException;
import com.telravio.dc.jazman.AzSystemException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is a Java representation of an authorization scope that is stored in LDAP.
 * The scope class acts as a container for Ldap objects that are in its bounds.
 * Ldap authorization scope and most of the objects it contains are pre-fetched by instantiating the LdapScope
 * object.
 * An LdapScope maintains a set of maps keyed by DN to enable fast lookups of child objects.
 */
public class LdapScope extends Scope
{
    // keep DN as this object's name.
    private String m_dn;
    private String m_cn;
    
    // fetched when load() is called.
    private HashMap<String, Operation> m_operationsByDN;
    private HashMap<String, Task> m_tasksByDN;
    private HashMap<String, Role> m_rolesByDN;
    private HashMap<String, BasicGroup> m_basicGroupsByDN;
    private HashMap<String, DynamicGroup> m_dynamicGroupsByDN;
    // DN to ldap object map
    private HashMap<String, LdapObject> m_membersByDN;

    // Hook to parent application
    private LdapApplication m_containingLdapApp;
    private String m_domain;    // domain name of the containing application
    /**
     * Stays null in the app default scope, and every DN lookup below checks isAppDefaultScope()
     * before touching it.
     */
    private LdapScope m_appDefaultScope = null;

    /**
     * Loads the scope from LDAP. If an authorization object corresponding to a DN is not found in this scope,
     * a lookup is done in the app default scope after which an entry is made in this scope's map.
     * For scopes other than the app default scope, the DN maps are cleared once loading is done.
     */
    protected LdapScope(LdapApplication app, String name, String dn, String cn) throws AzScopeNotFoundException, AzSystemException
    {
        super(app, name);
        m_dn = dn;
        m_cn = cn;
        
        m_containingLdapApp = app;
        
        if (!isAppDefaultScope())
        {
            // The default scope must already be loaded and must be an LdapScope. load() below
            // falls back to it for any DN this scope does not hold.
            m_appDefaultScope = (LdapScope) app.getAppDefaultScope();
        }
        
        m_domain = m_containingLdapApp.getDomain();
        
        // The maps must exist before load(), which fills them and also reads them back while it
        // resolves role assignments.
        m_operationsByDN = new HashMap<String, Operation>();
        m_tasksByDN = new HashMap<String, Task>();
        m_rolesByDN = new HashMap<String, Role>();
        m_basicGroupsByDN = new HashMap<String, BasicGroup>();
        m_dynamicGroupsByDN = new HashMap<String, DynamicGroup>();
        m_membersByDN = new HashMap<String, LdapObject>();
        load();
        // Only the app default scope keeps its DN maps, since other scopes fall back to them.
        // After clearing, a later DN lookup here copies from the default scope again, so roles and
        // operations got that way carry none of this scope's assigned users.
        if (!isAppDefaultScope())
        {
            clearMapsByDN();
        }
    }

    /**
     * Loads the scope's operations (app default scope only), tasks, roles and role assignments.
     * @throws AzSystemException
     */
    private void load() throws AzSystemException, AzScopeNotFoundException
    {
        // Role assignments are fetched inside the try, so a missing role container reports the
        // scope as not found. They are expanded after it, so failures while loading members are
        // not turned into AzScopeNotFoundException.
        List<LdapObject> users = null;
        
        try
        {
            // Only the app default scope reads operations. Other scopes reach them through
            // getOperationByDN, which copies them from the default scope.
            if (isAppDefaultScope())
            {
                loadOperations(LdapUtil.getOperationDefinitions(m_domain, m_dn, m_cn));
            }
            // Tasks and roles must load before role assignments, which resolve role DNs against
            // m_rolesByDN.
            loadTasksAndRoles(LdapUtil.getTaskAndRoleDefinitions(m_domain, m_dn, m_cn));            
            // temp holder
            users = LdapUtil.getRoleAssignments(m_domain, m_dn, m_cn);
        }
        catch (AzInvalidDnException e)
        {
            // Either failure means a container of this scope is missing, so both report the scope
            // as not found.
            throw new AzScopeNotFoundException("Scope or Application with DN " + m_dn + " could not be found.", e);
        }
        catch (AzNotFoundInLdapException e)
        {
            throw new AzScopeNotFoundException("Scope or Application with DN " + m_dn + " could not be found.", e);
        }
        
        loadRoleAssignments(users);
    }
    
    /**
     * Get the Role by DN. If the DN is not found in the local Role maps, get it from the default scope.
     * If the DN is found in the default scope, copy it to the local scope so we do not have to ask the default
     * scope again and again.
     * @param strDN
     * @return
     */
    protected final Role getRoleByDN(String strDN)
    {
        // A role found in the default scope is copied rather than shared, so users added by this
        // scope's assignments stay off the default scope's role. The copy is cached by DN and by
        // lower-case name, the same keys loadTasksAndRoles uses.
        Role role = null;
        role = m_rolesByDN.get(strDN);
        if (role == null && !isAppDefaultScope())
        {
            Role defaultScopeRole = m_appDefaultScope.getRoleByDN(strDN);
            if (defaultScopeRole != null)
            {
                // just copy the name and child objects. we dont want to publish assigned users to other scopes.
                role = new Role(defaultScopeRole.getName(), defaultScopeRole.getChildTasksAndRoles(), defaultScopeRole.getChildOperations());
                m_rolesByDN.put(strDN, role);
                m_rolesByName.put(defaultScopeRole.getName().toLowerCase(), role);    // allow reverse lookups in local scope
            }
        }
        return role;
    }
    
    /**
     * Get the task by DN. If the DN is not found in the local map, get it from the default scope.
     * If the DN is found in the default scope, copy it to the local scope so we do not have to ask the default
     * scope again and again.
     * @param strDN
     * @return
     */
    protected final Task getTaskByDN(String strDN)
    {
        // Tasks are copied the same way. The copy is cached by DN only, since tasks have no name
        // map.
        Task task = null;
        task = m_tasksByDN.get(strDN);
        if (task == null && !isAppDefaultScope())
        {
            Task defaultScopeTask = m_appDefaultScope.getTaskByDN(strDN);
            if (defaultScopeTask != null)
            {
                // just copy the name and child objects. we dont want to publish assigned users to other scopes.
                task = new Task(defaultScopeTask.getName(), defaultScopeTask.getChildTasks(), defaultScopeTask.getChildOperations());
                m_tasksByDN.put(strDN, task);
            }
        }
        return task;
    }
    
    /**
     * Get the operation by DN. If the DN is not found in the local map, get it from the default scope.
     * If the DN is found in the default scope, copy it to the local scope so we do not have to ask the default
     * scope again and again.
     * @param strDN
     * @return
     */
    protected final Operation getOperationByDN(String strDN)
    {
        // A new Operation per scope keeps users added here off the default scope's operation. It
        // is registered under DN, lower-case name and ID, as loadOperations does.
        Operation operation = null;
        operation = m_operationsByDN.get(strDN);
        if (operation == null && !isAppDefaultScope())
        {
            Operation defaultScopeOp = m_appDefaultScope.getOperationByDN(strDN);
            if (defaultScopeOp != null)
            {
                // copy name and id.
                operation = new Operation(defaultScopeOp.getName(), defaultScopeOp.getID());
                m_operationsByDN.put(strDN, operation);
                m_operationsByName.put(defaultScopeOp.getName().toLowerCase(), operation);    // allow reverse lookups in local scope
                m_operationsByID.put(defaultScopeOp.getID(), operation);                    // allow reverse lookups in local scope
            }
        }
        return operation;
    }

    
    /**
     * Get the BasicGroup by DN. If the DN is not found in the local map, get it from the default scope.
     * If the DN is found in the default scope, copy it to the local scope so we do not have to ask the default
     * scope again and again.
     * @param strDN
     * @return
     */
    protected final BasicGroup getBasicGroupByDN(String strDN)
    {
        // Unlike roles, tasks and operations, groups from the default scope are shared, not
        // copied: the same instance goes into this scope's map.
        BasicGroup basicGroup = null;
        basicGroup = m_basicGroupsByDN.get(strDN);
        if (basicGroup == null && !isAppDefaultScope())
        {
            basicGroup = m_appDefaultScope.getBasicGroupByDN(strDN);
            if (basicGroup != null)
            {
                m_basicGroupsByDN.put(strDN, basicGroup);
            }
        }
        return basicGroup;
    }
    
    /**
     * Get the DynamicGroup by DN. If the DN is not found in the local map, get it from the default scope.
     * If the DN is found in the default scope, copy it to the local scope so we do not have to ask the default
     * scope again and again.
     * @param strDN
     * @return
     */
    protected final DynamicGroup getDynamicGroupByDN(String strDN)
    {
        DynamicGroup dynamicGroup = null;
        dynamicGroup = m_dynamicGroupsByDN.get(strDN);
        if (dynamicGroup == null && !isAppDefaultScope())
        {
            dynamicGroup = m_appDefaultScope.getDynamicGroupByDN(strDN);
            if (dynamicGroup != null)
            {
                m_dynamicGroupsByDN.put(strDN, dynamicGroup);
            }
        }
        return dynamicGroup;
    }
    
    /**
     * Get the member (non-group) by DN. If the DN is not found in the local map, get it from the default scope.
     * If the DN is found in the default scope, copy it to the local scope so we do not have to ask the default
     * scope again and again.
     * @param strDN for the member
     * @return
     */
    protected final LdapObject getMemberByDN(String strDN)
    {
        // Members from the default scope are shared by reference, like groups.
        LdapObject ldapObject = null;
        ldapObject = m_membersByDN.get(strDN);
        if (ldapObject == null && !isAppDefaultScope())
        {
            ldapObject = m_appDefaultScope.getMemberByDN(strDN);
            if (ldapObject != null)
            {
                m_membersByDN.put(strDN, ldapObject);
            }
        }
        return ldapObject;
    }


    /**
     * Load scope's operations
     * @param ops
     * @throws AzSystemException
     */
    private void loadOperations(List<LdapObject> ops) throws AzSystemException
    {
        // Each operation needs a numeric ID. One without it is logged and skipped, and the rest
        // still load. For example "42" loads as ID 42, while "abc", or "3000000000", which
        // overflows int, is skipped.
        for (LdapObject op : ops)
        {
            int opID = 0;
            String strOpID = null;
            
            try
            {
                /**
                 * The ID comes from AD and may be missing or invalid; log it with the operation DN.
                 */
                strOpID = op.get(Constants.OPERATION_OPERATION_ID_ATTRIBUTE, null);
                if (strOpID == null)
                {
                    if (AzLog.isWarnEnabled(LdapScope.class))
                    {
                        AzLog.getLog(LdapScope.class).warn("Ldap authorization store " + m_containingLdapApp.m_azStore.getPath() + ": " +
                                                            this.getLogName() + ": Could not get operation number for operation with DN " +
                                                            op.getDn() + " due to missing or empty " + Constants.OPERATION_OPERATION_ID_ATTRIBUTE +
                                                            " attribute. Ignoring this operation.");
                    }
                    continue;
                }
                opID = Integer.parseInt(strOpID);
            }
            catch (NumberFormatException e)
            {
                // not a bad exception, just log it.
                if (AzLog.isWarnEnabled(LdapScope.class))
                {
                    AzLog.getLog(LdapScope.class).warn("Ldap authorization store " + m_containingLdapApp.m_azStore.getPath() + ": " +
                                                        this.getLogName() + ": Invalid operation number value " + strOpID + 
                                                        " found for operation with DN " + op.getDn() +
                                                        " in the " + Constants.OPERATION_OPERATION_ID_ATTRIBUTE +
                                                        " LDAP attribute. Ignoring this operation.", e);
                }
                continue;
            }
            
            // A missing name becomes "" and is keyed that way. A later operation with the same ID
            // or lower-case name replaces the earlier one in those maps, while both stay in the DN
            // map.
            Operation operation = new Operation(op.get(Constants.OPERATION_NAME_ATTRIBUTE, ""), opID);
            m_operationsByDN.put(op.getDn(), operation);
            m_operationsByID.put(opID, operation);
            m_operationsByName.put(operation.getName().toLowerCase(), operation);
        }
    }
    
    /**
     * Load scope's Roles and Tasks (some role DNs could not be loaded.. that is checked in the next phase.)
     * @throws AzSystemException 
     */
    private void loadTasksAndRoles(List<LdapObject> tasks) throws AzSystemException
    {
        // Only roles get a name entry; tasks are reachable by DN alone. A missing isRole attribute
        // makes the entry a task.
        for (LdapObject task : tasks)
        {
            // Unnamed entries share the "<unknown>" name, so among unnamed roles the last one
            // loaded wins the name lookup.
            String name = task.get(Constants.TASK_NAME_ATTRIBUTE, "<unknown>");
            boolean isRole = task.getBoolean(Constants.TASK_ISROLE_ATTRIBUTE, false);
            
            if (AzLog.isDebugEnabled(LdapScope.class))
            {
                AzLog.getLog(LdapScope.class).debug(m_logName + " Loading " + (isRole ? "role" : "task") + "name: " + name + " DN: " + task.getDn());
            }
            
            // child DN lists are kept as they reside in Ldap
            List<String> childTasksAndRoles = task.getList(Constants.TASK_TASKS_ATTRIBUTE);
            // These DNs are resolved only later, in expandRoleAssignment and gatherTaskOperations,
            // where DNs that match nothing are skipped.
            List<String> childOperations = task.getList(Constants.TASK_OPERATIONS_ATTRIBUTE);
            String dn = task.getDn();
            
            if (isRole)
            {
                Role role = new Role(name, childTasksAndRoles, childOperations);
                m_rolesByDN.put(dn, role);
                m_rolesByName.put(name.toLowerCase(), role);
                if (AzLog.isDebugEnabled(LdapScope.class))
                {
                    AzLog.getLog(LdapScope.class).debug(m_logName + " Added Role " + name);
                }
            }
            else
            {
                Task newTask = new Task(name, childTasksAndRoles, childOperations);
                m_tasksByDN.put(dn, newTask);
                if (AzLog.isDebugEnabled(LdapScope.class))
                {
                    AzLog.getLog(LdapScope.class).debug(m_logName + " Added Task DN: " + dn);
                }
            }
        }
    }
      
    /**
     * load from an Ldap object. Traverse members.
     * @throws AzSystemException 
     */
    private BasicGroup loadBasicGroup(LdapObject object) throws AzSystemException
    {
        // Called only from loadUserSet, after the DN matched no group or member already mapped.
        String name = object.get(Constants.SECOBJ_NAME_ATTRIBUTE, "<unknown>");
        String contextLogPrefix = getLogName() + ": Basic Group " + name + " with DN " + object.getDn();
        
        // mapped before its members load, so that a member holding this group again takes it without members
        UserSet none = new UserSet(new HashSet<String>(), new HashSet<AppGroup>());
        m_basicGroupsByDN.put(object.getDn(), new BasicGroup(name, none, none));
        
        List<String> strMemberDns = object.getList(Constants.SECOBJ_MEMBER_ATTRIBUTE);
        UserSet members = loadUserSet(contextLogPrefix + " Members", strMemberDns);
        
        List<String> strNonMemberDns = object.getList(Constants.SECOBJ_NONMEMBER_ATTRIBUTE);
        UserSet nonMembers = loadUserSet(contextLogPrefix + " NonMembers", strNonMemberDns);
        
        BasicGroup bGroup = new BasicGroup(name, members, nonMembers);
        // Replaces the placeholder. Groups that took the placeholder during a cycle keep the empty
        // one.
        m_basicGroupsByDN.put(object.getDn(), bGroup);
        
        return bGroup;
    }
    
    private DynamicGroup loadDynamicGroup(LdapObject object) throws AzSystemException
    {
        // Name and query are null when their attributes are missing. The query is only stored
        // here, not run.
        DynamicGroup dynamicGroup = new DynamicGroup(object.get(Constants.SECOBJ_NAME_ATTRIBUTE, null), object.get(Constants.SECOBJ_LDAPQUERY_ATTRIBUTE, null));
        m_dynamicGroupsByDN.put(object.getDn(), dynamicGroup);
        
        if (AzLog.isDebugEnabled(LdapScope.class))
        {
            AzLog.getLog(LdapScope.class).debug(m_logName + 
                                                " Loaded Dynamic group " + dynamicGroup.getName() + ", DN " + object.getDn() + ": with ldapQuery: " + dynamicGroup.getLdapQueryString());
        }
        return dynamicGroup;
    }
    
    /**
     * Pre-load List of member dns as Users and Groups in to set.
     * @param members
     * @return
     * @throws AzSystemException
     */
    private UserSet loadUserSet(String contextLogPrefix, List<String> members) throws AzSystemException
    {
        // always create a UserSet.
        // If there are no members, the users set is returned as empty
        HashSet<String> users = new HashSet<String>();
        // Each DN is tried as basic group, then dynamic group, then known member, each lookup
        // falling back to the default scope. Only a DN unknown to all of them is fetched from AD.
        // Duplicate DNs collapse in the sets.
        HashSet<AppGroup> groups = new HashSet<AppGroup>();
        if (members != null)
        {
            for (String dn : members)
            {
                BasicGroup bgMember = getBasicGroupByDN(dn);
                if (bgMember != null)
                {
                    groups.add(bgMember);
                    continue;
                }
                
                DynamicGroup dgMember = getDynamicGroupByDN(dn);
                if (dgMember != null)
                {
                    groups.add(dgMember);
                    continue;
                }
                
                LdapObject member = getMemberByDN(dn);
                if (member != null)
                {
                    users.add(member.getSid());
                    continue;
                }
                
                /**
                 *  Member is not mapped in our scope, go out and fetch it in AD.
                 */
                try
                {
                    /**
                     * get the object in AD. It could be an actual user or a security group
                     */
                    LdapObject mem1 = LdapUtil.getObject(dn, Constants.SECOBJ_ATTRIBUTE_LIST);
                    
                    /**
                     * handle the object according to its member type
                     */
                    switch (LdapUtil.getMemberType(mem1))
                    {
                        // Loading registers the group in this scope's map, so a later occurrence
                        // of its DN is found by the first lookup above.
                        case BasicGroup:
                            if (AzLog.isDebugEnabled(LdapScope.class))
                            {
                                AzLog.getLog(LdapScope.class).debug(contextLogPrefix + ": added basic group with DN: " + mem1.getDn());
                            }
                            groups.add(this.loadBasicGroup(mem1));
                            break;
                            
                        case DynamicGroup:
                            if (AzLog.isDebugEnabled(LdapScope.class))
                            {
                                AzLog.getLog(LdapScope.class).debug(contextLogPrefix + ": added dynamic group with DN: " + mem1.getDn());
                            }
                            groups.add(this.loadDynamicGroup(mem1));
                            break;
                            
                        // Plain AD groups land here too and are kept by SID, like users.
                        default:
                            // Cached even without a SID, so a DN repeated later in this load is
                            // not fetched again.
                            m_membersByDN.put(mem1.getDn(), mem1);
                            if (mem1.getSid() == null)
                            {
                                if (AzLog.isWarnEnabled(LdapScope.class))
                                {
                                    AzLog.getLog(LdapScope.class).warn(contextLogPrefix + ": member with DN " + dn + " does not have a SID" 
                                                                       + " attribute. Ignoring this member.");
                                }
                            }
                            else
                            {
                                if (AzLog.isDebugEnabled(LdapScope.class))
                                {
                                    AzLog.getLog(LdapScope.class).debug(contextLogPrefix + ": added member with DN " + dn);
                                }
                                users.add(mem1.getSid());
                            }
                            break;
                    }
                }
                catch (AzInvalidDnException e)
                {
                    // ignore the lost member. 
                    if (AzLog.isWarnEnabled(LdapScope.class))
                    {
                        // getObject also throws this for a DN without dc components, so such a DN
                        // is skipped the same way.
                        AzLog.getLog(LdapScope.class).warn(contextLogPrefix + ": Cannot find member with DN " + dn + " in AD. Ignoring this member.");
                    }
                }
            }
        }
        return new UserSet(users, groups);
    }

    /**
     * Load Role assignments for Users and Groups
     * @throws AzSystemException 
     */
    private void loadRoleAssignments(List<LdapObject> roleAssignments) throws AzSystemException
    {
        for (LdapObject ra : roleAssignments)
        {
            // The tasks attribute is read as a single role DN. A missing value, or one that names
            // no role, is logged at debug level and skipped.
            String strRoleName = ra.get(Constants.ROLEASSIGNMENT_TASKS_ATTRIBUTE, null);
            Role r = null;
            if (strRoleName != null && ((r = getRoleByDN(strRoleName)) != null))
            {
                List<String> users = ra.getList(Constants.ROLEASSIGNMENT_MEMBERS_ATTRIBUTE);
               
                UserSet members = loadUserSet(this.getLogName() + ": Users assigned to role " + r.getName(), users);
                // Users go on the role itself, on every child role reached through it, and on
                // every operation reachable through its child tasks and operations.
                r.addUsers(members);
                if (AzLog.isDebugEnabled(LdapScope.class))
                {
                    AzLog.getLog(LdapScope.class).debug("Load Ldap " + this.getLogName() + ": Added members to role " + r.getName() + ": " + users);
                }
                // get all operations for the role and add the users to the operations
                HashSet<Operation> roleOperations = new HashSet<Operation>();
                expandRoleAssignment(r, members, roleOperations);
                for (Operation roleOperation : roleOperations)
                {
                    roleOperation.addUsers(members);
                    if (AzLog.isDebugEnabled(LdapScope.class))
                    {
                        AzLog.getLog(LdapScope.class).debug("Load Ldap " + this.getLogName() + ": Added members of role " + r.getName() + 
                                                            " to operation name " + roleOperation.getName() + " id " + roleOperation.getID());
                    }
                }
            }
            else if (AzLog.isDebugEnabled(LdapScope.class))
            {
               AzLog.getLog(LdapScope.class).debug("Load Ldap " + this.getLogName() + ": DN is not a role: " + strRoleName);
            }
        }
    }
    
    /**
     * For a single role assignment, add the users set to all child roles and gather all operations
     * @param r
     * @param members
     * @param roleOperations Set of Operations that correspond to this role assignment
     */
    private void expandRoleAssignment(Role r, UserSet members, Set<Operation> roleOperations)
    {
        // Child roles are followed to any depth with no record of visited DNs, so the role
        // hierarchy must hold no cycle. A DN that resolves as a role is not also tried as a task.
        List<String> dnStringList= r.getChildTasksAndRoles();
        if (dnStringList != null)
        {
            for (String dn : dnStringList)
            {
                Role role = null;
                Task task = null;
                
                if ((role = getRoleByDN(dn)) != null)
                {
                    role.addUsers(members);
                    expandRoleAssignment(role, members, roleOperations);
                }
                else if ((task = getTaskByDN(dn)) != null)
                {
                    gatherTaskOperations(task, roleOperations);
                }
            }
        }
        
        dnStringList = r.getChildOperations();
        if (dnStringList != null)
        {
            for (String dn : dnStringList)
            {
                Operation op = null;
                if ((op = getOperationByDN(dn)) != null)
                {
                    roleOperations.add(op);
                }
            }
        }
    }
    
    /**
     * This method will recursively go through the child tasks until all operations are gathered
     * @param task
     * @param roleOperations
     */
    private void gatherTaskOperations(Task task, Set<Operation> roleOperations)
    {
        // The same depth rule holds for tasks: child task DNs must form no cycle. A role DN in
        // this list resolves to no task and is skipped.
        List<String> dnStringList = task.getChildTasks();
        if (dnStringList != null)
        {
            for (String dn : dnStringList)
            {
                Task ct = null;
                if ((ct = getTaskByDN(dn)) != null)
                {
                    gatherTaskOperations(ct, roleOperations);
                }
            }
        }
        
        dnStringList = task.getChildOperations();
        if (dnStringList != null)
        {
            for (String dn : dnStringList)
            {
                Operation op = null;
                if ((op = getOperationByDN(dn)) != null)
                {
                    roleOperations.add(op);
                }
            }
        }
    }
    
    /**
     * Clear the DN lookup maps.
     */
    protected void clearMapsByDN()
    {
        // no need to set to null.
        m_operationsByDN.clear();
        // Only the DN maps are cleared. The name and ID maps in Scope keep their entries.
        m_tasksByDN.clear();
        m_rolesByDN.clear();
        m_basicGroupsByDN.clear();
        m_dynamicGroupsByDN.clear();
        m_membersByDN.clear();
    }
}
