package com.telravio.dc.jazman.internal;

/**
 * Distinct member/object types in Java
 */
public enum MemberType
{
    /**
     * LdapUtil.getMemberType never returns Unknown.
     */
    Unknown,
    ADUser,
    ADGroup,
    BasicGroup,
    DynamicGroup;
}
