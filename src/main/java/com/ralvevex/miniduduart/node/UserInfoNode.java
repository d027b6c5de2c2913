/*
 * Holds a student's profile: ids, name, avatar address, phone number, sex as both a code and a
 * text, birthday, points, lesson period counts and two int flags. Each setter stores its argument
 * directly, so paired values such as the sex code and text stay consistent only if callers set
 * both.
 */
package com.ralvevex.miniduduart.node;

public class UserInfoNode {
    private String StuId;
    private String StuNum;
    private String StuName;
    private String FullHeadImgUrl;
    private String MobileNumber;
    /**
     * The sex code and StrSex are independent; setSex does not refresh the text.
     */
    private int Sex;
    private String StrSex;
    /**
     * The birthday is kept as a preformatted string and is never parsed here.
     */
    private String StrBirthday;
    /**
     * Point and the lesson period counts are ints that read 0 until set; nothing here keeps them
     * non-negative or relates the left and used periods.
     */
    private int Point;
    private int LeftLessonPeriod;
    private int UsedLessonPeriod;
    /**
     * IsGuest and IsNeedImproveInfo are int flags rather than booleans, with getters named
     * getIsGuest and getIsNeedImproveInfo; both are 0 when unset.
     */
    private int IsGuest;
    private int IsNeedImproveInfo;

    public String getStuId() {
        return StuId;
    }

    public void setStuId (String stuId) {
        StuId = stuId;
    }

    public String getStuNum() {
        return StuNum;
    }

    public void setStuNum (String stuNum) {
        StuNum = stuNum;
    }


    public String getStuName() {
        return StuName;
    }

    public void setStuName (String stuName) {
        StuName = stuName;
    }

    public String getFullHeadImgUrl() {
        return FullHeadImgUrl;
    }

    public void setFullHeadImgUrl (String fullHeadImgUrl) {
        FullHeadImgUrl = fullHeadImgUrl;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber (String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex (int sex) {
        Sex = sex;
    }

    public String getStrSex() {
        return StrSex;
    }

    public void setStrSex (String strSex) {
        StrSex = strSex;
    }

    public String getStrBirthday() {
        return StrBirthday;
    }

    public void setStrBirthday (String strBirthday) {
        StrBirthday = strBirthday;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint (int point) {
        Point = point;
    }

    public int getLeftLessonPeriod() {
        return LeftLessonPeriod;
    }

    public void setLeftLessonPeriod (int leftLessonPeriod) {
        LeftLessonPeriod = leftLessonPeriod;
    }

    public int getUsedLessonPeriod() {
        return UsedLessonPeriod;
    }

    public void setUsedLessonPeriod (int usedLessonPeriod) {
        UsedLessonPeriod = usedLessonPeriod;
    }

    public int getIsGuest() {
        return IsGuest;
    }

    public void setIsGuest (int isGuest) {
        IsGuest = isGuest;
    }

    public int getIsNeedImproveInfo() {
        return IsNeedImproveInfo;
    }

    public void setIsNeedImproveInfo (int isNeedImproveInfo) {
        IsNeedImproveInfo = isNeedImproveInfo;
    }
}
