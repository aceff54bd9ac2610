package com.telravio.dc.japi;

/** 
 * This exception is thrown by LDAP
 * subsystem that is related to subsystems
 * specific to Telravio Identity Service objects.
 *  
 */
public class CdcLdapException extends CdcBackEndSubsystemException {

    private static final long serialVersionUID = 1L;

    public CdcLdapException() {
        // This class defines no error-code constructors; every constructor passes its arguments to
        // the base unchanged.
        super();
    }
   
    public CdcLdapException(String message) {
        super(message);
    }

    public CdcLdapException(Throwable cause) {
        super(cause);
    }

    public CdcLdapException(String message, Throwable cause) {
        super(message, cause);
    }
}
