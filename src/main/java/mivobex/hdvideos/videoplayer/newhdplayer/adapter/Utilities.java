/*
 * Formats a duration in milliseconds as a clock-style timer text.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.adapter;

public class Utilities {

    /**
     * Milliseconds as a timer text: "1:05", or "1:01:05" from an hour on.
     */
    public String milliSecondsToTimer(long milliseconds) {
        // Integer division drops remainders. 3599999 ms gives 0 h, 59 min, 59 s, shown as "59:59",
        // while 3600000 gives "1:00:00".
        long hours = milliseconds / (1000 * 60 * 60);
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (milliseconds % (1000 * 60)) / 1000;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }
}
