// Stand-in for the Microsoft Cognitive Services Face API client. The face service can't be
// had here: the stand-in reads the uploaded image and finds no face, unless a test's own call
// to answer() has set the faces that it reports, or the error that it fails with as the
// service does on an error.
package com.microsoft.projectoxford.face;

import com.microsoft.projectoxford.face.contract.Face;

import java.io.IOException;
import java.io.InputStream;

public class FaceServiceRestClient {

    private static Face[] faces = new Face[0];
    private static IOException error;

    public FaceServiceRestClient(String subscriptionKey) {
    }

    // Sets what detect() reports from now on: the error when it is not null, else the faces
    public static void answer(IOException failure, Face... found) {
        error = failure;
        faces = found;
    }

    // Uploads the image and returns the faces found in it, with their age and gender
    public Face[] detect(InputStream image) throws IOException {
        byte[] buffer = new byte[8192];
        while (image.read(buffer) != -1) {
        }
        if (error != null) {
            throw error;
        }
        return faces.clone();
    }
}
