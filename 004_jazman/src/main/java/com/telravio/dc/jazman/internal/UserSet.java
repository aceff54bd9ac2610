package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzSystemException;

import java.util.List;
import java.util.Set;

/**
 * Members given by SID (users or directory groups) and by application group.
 */
public class UserSet {
	private Set<String> m_sids;
	private Set<AppGroup> m_appGroups;

	public UserSet(Set<String> sids, Set<AppGroup> appGroups) {
		m_sids = sids;
		m_appGroups = appGroups;
	}

	public boolean isEmpty() {
		return m_sids.isEmpty() && m_appGroups.isEmpty();
	}

	/**
	 * @return true if the context's SID or one of its groups' SIDs is a member, or one of the
	 * application groups matches the context.
	 */
	public boolean matchUser(AzClientContext context) throws AzSystemException {
		if (m_sids.contains(context.getSid())) {
			return true;
		}
		if (context.getGroups() != null) {
			for (String groupSid : context.getGroups()) {
				if (m_sids.contains(groupSid)) {
					return true;
				}
			}
		}
		for (AppGroup group : m_appGroups) {
			if (group.matchUser(context)) {
				return true;
			}
		}
		return false;
	}

	protected static boolean matchAny(List<UserSet> userSets, AzClientContext context) throws AzSystemException {
		for (UserSet users : userSets) {
			if (users.matchUser(context)) {
				return true;
			}
		}
		return false;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("SIDs ").append(m_sids).append(", application groups [");
		String separator = "";
		for (AppGroup group : m_appGroups) {
			sb.append(separator).append(group.getName());
			separator = ", ";
		}
		return sb.append(']').toString();
	}
}
