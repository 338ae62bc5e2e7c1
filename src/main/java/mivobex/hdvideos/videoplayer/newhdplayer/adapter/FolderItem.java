/*
 * Groups videos under one directory. MainActivity creates it with the folder name and full path,
 * then appends each video straight to the public videoList.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.adapter;

import java.util.ArrayList;

/**
 * A folder that holds videos, with its videos in the order MediaStore gave them.
 */
public class FolderItem {

    private String name;
    private String path;
    public ArrayList<Video> videoList = new ArrayList<>();

    public FolderItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getname() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
