/*
 * Holds an entry check result as an int flag plus a reason string; the flag reads 0 and the reason
 * reads null until set.
 */
package com.ralvevex.miniduduart.node;

public class CourseEnterNode {
    private int IsAllowEnterClassroom; // 是否允许进入上课
    private String Reason; // 错误信息

    public int getIsAllowEnterClassroom() {
        return IsAllowEnterClassroom;
    }

    public void setIsAllowEnterClassroom (int isAllowEnterClassroom) {
        IsAllowEnterClassroom = isAllowEnterClassroom;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason (String reason) {
        Reason = reason;
    }
}
