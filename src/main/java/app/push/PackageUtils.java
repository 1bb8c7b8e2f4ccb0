/*
 * Static wrappers over platform calls: UID lookups for any package and for the system package
 * "android", the UTC ICU time zone, and EXIF reading from an open file descriptor.
 */
package app.push;

import android.content.pm.PackageManager;
import android.icu.util.TimeZone;
import android.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class PackageUtils {
    /**
     * Both UID lookups pass flags 0 and throw NameNotFoundException when the named package is not
     * installed.
     */
    public static int getSystemUid(PackageManager packageManager) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageUid("android", 0);
    }

    public static int getPackageUid(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageUid(packageName, 0);
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static ExifInterface readExifInterface(FileDescriptor fileDescriptor) throws IOException {
        return new ExifInterface(fileDescriptor);
    }
}
