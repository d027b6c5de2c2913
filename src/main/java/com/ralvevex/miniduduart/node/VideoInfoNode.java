/*
 * Groups one course unit's info with its list of course items; both are plain references, and the
 * list is stored and returned as the same object.
 */
package com.ralvevex.miniduduart.node;

import java.util.List;

public class VideoInfoNode {
    /**
     * 课程信息
     */
    private UnitInfoNode unitInfo;

    public UnitInfoNode getUnitInfo() {
        return unitInfo;
    }

    public void setUnitInfo(UnitInfoNode unitInfo) {
        this.unitInfo = unitInfo;
    }

    /**
     * 课程视频列表
     */
    private List<CourseItemNode> courses;

    public List<CourseItemNode> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseItemNode> courses) {
        this.courses = courses;
    }
}
