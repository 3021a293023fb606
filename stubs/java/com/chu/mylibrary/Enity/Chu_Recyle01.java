// Stand-in for the maker's com.chu.mylibrary, written for this project from its callers.
package com.chu.mylibrary.Enity;

/** One list row: an optional icon, an optional trailing icon and two texts. */
public class Chu_Recyle01 {
    private final int img;
    private final int img2;
    private final String t1;
    private final String t2;

    /** A row with one icon (0 for none). */
    public Chu_Recyle01(int img, String t1, String t2) {
        this(img, 0, t1, t2);
    }

    /** A row with a leading icon and a trailing icon (each 0 for none). */
    public Chu_Recyle01(int img, int img2, String t1, String t2) {
        this.img = img;
        this.img2 = img2;
        this.t1 = t1 == null ? "" : t1;
        this.t2 = t2 == null ? "" : t2;
    }

    public int getImg() {
        return img;
    }

    public int getImg2() {
        return img2;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }
}
