/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mivobex.hdvideos.videoplayer.newhdplayer.permission.C2D_MESSAGE";
    }
}
