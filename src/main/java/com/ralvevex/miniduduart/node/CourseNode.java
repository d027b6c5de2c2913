/*
 * Summarizes a course for lists: ids, number, name, teacher, upload and review flags, status with
 * its message strings, and image fields. It can be written with Java object serialization, and
 * because every field is a String or a primitive, default serialization covers the whole object.
 */
package com.ralvevex.miniduduart.node;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and older serialized copies then fail to load.
 */
public class CourseNode implements Serializable {
    private String CourseId;
    /**
     * A long here, while CourseDetailNode keeps CourseNum as an int, so narrowing from this one
     * needs a cast and can lose the high bits.
     */
    private long CourseNum;
    private String CourseName;
    private String TeacherNum;
    /**
     * These flags default to false; their accessors are isWorkUpload/setWorkUpload and
     * isWorkComment/setWorkComment, dropping the Is prefix.
     */
    private boolean IsWorkUpload;
    private boolean IsWorkComment;
    private int IsMuteMic;
    /**
     * Status is a raw int with StatusMsg as its separate text; setting one does not update the
     * other.
     */
    private int Status;
    private String StatusMsg;
    /**
     * StartTimeMsg and StartTimeMsg2 are two independent strings, and neither is computed from the
     * other.
     */
    private String StartTimeMsg;
    private String Message;
    private String StartTimeMsg2;
    private String FullImgUrl;
    private String CoverImgIndex;
    private String TeacherName;
    private String CourseStudenId;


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


    public long getCourseNum() {
        return CourseNum;
    }

    public void setCourseNum (long courseNum) {
        CourseNum = courseNum;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName (String courseName) {
        CourseName = courseName;
    }

    public boolean isWorkUpload() {
        return IsWorkUpload;
    }

    public void setWorkUpload (boolean workUpload) {
        IsWorkUpload = workUpload;
    }

    public boolean isWorkComment() {
        return IsWorkComment;
    }

    public void setWorkComment (boolean workComment) {
        IsWorkComment = workComment;
    }

    public String getStartTimeMsg() {
        return StartTimeMsg;
    }

    public void setStartTimeMsg (String startTimeMsg) {
        StartTimeMsg = startTimeMsg;
    }

    public String getTeacherNum() {
        return TeacherNum;
    }

    public void setTeacherNum (String teacherNum) {
        TeacherNum = teacherNum;
    }

    public int getIsMuteMic() {
        return IsMuteMic;
    }

    public void setIsMuteMic (int isMuteMic) {
        IsMuteMic = isMuteMic;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus (int status) {
        Status = status;
    }

    public String getStatusMsg() {
        return StatusMsg;
    }

    public void setStatusMsg (String statusMsg) {
        StatusMsg = statusMsg;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage (String message) {
        Message = message;
    }

    public String getStartTimeMsg2() {
        return StartTimeMsg2;
    }

    public void setStartTimeMsg2 (String startTimeMsg2) {
        StartTimeMsg2 = startTimeMsg2;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName (String teacherName) {
        TeacherName = teacherName;
    }

    public String getFullImgUrl() {
        return FullImgUrl;
    }

    public void setFullImgUrl (String fullImgUrl) {
        FullImgUrl = fullImgUrl;
    }

    public String getCoverImgIndex() {
        return CoverImgIndex;
    }

    public void setCoverImgIndex (String coverImgIndex) {
        CoverImgIndex = coverImgIndex;
    }
}
