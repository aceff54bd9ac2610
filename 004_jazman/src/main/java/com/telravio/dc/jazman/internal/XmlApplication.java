/*
 * Builds an application from its XML element: the element itself becomes the default scope, and
 * each scope child element becomes a named scope keyed by its name attribute. updateCache takes
 * over the scopes and cache time of a newly built instance while holding the inherited write lock.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzSystemException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An application of an XML store: its default scope and each AzScope element.
 */
public class XmlApplication extends Application {
	private XmlAuthorizationStore m_xmlStore;

	protected XmlApplication(XmlAuthorizationStore xmlStore, String name, Element element) throws AzSystemException {
		super(xmlStore, name);
		m_xmlStore = xmlStore;
		m_appDefaultScope = new XmlScope(this, null, element);
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			// Only direct children are examined, and only elements with the scope tag, so text and
			// comment nodes are skipped.
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals(Constants.SCOPE_ELEMENT)) {
				String scopeName = ((Element) node).getAttribute(Constants.NAME_ATTRIBUTE);
				m_scopesByName.put(scopeName, new XmlScope(this, scopeName, (Element) node));
			}
		}
		updateCacheTime(System.currentTimeMillis());
	}

	protected void updateCache(XmlApplication newApp) {
		m_rwlock.writeLock().lock();
		try {
			m_appDefaultScope = newApp.m_appDefaultScope;
			m_scopesByName = newApp.m_scopesByName;
			if (AzLog.isDebugEnabled(XmlApplication.class)) {
				AzLog.getLog(XmlApplication.class).debug("Xml authorization store " + getAzStore().getPath()
						+ ": application " + newApp.getName() + ": updated cache.");
			}
			// Uses the new instance's cache time, not the current time, so the recorded time is
			// when that data was loaded.
			updateCacheTime(newApp.getLastCacheUpdate());
		} finally {
			m_rwlock.writeLock().unlock();
		}
	}

	protected XmlScope getAppDefaultXmlScope() {
		return (XmlScope) m_appDefaultScope;
	}

	protected XmlAuthorizationStore getXmlStore() {
		return m_xmlStore;
	}
}
