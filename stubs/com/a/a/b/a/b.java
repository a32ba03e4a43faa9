// Stand-in for Universal Image Loader's FailReason as ProGuard renamed it in the app's build.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b extends FailReason {

    public b(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }

    // getType
    public FailType a() {
        return getType();
    }
}
