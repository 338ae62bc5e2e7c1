/*
 * Parses a JSON string with a "posts" array and copies each element's "message" into the static
 * videoList, logging every entry and the count. The constructor only stores the string. The
 * parsing happens in the method of the same name, which callers must invoke themselves.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSONVideo1 {

    public static final String JSON_ARRAY = "posts";
    public static final String KEY_S_MESSAGE = "message";

    private JSONArray posts = null;
    /**
     * Static, so every instance writes the same array, and the last parse wins.
     */
    public static String[] videoList;

    private String json;

    public ParseJSONVideo1(String json) {
        this.json = json;
    }

    /**
     * Has a void return type, so this is an ordinary method, not a second constructor.
     */
    public void ParseJSONVideo1() {

        try {
            JSONObject jsonObject = new JSONObject(json);
            posts = jsonObject.getJSONArray(JSON_ARRAY);

            // The array is sized before the loop. If element i fails, slots i onward stay null.
            videoList = new String[posts.length()];
            for (int i = 0; i < posts.length(); i++) {

                JSONObject jo = posts.getJSONObject(i);
                videoList[i] = jo.getString(KEY_S_MESSAGE);
                Log.e("Tag", ":" + videoList[i]);
            }
            if (videoList.length > 0) {

                Log.d("Tag", "Length" + videoList.length);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
