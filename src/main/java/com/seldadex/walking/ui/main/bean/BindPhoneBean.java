package com.seldadex.walking.ui.main.bean;

/**
 * The bind-phone answer carries the same user data as the login answer.
 */
public class BindPhoneBean extends LoginBean {
}
