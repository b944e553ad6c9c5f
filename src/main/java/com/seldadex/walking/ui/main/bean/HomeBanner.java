/*
 * Three public Strings; the class is Serializable so lists of banners can be written out.
 */
package com.seldadex.walking.ui.main.bean;

import java.io.Serializable;

public class HomeBanner implements Serializable {
    public String imageUrl;
    public String forwardUrl;
    public String title;
}
