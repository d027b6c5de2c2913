/*
 * Holds app-wide string keys for pages and preference files, an app id, and download settings; all
 * are static, and DOWNLOAD_URL is the only one that can be reassigned.
 */
package com.ralvevex.miniduduart.data;

import android.os.Environment;

/**
 * 常量类
 */

public class Constants {

	/*public_pages*/
	public static final String PAGE_USER = "page_user";
	public static final String PAGE_KCHG = "page_kchg";
	public static final String UPDATE_HEAD_IMG = "update_head_img";

	public static final String AppId = "YOUR_APP_ID";

	/*Preferences*/
	public static final String SP_USER_INFO = "UserInfo";/*用户信息*/
	public static final String SP_USER_NEW = "UserNew";
	public static final String SP_AGREEMENT = "Agreement";/*协议*/

	/**
	 * Not final and starts empty, so any code can set it at runtime.
	 */
	public static String DOWNLOAD_URL = "";
	/**
	 * Computed once when the class loads; the trailing slash lets a file name be appended
	 * directly.
	 */
	public static final String PATH_DOWNLOAD = Environment.getExternalStorageDirectory().toString() + "/Download/";
	public static final int REQUEST_CODE = 1010;
}
