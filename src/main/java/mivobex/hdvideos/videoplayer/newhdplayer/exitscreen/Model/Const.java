/*
 * Holds seven feed endpoint URLs as public static strings, API1 to API7, which differ only in the
 * numbered script each one names.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Model;

public class Const {
    /**
     * These fields are not final, so any class may reassign them at runtime.
     */
    public static String API7 = "http://exit-feed.example//feed/api_7.php";
    public static String API6 = "http://exit-feed.example//feed/api_6.php";
    public static String API5 = "http://exit-feed.example//feed/api_5.php";
    public static String API4 = "http://exit-feed.example//feed/api_4.php";
    public static String API3 = "http://exit-feed.example//feed/api_3.php";
    public static String API2 = "http://exit-feed.example//feed/api_2.php";
    public static String API1 = "http://exit-feed.example//feed/api_1.php";
}
