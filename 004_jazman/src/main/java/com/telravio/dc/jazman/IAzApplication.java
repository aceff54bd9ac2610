package com.telravio.dc.jazman;

/** 
 * Authorization definitions of an application.
 */
public interface IAzApplication {
	
	/**
	 * Initializes an IAzClientContext interface with the default group info
	 * of the provided user
	 * @param userName -- UPN, SAM or DN 
	 * @return IAzClientContext interface with user info
	 * @throws AzUserNotFoundException
	 * @throws AzSystemException
	 */
	IAzClientContext initializeContextFromName(String userName) throws AzUserNotFoundException, AzSystemException;
}
