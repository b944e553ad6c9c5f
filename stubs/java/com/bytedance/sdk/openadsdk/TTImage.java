// Stand-in for a Pangle ad image (size and URL).
package com.bytedance.sdk.openadsdk;

public class TTImage {
    final int width;
    final int height;
    final String imageUrl;

    public TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return imageUrl != null && imageUrl.length() > 0 && width > 0 && height > 0;
    }
}
