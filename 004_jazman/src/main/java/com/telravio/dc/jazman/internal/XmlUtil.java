package com.telravio.dc.jazman.internal;

import com.telravio.dc.jazman.AzStoreNotFoundException;
import com.telravio.dc.jazman.AzSystemException;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Module contains static methods to support XML treatment.
 * 
 */
public class XmlUtil {

    /**
     * Method called by the various <tt>Xml</tt> classes to load a <tt>DynamicGroup</tt>.
     * 
     * @param guid
     *            The group's GUID.
     * @param element
     *            The element to load from.
     * @param container
     *            The <tt>XmlAppGroupContainer</tt> to use for dynamic or basic group lookups.
     * @return The <tt>DynamicGroup</tt>.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    protected static DynamicGroup loadDynamicGroup(final String guid, final Element element, final XmlAppGroupContainer container)
            throws AzSystemException {
        // A missing name attribute gives the group an empty name rather than failing.
        String name = element.getAttribute(Constants.NAME_ATTRIBUTE);
        String query = null;
        // Only the first query element is read. The query stays null when there is none or when it
        // has no text.
        NodeList nodeList = element.getElementsByTagName(Constants.LDAP_QUERY_ELEMENT);
        if (nodeList.getLength() > 0) {
            query = XmlUtil.getElementText((Element) nodeList.item(0));
        }
        DynamicGroup group = new DynamicGroup(name, query);
        container.addDynamicGroup(guid, group);
        return group;
    }

    /**
     * Method called by the various <tt>Xml</tt> classes to load a <tt>BasicGroup</tt>.
     * 
     * @param guid
     *            The group's GUID.
     * @param element
     *            The element to load from.
     * @param container
     *            The <tt>XmlAppGroupContainer</tt> to use for dynamic or basic group lookups.
     * @return The <tt>BasicGroup</tt>.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    protected static BasicGroup loadBasicGroup(final String guid, final Element element, final XmlAppGroupContainer container)
            throws AzSystemException {
        String name = element.getAttribute(Constants.NAME_ATTRIBUTE);
        // mapped before its members load, so that a member holding this group again takes it without members
        UserSet none = new UserSet(new HashSet<String>(), new HashSet<AppGroup>());
        container.addBasicGroup(guid, new BasicGroup(name, none, none));
        UserSet members = loadUserSet(element.getElementsByTagName(Constants.MEMBER_ELEMENT),
                                      element.getElementsByTagName(Constants.APPGROUP_MEMBER_ELEMENT), container);
        UserSet nonMembers = loadUserSet(element.getElementsByTagName(Constants.NONMEMBER_ELEMENT),
                                         element.getElementsByTagName(Constants.APPGROUP_NONMEMBER_ELEMENT), container);

        // This object replaces the empty placeholder in the container. Any group that picked up
        // the placeholder while its members were loading keeps the placeholder, with no members.
        BasicGroup group = new BasicGroup(name, members, nonMembers);
        container.addBasicGroup(guid, group);
        return group;
    }

    /**
     * Method to load a <tt>UserSet</tt> for a basic group or role.
     * <p>
     * The loading of application groups requires dynamic and basic group lookups,
     * which are done through the given container.
     * 
     * @param members
     *            The members element of the basic group or role.
     * @param appMembers
     *            The application group members element of the basic group or role.
     * @param container
     *            The <tt>XmlAppGroupContainer</tt> to use for dynamic or basic group lookups.
     * @return The <tt>UserSet</tt> object.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    protected static UserSet loadUserSet(final NodeList members, final NodeList appMembers, final XmlAppGroupContainer container)
            throws AzSystemException {
        // Either list may be empty, which gives an empty set, never null.
        Set<String> sids = loadMembers(members, container);
        Set<AppGroup> appGroups = loadAppGroupMembers(appMembers, container);
        return new UserSet(sids, appGroups);
    }

    /**
     * Method to get the set of members from a <tt>Member</tt> or <tt>NonMember</tt> element list.
     * <p>
     * The SIDs are required to be non-null.
     * 
     * @param members
     *            The <tt>NodeList</tt> containing elements of the appropriate type.
     * @param container
     *            The <tt>XmlAppGroupContainer</tt> to use for dynamic or basic group lookups.
     * @return a <tt>Set</tt> containing the SIDs as strings.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    protected static Set<String> loadMembers(final NodeList members, final XmlAppGroupContainer container) throws AzSystemException {
        // We load the SIDs backwards.
        Set<String> sids = new HashSet<String>(members.getLength());
        for (int i = members.getLength() - 1; i >= 0; i--) {
            String sid = XmlUtil.getElementText((Element) members.item(i));
            // A Member element with no text node, such as an empty element, fails the whole load.
            if (sid == null) {
                throw new AzSystemException("Missing SID in Member element.");
            }
            // Duplicate SIDs collapse in the set, so reading order has no effect on the result.
            sids.add(sid);
        }
        return sids;
    }

    /**
     * Method to get the set of members from an <tt>AppMemberLink</tt> or <tt>AppNonMemberLink</tt> element list.
     * <p>
     * Links to unknown groups are skipped.
     * 
     * @param members
     *            The <tt>NodeList</tt> containing elements of the appropriate type.
     * @param container
     *            The <tt>XmlAppGroupContainer</tt> to use for dynamic or basic group lookups.
     * @return a <tt>Set</tt> containing the <tt>AppGroup</tt> objects.
     * @exception AzSystemException
     *                Internal exception loading objects.
     */
    protected static Set<AppGroup> loadAppGroupMembers(final NodeList members, final XmlAppGroupContainer container)
            throws AzSystemException {

        Set<AppGroup> appGroups = new HashSet<AppGroup>();
        // We load the application groups backwards.
        for (int i = members.getLength() - 1; i >= 0; i--) {
            String guid = XmlUtil.getElementText((Element) members.item(i));
            if (guid == null) {
                throw new AzSystemException("Missing GUID in AppMemberLink element.");
            }
            AppGroup group = null;
            if (container.hasBasicGroup(guid)) {
                group = container.getBasicGroup(guid);
            } else if (container.hasDynamicGroup(guid)) {
                group = container.getDynamicGroup(guid);
            } else if (container.hasBasicGroupElement(guid)) {
                group = loadBasicGroup(guid, container.getBasicGroupElement(guid), container);
            } else if (container.hasDynamicGroupElement(guid)) {
                group = loadDynamicGroup(guid, container.getDynamicGroupElement(guid), container);
            } else {
                // A link to a GUID known nowhere is silently left out of the set.
                continue;
            }
            appGroups.add(group);
        }
        return appGroups;
    }

    /**
     * Method to get the group type from an <tt>Element</tt>.
     * <p>
     * The group type lookup is used to determine if an <tt>AzApplicationGroup</tt> element represents
     * a basic or dynamic group.
     * 
     * @param element
     *            The element to get group type from.
     * @return The <tt>MemberType</tt>.
     */
    protected static final MemberType getMemberType(final Element element) {
        if (!element.hasAttribute(Constants.GROUP_TYPE_ATTRIBUTE)) {
            return MemberType.Unknown;
        }
        String groupType = element.getAttribute(Constants.GROUP_TYPE_ATTRIBUTE);
        // Both type values are matched ignoring case. Any other value, or a missing attribute,
        // gives Unknown.
        if (groupType.equalsIgnoreCase(Constants.BASIC_GROUP_TYPE)) {
            return MemberType.BasicGroup;
        } else if (groupType.equalsIgnoreCase(Constants.DYNAMIC_GROUP_TYPE)) {
            return MemberType.DynamicGroup;
        }
        return MemberType.Unknown;
    }

    /**
     * Method to get the text from an XML element.
     * 
     * @param element
     *            The element to get text from.
     * @return The <tt>String</tt> text or <tt>null</tt> if the element doesn't contain text.
     */
    protected static final String getElementText(final Element element) {
        // Only the first plain text child is returned, untrimmed. "<Member> S </Member>" yields "
        // S ". CDATA sections are not text nodes, so an element holding only CDATA yields null.
        for (Node childNode = element.getFirstChild(); childNode != null; childNode = childNode.getNextSibling()) {
            if (childNode.getNodeType() == Node.TEXT_NODE) {
                return childNode.getNodeValue();
            }
        }
        return null;
    }

    /**
     * Method to get the full canonical name of a file no matter what format it is provided in.
     * 
     * @param path The path to be converted.
     * @return The converted name.
     * @exception AzStoreNotFoundException
     *                If the canonical path cannot be determined.
     */
    public static final String getCanonicalPath(final String path) throws AzStoreNotFoundException {
        try {
            // A relative path is resolved against the process working directory, and symbolic
            // links are resolved too.
            return new File(path).getCanonicalPath();
        } catch (IOException ioe) {
            throw new AzStoreNotFoundException("Could not get full path of " + path, ioe);
        }
    }
}
