/*
 * Holds a custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.zenvidex.mame4droid;

public  final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.retrogame.arcade.nostalgia.permission.C2D_MESSAGE";
    }
}
