package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzSystemException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Module has methods to load and represent authorization scope objects from XML.
 * 
 */
public class XmlScope extends Scope implements XmlAppGroupContainer {

    /**
     * The <tt>Element</tt> loaded from the XML store.
     */
    private Element m_element;
    /**
     * The <tt>XmlApplication</tt> that contains this <tt>XmlScope</tt>.
     */
    private XmlApplication m_containingXmlApp;
    /**
     * The guid to operation map.
     */
    private HashMap<String, Operation> m_operationsByGuid = new HashMap<String, Operation>();
    /**
     * The guid to task map.
     */
    private HashMap<String, Task> m_tasksByGuid = new HashMap<String, Task>();
    /**
     * The guid to role map.
     */
    private HashMap<String, Role> m_rolesByGuid = new HashMap<String, Role>();
    /**
     * The guid to basic groups map.
     */
    private HashMap<String, BasicGroup> m_basicGroupsByGuid = new HashMap<String, BasicGroup>();
    /**
     * The guid to dynamic groups map.
     */
    private HashMap<String, DynamicGroup> m_dynamicGroupsByGuid = new HashMap<String, DynamicGroup>();
    /**
     * The basic group elements by guid.
     * <p>
     * We convert these to the application group objects when referenced.
     */
    private HashMap<String, Element> m_basicGroupElements = new HashMap<String, Element>();
    /**
     * The dynamic group elements by guid.
     * <p>
     * We convert these to the application group objects when referenced.
     */
    private HashMap<String, Element> m_dynamicGroupElements = new HashMap<String, Element>();
    /**
     * The role assignment elements.
     * <p>
     * We convert these after the groups have been loaded.
     */
    private List<Element> m_rasElements = new ArrayList<Element>();

    /**
     * Constructor used when an XML scope per application is needed.
     * 
     * @param containingXmlApp
     *            - The <tt>XmlApplication</tt> containing this object.
     * @param name
     *            - The name of the scope.
     * @param element
     *            - The scope <tt>Element</tt> loaded from the document.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    protected XmlScope(final XmlApplication containingXmlApp, final String name, final Element element)
            throws AzSystemException {
        // The super call, and both fields, must be set before load(), which reads m_element,
        // m_containingXmlApp and isAppDefaultScope().
        super(containingXmlApp, name);
        m_element = element;
        m_containingXmlApp = containingXmlApp;

        load();

        // A scope that is not the application default keeps its name maps but empties every map
        // keyed by GUID, along with the pending group and role assignment elements. Later GUID
        // lookups then fall back to the default scope, and for groups to the store.
        if (!isAppDefaultScope()) {
            // Role names are kept for a non-default scope instance so those
            // maps are maintained, but the maps by GUID are cleared.
            clearMapsByGuid();
        }
    }

    /**
     * Method to load the content of the object from the document.
     * 
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    private void load() throws AzSystemException {
        for (Node node = m_element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) node;
                String guid = element.getAttribute(Constants.GUID_ATTRIBUTE);
                if (guid == null) {
                    continue;
                }
                String elementName = element.getTagName();
                // Application groups are only recorded here, not built. An unknown or missing
                // group type aborts the whole scope load.
                if (elementName.equalsIgnoreCase(Constants.APP_GROUP_ELEMENT)) {
                    switch (XmlUtil.getMemberType(element)) {
                    case BasicGroup:
                        m_basicGroupElements.put(guid, element);
                        break;
                    case DynamicGroup:
                        m_dynamicGroupElements.put(guid, element);
                        break;
                    case Unknown:
                    default:
                        AzSystemException e = new AzSystemException(
                                "Unknown GroupType " + element.getAttribute(Constants.GROUP_TYPE_ATTRIBUTE));
                        if (AzLog.isErrorEnabled(XmlScope.class)) {
                            AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
                        }
                        throw e;
                    }
                } else if (elementName.equalsIgnoreCase(Constants.OPERATION_ELEMENT)) {
                    // Operations are only loaded in the default scope.
                    if (isAppDefaultScope()) {
                        // A non-default scope never builds operations from its own XML. It gets
                        // copies of the default scope's operations on demand in
                        // getOperationByGuid.
                        loadOperation(guid, element);
                    }
                } else if (elementName.equalsIgnoreCase(Constants.TASK_OR_ROLE_ELEMENT)) {
                    // Only an attribute value equal to "true", ignoring case, makes this a role.
                    // Any other value, or no attribute, loads a task.
                    if (element.hasAttribute(Constants.IS_ROLE_ATTRIBUTE)
                            && Boolean.valueOf(element.getAttribute(Constants.IS_ROLE_ATTRIBUTE))) {
                        loadRole(guid, element);
                    } else {
                        loadTask(guid, element);
                    }
                } else if (elementName.equalsIgnoreCase(Constants.ROLE_ASSIGNMENT_ELEMENT)) {
                    // Role assignments are kept for after the loop because they link to roles,
                    // tasks and groups that may appear later in the document.
                    m_rasElements.add(element);
                }
            }
        }
        // Load the dynamic and basic groups, and the role assignments.
        for (String guid : m_dynamicGroupElements.keySet()) {
            XmlUtil.loadDynamicGroup(guid, m_dynamicGroupElements.get(guid), this);
        }
        for (String guid : m_basicGroupElements.keySet()) {
            XmlUtil.loadBasicGroup(guid, m_basicGroupElements.get(guid), this);
        }
        for (Element element : m_rasElements) {
            loadRoleAssignment(element);
        }
    }

    /**
     * Method to load a role assignment.
     * 
     * @param element
     *            - The <tt>AzRole</tt> element to load from.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    private void loadRoleAssignment(final Element element) throws AzSystemException {
        // The search covers all descendants, and only the first matching element is used as the
        // role link.
        NodeList nodeList = element.getElementsByTagName(Constants.CHILD_ROLE_ELEMENT);
        if ((nodeList == null) || (nodeList.getLength() <= 0)) {
            AzXmlParseException e = new AzXmlParseException("Role assignment found without a TaskLink element");
            if (AzLog.isErrorEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
            }
            throw e;
        }
        String guid = XmlUtil.getElementText((Element) nodeList.item(0));
        if (guid == null) {
            AzXmlParseException e = new AzXmlParseException("Role assignment found with an empty TaskLink element value");
            if (AzLog.isErrorEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
            }
            throw e;
        }
        Role role = getRoleByGuid(guid);
        UserSet members = XmlUtil.loadUserSet(element.getElementsByTagName(Constants.MEMBER_ELEMENT),
                                              element.getElementsByTagName(Constants.APPGROUP_MEMBER_ELEMENT),
                                              this);
        role.addUsers(members);
        if (AzLog.isDebugEnabled(XmlScope.class)) {
            AzLog.getLog(XmlScope.class).debug("Load Xml " + getLogName() + ": Added members to role " + role.getName() + ": " + members.toString());
        }

        // Now gather all the operations that the role contains.
        HashSet<Operation> roleOperations = new HashSet<Operation>();
        // The same members go to the role, to every child role reached, and to each operation
        // below it. Collecting into a set means an operation reached by several paths gets the
        // members once.
        expandRoleAssignment(role, members, roleOperations);

        // Add the users from the role to the operation users.
        for (Operation operation : roleOperations) {
            operation.addUsers(members);
            if (AzLog.isDebugEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).debug("Load Xml " + getLogName() + ": Added members of role "
                        + role.getName() + " to operation name " + operation.getName() + " id " + operation.getID());
            }
        }
    }

    /**
     * Method to expand a role assignment.
     * 
     * @param role
     *            - The <tt>Role</tt> to expand.
     * @param members
     *            - The <tt>UserSet</tt> of members to add to the child roles.
     * @param roleOperations
     *            - The hashset of operations that the operations should be added to.
     */
    private void expandRoleAssignment(final Role role, final UserSet members, final HashSet<Operation> roleOperations) {

        List<String> roleGuids = role.getChildTasksAndRoles();
        if (roleGuids != null) {
            for (String guid : roleGuids) {
                Role childRole;
                // Add the role members to the child role.
                if ((childRole = getRoleByGuid(guid)) != null) {
                    childRole.addUsers(members);
                    // Recurse on the role to gather operations.
                    expandRoleAssignment(childRole, members, roleOperations);
                } else {
                    Task task;
                    // Gather all the operations below the task.
                    if ((task = getTaskByGuid(guid)) != null) {
                        gatherTaskOperations(task, roleOperations);
                    }
                }
            }
        }
        // Now add any operations in the role.
        List<String> opGuids = role.getChildOperations();
        if (opGuids != null) {
            for (String guid : opGuids) {
                Operation op = getOperationByGuid(guid);
                if (op != null) {
                    roleOperations.add(op);
                }
            }
        }
    }

    /**
     * Method to gather the operations of a task and its child tasks.
     * 
     * @param task
     *            - The <tt>Task</tt> object.
     * @param taskOperations
     *            - The hashset of operations to add them to.
     */
    private void gatherTaskOperations(final Task task, final Set<Operation> taskOperations) {
        List<String> guids = task.getChildTasks();
        if (guids != null) {
            for (String guid : guids) {
                Task childTask;
                if ((childTask = getTaskByGuid(guid)) != null) {
                    // Recurse on the task to gather operations.
                    gatherTaskOperations(childTask, taskOperations);
                }
            }
        }
        // Now add any operations in the task.
        List<String> opGuids = task.getChildOperations();
        if (opGuids != null) {
            for (String guid : opGuids) {
                Operation op = getOperationByGuid(guid);
                if (op != null) {
                    taskOperations.add(op);
                }
            }
        }
    }

    /**
     * Method to load a task.
     * 
     * @param guid
     *            - The guid of the task.
     * @param element
     *            - The <tt>AzTask</tt> element to load from.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    private void loadTask(final String guid, final Element element) throws AzSystemException {
        if (!element.hasAttribute(Constants.NAME_ATTRIBUTE)) {
            AzXmlParseException e = new AzXmlParseException("Task definition found without Name attribute.");
            if (AzLog.isErrorEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
            }
            throw e;
        }

        // Get all the task links, keeping duplicates.
        NodeList nodeList = element.getElementsByTagName(Constants.CHILD_TASK_ELEMENT);
        List<String> taskLinks = new ArrayList<String>();
        if (nodeList != null) {
            // The list is filled from the last link to the first, so it holds document order
            // reversed. Duplicates and links without text are kept out only where the text is
            // missing.
            for (int i = (nodeList.getLength() - 1); i >= 0; i--) {
                String linkGuid = XmlUtil.getElementText((Element) nodeList.item(i));
                if (linkGuid != null) {
                    taskLinks.add(linkGuid);
                }
            }
        }
        // Get all the operation links, keeping duplicates.
        nodeList = element.getElementsByTagName(Constants.CHILD_OPERATION_ELEMENT);
        List<String> operationLinks = new ArrayList<String>();
        if (nodeList != null) {
            for (int i = (nodeList.getLength() - 1); i >= 0; i--) {
                String linkGuid = XmlUtil.getElementText((Element) nodeList.item(i));
                if (linkGuid != null) {
                    operationLinks.add(linkGuid);
                }
            }
        }
        // Create and add the task.
        Task task = new Task(element.getAttribute(Constants.NAME_ATTRIBUTE), taskLinks, operationLinks);
        m_tasksByGuid.put(guid, task);
    }

    /**
     * Method to load a role.
     * 
     * @param guid
     *            - The guid of the role.
     * @param element
     *            - The <tt>AzTask</tt> element to load from.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    private void loadRole(final String guid, final Element element) throws AzSystemException {
        if (!element.hasAttribute(Constants.NAME_ATTRIBUTE)) {
            AzXmlParseException e = new AzXmlParseException("Role definition found without Name attribute.");
            if (AzLog.isErrorEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
            }
            throw e;
        }

        // Get all the task links, keeping duplicates.
        NodeList nodeList = element.getElementsByTagName(Constants.CHILD_TASK_OR_ROLE_ELEMENT);
        List<String> taskLinks = new ArrayList<String>();
        if (nodeList != null) {
            for (int i = (nodeList.getLength() - 1); i >= 0; i--) {
                String linkGuid = XmlUtil.getElementText((Element) nodeList.item(i));
                if (linkGuid != null) {
                    taskLinks.add(linkGuid);
                }
            }
        }
        // Get all the operation links, keeping duplicates.
        nodeList = element.getElementsByTagName(Constants.CHILD_OPERATION_ELEMENT);
        List<String> operationLinks = new ArrayList<String>();
        if (nodeList != null) {
            for (int i = (nodeList.getLength() - 1); i >= 0; i--) {
                String linkGuid = XmlUtil.getElementText((Element) nodeList.item(i));
                if (linkGuid != null) {
                    operationLinks.add(linkGuid);
                }
            }
        }
        // Create and add the role.
        String roleName = element.getAttribute(Constants.NAME_ATTRIBUTE).toLowerCase();
        Role role = new Role(roleName, taskLinks, operationLinks);
        m_rolesByName.put(roleName, role);
        m_rolesByGuid.put(guid, role);
    }

    /**
     * Method to load an operation.
     * 
     * @param guid
     *            - The guid of the operation.
     * @param element
     *            - The <tt>AzOperation</tt> element to load from.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    private void loadOperation(final String guid, final Element element) throws AzSystemException {
        if (!element.hasAttribute(Constants.NAME_ATTRIBUTE)) {
            AzXmlParseException e = new AzXmlParseException("Operation definition found missing Name attribute.");
            if (AzLog.isErrorEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
            }
            throw e;
        }
        if (!element.hasAttribute(Constants.GUID_ATTRIBUTE)) {
            AzXmlParseException e = new AzXmlParseException("Operation definition found missing Guid attribute.");
            if (AzLog.isErrorEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
            }
            throw e;
        }
        // Only the first operation ID element is read.
        final NodeList nodeList = element.getElementsByTagName(Constants.OPERATION_ID_ELEMENT);
        if ((nodeList == null) || (nodeList.getLength() == 0)) {
            AzXmlParseException e = new AzXmlParseException("Operation " + element.getAttribute(Constants.NAME_ATTRIBUTE)
                    + "is missing operation ID.");
            if (AzLog.isErrorEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
            }
            throw e;
        }
        String id = XmlUtil.getElementText((Element) nodeList.item(0));
        if (id == null) {
            AzXmlParseException e = new AzXmlParseException("Operation " + element.getAttribute(Constants.NAME_ATTRIBUTE)
                    + "is missing operation ID.");
            if (AzLog.isErrorEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
            }
            throw e;
        }
        int opID = 0;
        try {
            // Integer.parseInt accepts no surrounding whitespace and no value beyond the int
            // range. For example " 7" or "3000000000" both end up in the invalid-ID exception.
            opID = Integer.parseInt(id);
        } catch (NumberFormatException nfe) {
            AzXmlParseException e = new AzXmlParseException("Operation " + element.getAttribute(Constants.NAME_ATTRIBUTE)
                    + "has invalid value for operation ID.");
            if (AzLog.isErrorEnabled(XmlScope.class)) {
                AzLog.getLog(XmlScope.class).error(e.getMessage(), e);
            }
            throw e;
        }
        // Create and add the operation.
        String opName = element.getAttribute(Constants.NAME_ATTRIBUTE).toLowerCase();
        Operation operation = new Operation(opName, opID);
        m_operationsByGuid.put(guid, operation);
        m_operationsByName.put(opName, operation);
        m_operationsByID.put(opID, operation);
    }

    /**
     * Method to get a role object.
     * <p>
     * The role may come from this scope's XML definition, or from the application default scope.
     * <p>
     * Roles found in the application default scope are copied into this scope.
     * 
     * @param guid
     *            - The guid of the role to get.
     * @return The <tt>Role</tt> object. <tt>null</tt> if the guid doesn't exist.
     */
    private final Role getRoleByGuid(final String guid) {
        Role role = m_rolesByGuid.get(guid);
        if ((role == null) && (!isAppDefaultScope())) {
            Role defaultRole = m_containingXmlApp.getAppDefaultXmlScope().getRoleByGuid(guid);
            if (defaultRole != null) {
                // A role found only in the default scope is copied into this scope before use.
                // Members added during this scope's role assignments then land on the copy, not on
                // the default scope's role.
                role = new Role(defaultRole.getName(), defaultRole.getChildTasksAndRoles(), defaultRole.getChildOperations());
                m_rolesByGuid.put(guid, role);
                m_rolesByName.put(defaultRole.getName(), role);
            }
        }
        return role;
    }

    /**
     * Method to get a task object.
     * <p>
     * The task may come from this scope's XML definition, or from the application default scope.
     * 
     * @param guid
     *            - The guid of the task to get.
     * @return The <tt>Task</tt> object. <tt>null</tt> if the guid doesn't exist.
     */
    private final Task getTaskByGuid(final String guid) {
        Task task = m_tasksByGuid.get(guid);
        if ((task == null) && (!isAppDefaultScope())) {
            // Tasks are not copied; the default scope's object is returned as is. Tasks only
            // supply links here and never receive users.
            task = m_containingXmlApp.getAppDefaultXmlScope().getTaskByGuid(guid);
        }
        return task;
    }

    /**
     * Method to get an operation object.
     * <p>
     * Operations found in the application default scope are copied into this scope.
     * 
     * @param guid
     *            - The guid of the operation to get.
     * @return The <tt>Operation</tt> object. <tt>null</tt> if the guid doesn't exist.
     */
    private final Operation getOperationByGuid(final String guid) {
        Operation op = m_operationsByGuid.get(guid);
        if ((op == null) && (!isAppDefaultScope())) {
            Operation defaultOp = m_containingXmlApp.getAppDefaultXmlScope().getOperationByGuid(guid);
            if (defaultOp != null) {
                // Operations are copied for the same reason as roles. Each scope gathers its own
                // users per operation, and the copy is also registered by name and by ID here.
                op = new Operation(defaultOp.getName(), defaultOp.getID());
                m_operationsByGuid.put(guid, op);
                m_operationsByName.put(defaultOp.getName(), op);
                m_operationsByID.put(defaultOp.getID(), op);
            }
        }
        return op;
    }

    /**
     * Method to clear the maps that are on a per-application scope basis.
     */
    protected void clearMapsByGuid() {
        // rolesByName and the operation name and ID maps in the superclass are left intact.
        m_operationsByGuid.clear();
        m_tasksByGuid.clear();
        m_rolesByGuid.clear();
        m_basicGroupsByGuid.clear();
        m_dynamicGroupsByGuid.clear();
        m_basicGroupElements.clear();
        m_dynamicGroupElements.clear();
        m_rasElements.clear();
    }

    /**
     * Method to get the basic group by its GUID.
     * 
     * @param guid
     *            The GUID for the <tt>BasicGroup</tt>.
     * @return The <tt>BasicGroup</tt> or <tt>null</tt> if not found.
     */
    public BasicGroup getBasicGroup(final String guid) {
        // Lookup falls through three levels: this scope, the default scope (only when this is not
        // it), then the store.
        BasicGroup group = m_basicGroupsByGuid.get(guid);
        if ((group == null) && (!isAppDefaultScope())) {
            group = m_containingXmlApp.getAppDefaultXmlScope().getBasicGroup(guid);
        }
        if (group == null) {
            group = m_containingXmlApp.getXmlStore().getBasicGroup(guid);
        }
        return group;
    }

    /**
     * Method to get the dynamic group by its GUID.
     * 
     * @param guid
     *            The GUID for the <tt>DynamicGroup</tt>.
     * @return The <tt>DynamicGroup</tt> or <tt>null</tt> if not found.
     */
    public DynamicGroup getDynamicGroup(final String guid) {
        DynamicGroup group = m_dynamicGroupsByGuid.get(guid);
        if ((group == null) && (!isAppDefaultScope())) {
            group = m_containingXmlApp.getAppDefaultXmlScope().getDynamicGroup(guid);
        }
        if (group == null) {
            group = m_containingXmlApp.getXmlStore().getDynamicGroup(guid);
        }
        return group;
    }

    /**
     * @return The basic group element.
     */
    public Element getBasicGroupElement(final String guid) {
        // Only this scope's pending elements are searched, with no fallback. So only groups
        // defined in this scope are built on demand from XML.
        return m_basicGroupElements.get(guid);
    }

    /**
     * @return The dynamic group element.
     */
    public Element getDynamicGroupElement(final String guid) {
        return m_dynamicGroupElements.get(guid);
    }

    /**
     * Method to add a basic group to the map.
     * <p>
     * If the guid has already been added, it is overwritten.
     * 
     * @param guid
     *            The GUID for the <tt>BasicGroup</tt>.
     * @param group
     *            The <tt>BasicGroup</tt> to add.
     */
    public void addBasicGroup(final String guid, final BasicGroup group) {
        m_basicGroupsByGuid.put(guid, group);
    }

    /**
     * Method to add a dynamic group to the map.
     * <p>
     * If the guid has already been added, it is overwritten.
     * 
     * @param guid
     *            The GUID for the <tt>DynamicGroup</tt>.
     * @param group
     *            The <tt>DynamicGroup</tt> to add.
     */
    public void addDynamicGroup(final String guid, final DynamicGroup group) {
        m_dynamicGroupsByGuid.put(guid, group);
    }

    /**
     * Method to get if the basic groups map contains the guid.
     * 
     * @param guid
     *            The GUID of the <tt>BasicGroup</tt> to check.
     * @return <tt>true</tt> If the map contains the guid.
     */
    public boolean hasBasicGroup(final String guid) {
        boolean answer = m_basicGroupsByGuid.containsKey(guid);
        if ((!answer) && (!isAppDefaultScope())) {
            answer = m_containingXmlApp.getAppDefaultXmlScope().hasBasicGroup(guid);
        }
        if (!answer) {
            answer = m_containingXmlApp.getXmlStore().hasBasicGroup(guid);
        }
        return answer;
    }

    /**
     * Method to get if the dynamic groups map contains the guid.
     * 
     * @param guid
     *            The GUID of the <tt>DynamicGroup</tt> to check.
     * @return <tt>true</tt> If the map contains the guid.
     */
    public boolean hasDynamicGroup(final String guid) {
        boolean answer = m_dynamicGroupsByGuid.containsKey(guid);
        if ((!answer) && (!isAppDefaultScope())) {
            answer = m_containingXmlApp.getAppDefaultXmlScope().hasDynamicGroup(guid);
        }
        if (!answer) {
            answer = m_containingXmlApp.getXmlStore().hasDynamicGroup(guid);
        }
        return answer;
    }

    /**
     * Method to get if a basic group element with the given guid has been loaded.
     * 
     * @param guid
     *            The GUID of the <tt>BasicGroup</tt> to check.
     * @return <tt>true</tt> If the map contains the guid.
     */
    public boolean hasBasicGroupElement(final String guid) {
        return m_basicGroupElements.containsKey(guid);
    }

    /**
     * Method to get if a dynamic group element with the given guid has been loaded.
     * 
     * @param guid
     *            The GUID of the <tt>DynamicGroup</tt> to check.
     * @return <tt>true</tt> If the map contains the guid.
     */
    public boolean hasDynamicGroupElement(final String guid) {
        return m_dynamicGroupElements.containsKey(guid);
    }
}
