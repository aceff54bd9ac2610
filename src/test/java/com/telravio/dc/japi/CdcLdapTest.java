/*
 * Tests directory fetch and search through a session opened before each test on the directory.ldif
 * resource and closed after it. The search helper runs each query on the example.com domain,
 * collects the text before the first comma of each result's DN, frees each object, and checks that
 * the count the handle reports equals the number of objects read.
 */
package com.telravio.dc.japi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ldapFetch and ldapSearch, with the parameters as jazman's LdapUtil passes them. */
public class CdcLdapTest {
    private static final String USERS = "CN=Users,DC=example,DC=com";

    private CdcSession session;

    @Before
    public void open() throws CdcException {
        CdcSessionTest.useDirectory("directory.ldif");
        session = new CdcSession();
    }

    @After
    public void close() {
        session.close();
    }

    /**
     * scope and sizeLimit go straight to ldapSearch; the other arguments are the same for every
     * call.
     */
    private List<String> search(String filter, String base, int scope, int sizeLimit) throws CdcException {
        CdcLdapSearchHandle handle = session.ldapSearch("example.com", filter, base, null, scope, sizeLimit, 0L);
        List<String> rdns = new ArrayList<String>();
        CdcObject object;
        while ((object = handle.getNextObject()) != null) {
            rdns.add(object.dn().split(",")[0]);
            object.free();
        }
        // Checked before close, while the handle still holds its count.
        assertEquals(rdns.size(), handle.getNumberObjectsReturned());
        handle.close();
        return rdns;
    }

    @Test
    public void fetchesByDn() throws CdcException {
        // The DN is given in lower case with spaces after the commas; dn() returns the stored
        // spelling.
        CdcObject bob = session.ldapFetch("example.com", "cn=bob, cn=users, dc=example, dc=com", null);
        assertEquals("CN=Bob,CN=Users,DC=example,DC=com", bob.dn());
        try {
            // A well-formed DN with no entry raises CdcObjectNotFoundException.
            session.ldapFetch("example.com", "CN=Carol," + USERS, null);
            fail();
        } catch (CdcObjectNotFoundException expected) {
        }
    }

    @Test
    public void searchesWithFilterScopeAndSizeLimit() throws CdcException {
        // Mixes and, or, not, wildcards and a hex-escaped character, with scope 2 over the subtree
        // below USERS; the expected list also fixes the order of the results.
        List<String> found = search("(&(|(sAMAccountName=*)(gidNumber=*))(!(cn=Sales))(|(cn=*e*)(cn=B\\6fb)))",
                USERS, 2, 0);
        assertEquals("[CN=Alice Smith, CN=Bob, CN=Engineering, CN=Developers]", found.toString());
        // Scope 1 from the domain root returns only its direct children, here one.
        assertEquals("[CN=Users]", search("(objectCategory=*)", "DC=example,DC=com", 1, 0).toString());
        assertEquals(8, search("(objectCategory=*)", "DC=example,DC=com", 2, 0).size());
        // A filter without outer parentheses and an empty base are accepted; size limit 2 caps the
        // result at two.
        assertEquals(2, search("objectCategory=*", "", 2, 2).size());
    }

    @Test
    public void searchErrors() throws CdcException {
        try {
            // A base DN with no entry raises CdcNotFoundException.
            session.ldapSearch("$", "(cn=*)", "CN=Nowhere,DC=example,DC=com", null, 2, 0, 0L);
            fail();
        } catch (CdcNotFoundException expected) {
        }
        try {
            // For an unbalanced filter the exception message must quote the filter.
            session.ldapSearch("$", "(&(cn=x)", USERS, null, 2, 0, 0L);
            fail();
        } catch (CdcLdapException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("(&(cn=x)"));
        }
        CdcLdapSearchHandle handle = session.ldapSearch("$", "(cn=Bob)", USERS, null, 1, 0, 0L);
        assertEquals("Bob", handle.getNextObject().getAttributeString(CdcConstants.CDC_AD_ATTR_CN));
        assertNull(handle.getNextObject());
        handle.close();
        try {
            // A closed handle refuses further reads.
            handle.getNextObject();
            fail();
        } catch (CdcException expected) {
        }
    }
}
