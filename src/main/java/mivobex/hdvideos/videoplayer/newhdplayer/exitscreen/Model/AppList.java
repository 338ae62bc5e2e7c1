/*
 * Holds one entry of an exit-screen feed as four strings: the name and rate shown in a row, the
 * icon URL that is downloaded for it, and the link opened on tap. Every field starts null and is
 * filled only through its setter.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Model;

/**
 * One promoted app of an exit-screen feed.
 */
public class AppList {

    private String name;
    private String link;
    private String icon;
    private String rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
