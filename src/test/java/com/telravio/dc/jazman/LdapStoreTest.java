/*
 * Tests a store addressed by an msldap URL whose directory is read from the file named by the
 * cdc.directory property. Before each test, the property is pointed at the directory.ldif resource
 * and the PAYROLL application is opened. The tests check access through each kind of member and in
 * a named scope, the errors for bad paths and names, a reload with debug logging, and that
 * updateCache picks up a changed directory file.
 */
package com.telravio.dc.jazman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** An AzMan store held in the stand-in's directory. */
public class LdapStoreTest {
    private static final String STORE = "msldap://CN=AzStore,DC=azman,DC=test";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private IAzApplication payroll;

    @Before
    public void open() throws AzException {
        System.setProperty("cdc.directory", XmlStoreTest.resource("directory.ldif"));
        payroll = Azman.openAuthorizationStore(STORE).openApplication("PAYROLL");
    }

    @Test
    public void checksAccessThroughEachKindOfMember() throws AzException {
        IAzClientContext alice = payroll.initializeContextFromName("alice");
        IAzClientContext bob = payroll.initializeContextFromName("bob");
        // a user (Editors), a basic group with a non-member (Approvers), a directory group (Readers),
        // a query group (Auditors); an operation without an ID (Unnumbered, in Editing) is ignored
        assertTrue(alice.accessCheck("doc", null, "write"));
        // Operations can be checked by number as well as by name.
        assertTrue(alice.accessCheck("doc", null, 3));
        assertFalse(alice.accessCheck("doc", null, 4));
        // Sorted because getOperationNumbers gives no fixed order.
        assertEquals(Arrays.asList(1, 2, 3), XmlStoreTest.sorted(alice.getOperationNumbers(null)));
        assertEquals(Arrays.asList("Auditor", "Reader"), XmlStoreTest.sorted(bob.getRoles(null)));
        assertFalse(bob.accessCheck("doc", null, "Approve"));
        // Dana through two basic groups that hold each other (Auditors)
        assertTrue(payroll.initializeContextFromName("dana").accessCheck("doc", null, "Audit"));

        // a role defined in the application, assigned in the scope
        assertTrue(bob.isInRole("Reports", "approver"));
        // The same check in the Reports scope uses that scope's assignments.
        assertTrue(bob.accessCheck("doc", "Reports", "Approve"));
        // Allowed at application level, this operation number is refused in the Reports scope.
        assertFalse(alice.accessCheck("doc", "Reports", 3));
    }

    @Test
    public void storeAndApplicationErrors() throws AzException {
        try {
            Azman.openAuthorizationStore(STORE).openApplication("Billing");
            fail();
        } catch (AzApplicationNotFoundException expected) {
        }
        try {
            // A DN with only a CN part is refused as an invalid path.
            Azman.openAuthorizationStore("msldap://CN=AzStore");
            fail();
        } catch (AzInvalidPathException expected) {
        }
        try {
            // A well-formed DN with no store behind it raises AzStoreNotFoundException.
            Azman.openAuthorizationStore("msldap://CN=Other,DC=azman,DC=test");
            fail();
        } catch (AzStoreNotFoundException expected) {
        }
    }

    @Test
    public void loadsWithDebugLogging() throws AzException {
        // the role assignment Nobodys has no members
        Logger scopeLog = Logger.getLogger("com.telravio.dc.jazman.internal.LdapScope");
        // Logging is raised only around the reload and restored in finally; setLevel(null) makes
        // the logger inherit its parent's level again.
        scopeLog.setLevel(Level.FINE);
        Azman.enableLog(true);
        try {
            // Passes as long as the reload with logging does not throw.
            Azman.openAuthorizationStore(STORE).updateCache();
        } finally {
            Azman.enableLog(false);
            scopeLog.setLevel(null);
        }
    }

    @Test
    public void updateCacheReadsTheChangedDirectory() throws Exception {
        IAzAuthorizationStore store = Azman.openAuthorizationStore(STORE);
        assertFalse(payroll.initializeContextFromName("bob").accessCheck("doc", null, "Write"));
        String ldif = new String(Files.readAllBytes(new File(XmlStoreTest.resource("directory.ldif")).toPath()),
                StandardCharsets.UTF_8);
        File changed = tmp.newFile("directory.ldif");
        // Inserts the second user as an extra member in front of the existing role-membership
        // line.
        Files.write(changed.toPath(), ldif.replace("msDS-MembersForAzRole: CN=Alice Smith,",
                "msDS-MembersForAzRole: CN=Bob,CN=Users,DC=example,DC=com\nmsDS-MembersForAzRole: CN=Alice Smith,")
                .getBytes(StandardCharsets.UTF_8));
        // The copy must be named by the property before updateCache, which re-reads the file it
        // names.
        System.setProperty("cdc.directory", changed.getPath());
        try {
            store.updateCache();
            // The application opened in open() sees the change through a separately opened store
            // handle.
            assertTrue(payroll.initializeContextFromName("bob").accessCheck("doc", null, "Write"));
        } finally {
            // Restores the property and reloads, so later tests see the original directory.
            System.setProperty("cdc.directory", XmlStoreTest.resource("directory.ldif"));
            store.updateCache();
        }
    }
}
