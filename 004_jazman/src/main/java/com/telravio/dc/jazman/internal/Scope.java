package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzSystemException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The roles and operations of one scope of an application: its default scope (no name) or a
 * named scope. The subclasses load them from their store.
 */
abstract public class Scope {
	protected String m_name;
	protected String m_logName;

	/* role names in lower case */
	protected HashMap<String, Role> m_rolesByName = new HashMap<String, Role>();
	/* operation names in lower case */
	protected HashMap<String, Operation> m_operationsByName = new HashMap<String, Operation>();
	protected HashMap<Integer, Operation> m_operationsByID = new HashMap<Integer, Operation>();

	/**
	 * @param application the application that holds the scope
	 * @param name the scope's name, null for the application's default scope
	 */
	protected Scope(Application application, String name) {
		m_name = name;
		m_logName = "application " + application.getName() + (name == null ? " default scope" : " scope " + name);
	}

	protected boolean isAppDefaultScope() {
		return m_name == null;
	}

	protected String getLogName() {
		return m_logName;
	}

	protected Operation lookupOperation(String name) {
		return name == null ? null : m_operationsByName.get(name.toLowerCase());
	}

	protected boolean accessCheck(String objectName, int operationId, AzClientContext context) throws AzSystemException {
		Operation operation = m_operationsByID.get(operationId);
		return operation != null && operation.matchUser(context);
	}

	protected boolean isInRole(String roleName, AzClientContext context) throws AzSystemException {
		Role role = roleName == null ? null : m_rolesByName.get(roleName.toLowerCase());
		return role != null && role.matchUser(context);
	}

	protected List<String> getUsersRoles(AzClientContext context) throws AzSystemException {
		List<String> roles = new ArrayList<String>();
		for (Role role : m_rolesByName.values()) {
			if (role.matchUser(context)) {
				roles.add(role.getName());
			}
		}
		return roles;
	}

	protected List<Operation> getUsersOperations(AzClientContext context) throws AzSystemException {
		List<Operation> operations = new ArrayList<Operation>();
		for (Operation operation : m_operationsByID.values()) {
			if (operation.matchUser(context)) {
				operations.add(operation);
			}
		}
		return operations;
	}
}
