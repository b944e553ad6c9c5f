/*
 * Declares no fields of its own, so the reply is read only through BaseEntity.
 */
package com.seldadex.walking.ui.main.bean;

import com.seldadex.walking.base.BaseEntity;

public class UploadFileBean extends BaseEntity {
}
