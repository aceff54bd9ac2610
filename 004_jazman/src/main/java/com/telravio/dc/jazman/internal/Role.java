package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzSystemException;

import java.util.ArrayList;
import java.util.List;

/**
 * A role definition: its child tasks and roles and its operations, as links (GUIDs or DNs) into
 * its scope, and the users assigned to it.
 */
public class Role {
	private String m_name;
	private List<String> m_childTasksAndRoles;
	private List<String> m_childOperations;
	private List<UserSet> m_users = new ArrayList<UserSet>();

	public Role(String name, List<String> childTasksAndRoles, List<String> childOperations) {
		m_name = name;
		m_childTasksAndRoles = childTasksAndRoles;
		m_childOperations = childOperations;
	}

	public String getName() {
		return m_name;
	}

	public List<String> getChildTasksAndRoles() {
		return m_childTasksAndRoles;
	}

	public List<String> getChildOperations() {
		return m_childOperations;
	}

	public void addUsers(UserSet users) {
		m_users.add(users);
	}

	public boolean matchUser(AzClientContext context) throws AzSystemException {
		return UserSet.matchAny(m_users, context);
	}
}
