package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

/**
 * Result of binding WeChat: only the code matters ("200" bound, "2028" account already exists).
 */
public class BingWechatBean extends BaseEntity {
}
