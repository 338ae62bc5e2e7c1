/*
 * Gives every RecyclerView item the same inset on all four sides.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space in pixels around each row.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the full inset, so neighbours end up 2 × space apart. Example: space 8
        // leaves 16 px between rows and 8 px at the list edges.
        outRect.set(space, space, space, space);
    }
}
