package com.telravio.dc.japi;

/** 
 * Class CdcNtlmClientAuthHelper:
 * Helps a client authenticate to a server with NTLM.
 * This class embeds a CdcSession and uses its NTLM methods
 * to build the Negotiate and Authenticate messages.
 *  
 */
public class CdcNtlmClientAuthHelper {

    /**
     * The credentials are held in these fields for the helper's lifetime and reused for every
     * authenticate call.
     */
    CdcSession m_ssn;
    int m_ntlmFlags;
    String m_workstationDomain;
    String m_workstationName;
    String m_user;
    String m_password;
    
    /**
     * Constructor for CdcNtlmClientAuthHelper with CdcSession that is already setup
     *  
     * @param ssn session that has already been setup 
     * or created 
     * @param ntlmFlags NTLM flags to use to generate Negotiate Message
     * @param workstationDomain workstation's domain
     * @param workstationName workstation's name
     * @param user the user name to use when generating the Authenticate Message
     * @param password the password to use when generating the Authenticate Message
     * @throws CdcException
     */
    public CdcNtlmClientAuthHelper(CdcSession ssn, int ntlmFlags, String workstationDomain, String workstationName, 
    		String user, String password) throws CdcException {
    	// The session is stored by reference. If it is closed elsewhere, negotiate and
    	// authenticate fail at checkValid.
    	m_ssn = ssn;
    	m_ntlmFlags = ntlmFlags;
    	m_workstationDomain = workstationDomain;
    	m_workstationName = workstationName;
    	m_user = user;
    	m_password = password;
    }

    /**
     * Constructor for CdcNtlmClientAuthHelper. Users do not need to create 
     * a CdcSession. This is for ease of use.
     *  
     * @param ntlmFlags not used; the flags stay 0
     * @param workstationDomain workstation's domain
     * @param workstationName workstation's name
     * @param user the user name to use when generating the Authenticate Message
     * @param password the password to use when generating the Authenticate Message
     * @throws CdcException
     */
    public CdcNtlmClientAuthHelper(int ntlmFlags, String workstationDomain, String workstationName, 
    		String user, String password) throws CdcException {
    	// This constructor builds its own session. m_ntlmFlags is not assigned, so both messages
    	// are built with flags 0.
    	m_ssn = new CdcSession();
    	m_workstationDomain = workstationDomain;
    	m_workstationName = workstationName;
    	m_user = user;
    	m_password = password;
    }

    /** Generate a NegotiateMessage
     * <br><br>
     * @return a byte array containing the Type1 Message. See the NTLM documentation for the contents
     * of the Type1 message. Returned as a byte array so NUL bytes are not treated as end of string.
     * @throws CdcException 
     */
    public byte[] negotiate() throws CdcException {
      	// Checking the session first turns a closed session into a CdcException before any native
      	// NTLM call.
      	m_ssn.checkValid();

     	// The same m_ntlmFlags are passed to both the Negotiate and the Authenticate message.
     	return m_ssn.makeNtlmNegotiate( m_ntlmFlags, m_workstationDomain, m_workstationName);
    }
    
    /** Create the Authenticate Message which has the password and user name.
     * This is the Type3 message, created in reply to the Challenge.
     * <br><br>
     * @param challenge The Type2 Message returned by the Domain Controller or Server.
     * @return a byte array containing the Type3 Message. See the NTLM documentation for the contents
     * of the Type3 message. Returned as a byte array so NUL bytes are not treated as end of string.
     * @throws CdcException 
     */
    public byte[] authenticate(byte[] challenge) throws CdcException {      
    	m_ssn.checkValid();
    	
        // The challenge bytes are passed through unchanged. This class does not check that
        // negotiate was called first.
        return m_ssn.makeNtlmAuthenticate(m_ntlmFlags, m_user, m_workstationDomain, m_workstationName, m_password, challenge);
    }    
}
