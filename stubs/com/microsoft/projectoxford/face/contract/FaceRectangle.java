// Stand-in for the Face API client's face rectangle, in the pixels of the uploaded image.
package com.microsoft.projectoxford.face.contract;

public class FaceRectangle {

    public int left;

    public int top;

    public int width;

    public int height;
}
