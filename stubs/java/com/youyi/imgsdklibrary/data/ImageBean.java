// Stand-in for the maker's com.youyi image picker SDK, written for this project from its callers.
package com.youyi.imgsdklibrary.data;

/** One picked image. */
public class ImageBean {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
