package com.norradex.camerafaceage;

import android.os.Environment;

import java.io.File;

// The album in the external storage's dcim folder
class LegacyAlbumDirFactory extends AlbumDirFactory {

    @Override
    File getAlbumStorageDir(String albumName) {
        return new File(new File(Environment.getExternalStorageDirectory(), "dcim"), albumName);
    }
}
