/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.ralvevex.miniduduart.pages.activity.user;

public class UserInfoEditActivity {
}
