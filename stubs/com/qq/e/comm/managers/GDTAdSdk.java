// Stand-in for the GDT ad SDK (no registry serves it): see README.md.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    /** The stand-in has no account or network to set up, so there is nothing to do here. */
    public static void init(Context context, String appId) {
    }
}
