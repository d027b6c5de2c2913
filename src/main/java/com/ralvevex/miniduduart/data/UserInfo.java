/*
 * Process-wide holder of the logged-in student's UserNode; getUserNode returns null until
 * setUserNode has been called.
 */
package com.ralvevex.miniduduart.data;

import com.ralvevex.miniduduart.node.UserNode;

/**
 * Holds the logged-in student for the whole app.
 */
public class UserInfo {

    private static UserInfo mUserInfo;
    /**
     * Screens such as the home and report tabs call getUserNode().getStuId() with no null check.
     */
    private UserNode userNode;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
        return mUserInfo;
    }

    public UserNode getUserNode() {
        return userNode;
    }

    public void setUserNode(UserNode userNode) {
        this.userNode = userNode;
    }
}
