package com.norradex.camerafaceage;

import java.io.File;

// Where the result photos of an album are saved
abstract class AlbumDirFactory {

    abstract File getAlbumStorageDir(String albumName);
}
