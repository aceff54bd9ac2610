package com.telravio.dc.japi;

/**
 * CdcNtlmChallengeResults
 * 
 * Contains the NTLM challenge results for initializing an NTLM authentication.
 *   The authHandle may be used during NTLM authentication. 
 */
public class CdcNtlmChallengeResults 
{
	/**
	 * The array is stored and returned without copying, so the caller and this object share it.
	 */
	private final byte[] challenge;
	private final long authHandle;
	
	CdcNtlmChallengeResults(byte[] challenge, long authHandle) 
	{
		this.challenge = challenge;
		this.authHandle = authHandle;
	}
	
	public byte[] getChallenge() 
	{
		return challenge;
	}

	public long getAuthHandle() 
	{
		return authHandle;
	}
}
