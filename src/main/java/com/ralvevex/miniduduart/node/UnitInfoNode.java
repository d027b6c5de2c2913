/*
 * Holds one unit's id and name, cover image, two file path strings, a material name, the last play
 * position and the creation time, each with a plain getter and setter.
 */
package com.ralvevex.miniduduart.node;

public class UnitInfoNode {
    private String UnitId;
    private String UnitName;
    private String CoverImg;
    /**
     * FilePath and FullFilePath are set separately; the class does not build the full path from
     * the short one.
     */
    private String FilePath;
    private String FullFilePath;
    private String MaterialName;
    /**
     * An int that reads 0 until set; this class does not fix its unit of time.
     */
    private int LatestPlayTime;
    /**
     * The creation time is held as an already formatted string.
     */
    private String StrCreateTime;

    public String getUnitId() {
        return UnitId;
    }

    public void setUnitId (String unitId) {
        UnitId = unitId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName (String unitName) {
        UnitName = unitName;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg (String coverImg) {
        CoverImg = coverImg;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath (String filePath) {
        FilePath = filePath;
    }

    public String getFullFilePath() {
        return FullFilePath;
    }

    public void setFullFilePath (String fullFilePath) {
        FullFilePath = fullFilePath;
    }

    public String getMaterialName() {
        return MaterialName;
    }

    public void setMaterialName (String materialName) {
        MaterialName = materialName;
    }

    public int getLatestPlayTime() {
        return LatestPlayTime;
    }

    public void setLatestPlayTime (int latestPlayTime) {
        LatestPlayTime = latestPlayTime;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime (String strCreateTime) {
        StrCreateTime = strCreateTime;
    }
}
