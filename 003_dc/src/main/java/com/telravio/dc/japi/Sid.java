package com.telravio.dc.japi;

import com.telravio.dc.internal.util.ByteArrayUtil;

import java.io.ByteArrayOutputStream;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * @brief   This class allows manipulation of the various Security ID (per MS)
 * formats. 
 *
 * @description	A binary SID is laid out as follows:
 * <ul>
 * <li>1 byte revision
 * <li>1 byte number of sub-authorities (count of 4 byte fields)
 * <li>6 bytes (big endian) for the "authority" field
 * <li>N DWORDS (4 bytes each, little endian) describing the sub-authorities
 * </ul>
 *
 * Objects can be created from the MS string form ("S-revision-authority-subauthority-..."),
 * a plain hex string, a backslash escaped hex string, an extendedDN containing
 * <code>&lt;SID=...&gt;</code> or the binary form, and can be written back into each of them.
 */
public class Sid {

    /** Constant representing the size of the binary SID header. */
    private static short SID_HEADER_SIZE = 8;

    /** The actual value / bytes that make up the SID. */
    private byte[] m_sid = null;

    /** Components retrieved from the binary SID */
    private short m_revision;
    private short m_subAuthorityCount;
    private long m_authority;
    /**
     * Always holds exactly m_subAuthorityCount entries, and is empty rather than null when the
     * count is zero.
     */
    private long[] m_subAuthorities;

    /**
     * This is the wonky static constructor which can create objects from the hex format produced by
     * toHexString().
     * @param str   The string to parse
     * @return		A new SID object representing the string passed.
     */
    public static Sid fromHexString(String str) {
        byte[] value = ByteArrayUtil.hexStringToByteArray(str);
        return new Sid(value);
    }

    /**
     *  This creates a SID object from a run of bits constructed from one of the escaped strings returned by 
     *  toEscapedHexString().
     *  @param str  The string to parse
     *  @return		A new SID object
     *  @throw NumberFormatException
     */
    public static Sid fromEscapedHexString(String str) {
        int length = str.length();
        // Each byte takes three characters, a backslash and two hex digits, so "\01\05" gives the
        // two bytes 0x01 and 0x05. Input whose length is not a multiple of three runs off the end
        // and throws StringIndexOutOfBoundsException.
        byte[] value = new byte[length/3];

        int i = 0;
        int j = 0;
        while (i < length) {
            if (str.charAt(i++) != '\\') {
                throw new NumberFormatException("Invalid escaped SID string format");
            }
            value[j++] = ByteArrayUtil.hexCharsToByte(str.charAt(i++), str.charAt(i++));
        }

        return(new Sid(value));
    }

    /**
     *  Creates a new SID from a MS-style SID represented as a string of dwords separated by dashes.
     *  @param str	A MS style SID
     *  @return A new SID object
     *  @throw IllegalArgumentException
     */
    public static Sid fromMSString(String str) {
        StringTokenizer st;
        if (!str.startsWith("S-")) {
            throw new IllegalArgumentException("Invalid MS SID String: " + str);
        }
        Sid newsid = new Sid();
        st = new StringTokenizer(str, "-");
        try {
            // Skips the leading "S". StringTokenizer merges repeated dashes, so "S-1--5" parses
            // like "S-1-5".
            st.nextToken();
            newsid.m_revision = Short.parseShort(st.nextToken());
            newsid.m_authority = Long.parseLong(st.nextToken());
            // After revision and authority are taken, the remaining tokens are the
            // sub-authorities, e.g. "S-1-5-21-7" gives a count of 2.
            newsid.m_subAuthorityCount = (short)st.countTokens();
            newsid.m_subAuthorities = new long[newsid.m_subAuthorityCount];
            int pos = 0;
            while (st.hasMoreTokens()) {
                newsid.m_subAuthorities[pos++] = Long.parseLong(st.nextToken()); 
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // ByteArrayOutputStream.write(int) keeps only the low eight bits of the value it is
            // given.
            baos.write(newsid.m_revision);
            baos.write(newsid.m_subAuthorityCount);
            byte[] authority = ByteArrayUtil.toByteArray(newsid.m_authority, true);
            // Only the last six bytes of the big-endian long are written, matching the six-byte
            // authority field; higher bytes are dropped.
            for (int i = authority.length - 6; i < authority.length; ++i) {
                baos.write(authority[i]);
            }

            for (int i = 0; i < newsid.m_subAuthorityCount; ++i) {
                // Only the first four bytes of the little-endian form are written, so each
                // sub-authority keeps its low 32 bits. For example, "S-1-5-21" encodes as 01 01 00
                // 00 00 00 00 05 15 00 00 00.
                baos.write(ByteArrayUtil.toByteArray(newsid.m_subAuthorities[i], false), 0, 4);
            }
            newsid.m_sid = baos.toByteArray();
        }
        catch (NumberFormatException nfe) {
            throw new IllegalArgumentException("Invalid MS SID String: " + str);
        }
        catch (NoSuchElementException nse) {
            // Too few fields, such as "S-1", run out of tokens here and are reported the same way
            // as non-numeric fields.
            throw new IllegalArgumentException("Invalid MS SID String: " + str);
        }
        return(newsid);
    }

    /**
     * This is the wonky static constructor which can create objects from the hex string embedded in the
     * <SID=...> tag of an extendedDN string.
     *  @param str  The string to parse
     *  @throw IllegalArgumentException
     *  @throw NumberFormatException
     */
    public static Sid fromExtendedDN(String str) {
        int start = str.indexOf("<SID=");
        if (start < 0 || start == str.length() - 1) {
            throw new IllegalArgumentException("extendedDN string missing <SID=...>: " + str);
        }
        // Moves past the five characters of "<SID=" so that the substring holds only the hex
        // digits up to the next '>'.
        start+=5;
        int end = str.indexOf('>', start);
        if (end < 0) {
            throw new NumberFormatException("Missing closing bracket for SID in extendedDN: " + str);
        }
        return(fromHexString(str.substring(start, end)));
    }

    /**
     *  Builds the SID from a binary encoded SID
     *  @param value    byte array representing the SID
     */
    public static Sid fromBinary(byte[] value) {
        return(new Sid(value));
    }

    /**
     *  A SID can be created from one of the following string constructions:
     *  <ul>
     *  <li>the MS form, starting with "S-"
     *  <li>a backslash escaped hex string
     *  <li>an extendedDN containing "<SID=...>"
     *  <li>a plain hex string
     *  </ul>
     * A SID object can return itself in MS form or in binary,
     *  hexadecimal or a combination thereof.
     *  @param str  the string to parse
     *  @throw IllegalArgumentException
     */
    public Sid(String str) {
        Sid newsid = null;

        // Checks run in a fixed order: MS form, then the escaped form, then extendedDN, with plain
        // hex as the fallback. An empty string, or the single character "S", throws
        // StringIndexOutOfBoundsException.
        if (str.charAt(0) == 'S' && str.charAt(1) == '-') {
            newsid = fromMSString(str);
        }
        else if ( str.charAt(0) == '\\')
        {
            newsid = fromEscapedHexString(str);
        }
        else if ( str.indexOf("<SID=") >= 0)
        {
            newsid = fromExtendedDN(str);
        }
        else {
            try { 
                newsid = fromHexString(str);
            }
            catch (NumberFormatException nfer) {
                // NumberFormatException is already an IllegalArgumentException; rewrapping it only
                // replaces the message with one that shows the whole input. The escaped and
                // extendedDN branches let theirs through unchanged.
                throw new IllegalArgumentException("Unrecognized sid format: " + str);
            }
        }
        // A constructor cannot return the parsed object, so its fields are copied into this one
        // instead.
        m_sid = newsid.m_sid;
        m_revision = newsid.m_revision;
        m_subAuthorityCount = newsid.m_subAuthorityCount;
        m_authority = newsid.m_authority;
        m_subAuthorities = newsid.m_subAuthorities;
    }

    /**
     *  A constructor which builds the SID from another binary encoded SID
     *  @param value    byte array representing the SID
     */
    public Sid(byte [] value) {
        // The array is kept, not copied, so later changes to it by the caller show up in this SID.
        m_sid = value;
        parse();
    }

    /**
     *  Returns a copy of this SID's value array
     *  @throw CloneNotSupportedException
     */
    public byte [] getValue() throws CloneNotSupportedException {
        // Hands back a copy, so callers cannot alter the bytes that equals and hashCode depend on.
        return(m_sid.clone());
    }

    /**
     *  Returns this SID's revision
     *  @return Revision
     */
    public short getRevision() {
        return(m_revision);
    }

    /**
     *  Returns this SID's sub-authority count
     *  @return Sub-authority count
     */
    public short getSubAuthorityCount() {
        return(m_subAuthorityCount);
    }

    /**
     *  Returns this SID's authority
     *  @return Authority
     */
    public long getAuthority() {
        return(m_authority);
    }

    /**
     *  Returns the value of this SID's given sub-authority
     *  @param subAuthority The sub-authority's index (the first through the last is 0 through
     *                      getSubAuthorityCount() - 1)
     *  @return subAuthority value or -1 if no such subAuthority exists
     */
    public long getSubAuthority(int subAuthority) {
        if (subAuthority >= 0 && subAuthority < m_subAuthorities.length) {
            return(m_subAuthorities[subAuthority]);
        }
        return(-1);
    }

    /**
     * getObjectRid returns the objects relative id (RID) or
     * -1 if this SID doesn't have any subauthorities.
     */
    public long getObjectRid() {
        // The last sub-authority is the object's RID; for example, S-1-5-21-1-2-3-500 gives 500.
        return(m_subAuthorityCount > 0 ? m_subAuthorities[m_subAuthorities.length - 1] : -1);
    }

    /**
     *  Returns this SID's value as a byte array
     *  @return Value as byte array
     */
    public byte [] toBinary() throws CloneNotSupportedException {
        return(m_sid.clone());
    }

    /**
     *  Returns this SID's value as a MS SID string
     *  @return Value as a string
     */
    public String toMSString() {
        StringBuffer sb = new StringBuffer(64);
        sb.append("S-")
        .append(Short.toString(m_revision))
        .append('-')
        .append(Long.toString(m_authority));
        for (int i = 0; i < m_subAuthorities.length; ++i) {
            sb.append('-').append(Long.toString(m_subAuthorities[i]));
        }
        return sb.toString();
    }

    /**
     *  Returns this SID's value as a hex string
     *  @return Value as a hex string
     */
    public String toHexString() {
        return(ByteArrayUtil.toHexString(m_sid));
    }

    /**
     *  Returns this SID's value as a hex string with escaped sequences
     *  starting with backslashes
     *  @return Value as a backslash escaped string
     */
    public String toEscapedHexString() {
        return(ByteArrayUtil.toEscapedHexString(m_sid));
    }

    /**
     * 	toExtendedDN builds a hex string that can be embedded into extendedDN's
     *  that include a SID. It should look like:
     *  <SID=0102030405060708090A0B0C>
     *
     *  @return a hex string representing this SID
     *  @see      Sid#fromExtendedDN
     */
    public String toExtendedDN() {
        return ("<SID=" + ByteArrayUtil.toHexString(m_sid) + ">");
    }

    /**
     *  Returns this SID's value as a MS SID string
     *  @return Value as a string
     */
    public String toString() {
        return(toMSString());
    }

    /**
     *  Check if the SID's contents are the same as this SID's.
     *  @param sid	The SID to compare.
     *  @return		True if the two objects contain the same data, false
     *              otherwise.
     */
    public boolean equals(Object sid) {
        Sid otherSid = null;
        if (!(sid instanceof Sid)) {
            return(false);
        }
        otherSid = (Sid)sid;

        // Only the encoded bytes are compared, so SIDs built from different string forms are equal
        // when they encode to the same bytes.
        if (m_sid.length != otherSid.m_sid.length) {
            return(false);
        }

        for (int i = 0; i < m_sid.length; ++i) {
            if (m_sid[i] != otherSid.m_sid[i]) {
                return(false);
            }
        }
        return(true);
    }

    /**
     *  Returns a hash code of the SID's contents, the same for SIDs that are equal.
     *  @return The hash code
     */
    public int hashCode() {
        // Hashes the same bytes that equals compares, which keeps hashCode consistent with equals.
        return(java.util.Arrays.hashCode(m_sid));
    }

    /**
     * This is the worker which checks if we have at least 8 bytes
     * (the SID header size) and decomposes the SID into a revision,
     * an authority and its sub-authorities.
     */
    private void parse() {
        // Throws before any header field is read, so a short array never causes an index error
        // below.
        if (m_sid.length < SID_HEADER_SIZE) {
            throw new IllegalArgumentException("Invalid SID: " + ByteArrayUtil.toHexString(m_sid));
        }

        m_revision = (short)(m_sid[0]&0xffff);
        m_subAuthorityCount = (short)(m_sid[1]&0xffff);

        /* Do some more validity checking */
        if (m_sid.length < (SID_HEADER_SIZE+m_subAuthorityCount*4)) {
            throw new IllegalArgumentException("Sub-authority count mismatch " +
                    "found in SID: " + ByteArrayUtil.toHexString(m_sid));
        }

        m_authority = ByteArrayUtil.longValue(m_sid, 2, 6, true); 

        if (m_subAuthorityCount > 0) {
            int pos = 0;
            m_subAuthorities = new long[m_subAuthorityCount];
            // Sub-authorities start right after the 8-byte header and are read as 4-byte
            // little-endian values.
            for (int i = SID_HEADER_SIZE; pos < m_subAuthorityCount; i+=4) {
                m_subAuthorities[pos++] = ByteArrayUtil.longValue(m_sid, i, 4, false); 
            }
        } else {
            m_subAuthorities = new long[0];
        }
    }

    /**
     * Default constructor used by fromMSString, which fills in the fields itself.
     */
    private Sid() {
    }

    /*-
     *  --------------------------------------------------------------------
     * |                        WELL-KNOWN RIDS                             |
     *  --------------------------------------------------------------------
     */

    /** List of well-known RIDs that can be used when building SIDs */
    public static final class WellKnownRids {

        /** The index of the part of the SID that contains the domain */
        public static final short DOMAIN_INDEX = 2;

        /** The index of the part of the SID that contains the object */
        public static final short OBJECT_INDEX = 4;

        /** The RID for the built-in administrator account */
        public static final long ADMINISTRATOR = 500;

        /** The RID for the built-in guest account */
        public static final long GUEST = 501;

        /** The RID for the built-in Kerberos TGT account */
        public static final long KRBTGT = 502;

        /** The RID for the Domain Admins group */
        public static final long DOMAIN_ADMINS = 512;

        /** The RID for the Domain Users group */
        public static final long DOMAIN_USERS = 513;

        /** The RID for the Domain Guests group */
        public static final long DOMAIN_GUESTS = 514;

        /** The RID for the Domain Computers group */
        public static final long DOMAIN_COMPUTERS = 515;

        /** The RID for the Domain Controllers group */
        public static final long DOMAIN_CONTROLLERS = 516;

        /** The RID for the Cert Publishers group */
        public static final long CERT_PUBLISHERS = 517;

        /** The RID for the Schema Admins group */
        public static final long SCHEMA_ADMINS = 518;

        /** The RID for the Enterprise Admins group */
        public static final long ENTERPRISE_ADMINS = 519;

        /** The RID for the Group Policy Creator Owners group */
        public static final long GP_CREATER_OWNERS = 520;

        /** The RID for the RAS and IAS Servers group */
        public static final long RAS_IAS_SERVERS = 533;
    }

    /*-
     * -------------------------------------------------------------------
     * |                           WELL-KNOWN SIDS                        |
     *  --------------------------------------------------------------------|
     */

    /** List of well-known SIDs that are used to generate a properly formatted SID */
    public static final class WellKnownSids {

        /** The Creator Owner SID */
        public static final String CREATOR_OWNER = "S-1-3-0";

        /** The Creator Group SID */
        public static final String CREATOR_GROUP = "S-1-3-1";

        /** The Everyone SID */
        public static final String EVERYONE = "S-1-1-0";

        /** The built-in Administrators SID */
        public static final String ADMINISTRATORS = "S-1-5-32-544";

        /** The built-in Users SID */
        public static final String USERS = "S-1-5-32-545";

        /** The prefix of domain SIDs */
        public static final String DOMAIN_PREFIX = "S-1-5-21";

        /** The prefix of built-in group SIDs */
        public static final String BUILTIN_GROUP_PREFIX = "S-1-5-32";

        /** The Authenticated Users SID */
        public static final String AUTHENTICATED_USERS = "S-1-5-11";

        /** String constant to represent MIT Fake SID S-1-5-21-11-11-11-11 */
        public static final String MIT_FAKE_SID = "S-1-5-21-11-11-11-11";

        /** String constant to represent the first field of a fake SID for MIT*/
	public static String FAKE_SID_REVISION = "99";
    }
}
