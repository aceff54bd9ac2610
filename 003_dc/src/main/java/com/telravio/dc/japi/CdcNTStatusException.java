/*
 * Defines the exception for NTSTATUS subsystem failures, a CdcBackEndSubsystemException with four
 * plain forwarding constructors.
 */
package com.telravio.dc.japi;

/** 
 * This exception is thrown by NTSTATUS
 * subsystem.
 *  
 */
public class CdcNTStatusException extends CdcBackEndSubsystemException {

    private static final long serialVersionUID = 1L;

    /**
     * No constructor here takes or names an error code.
     */
    public CdcNTStatusException() {
        super();
    }
   
    public CdcNTStatusException(String message) {
        super(message);
    }

    public CdcNTStatusException(Throwable cause) {
        super(cause);
    }

    public CdcNTStatusException(String message, Throwable cause) {
        super(message, cause);
    }
}
