/*
 * Holds two catalog request URLs that are identical except for the value of the cat query
 * parameter.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.model;

public class Const {
    public static String FIRST_URL = "http://apps-catalog.example/apps/getapplication.php?cat=11";
    public static String LAST_URL = "http://apps-catalog.example/apps/getapplication.php?cat=12";
}
