/*
 * Exposes a custom permission name as a compile-time string constant.
 */
package com.quavetia.Game52labai;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE="com.garbelor.permission.C2D_MESSAGE";
    }
}
