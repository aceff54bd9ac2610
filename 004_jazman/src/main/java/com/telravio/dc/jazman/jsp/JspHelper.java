/*
 * Static helpers that turn a JSP page or servlet context into an azman application and a per-user
 * client context. The application comes from the context-param
 * "com.telravio.dc.jazman.application", written as application@store. The store is opened, then
 * the application within it, on every call. The client context is built from the request's remote
 * user name, and any failure surfaces as JspTagException.
 */
package com.telravio.dc.jazman.jsp;

import com.telravio.dc.jazman.Azman;
import com.telravio.dc.jazman.IAzApplication;
import com.telravio.dc.jazman.IAzClientContext;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;

public class JspHelper {
	private JspHelper(){
		
	}
	public static IAzClientContext getClientContext(PageContext pageContext) throws JspTagException{
	     HttpServletRequest			request = (HttpServletRequest) pageContext.getRequest();
		  IAzClientContext     ctx;
		  try {
			IAzApplication       app = getApplication(pageContext);
			// The remote user name is whatever the container authenticated, and may be null when
			// no one is logged in.
			ctx = app.initializeContextFromName(request.getRemoteUser());
		} catch (Exception e) {
			throw new JspTagException(e);
		}
		  return ctx;
	}
	
	public static IAzApplication getApplication(PageContext pageContext) throws JspTagException{
		return getApplication(pageContext.getServletContext());
	}
	
	public static IAzApplication getApplication(ServletContext servletContext) throws JspTagException{
		String str = servletContext.getInitParameter("com.telravio.dc.jazman.application");
		if(str==null){
			throw new JspTagException("azman application not set in context-param"); 
		}
		// expected format: application@store
		String[] app = str.split("@");
		// For example, "App@Store" splits into two parts and is accepted. "App" gives one part,
		// "a@b@c" gives three, and "App@" gives one because split drops trailing empty strings, so
		// all three are rejected.
		if(app.length!=2){
			throw new JspTagException("azman application not set correctly in context-param"); 	
		}
    	 IAzApplication        	azApp;
    	 try{
    	    azApp = Azman.openAuthorizationStore(app[1]).openApplication(app[0]);
    	 }catch(Exception e){
    		 throw new JspTagException(e);
    	 }
    	 return azApp;
	}
}
