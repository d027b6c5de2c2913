/*
 * Holds one account record that pairs a student with a parent and carries profile, school,
 * counters, binding counts, chat signatures and flags. Every member is a private field reached
 * through a plain getter and setter, with no checks, conversion or derived values, so whatever a
 * caller sets comes back unchanged. No field is linked to another: paired values such as the two
 * create-time strings, the two birthday strings or the two phone fields are stored independently
 * and must each be filled.
 */
package com.ralvevex.miniduduart.node;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with null strings, 0
 * numbers and false, and is filled field by field through the setters.
 */
public class UserNode {
    private String StuId;
    private String StuNum;
    private String StuNum1;
    private String StuName;
    private String StuName1;
    private String ParentId;
    /**
     * Points is a float, so it keeps only about seven significant decimal digits; for example
     * 16777217 is stored and read back as 16777216.
     */
    private float Points;
    private String HeadImgUrl;
    private String FullHeadImgUrl;
    /**
     * 注册时间
     */
    private String CreateTime;
    /**
     * 注册时间
     */
    private String strCreateTime;
    /**
     * 自定义的学校id
     */
    private String SchoolNum;
    /**
     * 学校名称
     */
    private String SchoolName;
    /**
     * 与学生的关系
     */
    private String RelationType;
    /**
     * 学生的课程总数
     */
    private int CourseCount;
    /**
     * 家长的昵称
     */
    private String NickName;
    /**
     * PhoneNumber and MobileNumber are separate fields; setting one leaves the other as it was.
     */
    private String PhoneNumber;
    /**
     * WorkNum and LikeNum are plain int counters with no lower bound, so a negative value set by a
     * caller is kept as is.
     */
    private int WorkNum;
    private int LikeNum;
    /**
     * 二维码的绝对路径
     */
    private String StuNumQRCode;
    /**
     * 家长与学生的绑定数量
     */
    private int ParentBindCount;
    /**
     * 小程序绑定个数
     */
    private int ParentBindMPCount;
    /**
     * 入门APP家长绑定微信公众号个数
     */
    private int ParentBindAppletCount;
    /**
     * 是否分享个人资料，默认是false，也就是说对于陌生人，默认是隐藏个人资料
     */
    private boolean IsShareShowInfo;
    /**
     * 腾讯云的UserSign
     */
    private String TcloudUserSign;
    /**
     * 腾讯云备份的UserSign
     */
    private String TcloudUserSignAssist;
    /**
     * 腾讯云签名创建时间
     */
    private String TcloudSignCreateTime;
    /**
     * 家长注册的手机号
     */
    private String MobileNumber;
    /**
     * 家长来源   0：体验版    1：精简版  2：完整版
     */
    private int AddedFrom;
    /**
     * 账号的昵称，例如：积分规则、作品功能
     */
    private String Alias;
    /**
     * 发布会员权益入口的状态标记
     * 1：表示完整版本，2：表示精简版本，3：表示家长已经购买一次年卡(第一次购买年卡)，4：表示完整版用户间隔一年未续费 或者 续费用户
     */
    private int PhoneType;
    /**
     * 性别 0女，1男
     */
    private int Sex;
    /**
     * 生日
     */
    private String Birthday;
    /**
     * 字符串的生日
     */
    private String StrBirthday;
    /**
     * 自定义别名称，仅见家长
     */
    private String StuIDAlias;
    /**
     * 是否游客
     */
    private int IsGust;
    /**
     * 是否需要完善信息1:需要
     */
    private int IsNeedImproveInfo;

    public String getStuId() {
        return StuId;
    }

    public void setStuId(String stuId) {
        StuId = stuId;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getStuNum() {
        return StuNum;
    }

    public void setStuNum(String stuNum) {
        StuNum = stuNum;
    }

    public String getStuNum1() {
        return StuNum1;
    }

    public void setStuNum1(String stuNum1) {
        StuNum1 = stuNum1;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String stuName) {
        StuName = stuName;
    }

    public String getStuName1() {
        return StuName1;
    }

    public void setStuName1(String stuName1) {
        StuName1 = stuName1;
    }

    public float getPoints() {
        return Points;
    }

    public void setPoints(float points) {
        Points = points;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public String getFullHeadImgUrl() {
        return FullHeadImgUrl;
    }

    public void setFullHeadImgUrl(String fullHeadImgUrl) {
        FullHeadImgUrl = fullHeadImgUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Returns only what setStrCreateTime stored; it is not computed from CreateTime, so the two
     * can disagree if only one is set, and the same holds for Birthday and StrBirthday.
     */
    public String getStrCreateTime() {
        return strCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        this.strCreateTime = strCreateTime;
    }

    public String getSchoolNum() {
        return SchoolNum;
    }

    public void setSchoolNum(String schoolNum) {
        SchoolNum = schoolNum;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getRelationType() {
        return RelationType;
    }

    public void setRelationType(String relationType) {
        RelationType = relationType;
    }

    public int getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(int courseCount) {
        CourseCount = courseCount;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public int getWorkNum() {
        return WorkNum;
    }

    public void setWorkNum(int workNum) {
        WorkNum = workNum;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }

    public String getStuNumQRCode() {
        return StuNumQRCode;
    }

    public void setStuNumQRCode(String stuNumQRCode) {
        StuNumQRCode = stuNumQRCode;
    }

    public int getParentBindCount() {
        return ParentBindCount;
    }

    public void setParentBindCount(int parentBindCount) {
        ParentBindCount = parentBindCount;
    }

    public int getParentBindMPCount() {
        return ParentBindMPCount;
    }

    public void setParentBindMPCount(int parentBindMPCount) {
        ParentBindMPCount = parentBindMPCount;
    }

    public int getParentBindAppletCount() {
        return ParentBindAppletCount;
    }

    public void setParentBindAppletCount(int parentBindAppletCount) {
        ParentBindAppletCount = parentBindAppletCount;
    }

    /**
     * The pair follows the JavaBeans boolean convention, so the bean property is named
     * shareShowInfo, not IsShareShowInfo; an unset record reads false, which hides the profile
     * from strangers as the field comment describes.
     */
    public boolean isShareShowInfo() {
        return IsShareShowInfo;
    }

    public void setShareShowInfo(boolean shareShowInfo) {
        IsShareShowInfo = shareShowInfo;
    }

    public String getTcloudUserSign() {
        return TcloudUserSign;
    }

    public void setTcloudUserSign(String tcloudUserSign) {
        TcloudUserSign = tcloudUserSign;
    }

    /**
     * The backup signature is held apart from the main one; nothing here chooses between them or
     * checks either against TcloudSignCreateTime.
     */
    public String getTcloudUserSignAssist() {
        return TcloudUserSignAssist;
    }

    public void setTcloudUserSignAssist(String tcloudUserSignAssist) {
        TcloudUserSignAssist = tcloudUserSignAssist;
    }

    public String getTcloudSignCreateTime() {
        return TcloudSignCreateTime;
    }

    public void setTcloudSignCreateTime(String tcloudSignCreateTime) {
        TcloudSignCreateTime = tcloudSignCreateTime;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    /**
     * Returns the raw int; a value outside the listed sources is not rejected, and an unset record
     * reads 0, the value the field comment gives for the trial edition.
     */
    public int getAddedFrom() {
        return AddedFrom;
    }

    public void setAddedFrom(int addedFrom) {
        AddedFrom = addedFrom;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    /**
     * Returns the bare code; nothing here interprets it, and an unset record reads 0, which is
     * none of the four codes the field comment lists.
     */
    public int getPhoneType() {
        return PhoneType;
    }

    public void setPhoneType(int phoneType) {
        PhoneType = phoneType;
    }

    /**
     * An unset record reads 0, the same value the field comment gives for female, so this getter
     * cannot tell a missing value from an explicit one.
     */
    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getStrBirthday() {
        return StrBirthday;
    }

    public void setStrBirthday(String strBirthday) {
        StrBirthday = strBirthday;
    }

    public String getStuIDAlias() {
        return StuIDAlias;
    }

    public void setStuIDAlias(String stuIDAlias) {
        StuIDAlias = stuIDAlias;
    }

    /**
     * IsGust and IsNeedImproveInfo are int flags rather than booleans, so callers compare numbers:
     * for IsNeedImproveInfo 1 means more info is needed, and 0 is also what an unset record reads.
     */
    public int getIsGust() {
        return IsGust;
    }

    public void setIsGust(int isGust) {
        IsGust = isGust;
    }

    public int getIsNeedImproveInfo() {
        return IsNeedImproveInfo;
    }

    public void setIsNeedImproveInfo(int isNeedImproveInfo) {
        IsNeedImproveInfo = isNeedImproveInfo;
    }
}
