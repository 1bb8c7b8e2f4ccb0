/*
 * Holds a fixed-size list of four native library names.
 */
package app.nativelibs;

import java.util.Arrays;
import java.util.List;

public abstract class NativeLibs {

    public static final List nativeLibraryNames =
            Arrays.asList("aosl", "agora-ffmpeg", "agora-fdkaac", "agora-soundtouch");

}
