// Stand-in for PictureSelector 2.x's gallery screen (not served in this API). The gallery is the
// device's: which pictures the user picks is given by the system property "picture.files"
// (comma-separated file paths). They are added to the pictures checked before, up to
// maxSelectNum (one in single mode), and returned as the result; with nothing given the pick is
// cancelled. Pictures are handed on as they are: with compress on, the compressed copy is the file
// itself.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    public static final String PICKED_FILES_PROPERTY = "picture.files";

    public static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    public static final String EXTRA_SELECTION_MODE = "selectionMode";
    public static final String EXTRA_COMPRESS = "compress";
    public static final String EXTRA_SELECTION = "selectionMedia";
    public static final String EXTRA_POSITION = "pos";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        int max = request.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        boolean single = request.getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        boolean compress = request.getBooleanExtra(EXTRA_COMPRESS, false);
        List<LocalMedia> before = (List<LocalMedia>) request.getSerializableExtra(EXTRA_SELECTION);

        List<String> picked = new ArrayList<>();
        String setting = System.getProperty(PICKED_FILES_PROPERTY, "");
        for (String path : setting.split(",")) {
            if (!path.trim().isEmpty()) {
                picked.add(path.trim());
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        ArrayList<LocalMedia> result = new ArrayList<>();
        if (!single && before != null) {
            result.addAll(before);
        }
        int limit = single ? 1 : max;
        for (String path : picked) {
            if (result.size() >= limit) {
                break;
            }
            if (contains(result, path)) {
                continue;
            }
            LocalMedia media = new LocalMedia(path);
            if (compress) {
                media.setCompressPath(path);
            }
            result.add(media);
        }

        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        int position = request.getIntExtra(EXTRA_POSITION, -1);
        if (position >= 0) {
            data.putExtra(EXTRA_POSITION, position);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static boolean contains(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }
}
