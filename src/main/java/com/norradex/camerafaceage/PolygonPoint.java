package com.norradex.camerafaceage;

// A corner of the polygon drawn above a face
class PolygonPoint {

    final DetectionActivity activity;

    int x;

    int y;

    PolygonPoint(DetectionActivity activity, int x, int y) {
        this.activity = activity;
        this.x = x;
        this.y = y;
    }
}
