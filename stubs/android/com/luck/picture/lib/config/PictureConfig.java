// Stand-in for PictureSelector 2.x (not served in this API): keys and modes shared by the picker
// and its callers.
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    /** Result Intent extra: the picked LocalMedia list (Serializable). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
