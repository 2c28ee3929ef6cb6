// Stand-in for the Hyphenate chat SDK 3.x (com.hyphenate.chat): EMGroupManager. Groups live in memory; the app creates or joins none, so the list stays empty
package com.hyphenate.chat;

import java.util.Hashtable;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> groups = new Hashtable<>();

    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** Nothing to load: the groups are already in memory. */
    public void loadAllGroups() {
    }
}
