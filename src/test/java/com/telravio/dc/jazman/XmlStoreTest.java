/*
 * Checks the XML authorization store end to end: roles, operation access by name, number and
 * array, named scopes, the exception for each kind of error, reloading an edited store file, and
 * audit logging of access checks. Before each test, open points the directory lookup at an LDIF
 * resource and opens the store's payroll application into the shared payroll field. Name matching
 * ignores case, and roles and operations come back in lower case. Role and operation lists are
 * sorted before comparing, so their returned order does not matter.
 */
package com.telravio.dc.jazman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telravio.dc.jazman.internal.AzXmlParseException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private IAzApplication payroll;

    static String resource(String name) {
        return XmlStoreTest.class.getResource("/" + name).getPath();
    }

    /**
     * Sorts a copy, so the list it is given is left unchanged and may even be unmodifiable. For
     * example, [write, read] gives [read, write].
     */
    static <T extends Comparable<T>> List<T> sorted(List<T> list) {
        List<T> copy = new ArrayList<T>(list);
        Collections.sort(copy);
        return copy;
    }

    @Before
    public void open() throws AzException {
        // This is a JVM-wide property, so it is set before the store is opened and stays set for
        // every later test.
        System.setProperty("cdc.directory", resource("directory.ldif"));
        // The application is asked for as payroll, while the audit message and the second test use
        // Payroll, so the lookup ignores case.
        payroll = Azman.openAuthorizationStore("msxml://" + resource("store.xml")).openApplication("payroll");
    }

    @Test
    public void checksAccessInTheDefaultScope() throws AzException {
        IAzClientContext alice = payroll.initializeContextFromName("alice");
        assertTrue(alice.accessCheck("doc", null, "Write"));
        // Alice holds Write but not operation number 3, as the array check below confirms: numbers
        // 1 and 2 pass, 3 and 4 fail.
        assertFalse(alice.accessCheck("doc", null, 3));
        // An empty scope string acts like null, the default scope. The result array has one entry
        // per requested operation, in the same order.
        assertArrayEquals(new boolean[] {true, true, false, false}, alice.accessCheck("doc", "", new int[] {1, 2, 3, 4}));
        // Operation names ignore case, and an unknown name such as Nothing gives false instead of
        // throwing.
        assertArrayEquals(new boolean[] {true, false}, alice.accessCheck("doc", null, new String[] {"read", "Nothing"}));
        assertTrue(alice.isInRole(null, "EDITOR"));
        assertFalse(alice.isInRole(null, "Reader"));
        // The role is asked for as EDITOR but returned in lower case.
        assertEquals(Arrays.asList("editor"), alice.getRoles(null));
        assertEquals(Arrays.asList("read", "write"), sorted(alice.getOperationNames(null)));
        assertEquals(Arrays.asList(1, 2), sorted(alice.getOperationNumbers(null)));

        // bob: left out of Staff as a non-member, a Reader through the LDAP query group,
        // an Auditor through the store's basic group
        IAzClientContext bob = payroll.initializeContextFromName("bob");
        // Bob's roles come from two separate group routes and are merged, so his operations are
        // the union: 1 and 4.
        assertEquals(Arrays.asList("auditor", "reader"), sorted(bob.getRoles(null)));
        assertEquals(Arrays.asList(1, 4), sorted(bob.getOperationNumbers(null)));
        assertFalse(bob.accessCheck("doc", null, "Write"));
        // dana: in no directory group; an Auditor only through two application groups that hold each other
        assertFalse(payroll.initializeContextFromName("dana").accessCheck("doc", null, "Read"));
        assertTrue(payroll.initializeContextFromName("dana").accessCheck("doc", null, "Audit"));
    }

    @Test
    public void checksAccessInANamedScope() throws AzException {
        // A name in user@domain form is also accepted.
        IAzClientContext alice = payroll.initializeContextFromName("alice@example.com");
        assertTrue(alice.isInRole("Reports", "Approver"));
        assertFalse(alice.isInRole("Reports", "Editor"));
        assertEquals(Arrays.asList("approver"), alice.getRoles("Reports"));
        assertTrue(alice.accessCheck("doc", "Reports", "Approve"));
        // Operation 1, which alice may use in the default scope, is refused here. Her
        // default-scope Editor role does not carry into Reports.
        assertFalse(alice.accessCheck("doc", "Reports", 1));
        assertEquals(Arrays.asList("approve"), alice.getOperationNames("Reports"));
        assertFalse(payroll.initializeContextFromName("bob").accessCheck("doc", "Reports", 3));
        try {
            // An unknown scope throws AzScopeNotFoundException instead of returning an empty list.
            alice.getRoles("Nowhere");
            fail();
        } catch (AzScopeNotFoundException expected) {
        }
    }

    @Test
    public void storeAndApplicationErrors() throws AzException {
        try {
            Azman.openAuthorizationStore("msxml://" + resource("store.xml")).openApplication("Billing");
            fail();
        } catch (AzApplicationNotFoundException expected) {
        }
        try {
            // An unknown scheme is rejected when the path is parsed, before any file is touched.
            Azman.openAuthorizationStore("foo://x");
            fail();
        } catch (AzInvalidPathException expected) {
        }
        try {
            // A well-formed path to a file that does not exist gives a different exception than a
            // bad scheme.
            Azman.openAuthorizationStore("msxml://" + new File(tmp.getRoot(), "none.xml").getPath());
            fail();
        } catch (AzStoreNotFoundException expected) {
        }
        try {
            // An unknown user fails when the context is created, not later at an access check.
            payroll.initializeContextFromName("nobody");
            fail();
        } catch (AzUserNotFoundException expected) {
        }
    }

    @Test
    public void updateCacheReadsTheEditedFile() throws Exception {
        // The resource is copied into a temporary file, so edits never touch the store the other
        // tests read.
        File file = tmp.newFile("store.xml");
        String xml = new String(Files.readAllBytes(new File(resource("store.xml")).toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        IAzAuthorizationStore store = Azman.openAuthorizationStore("msxml://" + file.getPath());
        assertEquals("msxml:" + file.getCanonicalPath(), store.getStorePath());
        // a file that fails to load leaves the store's application groups as they were
        Files.write(file.toPath(), xml.replace("Name=\"Contractors\" GroupType=\"Basic\"", "Name=\"Contractors\" GroupType=\"Odd\"")
                .getBytes(StandardCharsets.UTF_8));
        try {
            // The Odd group type makes the reload fail with AzSystemException.
            store.updateCache();
            fail();
        } catch (AzSystemException expected) {
        }
        IAzApplication app = store.openApplication("Payroll");
        // An application opened after the failed reload still sees the old data: bob keeps Auditor
        // and Reader and still lacks Write.
        assertEquals(Arrays.asList("auditor", "reader"), sorted(app.initializeContextFromName("bob").getRoles(null)));
        assertFalse(app.initializeContextFromName("bob").accessCheck("doc", null, "Write"));

        // Linking the reader role to the editor task gives bob's Reader role the Write operation.
        Files.write(file.toPath(), xml.replace("<TaskLink>role-reader</TaskLink>", "<TaskLink>role-editor</TaskLink>")
                .getBytes(StandardCharsets.UTF_8));
        store.updateCache();
        // The app object opened before this reload sees the new data once updateCache succeeds.
        assertTrue(app.initializeContextFromName("bob").accessCheck("doc", null, "Write"));

        // A truncated document fails XML parsing itself, which surfaces as AzXmlParseException,
        // not the AzSystemException thrown for a bad group type.
        Files.write(file.toPath(), "<AzAdminManager>".getBytes(StandardCharsets.UTF_8));
        try {
            store.updateCache();
            fail();
        } catch (AzXmlParseException expected) {
        }
    }

    @Test
    public void accessCheckIsAudited() throws AzException {
        final List<String> messages = new ArrayList<String>();
        // Collects each log message in the order it is published, so the test can check them by
        // position.
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                messages.add(record.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        };
        Logger audit = Logger.getLogger(Azman.AUDIT_LOG_NAME);
        audit.addHandler(handler);
        Azman.enableLog(true);
        try {
            payroll.initializeContextFromName("alice").accessCheck("doc", null, 2);
            payroll.initializeContextFromName("alice").accessCheck("doc", null, "Write");
        } finally {
            // Logging is switched off and the handler removed in finally, so later tests do not
            // add to this list even if a check throws.
            Azman.enableLog(false);
            audit.removeHandler(handler);
        }
        // The two checks publish three messages. Only the first, for the ID check, and the last,
        // for the name check, are pinned down.
        assertEquals(3, messages.size());
        assertTrue(messages.get(0), messages.get(0).contains("operation ID 2") && messages.get(0).contains("true"));
        assertTrue(messages.get(2), messages.get(2).endsWith("operation name Write in application Payroll result: true"));
    }
}
