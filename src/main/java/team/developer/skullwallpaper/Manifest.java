/*
 * Holds the permission name string for cloud-to-device messages.
 */
package team.developer.skullwallpaper;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "team.developer.skullwallpaper.permission.C2D_MESSAGE";
    }
}
