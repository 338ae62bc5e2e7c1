/*
 * Sets the content view in onCreate from getLayoutResource. Subclasses therefore call
 * super.onCreate before finding views, and getLayoutResource runs before any of a subclass's own
 * onCreate code.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompatActivity that shows the layout its subclass names.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
    }
}
