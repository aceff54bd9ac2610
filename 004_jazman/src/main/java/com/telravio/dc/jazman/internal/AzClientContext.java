/*
 * Builds a user's authorization context once from a directory lookup, holding the UPN, SID and
 * group list, then answers access, role and operation queries by passing itself to the owning
 * Application, which resolves the scope and calls into it. Name-based checks first resolve the
 * operation to its ID and then reuse the ID check, so with audit logging on a found operation
 * produces two audit entries. Array checks loop over the single checks and keep the input order.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.japi.CdcAttributeNotFoundException;
import com.telravio.dc.japi.CdcConstants;
import com.telravio.dc.japi.CdcException;
import com.telravio.dc.japi.CdcObjectNotFoundException;
import com.telravio.dc.japi.CdcSession;
import com.telravio.dc.japi.CdcUser;
import com.telravio.dc.jazman.AzScopeNotFoundException;
import com.telravio.dc.jazman.AzSystemException;
import com.telravio.dc.jazman.AzUserNotFoundException;
import com.telravio.dc.jazman.IAzClientContext;

import java.util.ArrayList;
import java.util.List;

/** 
 * Context of a user within an application: name, SID and group membership
 */
public class AzClientContext implements IAzClientContext {
	/**
	 * Group identifiers from the user lookup, set only in the constructor and returned as-is by
	 * getGroups.
	 */
	protected List<String> m_groups;
	/** user SID */
	protected String m_sid;
	/** user UPN */
	protected String m_name;
	/** application */
	protected Application m_application;
	
	/**
	 * Opens a new session for each context; the user object and session are released in finally
	 * whether or not the lookup fails. A missing object or attribute becomes
	 * AzUserNotFoundException, any other directory error AzSystemException.
	 */
	public AzClientContext (Application application, String username)
	throws AzUserNotFoundException, AzSystemException {
		m_application = application;
		
		CdcSession session = null;
		CdcUser user = null;
		
		try {
			session = new CdcSession();
			// Group membership is turned on before the lookup whose result is read through
			// groups().
			session.setOption(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP, true);
			user = (CdcUser)session.lookupObjectByName(CdcConstants.CDC_AD_CATEGORY_USER, username);
			m_groups = user.groups();
			m_name = user.upn();
			m_sid = user.sid();

		} catch (CdcObjectNotFoundException e) {
			throw new AzUserNotFoundException("No user object found for name: " + username, e);
		} catch (CdcAttributeNotFoundException e) {
			throw new AzUserNotFoundException("Error getting UPN, SID or groups for user: " + username, e);
		} catch (CdcException e) {
			throw new AzSystemException("Error encountered while getting user: " + username, e);
		} finally {
			// Either may still be null if the session constructor or the lookup threw, hence the
			// checks before releasing.
			if (user != null) {
				user.free();
			}
			if (session != null) {
				session.close();
			}
		}
	}

	@Override
	public boolean accessCheck(String objectName, String scopeName, int operationId)
			throws AzSystemException, AzScopeNotFoundException {
		
		// Scope resolution happens in Application: a null or empty scopeName selects the
		// application default scope.
		boolean ret = m_application.accessCheck(objectName, scopeName, operationId, this);

		// log to audit log
		if (AzLog.isAuditEnabled()) {
			// The message is built only when audit logging is on, which needs both the global log
			// switch and INFO on the audit logger; the object and scope parts are left out when
			// null or empty.
			AzLog.getAuditLog().info("AccessCheck: " + (objectName != null ? "Objectname '" + objectName + "': ":"") + 
					"User " + m_name + " accessCheck for " +
					"operation ID " + operationId + " in application " + m_application.getName() + 
					(scopeName == null || scopeName.length() == 0 ? "":(", scope " + scopeName)) + 
					" result: " + ret);
		}
		
		return ret;
	}

	public boolean accessCheck(String objectName, String scopeName, String operationName)
		throws AzScopeNotFoundException, AzSystemException {
		
		// If the lookup returns null the check is denied with no audit entry, while an unknown
		// scope throws from getScope instead.
		Operation op = m_application.lookupOperation(scopeName, operationName);
		if (op == null) {
			// can't find this operation
			return false;
		}
		// Delegates to the ID overload, which writes its own audit line, so a name check on a
		// found operation logs twice.
		boolean ret = accessCheck (objectName, scopeName, op.getID());
		// log to audit log
		if (AzLog.isAuditEnabled()) {
			AzLog.getAuditLog().info("AccessCheck: " + (objectName != null ? "Objectname '" + objectName + "': ":"") +
					"User " + m_name + " accessCheck for " +
					"operation name " + operationName + " in application " + m_application.getName() + 
					(scopeName == null || scopeName.length() == 0 ? "":(", scope " + scopeName)) + 
					" result: " + ret);
		}

		return ret;
	}

	@Override
	public boolean[] accessCheck(String objectName, String scopeName, int[] operationIds)
			throws AzScopeNotFoundException, AzSystemException {

		boolean[] ret = null;
		// A null ID array returns null, not an empty array; an empty array gives a zero-length
		// result. For IDs {3, 7} the result is {check(3), check(7)}; the first scope error aborts
		// the loop and drops earlier results.
		if (operationIds != null) {
			ret = new boolean[operationIds.length];
			for (int i=0; i<operationIds.length; i++) {
				ret[i] = accessCheck(objectName, scopeName, operationIds[i]);
			}
		}
		return ret;
	}
	
	public boolean[] accessCheck(String objectName, String scopeName, String[] operationNames)
			throws AzScopeNotFoundException, AzSystemException {

		boolean[] ret = null;
		// Same shape as the ID version: null in gives null out, and unknown names give false at
		// their index.
		if (operationNames != null) {
			ret = new boolean[operationNames.length];
			for (int i=0; i<operationNames.length; i++) {
				ret[i] = accessCheck(objectName, scopeName, operationNames[i]);
			}
		}
		return ret;
	}
	

	@Override
	public List<String> getOperationNames(String scopeName) throws AzScopeNotFoundException, AzSystemException {
		List<Operation> operations = m_application.getUsersOperations(scopeName, this);
		
		// A null operation list yields an empty list; the capacity is set to the operation count
		// so the list need not grow.
		List<String> ret = new ArrayList<String>(operations == null? 0:operations.size());
		if (operations != null) {
			for (Operation op : operations) {
				ret.add(op.getName());
			}
		}
		return ret;
	}

	@Override
	public List<Integer> getOperationNumbers(String scopeName) throws AzSystemException, AzScopeNotFoundException {
		List<Operation> operations = m_application.getUsersOperations(scopeName, this);
		
		List<Integer> ret = new ArrayList<Integer>(operations == null? 0:operations.size());
		if (operations != null) {			
			for (Operation op : operations) {
				ret.add(op.getID());
			}
		}
		return ret;
	}

	@Override
	public boolean isInRole(String scopeName, String roleName) throws AzScopeNotFoundException, AzSystemException {
		return m_application.isInRole(scopeName, roleName, this);
	}

	@Override
	public List<String> getRoles(String scopeName)
			throws AzScopeNotFoundException, AzSystemException {
		return m_application.getUsersRoles(scopeName, this);
	}
	
	/**
	 * @return the groups
	 */
	public List<String> getGroups() {
		// Returns the list held by this context, not a copy, so a caller that changes it changes
		// what later checks see.
		return m_groups;
	}
	
	/**
	 * @return the sid
	 */
	public String getSid() {
		return m_sid;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return m_name;
	}
}
