/*
 * Exception for a password that breaks the password policy, typed as a CdcValidationException;
 * each constructor forwards to the matching parent constructor, adding
 * CDC_CODE_PASSWORD_POLICY_NOT_MATCHED only in the no-argument and cause-only forms.
 */
package com.telravio.dc.japi;

import com.telravio.dc.internal.japi.CdcErrorCode;

/**
 * Represents a problem caused by setting a password outside of the password policy.
 */
public class CdcPasswordPolicyNotMatchedException extends CdcValidationException
{
    private static final long serialVersionUID = 1L;

    public CdcPasswordPolicyNotMatchedException()
    {
        super(CdcErrorCode.CDC_CODE_PASSWORD_POLICY_NOT_MATCHED);
    }

    public CdcPasswordPolicyNotMatchedException(String details)
    {
        super(details);
    }

    /**
     * The given code replaces the policy code entirely, so this type can carry any CdcErrorCode.
     */
    public CdcPasswordPolicyNotMatchedException(CdcErrorCode errCode)
    {
        super(errCode);
    }

    public CdcPasswordPolicyNotMatchedException(Throwable cause)
    {
        super(CdcErrorCode.CDC_CODE_PASSWORD_POLICY_NOT_MATCHED, cause);
    }

    public CdcPasswordPolicyNotMatchedException(String details, Throwable cause)
    {
        super(details, cause);
    }

    public CdcPasswordPolicyNotMatchedException(CdcErrorCode errCode, Throwable cause)
    {
        super(errCode, cause);
    }
}
