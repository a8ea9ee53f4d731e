// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android: each user's blacklist, kept in memory. EMChatManager refuses
// a message from a blacklisted user, and (when added with both) a message to one.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMContactManager {
    /** owner -> blacklisted user -> both */
    private final Map<String, Map<String, Boolean>> blackLists = new HashMap<>();

    private Map<String, Boolean> myBlackList() throws HyphenateException {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
        return blackLists.computeIfAbsent(me, user -> new HashMap<>());
    }

    public synchronized void addUserToBlackList(String userName, boolean both) throws HyphenateException {
        myBlackList().put(userName, both);
    }

    public synchronized void removeUserFromBlackList(String userName) throws HyphenateException {
        myBlackList().remove(userName);
    }

    synchronized boolean isBlocked(String from, String to) {
        Map<String, Boolean> toList = blackLists.get(to);
        Map<String, Boolean> fromList = blackLists.get(from);
        return (toList != null && toList.containsKey(from)) || (fromList != null && Boolean.TRUE.equals(fromList.get(to)));
    }
}
