package com.norradex.camerafaceage;

import android.os.Environment;

import java.io.File;

// The album in the public Pictures folder
class FroyoAlbumDirFactory extends AlbumDirFactory {

    @Override
    File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
    }
}
