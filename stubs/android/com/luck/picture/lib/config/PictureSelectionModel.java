// Stand-in for PictureSelector 2.x (not served in this API): the options of one gallery pick,
// set in a chain and ended by forResult, which opens the gallery for a result.
package com.luck.picture.lib.config;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final Fragment fragment;
    private final int mimeType;
    private int imageSpanCount = 4;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean isCamera;
    private boolean previewImage;
    private boolean zoomAnim;
    private boolean compress;
    private int minimumCompressSize;
    private boolean enableCrop;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean circleDimmedLayer;
    private int cropWidth;
    private int cropHeight;
    private boolean freeStyleCropEnabled;
    private boolean showCropFrame;
    private boolean showCropGrid;
    private final ArrayList<LocalMedia> selectionMedia = new ArrayList<>();

    public PictureSelectionModel(Activity activity, Fragment fragment, int mimeType) {
        this.activity = activity;
        this.fragment = fragment;
        this.mimeType = mimeType;
    }

    /** Columns of the gallery grid. */
    public PictureSelectionModel imageSpanCount(int count) {
        imageSpanCount = count;
        return this;
    }

    /** Most pictures one pick may return, the pre-selected ones included. */
    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean enabled) {
        isCamera = enabled;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enabled) {
        previewImage = enabled;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enabled) {
        zoomAnim = enabled;
        return this;
    }

    /** Whether picked pictures get a compressed copy (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean enabled) {
        compress = enabled;
        return this;
    }

    /** Pictures up to this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressSize = kb;
        return this;
    }

    /** Pictures picked before; the gallery starts with them checked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        selectionMedia.clear();
        if (media != null) {
            selectionMedia.addAll(media);
        }
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enabled) {
        enableCrop = enabled;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enabled) {
        circleDimmedLayer = enabled;
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        freeStyleCropEnabled = enabled;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean enabled) {
        showCropFrame = enabled;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean enabled) {
        showCropGrid = enabled;
        return this;
    }

    /** Opens the gallery; the pick comes back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        forResult(requestCode, -1);
    }

    /**
     * Same, and the result Intent also carries position as the int extra "pos", so the caller
     * knows which of its rows asked.
     */
    public void forResult(int requestCode, int position) {
        Activity host = fragment != null ? fragment.getActivity() : activity;
        if (host == null) {
            return;
        }
        Intent intent = new Intent(host, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, selectionMode);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION, new ArrayList<>(selectionMedia));
        intent.putExtra(PictureSelectorActivity.EXTRA_POSITION, position);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
