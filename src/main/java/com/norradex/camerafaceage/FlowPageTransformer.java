package com.norradex.camerafaceage;

import android.support.v4.view.ViewPager;
import android.view.View;

// Turns a page about its vertical axis as it moves off the centre
class FlowPageTransformer implements ViewPager.PageTransformer {

    private final PageTransition transition;

    FlowPageTransformer(PageTransition transition) {
        this.transition = transition;
    }

    @Override
    public void transformPage(View page, float position) {
        if (transition == PageTransition.FLOW) {
            page.setRotationY(-30f * position);
        }
    }
}
