// Stand-in for PictureSelector 2.x (not served in this API): one picked picture.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The picture's file. */
    public String getPath() {
        return path;
    }

    /** The file to upload when compress(true) was asked; else null. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
