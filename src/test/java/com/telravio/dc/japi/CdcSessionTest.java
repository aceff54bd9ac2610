/*
 * Tests session options, plaintext and NTLM-plaintext validation, group checks, object lookups and
 * refusal after free or close, each on a fresh session closed after the test. useDirectory points
 * the cdc.directory system property at a classpath resource, and the other test classes in this
 * package call it as well. The property must be set before a session is created, as the last test
 * shows.
 */
package com.telravio.dc.japi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CdcSessionTest {
    static final String ALICE_SID = "S-1-5-21-1-2-3-1101";

    private CdcSession session;

    /**
     * Throws NullPointerException if the resource is missing from the classpath.
     */
    static void useDirectory(String resource) {
        System.setProperty("cdc.directory", CdcSessionTest.class.getResource("/" + resource).getPath());
    }

    @Before
    public void open() throws CdcException {
        useDirectory("directory.ldif");
        session = new CdcSession();
    }

    @After
    public void close() {
        session.close();
    }

    @Test
    public void optionsAreSetAndRead() throws CdcException {
        // Group membership is off until set.
        assertFalse(session.getOptionBool(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP));
        session.setOption(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP, true);
        assertTrue(session.getOptionBool(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP));
        // Byte-array options are read back with getOptionBlob.
        session.setOption(CdcConstants.CDC_OPT_ZONE_SEARCH, new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, session.getOptionBlob(CdcConstants.CDC_OPT_ZONE_SEARCH));
        try {
            // An unknown option number raises CdcBadOptionException.
            session.setOption(-7, true);
            fail();
        } catch (CdcBadOptionException expected) {
        }
        try {
            // Reading an option that was never set raises CdcValueNotSetException rather than
            // returning a default.
            session.getOptionBlob(CdcConstants.CDC_OPT_NO_CACHE);
            fail();
        } catch (CdcValueNotSetException expected) {
        }
    }

    @Test
    public void validatesPlainTextUser() throws CdcException {
        // Set before validation, so the returned user's groups() is filled.
        session.setOption(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP, true);
        CdcUser user = session.validatePlainTextUser("alice@example.com", "Secret1");
        assertEquals("alice", user.name());
        assertEquals(ALICE_SID, user.sid());
        assertEquals("alice", user.unixName());
        assertEquals(1101, user.unixID());
        assertEquals("CN=Alice Smith,CN=Users,DC=example,DC=com", user.dn());
        assertEquals("Person", user.objectCategoryShortName());
        // Compared as sets, since the order of groups() is not fixed.
        assertEquals(new HashSet<Object>(Arrays.asList("S-1-5-21-1-2-3-2002", "S-1-5-21-1-2-3-2001")),
                new HashSet<Object>(user.groups()));
        user.free();

        // The char[] password overload, and the NTLM plaintext call with flags 0 and a null last
        // argument, give the same user.
        assertEquals("bob", session.validatePlainTextUser("bob", "hunter2".toCharArray()).name());
        assertEquals("bob", session.validateNtlmPlainTextUser("bob", 0, "EXAMPLE", "ws1", "hunter2", null).name());
        try {
            // A wrong password and an unknown user raise different exceptions.
            session.validatePlainTextUser("alice", "wrong");
            fail();
        } catch (CdcInvalidPasswordException expected) {
        }
        try {
            session.validatePlainTextUser("nobody", "Secret1");
            fail();
        } catch (CdcInvalidUserException expected) {
        }
    }

    @Test
    public void validatesGroupMembershipTransitively() throws CdcException {
        // True if the user belongs to any listed group: the first group alone gives false, so the
        // second decides.
        assertTrue(session.validateUserGroup("alice", new String[] {"Sales", "Engineering"}));
        assertFalse(session.validateUserGroup("alice", new String[] {"Sales"}));
        // Users may also be named as DOMAIN\\name or by SID.
        assertTrue(session.validateUserGroup("example\\alice", new String[] {"Engineering"}));
        assertTrue(session.validateUserGroup(ALICE_SID, new String[] {"Developers"}));
        // The name type decides whether a group name is matched as a Unix or a Windows name.
        assertTrue(session.validateUserGroup("alice", new String[] {"eng"}, CdcConstants.CDC_GROUP_NAME_TYPE_UNIX));
        assertFalse(session.validateUserGroup("alice", new String[] {"eng"}, CdcConstants.CDC_GROUP_NAME_TYPE_WINDOWS));
        try {
            // An unknown user throws rather than returning false.
            session.validateUserGroup("nobody", new String[] {"Sales"});
            fail();
        } catch (CdcInvalidUserException expected) {
        }
    }

    @Test
    public void looksUpObjects() throws CdcException {
        session.setOption(CdcConstants.CDC_OPT_GROUP_MEMBERSHIP, true);
        CdcUser byName = (CdcUser) session.lookupObjectByName(CdcConstants.CDC_AD_CATEGORY_USER, "Alice Smith");
        assertEquals(ALICE_SID, byName.sid());
        // A group looked up by Unix ID lists its members as lower-case DNs.
        CdcGroup byGid = (CdcGroup) session.lookupObjectByUnixId(CdcConstants.CDC_OBJTYPE_GROUP, 2002);
        assertEquals("Developers", byGid.cn());
        assertEquals(Arrays.asList("cn=alice smith,cn=users,dc=example,dc=com"), byGid.members());
        assertTrue(session.lookupObjectByUnixId(CdcConstants.CDC_OBJTYPE_USER, 1102) instanceof CdcUser);
        // With group membership on, a user in no group gets an empty list, not null.
        assertTrue(((CdcUser) session.lookupObjectByName(CdcConstants.CDC_AD_CATEGORY_USER, "dana")).groups().isEmpty());
        assertTrue(session.lookupObjectBySid("S-1-5-21-1-2-3-2003") instanceof CdcGroup);
        assertEquals(ALICE_SID, session.lookupObjectByGuid("{0F1E2D3C4B5A69788796A5B4C3D2E1F0}").sid());
        CdcObject container = session.lookupObjectByName(CdcConstants.CDC_AD_CATEGORY_ANY, "Users");
        // An entry that is neither a user nor a group comes back as a plain CdcObject.
        assertEquals(CdcObject.class, container.getClass());
        try {
            // The name exists only as a user, so a group lookup fails.
            session.lookupObjectByName(CdcConstants.CDC_AD_CATEGORY_GROUP, "alice");
            fail();
        } catch (CdcObjectNotFoundException expected) {
        }
        try {
            // A GUID that does not parse raises CdcBadDataException.
            session.lookupObjectByGuid("not-a-guid");
            fail();
        } catch (CdcBadDataException expected) {
        }
        try {
            // An attribute the entry lacks throws instead of returning null.
            byName.getAttributeString(CdcConstants.CDC_ATTR_HOMEDIR);
            fail();
        } catch (CdcAttributeNotFoundException expected) {
        }
    }

    @Test
    public void freedObjectAndClosedSessionAreRefused() throws CdcException {
        CdcObject user = session.lookupObjectBySid(ALICE_SID);
        // After free every accessor throws, with the fixed message below.
        user.free();
        try {
            user.sid();
            fail();
        } catch (CdcException expected) {
            assertEquals("CdcObject.free() was called, operation is not allowed.", expected.getMessage());
        }
        // After close, lookups and group checks raise CdcInvalidSessionException.
        session.close();
        try {
            session.lookupObjectBySid(ALICE_SID);
            fail();
        } catch (CdcInvalidSessionException expected) {
        }
        try {
            session.validateUserGroup("alice", new String[] {"Sales"});
            fail();
        } catch (CdcInvalidSessionException expected) {
        }
    }

    /**
     * Clearing the property makes the session constructor fail; the next test's setup sets it
     * again.
     */
    @Test(expected = CdcException.class)
    public void openingWithoutDirectoryFails() throws CdcException {
        assertTrue(new CdcNotJoinedException().getMessage().contains("CDC_CODE_NOT_JOINED"));
        System.clearProperty("cdc.directory");
        new CdcSession();
    }
}
