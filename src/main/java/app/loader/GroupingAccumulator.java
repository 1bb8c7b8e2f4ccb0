/*
 * Groups values into a map of collections, and separately runs a batched insert of message type
 * entities. The accept path uses all three fields as o_2 functions: keyMapper derives the key,
 * collectionFactory builds a new collection for an unseen key, and valueMapper converts the
 * element before it is added. The insert path reads collectionFactory as the database and
 * valueMapper as the insert adapter instead, so each instance suits only one of the two paths.
 */
package app.loader;

import com.caldenex.imlibrary.im.common.db.AppDatabase;
import com.caldenex.imlibrary.im.common.db.AppDatabase_Impl;
import com.caldenex.imlibrary.im.common.db.entity.MsgTypeManageEntity;

import h8.o_2;

import java.util.Collection;
import java.util.Map;

public final class GroupingAccumulator implements h8.b_2 {

    public Object collectionFactory;
    public Object valueMapper;
    public Object keyMapper;

    public GroupingAccumulator(Object obj, Object obj2, Object obj3) {
        this.collectionFactory = obj;
        this.valueMapper = obj2;
        this.keyMapper = obj3;
    }

    /**
     * Calls b() and c() on the database before the insert. l() runs only if the adapter's f
     * returns normally, and g() runs in the finally block whether or not the insert throws.
     */
    public void insert(MsgTypeManageEntity... msgTypeManageEntities) {
        AppDatabase roomDatabase = (AppDatabase_Impl) this.collectionFactory;
        roomDatabase.b();
        roomDatabase.c();
        try {
            ((InsertOrReplaceAdapter) this.valueMapper).f(msgTypeManageEntities);
            roomDatabase.l();
        } finally {
            roomDatabase.g();
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        Collection collection;
        Map map = (Map) obj;
        o_2 keyFunction = (o_2) this.keyMapper;
        Object key = keyFunction.apply(obj2);
        Collection existing = (Collection) map.get(key);
        if (existing == null) {
            collection = (Collection) ((o_2) this.collectionFactory).apply(key);
            map.put(key, collection);
        } else {
            collection = existing;
        }
        collection.add(((o_2) this.valueMapper).apply(obj2));
    }

    public GroupingAccumulator() {
    }
}
