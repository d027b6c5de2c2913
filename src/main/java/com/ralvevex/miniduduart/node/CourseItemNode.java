/*
 * Describes one course in a listing: ids, names, cover and detail images, age group, category,
 * unit count and creation time, plus a cover index string. It has the same fields as
 * CourseDetailNewNode's nested summary and adds CoverImgIndex. Because it is a top-level class, it
 * can be created with new CourseItemNode() anywhere.
 */
package com.ralvevex.miniduduart.node;

import java.util.List;

public class CourseItemNode {
    private String CourseId;
    private String CourseName;
    private String CoverImg;
    private String Description;
    private String StrAgeGroup;
    private String CategoryName;
    /**
     * Stored as given and 0 when unset, with no link to any unit list.
     */
    private int UnitCount;
    private String StrCreateTime;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same list, so
     * changes made through either side are shared.
     */
    private List<String> DetailImages;
    /**
     * Held as a String, so any numeric use needs parsing by the caller.
     */
    private String CoverImgIndex;

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId (String courseId) {
        CourseId = courseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName (String courseName) {
        CourseName = courseName;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg (String coverImg) {
        CoverImg = coverImg;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription (String description) {
        Description = description;
    }


    public String getStrAgeGroup() {
        return StrAgeGroup;
    }

    public void setStrAgeGroup (String strAgeGroup) {
        StrAgeGroup = strAgeGroup;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName (String categoryName) {
        CategoryName = categoryName;
    }

    public int getUnitCount() {
        return UnitCount;
    }

    public void setUnitCount (int unitCount) {
        UnitCount = unitCount;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime (String strCreateTime) {
        StrCreateTime = strCreateTime;
    }

    public List<String> getDetailImages() {
        return DetailImages;
    }

    public void setDetailImages (List<String> detailImages) {
        DetailImages = detailImages;
    }


    public String getCoverImgIndex() {
        return CoverImgIndex;
    }

    public void setCoverImgIndex (String coverImgIndex) {
        CoverImgIndex = coverImgIndex;
    }
}
