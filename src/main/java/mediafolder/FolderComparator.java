/*
 * Sorts media folders by field c from largest to smallest, and treats two folders as equal when
 * either one's a() is null.
 */
package mediafolder;

import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.Comparator;

public final class FolderComparator implements Comparator<LocalMediaFolder> {
    @Override
    public int compare(LocalMediaFolder o1, LocalMediaFolder o2) {
        if (o1.a() == null || o2.a() == null) {
            return 0;
        }
        // Returns 1 when o1.c is the smaller value, which puts it later in the order.
        int value = o1.c == o2.c ? 0 : (o1.c < o2.c ? 1 : -1);
        return value;
    }
}
