/*
 * Hosts SuperAwesomeCardFragment, created with argument 0, as the whole content view.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Adapter.SuperAwesomeCardFragment;

/**
 * The exit screen, opened by back on the folders screen: the promoted app rows. Back closes it.
 */
public class ExitGoogleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SuperAwesomeCardFragment.newInstance(0))
                    .commit();
        }
    }
}
