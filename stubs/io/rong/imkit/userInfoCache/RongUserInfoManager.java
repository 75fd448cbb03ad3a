// Stand-in for RongCloud IMKit (io.rong.imkit.userInfoCache.RongUserInfoManager): the in-memory cache of user and
// group information, by id.
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {

    private static final RongUserInfoManager sInstance = new RongUserInfoManager();

    private final Map<String, UserInfo> mUsers = new HashMap<>();
    private final Map<String, Group> mGroups = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return sInstance;
    }

    public UserInfo getUserInfo(String userId) {
        return mUsers.get(userId);
    }

    /**
     * A null entry is ignored.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            mUsers.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * A null entry is ignored.
     */
    public void setGroupInfo(Group group) {
        if (group != null) {
            mGroups.put(group.getId(), group);
        }
    }
}
