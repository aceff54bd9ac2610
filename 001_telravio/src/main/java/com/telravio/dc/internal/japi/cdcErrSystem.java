/*
 * Defines eleven named constants, each paired with an integer. Every constant uses the
 * one-argument constructor, so values run from 0 in declaration order, from CDC_ERR_SYS_NONE at 0
 * to CDC_ERR_SYS_EOL at 10. swigToEnum maps an integer back to its constant.
 */
package com.telravio.dc.internal.japi;

public final class cdcErrSystem {
    public final static cdcErrSystem CDC_ERR_SYS_NONE      = new cdcErrSystem("CDC_ERR_SYS_NONE");
    public final static cdcErrSystem CDC_ERR_SYS_KERBEROS  = new cdcErrSystem("CDC_ERR_SYS_KERBEROS");
    public final static cdcErrSystem CDC_ERR_SYS_LDAP      = new cdcErrSystem("CDC_ERR_SYS_LDAP");
    public final static cdcErrSystem CDC_ERR_SYS_NTSTATUS  = new cdcErrSystem("CDC_ERR_SYS_NTSTATUS");
    public final static cdcErrSystem CDC_ERR_SYS_BASE      = new cdcErrSystem("CDC_ERR_SYS_BASE");
    public final static cdcErrSystem CDC_ERR_SYS_AZMAN     = new cdcErrSystem("CDC_ERR_SYS_AZMAN");
    public final static cdcErrSystem CDC_ERR_SYS_DNS       = new cdcErrSystem("CDC_ERR_SYS_DNS");
    public final static cdcErrSystem CDC_ERR_SYS_NETWORK   = new cdcErrSystem("CDC_ERR_SYS_NETWORK");
    public final static cdcErrSystem CDC_ERR_SYS_GP        = new cdcErrSystem("CDC_ERR_SYS_GP");
    public final static cdcErrSystem CDC_ERR_SYS_FIPS      = new cdcErrSystem("CDC_ERR_SYS_FIPS");
    public final static cdcErrSystem CDC_ERR_SYS_EOL       = new cdcErrSystem("CDC_ERR_SYS_EOL");

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    public static cdcErrSystem swigToEnum(int swigValue) {
        // Because values equal array positions here, any value from 0 to 10 is found by this
        // single indexed lookup, and the scan below is not reached.
        if (swigValue < swigValues.length && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        // Values of 11 or more fail both lookups and reach this exception.
        throw new IllegalArgumentException("No enum " + cdcErrSystem.class + " with value " + swigValue);
    }

    private cdcErrSystem(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private cdcErrSystem(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    /**
     * The array order must match the declaration order so that each value stays equal to its
     * index.
     */
    private static cdcErrSystem[] swigValues = { CDC_ERR_SYS_NONE, CDC_ERR_SYS_KERBEROS, CDC_ERR_SYS_LDAP, CDC_ERR_SYS_NTSTATUS, CDC_ERR_SYS_BASE, CDC_ERR_SYS_AZMAN, CDC_ERR_SYS_DNS, CDC_ERR_SYS_NETWORK, CDC_ERR_SYS_GP, CDC_ERR_SYS_FIPS, CDC_ERR_SYS_EOL };
    /**
     * This initializer runs after the constants, which were numbered starting from the field's
     * default of zero.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
