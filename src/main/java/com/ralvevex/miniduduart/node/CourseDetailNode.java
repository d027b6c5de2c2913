/*
 * Carries one course session's details in a single flat record: scheduling, status and media
 * fields, teacher and school names, and the uploaded work with its review. Every member is a plain
 * getter or setter that stores or returns its field as is, with no checks or derived values.
 * Boolean accessors drop the leading Is from the field name, and one name is overloaded:
 * setWorkComment(boolean) sets the review-supported flag, while setWorkComment(String) sets the
 * review text. Uploaded work images use the inner PictureNode type.
 */
package com.ralvevex.miniduduart.node;

import java.util.List;

public class CourseDetailNode {
    private String CourseId;
    /**
     * CourseNum is an int here, while CourseNode keeps the same name as a long, so copying from
     * CourseNode into this class needs a cast.
     */
    private int CourseNum;
    private String CourseName;
    private String CourseStudenId;
    private String ProjectId;
    private String SchoolId;
    private String TeacherNum;
    private String StartTime;
    /**
     * Duration, Status, IsMuteMic, DefaultVideo and IsOnStage are ints that read 0 until set; this
     * class gives their values no meaning.
     */
    private int Duration;
    private int Status;
    private int IsMuteMic;
    private String TaskId;
    /**
     * The three video address slots are stored independently; DefaultVideo is a separate int, and
     * nothing here uses it to pick among them.
     */
    private String VideoUrl;
    private String VideoUrl2;
    private String VideoUrl3;
    private int DefaultVideo;
    /**
     * Actual start and end times are kept as strings, separate from StartTime and the formatted
     * StrStartTime; no parsing or comparison happens in this class.
     */
    private String ActualStartTime;
    private String ActualEndTime;
    private String CoverImg;
    /**
     * Teaching goals and material requirements are free-text strings, and the material image is
     * kept as one string rather than a list.
     */
    private String TeachingGoals;
    private String MaterialRequire;
    private String MaterialRequireImg;
    private String DefaultCameraId;
    private String DefaultMicId;
    private int IsOnStage;
    /**
     * CreateTime and StrCreateTime are separate strings; setting one leaves the other unchanged.
     */
    private String CreateTime;
    /**
     * Reads false until set, as do all the boolean flags below.
     */
    private boolean ActiveFlg;
    private String StrStartTime;
    private String StrCreateTime;
    /**
     * Project, school and teacher names sit beside their ids above, and no link is kept between a
     * name and its id.
     */
    private String ProjectName;
    private String SchoolName;
    private String TeacherName;
    /**
     * Accessed through isAllowTime and setAllowTime, without the Is prefix.
     */
    private boolean IsAllowTime; // 是否允许进入上课
    private int WorkUploadNum; // 作品上传次数
    /**
     * Teacher avatar address, set independently of TeacherNum and TeacherName.
     */
    private String TeacherHeadImgUrl;
    private boolean IsWorkUpload; // 是否支持上传作品
    private boolean IsWorkComment; // 是否支持观看作品点评
    /**
     * The list is kept by reference, and its elements are inner PictureNode objects, each tied to
     * an enclosing CourseDetailNode instance.
     */
    private List<PictureNode> WorkPicPath; // 作品图片
    private String WorkName; // 作品名称
    private String WorkDescription; // 作品简介
    /**
     * Upload and review times are stored as preformatted strings; nothing here derives them from
     * another field.
     */
    private String StrWorkUploadTime; // 上传作品时间
    private String WorkComment; // 作品点评
    private String StrCommentTime; // 作品点评时间
    private String CourseTopicName; // 课题名称


    public String getCourseStudenId() {
        return CourseStudenId;
    }

    public void setCourseStudenId(String courseStudenId) {
        CourseStudenId = courseStudenId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId (String courseId) {
        CourseId = courseId;
    }

    public int getCourseNum() {
        return CourseNum;
    }

    public void setCourseNum (int courseNum) {
        CourseNum = courseNum;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName (String courseName) {
        CourseName = courseName;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId (String projectId) {
        ProjectId = projectId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId (String schoolId) {
        SchoolId = schoolId;
    }

    public String getTeacherNum() {
        return TeacherNum;
    }

    public void setTeacherNum (String teacherNum) {
        TeacherNum = teacherNum;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime (String startTime) {
        StartTime = startTime;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration (int duration) {
        Duration = duration;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus (int status) {
        Status = status;
    }

    public int getIsMuteMic() {
        return IsMuteMic;
    }

    public void setIsMuteMic (int isMuteMic) {
        IsMuteMic = isMuteMic;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId (String taskId) {
        TaskId = taskId;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl (String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoUrl2() {
        return VideoUrl2;
    }

    public void setVideoUrl2 (String videoUrl2) {
        VideoUrl2 = videoUrl2;
    }

    public String getVideoUrl3() {
        return VideoUrl3;
    }

    public void setVideoUrl3 (String videoUrl3) {
        VideoUrl3 = videoUrl3;
    }

    public int getDefaultVideo() {
        return DefaultVideo;
    }

    public void setDefaultVideo (int defaultVideo) {
        DefaultVideo = defaultVideo;
    }

    public String getActualStartTime() {
        return ActualStartTime;
    }

    public void setActualStartTime (String actualStartTime) {
        ActualStartTime = actualStartTime;
    }

    public String getActualEndTime() {
        return ActualEndTime;
    }

    public void setActualEndTime (String actualEndTime) {
        ActualEndTime = actualEndTime;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg (String coverImg) {
        CoverImg = coverImg;
    }

    public String getTeachingGoals() {
        return TeachingGoals;
    }

    public void setTeachingGoals (String teachingGoals) {
        TeachingGoals = teachingGoals;
    }

    public String getMaterialRequire() {
        return MaterialRequire;
    }

    public void setMaterialRequire (String materialRequire) {
        MaterialRequire = materialRequire;
    }

    public String getMaterialRequireImg() {
        return MaterialRequireImg;
    }

    public void setMaterialRequireImg (String materialRequireImg) {
        MaterialRequireImg = materialRequireImg;
    }

    public String getDefaultCameraId() {
        return DefaultCameraId;
    }

    public void setDefaultCameraId (String defaultCameraId) {
        DefaultCameraId = defaultCameraId;
    }

    public String getDefaultMicId() {
        return DefaultMicId;
    }

    public void setDefaultMicId (String defaultMicId) {
        DefaultMicId = defaultMicId;
    }

    public int getIsOnStage() {
        return IsOnStage;
    }

    public void setIsOnStage (int isOnStage) {
        IsOnStage = isOnStage;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime (String createTime) {
        CreateTime = createTime;
    }

    public boolean isActiveFlg() {
        return ActiveFlg;
    }

    public void setActiveFlg (boolean activeFlg) {
        ActiveFlg = activeFlg;
    }

    public String getStrStartTime() {
        return StrStartTime;
    }

    public void setStrStartTime (String strStartTime) {
        StrStartTime = strStartTime;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime (String strCreateTime) {
        StrCreateTime = strCreateTime;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName (String projectName) {
        ProjectName = projectName;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName (String schoolName) {
        SchoolName = schoolName;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName (String teacherName) {
        TeacherName = teacherName;
    }

    public boolean isAllowTime() {
        return IsAllowTime;
    }

    public void setAllowTime (boolean allowTime) {
        IsAllowTime = allowTime;
    }

    public int getWorkUploadNum() {
        return WorkUploadNum;
    }

    public void setWorkUploadNum (int workUploadNum) {
        WorkUploadNum = workUploadNum;
    }

    public String getTeacherHeadImgUrl() {
        return TeacherHeadImgUrl;
    }

    public void setTeacherHeadImgUrl (String teacherHeadImgUrl) {
        TeacherHeadImgUrl = teacherHeadImgUrl;
    }

    /**
     * Backs the work-upload flag; it is distinct from WorkUploadNum, which counts uploads and is
     * not updated by the matching setter.
     */
    public boolean isWorkUpload() {
        return IsWorkUpload;
    }

    public void setWorkUpload (boolean workUpload) {
        IsWorkUpload = workUpload;
    }

    /**
     * Returns the boolean flag; the review text itself comes from getWorkComment.
     */
    public boolean isWorkComment() {
        return IsWorkComment;
    }

    /**
     * Overloads setWorkComment by parameter type: a boolean argument sets IsWorkComment and a
     * String sets WorkComment, so the argument's type decides which field changes.
     */
    public void setWorkComment (boolean workComment) {
        IsWorkComment = workComment;
    }

    public List<PictureNode> getWorkPicPath() {
        return WorkPicPath;
    }

    /**
     * Stores the given list itself, so later edits to it by the caller change this record too.
     */
    public void setWorkPicPath (List<PictureNode> workPicPath) {
        WorkPicPath = workPicPath;
    }

    public String getWorkName() {
        return WorkName;
    }

    public void setWorkName (String workName) {
        WorkName = workName;
    }

    public String getWorkDescription() {
        return WorkDescription;
    }

    public void setWorkDescription (String workDescription) {
        WorkDescription = workDescription;
    }

    public String getStrWorkUploadTime() {
        return StrWorkUploadTime;
    }

    public void setStrWorkUploadTime (String strWorkUploadTime) {
        StrWorkUploadTime = strWorkUploadTime;
    }

    /**
     * Returns the review text, not the flag read by isWorkComment.
     */
    public String getWorkComment() {
        return WorkComment;
    }

    /**
     * String overload; the boolean setWorkComment above sets the flag instead.
     */
    public void setWorkComment (String workComment) {
        WorkComment = workComment;
    }

    public String getStrCommentTime() {
        return StrCommentTime;
    }

    public void setStrCommentTime (String strCommentTime) {
        StrCommentTime = strCommentTime;
    }

    public String getCourseTopicName() {
        return CourseTopicName;
    }

    public void setCourseTopicName (String courseTopicName) {
        CourseTopicName = courseTopicName;
    }


    /**
     * Inner (non-static) class: build instances with detailNode.new PictureNode() or from instance
     * code of CourseDetailNode; each keeps a hidden reference to that enclosing object.
     */
    public class PictureNode {
        /**
         * One image address per work picture.
         */
        private String ImageUrl;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl (String imageUrl) {
            ImageUrl = imageUrl;
        }
    }
}
