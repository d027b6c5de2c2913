/*
 * Holds four string fields for a banner entry, the image and link addresses among them, with a
 * getter and setter per field; setters store the argument as given, and an unset field reads as
 * null.
 */
package com.ralvevex.miniduduart.node;

public class BannerNode {
    private String BannerId;
    private String ImgUrl;
    private String LinkUrl;
    private String strCreateTime;

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl (String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getBannerId() {
        return BannerId;
    }

    public void setBannerId (String bannerId) {
        BannerId = bannerId;
    }

    public String getStrCreateTime() {
        return strCreateTime;
    }

    public void setStrCreateTime (String strCreateTime) {
        this.strCreateTime = strCreateTime;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl (String imgUrl) {
        ImgUrl = imgUrl;
    }
}
