/*
 * A Robolectric shadow for ImageDecoder that decodes an image given as a file descriptor. It opens
 * the descriptor as a stream and passes it to the shadow's stream-based decoder.
 */
package mivobex.hdvideos.videoplayer.newhdplayer;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Host glue: Robolectric's ImageDecoder can't decode from a file descriptor, which is how
 * MediaStore thumbnails reach the app; this reads the descriptor as a stream instead.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        // The length argument is ignored, so the stream is read from the descriptor as it stands.
        // The 16384-byte array is the scratch storage for the stream path.
        return nCreate(new FileInputStream(fd), new byte[16384], preferAnimation, src);
    }
}
