package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzSystemException;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation: its name, its number, and the users of the roles that reach it.
 */
public class Operation {
	private String m_name;
	private int m_id;
	private List<UserSet> m_users = new ArrayList<UserSet>();

	public Operation(String name, int id) {
		m_name = name;
		m_id = id;
	}

	public String getName() {
		return m_name;
	}

	public int getID() {
		return m_id;
	}

	public void addUsers(UserSet users) {
		m_users.add(users);
	}

	public boolean matchUser(AzClientContext context) throws AzSystemException {
		return UserSet.matchAny(m_users, context);
	}
}
