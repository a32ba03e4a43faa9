// Stand-in for the Face API client's face attributes.
package com.microsoft.projectoxford.face.contract;

public class FaceAttribute {

    public double age;

    // "male" or "female"
    public String gender;
}
