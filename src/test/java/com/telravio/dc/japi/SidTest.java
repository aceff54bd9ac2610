/*
 * Checks that Sid converts between the dashed string form, hex, escaped hex, an extended-DN suffix
 * and binary, reads its parts, and refuses malformed strings.
 */
package com.telravio.dc.japi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SidTest {
    /**
     * MS and HEX are the same SID in two forms, as the first assertions require.
     */
    private static final String MS = "S-1-5-21-1004336348-1177238915-682003330-512";
    private static final String HEX = "010500000000000515000000DCF4DC3B833D2B46828BA62800020000";

    @Test
    public void convertsBetweenForms() throws Exception {
        Sid sid = Sid.fromMSString(MS);
        assertEquals(HEX, sid.toHexString());
        assertEquals(1, sid.getRevision());
        assertEquals(5, sid.getAuthority());
        assertEquals(5, sid.getSubAuthorityCount());
        assertEquals(21, sid.getSubAuthority(0));
        // An index past the last subauthority returns -1 instead of throwing.
        assertEquals(-1, sid.getSubAuthority(5));
        // The object RID is the last subauthority.
        assertEquals(512, sid.getObjectRid());

        assertEquals(MS, Sid.fromHexString(HEX).toMSString());
        assertEquals(MS, new Sid(sid.toEscapedHexString()).toMSString());
        // The constructor takes the SID from the extended-DN suffix and ignores the DN before it.
        assertEquals(MS, new Sid("CN=x,DC=example" + sid.toExtendedDN()).toString());
        assertEquals(MS, Sid.fromBinary(sid.toBinary()).toMSString());
        // Hex is read regardless of case, and equals and hashCode agree for the two spellings.
        assertEquals(sid, new Sid(HEX.toLowerCase()));
        assertEquals(sid.hashCode(), new Sid(HEX.toLowerCase()).hashCode());
        // A trailing byte beyond the stated subauthority count is ignored.
        assertEquals(MS, Sid.fromHexString(HEX + "00").toMSString());
        assertFalse(sid.equals(new Sid("S-1-5-32-544")));
    }

    @Test
    public void malformedStringsAreRejected() {
        // Each of these must raise IllegalArgumentException.
        String[] bad = { "S-1-x-21", "S-1", "ZZZZ", "01050000" };
        for (String s : bad) {
            try {
                new Sid(s);
                throw new AssertionError("accepted " + s);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
