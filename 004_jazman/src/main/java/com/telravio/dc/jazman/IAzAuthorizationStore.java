package com.telravio.dc.jazman;

/**
 * AzAuthorization Store
 */
public interface IAzAuthorizationStore {
	
	/**
	 * Open an application in the store
	 * 
	 * @return IAzApplication
	 * @throws AzApplicationNotFoundException
	 * @throws AzSystemException
	 */
	IAzApplication openApplication(String applicationName) throws AzApplicationNotFoundException, AzSystemException;
	
	/**
	 * Update the store by reloading from its source
	 * 
	 * @throws AzInvalidPathException
	 * @throws AzSystemException
	 */
	void updateCache() throws AzInvalidPathException, AzSystemException;

	/**
	 * return last time updated in milliseconds
	 * @return long
	 */
	long getLastCacheUpdate();
	
	/**
	 * Get store path
	 * @return
	 */
	String getStorePath();
	
	/**
	 * Get path
	 * @return
	 */
	String getPath();

}
