package com.telravio.dc.japi;

/**
 * Signals that a CdcSession object is not valid.
 * This may indicate an attempt to use an object after
 * {@link CdcSession#close() CdcSession.close} was called.<p>
 * <p>
 * CdcInvalidSessionExceptions have no error code value.
 * 
 */
public class CdcInvalidSessionException extends CdcException {
  
    private static final long serialVersionUID = 1L;

    public CdcInvalidSessionException() {
        super();
    }
   
    public CdcInvalidSessionException(String message) {
        super(message);
    }

    public CdcInvalidSessionException(Throwable cause) {
        // The cause must not be null: its message is read before the base constructor runs.
        super(cause.getMessage());
        try {
          // initCause attaches the cause, because the base constructor used here takes only a
          // message. initCause may be called only once per throwable.
          initCause(cause);
        } catch ( java.lang.NoSuchMethodError e ) {
          // initCause is not available on every runtime; the cause is then dropped
        }
    }

    public CdcInvalidSessionException(String message, Throwable cause) {
        super(message);
        try {
          initCause(cause);
        } catch ( java.lang.NoSuchMethodError e ) {
          // initCause is not available on every runtime; the cause is then dropped
        }
    }
}
