package com.telravio.dc.jazman.internal;

import org.w3c.dom.Element;

/**
 * What holds application groups in an XML store: the store itself and each of its scopes.
 */
public interface XmlAppGroupContainer {
	BasicGroup getBasicGroup(String guid);

	DynamicGroup getDynamicGroup(String guid);

	Element getBasicGroupElement(String guid);

	Element getDynamicGroupElement(String guid);

	void addBasicGroup(String guid, BasicGroup group);

	void addDynamicGroup(String guid, DynamicGroup group);

	boolean hasBasicGroup(String guid);

	boolean hasDynamicGroup(String guid);

	boolean hasBasicGroupElement(String guid);

	boolean hasDynamicGroupElement(String guid);
}
