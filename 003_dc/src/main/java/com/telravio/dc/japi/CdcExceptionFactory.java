/*
 * Turns a CdcErrorCode into the matching CdcException subtype. Most codes map one-to-one to a
 * subclass built without a message. The system-error code instead asks the session for its last
 * system error, then picks a subclass by subsystem and carries that error's message. Any code not
 * matched falls back to a plain CdcException whose message is looked up from the code.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;
import com.telravio.dc.internal.japi.SysErrorCodeResults;
import com.telravio.dc.internal.japi.cdcErrSystem;

/**
 * The factory returns the exception rather than throwing it, so each caller must throw the result
 * itself; being protected static, it is reachable from this package and subclasses.
 */
public class CdcExceptionFactory 
{
		/*Factory for translating CDC errors into CDC exceptions*/
	protected static final CdcException createCdcException(CdcSession session, CdcErrorCode errorcode)
	{
		// Only the system-error branch reads the session, so callers may pass null for every other
		// code.
		if (errorcode == CdcErrorCode.CDC_CODE_SYS_ERROR)
		{
			// With no session there is no subsystem detail to read, so a generic back-end
			// exception without a message is returned.
			if (session == null) 
				return new CdcBackEndSubsystemException();

			SysErrorCodeResults result;
			// If the session is invalid, getLastSysError throws CdcInvalidSessionException, which
			// is returned as the result instead of being propagated.
			try{
				result = session.getLastSysError();
			}catch(CdcInvalidSessionException e){
				return e;
			}
			// A session with no recorded system code also yields the message-less generic back-end
			// exception.
			if (result.hasNoSysErrorCode())
				return new CdcBackEndSubsystemException();
			// Subsystems are checked in turn as Kerberos, LDAP, NT status and base; each returns
			// its own subclass with the system error's message.
			if (result.getSubsystem() == cdcErrSystem.CDC_ERR_SYS_KERBEROS)
				return new CdcKerberosException(result.getMessage());
			if (result.getSubsystem() ==  cdcErrSystem.CDC_ERR_SYS_LDAP)
				return new CdcLdapException(result.getMessage());
			if (result.getSubsystem() ==  cdcErrSystem.CDC_ERR_SYS_NTSTATUS)
				return new CdcNTStatusException(result.getMessage());
			if (result.getSubsystem() ==  cdcErrSystem.CDC_ERR_SYS_BASE)
				return new CdcBaseException(result.getMessage());
			// Any other subsystem still keeps the system error's message, but in the generic
			// back-end exception.
			return new CdcBackEndSubsystemException(result.getMessage());
		}
		else if (errorcode == CdcErrorCode.CDC_CODE_INVALID_USER)
			return new CdcInvalidUserException();
		else if (errorcode == CdcErrorCode.CDC_CODE_INVALID_PASSWORD)
			return new CdcInvalidPasswordException();
		else if (errorcode == CdcErrorCode.CDC_CODE_ACCOUNT_LOCKED)
			return new CdcAccountLockedException();
		else if (errorcode == CdcErrorCode.CDC_CODE_PASSWORD_EXPIRED)
			return new CdcPasswordExpiredException();
		else if (errorcode == CdcErrorCode.CDC_CODE_PASSWORD_POLICY_NOT_MATCHED)
			return new CdcPasswordPolicyNotMatchedException();
		else if (errorcode == CdcErrorCode.CDC_CODE_PASSWORD_CHANGE_REJECTED)
			return new CdcPasswordChangeRejectedException();
		else if (errorcode == CdcErrorCode.CDC_CODE_ACCOUNT_EXPIRED)
			return new CdcAccountExpiredException();
		else if (errorcode == CdcErrorCode.CDC_CODE_ACCOUNT_DISABLED)
			return new CdcAccountDisabledException();
		else if (errorcode == CdcErrorCode.CDC_CODE_WORKSTATION_DENIED)
			return new CdcWorkstationDeniedException();
		else if (errorcode == CdcErrorCode.CDC_CODE_PERMISSION)
			return new CdcPermissionException();
		else if (errorcode == CdcErrorCode.CDC_CODE_LOGON_FAILURE)
			return new CdcLogonFailure();
		

		else if (errorcode == CdcErrorCode.CDC_CODE_BAD_OPTION)
			return new CdcBadOptionException();
		else if (errorcode == CdcErrorCode.CDC_CODE_BAD_PARAM)
			return new CdcBadParameterException();
		else if (errorcode == CdcErrorCode.CDC_CODE_BAD_SESSION)
			return new CdcBadSessionException();
		else if (errorcode == CdcErrorCode.CDC_CODE_BAD_VERSION)
			return new CdcBadCapiVersion();
		else if (errorcode == CdcErrorCode.CDC_CODE_WRONG_DATA_TYPE)
			return new CdcWrongDataTypeException();
		else if (errorcode == CdcErrorCode.CDC_CODE_NOT_FOUND)
			return new CdcNotFoundException();
		else if (errorcode == CdcErrorCode.CDC_CODE_NO_SUCH_ATTR)
			return new CdcAttributeNotFoundException();
		else if (errorcode == CdcErrorCode.CDC_CODE_NO_SUCH_OBJECT)
			return new CdcObjectNotFoundException();
		else if (errorcode == CdcErrorCode.CDC_CODE_VALUE_NOT_SET)
			return new CdcValueNotSetException();
		else if (errorcode == CdcErrorCode.CDC_CODE_NOMEM)
			return new CdcCapiOutOfMemoryException();
		else if (errorcode == CdcErrorCode.CDC_CODE_NOT_JOINED)
			return new CdcNotJoinedException();
		else if (errorcode == CdcErrorCode.CDC_CODE_IO_ERROR)
			return new CdcIOException();
		else if (errorcode == CdcErrorCode.CDC_CODE_LRPC_FAILED)
			return new CdcProtocolException();
		else if (errorcode == CdcErrorCode.CDC_CODE_SERVER_UNREACHABLE)
			return new CdcServerUnreachableException();
		else if (errorcode == CdcErrorCode.CDC_CODE_NO_ADCLIENT)
			return new CdcBackEndNotRunning();
		else if (errorcode == CdcErrorCode.CDC_CODE_BAD_PACKET)
			return new CdcBadPacketException();
		else if (errorcode == CdcErrorCode.CDC_CODE_BAD_DATA)
			return new CdcBadDataException();
		else
			return new CdcException(errorcode);
	}
}
