/*
 * Carries one int image id, which is package-visible and defaults to 0 until set.
 */
package com.raltebex.gurugaman.dto;

public class HowToUseInfo {
    int imageId;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
