/*
 * Describes one video entry of a course unit: identifiers and name, a cover image, a relative and
 * a full file path, a material name, a last play time and a formatted create time. All fields are
 * plain values set and read through unchecked accessors.
 */
package com.ralvevex.miniduduart.node;

public class VideoItemNode {
    private String UnitId;
    private String UnitName;
    private String CoverImg;
    /**
     * FilePath and FullFilePath are independent; neither is built from the other, so both must be
     * set.
     */
    private String FilePath;
    private String FullFilePath;
    private String MaterialName;
    /**
     * An int that reads 0 when unset, which callers cannot tell apart from a stored 0.
     */
    private int LatestPlayTime;
    private String StrCreateTime;

    public String getUnitId() {
        return UnitId;
    }

    public void setUnitId(String unitId) {
        UnitId = unitId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(String coverImg) {
        CoverImg = coverImg;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFullFilePath() {
        return FullFilePath;
    }

    public void setFullFilePath(String fullFilePath) {
        FullFilePath = fullFilePath;
    }

    public String getMaterialName() {
        return MaterialName;
    }

    public void setMaterialName(String materialName) {
        MaterialName = materialName;
    }

    public int getLatestPlayTime() {
        return LatestPlayTime;
    }

    public void setLatestPlayTime(int latestPlayTime) {
        LatestPlayTime = latestPlayTime;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        StrCreateTime = strCreateTime;
    }
}
