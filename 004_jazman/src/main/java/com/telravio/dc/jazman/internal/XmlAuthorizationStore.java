/*
 * Reads an XML authorization file and serves its store-level application groups and its
 * applications. load parses the file, checks the root element, registers every group element by
 * GUID as basic or dynamic, and only then builds the group objects through XmlUtil, with this
 * store as their container. Applications are built on first openApplication and cached under their
 * lower-cased name. updateCache reads the file into a second store, takes over its maps and root,
 * then refreshes or drops each cached application. Opening and reloading both lock m_applications,
 * so neither runs while the other swaps state.
 */
package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzApplicationNotFoundException;
import com.telravio.dc.jazman.AzStoreNotFoundException;
import com.telravio.dc.jazman.AzSystemException;
import com.telravio.dc.jazman.IAzApplication;
import com.telravio.dc.jazman.IAzAuthorizationStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An AzMan store held in an XML file (root element AzAdminManager): its store-level application
 * groups and its applications.
 */
public class XmlAuthorizationStore implements IAzAuthorizationStore, XmlAppGroupContainer {
	private String m_path;
	/**
	 * The file path with an "msxml:" prefix, as returned by getStorePath.
	 */
	private String m_storepath;
	/**
	 * Assigned only after load has built every group; getApplicationElement scans its direct
	 * children.
	 */
	private Element m_root;
	/**
	 * The four maps are keyed by the element's GUID attribute. load fills the element maps, and
	 * the group maps are filled through addBasicGroup and addDynamicGroup.
	 */
	private HashMap<String, BasicGroup> m_basicGroupsByGuid;
	private HashMap<String, DynamicGroup> m_dynamicGroupsByGuid;
	private HashMap<String, Element> m_basicGroupElements;
	private HashMap<String, Element> m_dynamicGroupElements;
	/**
	 * Keyed by lower-cased application name, so names that differ only in case share one entry.
	 */
	private ConcurrentHashMap<String, XmlApplication> m_applications = new ConcurrentHashMap<String, XmlApplication>();
	/**
	 * Milliseconds of the last successful load, read through getLastCacheUpdate.
	 */
	private AtomicLong m_lastUpdate = new AtomicLong();

	public XmlAuthorizationStore(String path) throws AzStoreNotFoundException, AzSystemException {
		m_path = path;
		m_storepath = "msxml:" + m_path;
		// A missing file or a failed parse throws here, so no store object is created.
		load();
	}

	/* Reads the file and its store-level application groups. */
	private void load() throws AzStoreNotFoundException, AzSystemException {
		File file = new File(m_path);
		// isFile is false both for a missing path and for a directory; both report the store as
		// not found.
		if (!file.isFile()) {
			throw new AzStoreNotFoundException("Xml authorization store " + m_path + " not found.");
		}
		Element root;
		try {
			// Any parser failure, including an I/O error, is wrapped in AzXmlParseException with
			// the parser's message.
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			throw new AzXmlParseException("Xml authorization store " + m_path + " could not be parsed: " + e.getMessage(), e);
		}
		if (!root.getTagName().equals(Constants.AZMAN_ROOT_ELEMENT)) {
			throw new AzXmlParseException("Xml authorization store " + m_path + " has no " + Constants.AZMAN_ROOT_ELEMENT + " root element.");
		}
		// Fresh maps on each load; updateCache takes them over whole from the store it reads.
		m_basicGroupsByGuid = new HashMap<String, BasicGroup>();
		m_dynamicGroupsByGuid = new HashMap<String, DynamicGroup>();
		m_basicGroupElements = new HashMap<String, Element>();
		m_dynamicGroupElements = new HashMap<String, Element>();
		// Only direct children of the root are scanned. A later element with the same GUID
		// replaces the earlier one in its map.
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals(Constants.APP_GROUP_ELEMENT)) {
				Element element = (Element) node;
				String guid = element.getAttribute(Constants.GUID_ATTRIBUTE);
				switch (XmlUtil.getMemberType(element)) {
				case BasicGroup:
					m_basicGroupElements.put(guid, element);
					break;
				case DynamicGroup:
					m_dynamicGroupElements.put(guid, element);
					break;
				default:
					// A group element of any other member type aborts the whole load.
					throw new AzSystemException("Unknown GroupType " + element.getAttribute(Constants.GROUP_TYPE_ATTRIBUTE));
				}
			}
		}
		// Every element is registered before any group is built. Dynamic groups are loaded before
		// basic ones; within each kind the HashMap decides the order.
		for (String guid : m_dynamicGroupElements.keySet()) {
			XmlUtil.loadDynamicGroup(guid, m_dynamicGroupElements.get(guid), this);
		}
		for (String guid : m_basicGroupElements.keySet()) {
			XmlUtil.loadBasicGroup(guid, m_basicGroupElements.get(guid), this);
		}
		m_root = root;
		m_lastUpdate.set(System.currentTimeMillis());
	}

	/**
	 * Returns the first application element whose name attribute equals the given name, ignoring
	 * case, or null if none does.
	 */
	private Element getApplicationElement(String applicationName) {
		for (Node node = m_root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getTagName().equals(Constants.APPLICATION_ELEMENT)
					&& ((Element) node).getAttribute(Constants.NAME_ATTRIBUTE).equalsIgnoreCase(applicationName)) {
				return (Element) node;
			}
		}
		return null;
	}

	public IAzApplication openApplication(String applicationName) throws AzApplicationNotFoundException, AzSystemException {
		// Lower-cased to match the cache key; a null name throws NullPointerException here.
		final String lcApplicationName = applicationName.toLowerCase();
		// The lock spans lookup and creation, so two threads opening one application get the same
		// instance.
		synchronized (m_applications) {
			XmlApplication application = m_applications.get(lcApplicationName);
			if (application == null) {
				Element element = getApplicationElement(applicationName);
				if (element == null) {
					throw new AzApplicationNotFoundException(applicationName);
				}
				// The cached application takes the name as spelled in the file, not as the caller
				// spelled it.
				application = new XmlApplication(this, element.getAttribute(Constants.NAME_ATTRIBUTE), element);
				m_applications.put(lcApplicationName, application);
			}
			return application;
		}
	}

	/**
	 * Re-reads the file into the open applications; an application no longer in the file is
	 * dropped from the cache.
	 */
	public void updateCache() throws AzSystemException {
		synchronized (m_applications) {
			XmlAuthorizationStore store;
			try {
				// read into a store of its own: a file that fails to load leaves this one as it was
				store = new XmlAuthorizationStore(m_path);
			} catch (AzStoreNotFoundException e) {
				// A file that has vanished is reported as AzSystemException, the only checked
				// exception this method declares.
				throw new AzSystemException(e.getMessage(), e);
			}
			m_basicGroupsByGuid = store.m_basicGroupsByGuid;
			m_dynamicGroupsByGuid = store.m_dynamicGroupsByGuid;
			m_basicGroupElements = store.m_basicGroupElements;
			m_dynamicGroupElements = store.m_dynamicGroupElements;
			m_root = store.m_root;
			m_lastUpdate.set(store.getLastCacheUpdate());
			// Loops over a snapshot of the cache, so entries can be removed during the loop.
			for (Map.Entry<String, XmlApplication> entry : new HashMap<String, XmlApplication>(m_applications).entrySet()) {
				XmlApplication oldApp = entry.getValue();
				Element element = getApplicationElement(oldApp.getName());
				if (element == null) {
					m_applications.remove(entry.getKey());
				} else {
					// The new application is built against this store, whose maps were just
					// replaced. The old instance stays in the cache and takes over the new data,
					// so callers holding it see the reload.
					oldApp.updateCache(new XmlApplication(this, oldApp.getName(), element));
				}
			}
		}
	}

	public long getLastCacheUpdate() {
		return m_lastUpdate.get();
	}

	public String getPath() {
		return m_path;
	}

	public String getStorePath() {
		return m_storepath;
	}

	public BasicGroup getBasicGroup(String guid) {
		return m_basicGroupsByGuid.get(guid);
	}

	public DynamicGroup getDynamicGroup(String guid) {
		return m_dynamicGroupsByGuid.get(guid);
	}

	public Element getBasicGroupElement(String guid) {
		return m_basicGroupElements.get(guid);
	}

	public Element getDynamicGroupElement(String guid) {
		return m_dynamicGroupElements.get(guid);
	}

	public void addBasicGroup(String guid, BasicGroup group) {
		m_basicGroupsByGuid.put(guid, group);
	}

	public void addDynamicGroup(String guid, DynamicGroup group) {
		m_dynamicGroupsByGuid.put(guid, group);
	}

	public boolean hasBasicGroup(String guid) {
		return m_basicGroupsByGuid.containsKey(guid);
	}

	public boolean hasDynamicGroup(String guid) {
		return m_dynamicGroupsByGuid.containsKey(guid);
	}

	public boolean hasBasicGroupElement(String guid) {
		return m_basicGroupElements.containsKey(guid);
	}

	public boolean hasDynamicGroupElement(String guid) {
		return m_dynamicGroupElements.containsKey(guid);
	}
}
