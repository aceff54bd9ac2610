package com.telravio.dc.jazman;

import java.util.List;

/**
 * Per-user authorization queries for one application. A null, empty or all-blank scopeName selects
 * the application's default scope; any other name must exist, or AzScopeNotFoundException is
 * thrown. In AzClientContext, the array overloads return null rather than an empty array for a
 * null input. They check entries one at a time in input order, so an exception on a later entry
 * discards the earlier results. A name-based check returns false when the lookup yields no
 * operation of that name, rather than throwing. Each single check is written to the audit log when
 * auditing is on, so a name check logs twice: once by ID and once by name.
 */
public interface IAzClientContext {
	/**
	 * Perform an Access check for the provided operationId.
	 * @param objectName -- objectName
	 * @param scopeName -- scopeName
	 * @param operationId -- The integer id of the operation to access check.
	 * @return boolean -- true if user is allowed to perform the operation, false if not.
	 * @throws AzScopeNotFoundException
	 * @throws AzSystemException
	 */
	boolean accessCheck(String objectName, String scopeName, int operationId) throws AzScopeNotFoundException, AzSystemException;
	
	/**
	 * Perform an Access check for the provided operation name.
	 * @param objectName -- objectName
	 * @param scopeName -- scopeName
	 * @param operationName -- The name of the operation to access check.
	 * @return boolean -- true if user is allowed to perform the operation, false if not.
	 * @throws AzScopeNotFoundException
	 * @throws AzSystemException
	 */
	boolean accessCheck(String objectName, String scopeName, String operationName) throws AzScopeNotFoundException, AzSystemException;
	
	/**
	 * Perform an Access check for the provided operation IDs.
	 * @param objectName -- objectName
	 * @param scopeName -- scopeName
	 * @param operationIds -- An integer array of the ids of the operations to access check.
	 * @return 	An array of boolean results from the accessCheck operation.
	 * 			This array index order will correspond to the operationIDs array index order.
	 * 			True indicates the user has access, False indicates the user does not have access.
	 * @throws AzScopeNotFoundException
	 * @throws AzSystemException
	 */
	boolean[] accessCheck(String objectName, String scopeName, int[] operationIds) throws AzScopeNotFoundException, AzSystemException;
	
	/**
	 * Perform an Access check for the provided operation names.
	 * @param objectName -- objectName
	 * @param scopeName -- scopeName
	 * @param operationNames -- A string array of the names of the operations to access check.
	 * @return 	An array of boolean results from the accessCheck operation.
	 * 			This array index order will correspond to the operationNames array index order.
	 * 			True indicates the user has access, False indicates the user does not have access.
	 * @throws AzScopeNotFoundException
	 * @throws AzSystemException
	 */
	boolean[] accessCheck(String objectName, String scopeName, String[] operationNames) throws AzScopeNotFoundException, AzSystemException;
	
	/**
	 * Get all roles that this user is assigned to.
	 * @param scopeName -- scope name, if null then getting from application default scope
	 * @return List of role ID 
	 * @throws AzScopeNotFoundException
	 * @throws AzSystemException
	 */
	List<String> getRoles(String scopeName) throws AzScopeNotFoundException, AzSystemException;
	
	/**
	 * Return true if this user is set to belong to the role identified by this name.
	 * @param scopeName -- scope name, if null the use applications default scope.
	 * @param roleName -- role name
	 * @return True if this user is set to belong to the role
	 * @throws AzRoleNotFoundException
	 * @throws AzScopeNotFoundException
	 * @throws AzSystemException
	 */
	boolean isInRole(String scopeName, String roleName) throws AzRoleNotFoundException, AzScopeNotFoundException, AzSystemException;

	/**
	 * Return all the IDs of operations that this user has access to.
	 * @param scopeName -- scope name, if null then getting from application default scope
	 * @return List of operation IDs
	 * @throws AzScopeNotFoundException
	 * @throws AzSystemException
	 */

	List<Integer> getOperationNumbers(String scopeName) throws AzScopeNotFoundException, AzSystemException;
	
	/**
	 * Return all the names of operations that this user has access to.
	 * @param scopeName -- scope name, if null then getting from application default scope
	 * @return List of operation names
	 * @throws AzScopeNotFoundException
	 * @throws AzSystemException
	 */	
	List<String> getOperationNames(String scopeName) throws AzScopeNotFoundException, AzSystemException;
}
