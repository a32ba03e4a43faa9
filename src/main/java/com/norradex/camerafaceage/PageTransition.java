package com.norradex.camerafaceage;

// How the gallery's pages move when swiped
enum PageTransition {
    FLOW
}
