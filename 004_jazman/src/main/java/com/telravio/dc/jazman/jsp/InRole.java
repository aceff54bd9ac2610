/*
 * Conditional JSP tag whose body is evaluated only when the request's remote user holds the role
 * given by the role attribute. The page context is captured in setPageContext, which the container
 * calls before condition; condition then builds a client context through JspHelper and asks it for
 * membership.
 */
package com.telravio.dc.jazman.jsp;

import com.telravio.dc.jazman.AzRoleNotFoundException;
import com.telravio.dc.jazman.AzScopeNotFoundException;
import com.telravio.dc.jazman.AzSystemException;
import com.telravio.dc.jazman.IAzClientContext;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.ConditionalTagSupport;

public class InRole extends ConditionalTagSupport {

	private static final long serialVersionUID = 1L;

	private String m_role;
	
	protected PageContext m_context;
	public void setRole(String role){
		m_role = role;
	}

	@Override
	public boolean condition() throws JspTagException {
		IAzClientContext     ctx = JspHelper.getClientContext(m_context);
		try {
			// A null first argument is passed as the scope, so only the role name selects what is
			// checked.
			return ctx.isInRole(null, m_role);
		} catch (AzScopeNotFoundException e) {
			// Every lookup or system failure becomes a JspTagException, so a missing role fails
			// the page instead of hiding the body.
			throw new JspTagException(e);
		} catch (AzRoleNotFoundException e) {
			throw new JspTagException(e);
		} catch (AzSystemException e) {
			throw new JspTagException(e);
		}
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);
		m_context = pageContext;
	}
}
