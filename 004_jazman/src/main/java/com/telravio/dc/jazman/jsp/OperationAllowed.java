/*
 * Conditional JSP tag that evaluates its body only when the remote user may perform one operation,
 * named either by numeric id or by name. The id takes precedence, and 0 means it is unset. The
 * page context saved in setPageContext is used to build the client context through JspHelper.
 */
package com.telravio.dc.jazman.jsp;

import com.telravio.dc.jazman.IAzClientContext;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.ConditionalTagSupport;

public class OperationAllowed extends ConditionalTagSupport {
	
	private static final long serialVersionUID = -2225724459648269488L;
	private String m_name;
	protected int m_id;
	protected PageContext m_context;
	
	public void setOpname(String name){
		m_name = name;
	}
	
	public void setOpid(int id){
		m_id = id;
	}

	@Override
	protected boolean condition() throws JspTagException {
		// Since 0 means no id, an operation whose real id is 0 can only be checked by name.
		if(m_id==0 && m_name ==null){
			throw new JspTagException("specify operation id or name");
		}
		IAzClientContext     ctx = JspHelper.getClientContext(m_context);
		boolean allow = false;
		try {
			if(m_id==0){
				// An empty string and a null are passed as the first two arguments in both
				// branches, so only the operation differs.
				allow = ctx.accessCheck("", null, m_name);
			}else{
				allow = ctx.accessCheck("", null, m_id);
			}
		} catch (Exception e) {
			throw new JspTagException(e);
		}
		return allow;
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		super.setPageContext(pageContext);
		m_context = pageContext;
	}
	
}
