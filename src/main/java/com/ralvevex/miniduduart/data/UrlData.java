/*
 * Builds the web page addresses the app opens. Every method returns a fixed address, and the
 * methods that take params append that string verbatim after a trailing slash, with no encoding or
 * checking.
 */
package com.ralvevex.miniduduart.data;

public class UrlData {

    /**
     * 上传作品跳转页面
     */
    public static String getUploadWorksUrl(String params){
        // For example, params "abc" gives ".../uploadworks/abc"; a null params becomes the text
        // "null" through string concatenation.
        return "https://app.artclass.example/yunxiaoapp/uploadworks/" + params;
    }
    /**
     * 课程预约跳转页面
     */
    public static String getCourseBookingUrl(String params){
        return "https://app.artclass.example/yunxiaoapp/booking/" + params;
    }
    /**
     * 课程反馈跳转页面
     */
    public static String getSuggestionUrl(String params){
        return "https://app.artclass.example/yunxiaoapp/suggestion/" + params;
    }

    /**
     * Follows the same pattern as the methods above: params is appended after "report/".
     */
    public static String getReportUrl(String params){
        return "https://app.artclass.example/yunxiaoapp/report/" + params;
    }

    public static String getNewsUrl(String params){
        return "https://app.artclass.example/yunxiaoapp/news/" + params;
    }

    /**
     * The methods that take no argument return an address without a trailing slash.
     */
    public static String getAboutDuduUrl(){
        return "https://app.artclass.example/yunxiaoapp/aboutdudu";
    }

    public static String getAboutsUrl(){
        return "https://app.artclass.example/yunxiaoapp/aboutus";
    }

    public static String getAssistantUrl(){
        return "https://app.artclass.example/yunxiaoapp/assistant";
    }

    public static String getBooksUrl(){
        return "https://app.artclass.example/yunxiaoapp/books";
    }

    public static String getCourseIntroductionUrl(){
        return "https://app.artclass.example/yunxiaoapp/CourseIntroduction";
    }

    /**
     * Returns the same address as getStudiesUrl.
     */
    public static String getMoreStudies(){
        return "https://app.artclass.example/yunxiaoapp/studies";
    }

    /**
     * AgreementDialog loads this address when it is created.
     */
    public static String getPrivacyUrl(){
        return "https://app.artclass.example/yunxiaoapp/Privacy";
    }

    public static String getStudiesUrl(){
        return "https://app.artclass.example/yunxiaoapp/studies";
    }

    public static String getTeacherIntroductionUrl(){
        return "https://app.artclass.example/yunxiaoapp/TeacherIntroduction";
    }

}
