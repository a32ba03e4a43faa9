// Stand-in for the Face API client's detected face.
package com.microsoft.projectoxford.face.contract;

public class Face {

    public FaceRectangle faceRectangle;

    public FaceAttribute faceAttributes;
}
