/*
 * Pairs one course summary with a list of VideoItemNode entries. The summary type is nested here
 * and has the same fields as CourseItemNode, less its cover index. Nothing links the two parts:
 * UnitCount in the summary is stored as given and is not checked against the size of the unit
 * list.
 */
package com.ralvevex.miniduduart.node;

import java.util.List;

public class CourseDetailNewNode {
    private InfoNode unitInfo;
    /**
     * Null until setUnits is called; the setter keeps the caller's list rather than a copy.
     */
    private List<VideoItemNode> units;

    public InfoNode getUnitInfo() {
        return unitInfo;
    }

    public void setUnitInfo (InfoNode unitInfo) {
        this.unitInfo = unitInfo;
    }

    public List<VideoItemNode> getUnits() {
        return units;
    }

    public void setUnits (List<VideoItemNode> units) {
        this.units = units;
    }


    /**
     * An inner (non-static) class, so creating one needs an enclosing instance, as in node.new
     * InfoNode(); a plain new InfoNode() compiles only from instance code of CourseDetailNewNode.
     */
    public class InfoNode {
        private String CourseId;
        private String CourseName;
        private String CoverImg;
        private String Description;
        private String StrAgeGroup;
        private String CategoryName;
        /**
         * Defaults to 0 when never set.
         */
        private int UnitCount;
        private String StrCreateTime;
        /**
         * This image list is held by reference, like units above.
         */
        private List<String> DetailImages;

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
    }
}
