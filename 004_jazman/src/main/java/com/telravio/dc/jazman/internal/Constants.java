/*
 * Holds the fixed names the authorization code uses to read a store from the directory or from
 * XML. These cover the LDAP object classes and attribute names for applications, scopes,
 * operations, role assignments, tasks and security objects, and the element and attribute names of
 * the XML store layout. Each LDAP group pairs its single attribute names with an array that lists
 * the attributes to request in one search. Several constants share a value, so comparing strings
 * cannot tell those names apart.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.japi.CdcConstants;

public class Constants
{
	// System properties.
	public static final String AZMAN_DEBUG = "azman.debug";
	
	// Constants for application objects.
	public static final String APPLICATION_CN_ATTRIBUTE = "cn";
	/**
	 * An application carries its name in this attribute, separate from its cn. The store's
	 * application search filters on this attribute, not on cn.
	 */
	public static final String APPLICATION_NAME_ATTRIBUTE = "msDS-AzApplicationName";
	public static final String APPLICATION_AD_OBJECT_CLASS = "msDS-AzApplication";
	/**
	 * Passed as the attribute list of the one-level application search in LdapAuthorizationStore.
	 */
	public static final String[] APPLICATION_ATTRIBUTE_LIST = {APPLICATION_CN_ATTRIBUTE, APPLICATION_NAME_ATTRIBUTE};
	
	// Constants for scope objects.
	public static final String SCOPE_CN_ATTRIBUTE = "cn";
	/**
	 * LdapApplication.loadScopes skips a scope entry that lacks either this attribute or cn, and
	 * logs nothing about it.
	 */
	public static final String SCOPE_NAME_ATTRIBUTE = "msDS-AzScopeName";
	public static final String SCOPE_AD_OBJECT_CLASS = "msDS-AzScope";
	public static final String[] SCOPE_ATTRIBUTE_LIST = {SCOPE_CN_ATTRIBUTE, SCOPE_NAME_ATTRIBUTE};
	
	// Constants for operation objects.
	public static final String OPERATION_OPERATION_ID_ATTRIBUTE = "msDS-AzOperationID";
	/**
	 * For operations the name is the cn itself, unlike applications and scopes, which keep the
	 * name in a separate attribute.
	 */
	public static final String OPERATION_NAME_ATTRIBUTE = "cn";
	public static final String OPERATION_AD_OBJECT_CLASS = "msDS-AzOperation";
	public static final String[] OPERATION_ATTRIBUTE_LIST = {OPERATION_OPERATION_ID_ATTRIBUTE, OPERATION_NAME_ATTRIBUTE};
	
	// Constants for role assignment objects.
	public static final String ROLEASSIGNMENT_MEMBERS_ATTRIBUTE = "msDS-MembersForAzRole";
	public static final String ROLEASSIGNMENT_TASKS_ATTRIBUTE = "msDS-TasksForAzRole";
	public static final String ROLEASSIGNMENT_NAME_ATTRIBUTE = "cn";
	public static final String ROLE_AD_OBJECT_CLASS = "msDS-AzRole";
	public static final String[] ROLEASSIGNMENT_ATTRIBUTE_LIST = {ROLEASSIGNMENT_MEMBERS_ATTRIBUTE, ROLEASSIGNMENT_TASKS_ATTRIBUTE, ROLEASSIGNMENT_NAME_ATTRIBUTE};
	
	// Constants for task objects.
	public static final String TASK_ISROLE_ATTRIBUTE = "msDS-AzTaskIsRoleDefinition";
	public static final String TASK_OPERATIONS_ATTRIBUTE = "msDS-OperationsForAzTask";
	public static final String TASK_TASKS_ATTRIBUTE = "msDS-TasksForAzTask";
	public static final String TASK_NAME_ATTRIBUTE = "cn";
	public static final String TASK_AD_OBJECT_CLASS = "msDS-AzTask";
	public static final String[] TASK_ATTRIBUTE_LIST = {TASK_ISROLE_ATTRIBUTE, TASK_OPERATIONS_ATTRIBUTE, TASK_NAME_ATTRIBUTE, TASK_TASKS_ATTRIBUTE};
	
	// SecObj Constants
	public static final String SECOBJ_GROUPTYPE_ATTRIBUTE = "groupType";
	public static final String SECOBJ_SAMACCOUNTNAME_ATTRIBUTE = "sAMAccountName";
	public static final String SECOBJ_NAME_ATTRIBUTE = "name";
	public static final String SECOBJ_SID_ATTRIBUTE = CdcConstants.CDC_AD_ATTR_SID;
	/**
	 * Resolves to the same CdcConstants value as SECOBJ_SID_ATTRIBUTE, so SECOBJ_ATTRIBUTE_LIST
	 * names that attribute twice.
	 */
	public static final String SECOBJ_AD_SID_ATTRIBUTE = CdcConstants.CDC_AD_ATTR_SID;
	public static final String SECOBJ_MEMBER_ATTRIBUTE = "member";
	public static final String SECOBJ_NONMEMBER_ATTRIBUTE = "msDS-NonMembers";
	public static final String SECOBJ_LDAPQUERY_ATTRIBUTE = "msDS-AzLDAPQuery";
	public static final String SECOBJ_CATEGORY_ATTRIBUTE = CdcConstants.CDC_ATTR_CATEGORY;
	public static final String SECOBJ_OBJECTCATEGORY_ATTRIBUTE = CdcConstants.CDC_AD_ATTR_OBJECT_CATEGORY;
	/**
	 * Ten entries, two of them the same SID attribute name.
	 */
	public static final String[] SECOBJ_ATTRIBUTE_LIST = {SECOBJ_GROUPTYPE_ATTRIBUTE, SECOBJ_SAMACCOUNTNAME_ATTRIBUTE, SECOBJ_NAME_ATTRIBUTE, SECOBJ_SID_ATTRIBUTE, SECOBJ_AD_SID_ATTRIBUTE, SECOBJ_MEMBER_ATTRIBUTE, SECOBJ_NONMEMBER_ATTRIBUTE, SECOBJ_LDAPQUERY_ATTRIBUTE, SECOBJ_CATEGORY_ATTRIBUTE, SECOBJ_OBJECTCATEGORY_ATTRIBUTE};
	
	// Xml elements for AzManStore.
	public static final String AZMAN_ROOT_ELEMENT = "AzAdminManager";
	public static final String GUID_ATTRIBUTE = "Guid";
	public static final String NAME_ATTRIBUTE = "Name";
	
	// Xml elements for AzApplication.
	public static final String APPLICATION_ELEMENT = "AzApplication";

	// Xml elements for AzScope.
	public static final String SCOPE_ELEMENT = "AzScope";
	
	// Xml elements for AzOperation.
	public static final String OPERATION_ELEMENT = "AzOperation";
	public static final String OPERATION_ID_ELEMENT = "OperationID";
	
	// Xml elements for AzTask.
	public static final String TASK_OR_ROLE_ELEMENT = "AzTask";
	/**
	 * Role definitions are written as AzTask elements and told apart from plain tasks only by this
	 * attribute, as TASK_ISROLE_ATTRIBUTE does for LDAP task objects.
	 */
	public static final String IS_ROLE_ATTRIBUTE = "RoleDefinition";
	/**
	 * CHILD_TASK_OR_ROLE_ELEMENT, CHILD_TASK_ELEMENT and CHILD_ROLE_ELEMENT are all "TaskLink", so
	 * a link's element name alone does not show whether it points at a task or a role definition.
	 */
	public static final String CHILD_TASK_OR_ROLE_ELEMENT = "TaskLink";
	public static final String CHILD_OPERATION_ELEMENT = "OperationLink";
	public static final String CHILD_TASK_ELEMENT = "TaskLink";
	
	// Xml elements for AzRole.
	public static final String ROLE_ASSIGNMENT_ELEMENT = "AzRole";
	public static final String CHILD_ROLE_ELEMENT = "TaskLink";

	// Xml elements for AzGroup.
	public static final String APP_GROUP_ELEMENT = "AzApplicationGroup";
	public static final String GROUP_TYPE_ATTRIBUTE = "GroupType";
	/**
	 * Same string as LDAP_QUERY_ELEMENT: here it is a GroupType attribute value, and there it is
	 * an element name.
	 */
	public static final String DYNAMIC_GROUP_TYPE = "LdapQuery";
	public static final String BASIC_GROUP_TYPE = "Basic";
	
	public static final String MEMBER_ELEMENT = "Member";
	public static final String NONMEMBER_ELEMENT = "NonMember";
	public static final String APPGROUP_MEMBER_ELEMENT = "AppMemberLink";
	public static final String APPGROUP_NONMEMBER_ELEMENT = "AppNonMemberLink";
	public static final String LDAP_QUERY_ELEMENT = "LdapQuery";

	
}
