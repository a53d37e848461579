// Stand-in for PictureSelector 2.x (not served in this API): kinds of media the gallery lists.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }
}
