package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzSystemException;

public class BasicGroup extends AppGroup {
	
	private UserSet m_members;
	private UserSet m_nonmembers;
	
	/** 
	 * Constructor - need a name
	 * @param groupName
	 * @param members
	 * @param nonmembers
	 */
	protected BasicGroup(String groupName, UserSet members, UserSet nonmembers) {
		// Both sets must be non-null, though they may be empty: the debug output and matchUser
		// call isEmpty on each.
		m_name = groupName;
		m_members = members;
		m_nonmembers = nonmembers;
		if (AzLog.isDebugEnabled(BasicGroup.class)) {
			if (m_members.isEmpty()) {
				AzLog.getLog(BasicGroup.class).debug("Basic group " + m_name + " contains no members");
			} else {
				AzLog.getLog(BasicGroup.class).debug("Basic group" + m_name + ": has members: " + m_members.toString());
			}
			if (m_nonmembers.isEmpty()) {
				AzLog.getLog(BasicGroup.class).debug("Basic group " + m_name + " contains no non-members");
			} else {
				AzLog.getLog(BasicGroup.class).debug("Basic group" + m_name + ": has nonmembers: " + m_nonmembers.toString());
			}
		}
	}

	/**
	 * Does supplied user match this group definition?
	 * @param context AzClientContext Client context to match against user lists
	 * @return boolean true if match
	 * @throws AzSystemException
	 */
	public boolean matchUser(AzClientContext context) throws AzSystemException {
		/* no match if neither list is specified */
		boolean userMatch = false;
		
		/* are we on the members list? */
		if (! m_members.isEmpty()) {
			// A non-empty members list is a hard requirement; failing it rejects the user before
			// non-members are checked.
			userMatch = m_members.matchUser(context);
			if (! userMatch) {
				if (AzLog.isDebugEnabled(BasicGroup.class)) {
					AzLog.getLog(BasicGroup.class).debug("Basic Group " + m_name + ": " + context.getName() + " is not a member.");
				}
				return false;
			}
		} 
		
		/* are we on the non-members list? */
		if (! m_nonmembers.isEmpty()) {
			// Exclusion wins over membership. With both lists empty the result stays false, so the
			// group matches nobody. With only non-members set, everyone not listed matches.
			userMatch = ! m_nonmembers.matchUser(context);
			if (! userMatch && AzLog.isDebugEnabled(BasicGroup.class)) {
				AzLog.getLog(BasicGroup.class).debug("Basic Group " + m_name + ": " + context.getName() + " is a nonmember.");
			}
		}
		
		return userMatch;
	}

}
