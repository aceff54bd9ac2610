package com.telravio.dc.japi;

/** 
 * This exception is thrown by Kerberos
 * subsystem that is related to subsystems
 * specific to Telravio Identity Service objects.
 *  
 */
public class CdcKerberosException extends CdcBackEndSubsystemException {

    private static final long serialVersionUID = 1L;

    public CdcKerberosException() {
        // This class defines no error-code constructors; every constructor passes its arguments to
        // the base unchanged.
        super();
    }
   
    public CdcKerberosException(String message) {
        super(message);
    }

    public CdcKerberosException(Throwable cause) {
        super(cause);
    }

    public CdcKerberosException(String message, Throwable cause) {
        super(message, cause);
    }

}
