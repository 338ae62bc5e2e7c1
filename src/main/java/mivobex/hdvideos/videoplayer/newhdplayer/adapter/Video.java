/*
 * Holds one video's MediaStore fields, all as strings, including id and duration. MainActivity
 * uses parentPath to decide which folder the video joins and parentFolder as that folder's name.
 * PlayerActivity plays path, shows title and uses id as the key for the saved position. Being
 * Serializable lets a whole list travel inside an intent bundle.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.adapter;

import java.io.Serializable;

/**
 * One MediaStore video. Serializable, as the player's intent carries a list of them.
 */
public class Video implements Serializable {

    /**
     * Key of the maxplayer row that stores this video's play position.
     */
    private String id;
    private String title;
    private String path;
    private String parentPath;
    private String parentFolder;
    private String duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
