/*
 * Tests the InRole and OperationAllowed JSP tags against mocks. The page context returns a request
 * whose remote user is alice and a servlet context whose init parameter names the Payroll
 * application and its XML store. Each test hands a tag the mocked page and starts it.
 * EVAL_BODY_INCLUDE means the body would be shown; SKIP_BODY means the role or operation was
 * refused.
 */
package com.telravio.dc.jazman.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Before;
import org.junit.Test;

/** The tags through JspHelper, on the XML store of the jazman tests. */
public class JspTagTest {
    private PageContext page;
    private ServletContext servletContext;

    @Before
    public void page() {
        // Uses the same directory file as the store tests, so alice resolves to the same groups
        // and roles.
        System.setProperty("cdc.directory", getClass().getResource("/directory.ldif").getPath());
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getRemoteUser()).thenReturn("alice");
        servletContext = mock(ServletContext.class);
        // The parameter holds the application name, then @, then the store URL. Payroll is the
        // application whose contents the store tests check.
        when(servletContext.getInitParameter("com.telravio.dc.jazman.application"))
                .thenReturn("Payroll@msxml://" + getClass().getResource("/store.xml").getPath());
        page = mock(PageContext.class);
        when(page.getRequest()).thenReturn(request);
        when(page.getServletContext()).thenReturn(servletContext);
    }

    /**
     * Sets the mocked page before doStartTag, the same order a JSP container uses.
     */
    private int start(TagSupport tag) throws JspException {
        tag.setPageContext(page);
        return tag.doStartTag();
    }

    private InRole inRole(String role) {
        InRole tag = new InRole();
        tag.setRole(role);
        return tag;
    }

    @Test
    public void inRoleIncludesTheBodyForAHeldRole() throws JspException {
        assertEquals(Tag.EVAL_BODY_INCLUDE, start(inRole("Editor")));
        // Alice holds Editor but not Reader, as in the store tests.
        assertEquals(Tag.SKIP_BODY, start(inRole("Reader")));
    }

    @Test
    public void operationAllowedByNameAndById() throws JspException {
        OperationAllowed byName = new OperationAllowed();
        byName.setOpname("Write");
        assertEquals(Tag.EVAL_BODY_INCLUDE, start(byName));
        OperationAllowed byId = new OperationAllowed();
        byId.setOpid(3);
        // Operation 3 is refused in the default scope, as in the store tests.
        assertEquals(Tag.SKIP_BODY, start(byId));
    }

    @Test
    public void errors() throws JspException {
        try {
            // A tag with neither opname nor opid set fails when it starts.
            start(new OperationAllowed());
            fail();
        } catch (JspTagException neitherNameNorId) {
        }
        // This later stub replaces the one set in page, so the parameter now looks missing and the
        // tag must throw instead of finding no application.
        when(servletContext.getInitParameter("com.telravio.dc.jazman.application")).thenReturn(null);
        try {
            start(inRole("Editor"));
            fail();
        } catch (JspTagException noContextParam) {
        }
    }
}
