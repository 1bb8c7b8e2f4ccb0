/*
 * Serves several unrelated roles through two untyped fields, items and values, whose real types
 * depend on how the instance was built or filled in. Each method casts them to the types it
 * expects, so calling a method on an instance set up for another role fails with
 * ClassCastException. The instance from getInstance pairs a PushTarget list with a Context: the
 * list methods lock on the list itself, while the mipush_extra preference methods lock on the
 * store. The int constructor gives either a LockEntry map plus a Dispatcher for releaseLock, or a
 * key list plus a map of ClassMapping lists for getOrCreateList and findAssignable.
 */
package app.push3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.xiaomi.mipush.sdk.be;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import app.gallery.DateUtils;
import app.handlers.ChannelManager;
import app.handlers.Dispatcher;
import app.locks.LockEntry;
import app.pool.BitmapPool;
import app.registry.ClassMapping;
import app.render.BitmapCallbacks;
import app.stream.ExceptionCatcher;
import app.tools.AppActivityManager;
import app.view.InsetsListener;
import app.view.ItemFollowUpRecordsBinding;
import app.view.ViewInsetsHelper;

public final class PushStore implements InsetsListener, BitmapCallbacks {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a store whose fields
     * are not yet visible to another thread.
     */
    public static volatile PushStore instance;

    /**
     * Holds a PushTarget list, a key order list, a Dispatcher, an ExceptionCatcher, a
     * ChannelManager or a ViewPager, depending on the role.
     */
    public Object items;

    /**
     * Holds a Context, a HashMap, a stream object, a PictureSelectionConfig or a Rect, depending
     * on the role.
     */
    public Object values;

    /**
     * Case 7 builds the lock-table layout used by releaseLock; any other value builds the key-list
     * plus map layout used by getOrCreateList and findAssignable.
     */
    public PushStore(int i) {
        switch (i) {
            case 7:
                this.values = new HashMap();
                this.items = new Dispatcher();
                return;
            default:
                this.items = new ArrayList();
                this.values = new HashMap();
                return;
        }
    }

    /**
     * Returns the priority of the stored entry matching the key, or 0 when there is none; a probe
     * carrying only the key is matched through PushTarget.equals.
     */
    public int getCount(String key) {
        synchronized ((ArrayList) this.items) {
            PushTarget target = new PushTarget();
            target.key = key;
            // The contains check is a shortcut for the absent case; the loop below finds the
            // stored instance, because the probe's own priority is always 0.
            if (!((ArrayList) this.items).contains(target)) {
                return 0;
            }
            Iterator it = ((ArrayList) this.items).iterator();
            while (it.hasNext()) {
                PushTarget entity = (PushTarget) it.next();
                if (entity.equals(target)) {
                    return entity.priority;
                }
            }
            return 0;
        }
    }

    /**
     * Only the context from the first call is used; later calls get the same store whatever
     * context they pass.
     */
    public static PushStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PushStore.class) {
                if (instance == null) {
                    PushStore store = new PushStore();
                    store.items = new ArrayList();
                    // Keeps the application context so the singleton does not hold on to an
                    // Activity, falling back to the given context when getApplicationContext
                    // returns null.
                    if ((store.values = context.getApplicationContext()) == null) {
                        store.values = context;
                    }
                    instance = store;
                }
            }
        }
        return instance;
    }

    /**
     * Reads from the private mipush_extra preferences under the argument's name(), returning the
     * empty string when nothing is stored.
     */
    public synchronized String getExtra(be be) {
        return ((Context) this.values).getSharedPreferences("mipush_extra", 0).getString(be.name(), "");
    }

    /**
     * commit writes synchronously, so the value is on disk before this returns; the method is
     * synchronized on the store, not on the item list.
     */
    public synchronized void putExtra(be be, String str) {
        ((Context) this.values).getSharedPreferences("mipush_extra", 0).edit().putString(be.name(), str).commit();
    }

    public PushStore() {
    }

    /**
     * Re-adding an existing key drops the old entry and appends a fresh one, so its priority
     * resets to 0 and it moves to the end of the list.
     */
    public void addItem(String key) {
        synchronized ((ArrayList) this.items) {
            PushTarget target = new PushTarget();
            target.priority = 0;
            target.key = key;
            if (((ArrayList) this.items).contains(target)) {
                ((ArrayList) this.items).remove(target);
            }
            ((ArrayList) this.items).add(target);
        }
    }

    public boolean containsItem(String key) {
        synchronized ((ArrayList) this.items) {
            PushTarget target = new PushTarget();
            target.key = key;
            return ((ArrayList) this.items).contains(target);
        }
    }

    /**
     * When the catcher already holds an IOException, a non-null bitmap goes back to the pool
     * before that exception is thrown; with no stored exception this does nothing.
     */
    @Override
    public void onResourceReady(Bitmap bitmap, BitmapPool pool) {
        try {
            IOException exc = ((ExceptionCatcher) this.items).exception;
            if (exc != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                // The catch below receives this throw, and rethrow passes the IOException on
                // unchanged to the caller even though this method declares no checked exception.
                throw exc;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Raises the stored priority by one and moves the entry to the end; an unknown key is added
     * with priority 1, and a key at 2 ends up at 3 as the last element.
     */
    public void incrementItem(String key) {
        synchronized ((ArrayList) this.items) {
            PushTarget target = new PushTarget();
            target.key = key;
            if (((ArrayList) this.items).contains(target)) {
                Iterator it = ((ArrayList) this.items).iterator();
                while (it.hasNext()) {
                    PushTarget entity = (PushTarget) it.next();
                    if (target.equals(entity)) {
                        // Switches to the stored instance so the increment keeps its existing
                        // count; otherwise the fresh probe starting at 0 is what gets stored.
                        target = entity;
                        break;
                    }
                }
            }
            // The increment happens before remove and add, so the same object is re-appended with
            // its new value.
            target.priority++;
            ((ArrayList) this.items).remove(target);
            ((ArrayList) this.items).add(target);
        }
    }

    /**
     * Removes the first entry equal to the key's probe; an unknown key leaves the list untouched.
     */
    public void removeItem(String key) {
        synchronized ((ArrayList) this.items) {
            PushTarget target = new PushTarget();
            target.key = key;
            if (((ArrayList) this.items).contains(target)) {
                ((ArrayList) this.items).remove(target);
            }
        }
    }

    /**
     * Sets field c of the stream held in values to the length of its array a, while holding that
     * stream's monitor.
     */
    @Override
    public void reset() {
        com.bumptech.glide.load.resource.bitmap.a_2 stream = (com.bumptech.glide.load.resource.bitmap.a_2) this.values;
        synchronized (stream) {
            stream.c = stream.a.length;
        }
    }

    /**
     * Returns without doing anything when AppActivityManager.isBusy() is true, when the weakly
     * held activity has been cleared, or when no PictureSelectionConfig is set.
     */
    public void startPictureSelector(int i) {
        if (!AppActivityManager.isBusy()) {
            ChannelManager channelManager = (ChannelManager) this.items;
            Activity activity = (Activity) ((WeakReference) channelManager.channels).get();
            if (activity != null) {
                PictureSelectionConfig pictureSelectionConfig = (PictureSelectionConfig) this.values;
                if (pictureSelectionConfig != null) {
                    // Config flag b chooses the camera-empty activity; otherwise the regular
                    // picture selector is opened.
                    Intent intent = new Intent(activity, pictureSelectionConfig.b ? PictureSelectorCameraEmptyActivity.class : PictureSelectorActivity.class);
                    androidx.fragment.app.l_2 fragment = null;
                    // When a fragment is still weakly held, it starts the activity, so the result
                    // comes back to the fragment instead of the activity.
                    WeakReference weakReference = (WeakReference) channelManager.listeners;
                    if (weakReference != null) {
                        fragment = (androidx.fragment.app.l_2) weakReference.get();
                    }
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, i);
                    } else {
                        activity.startActivityForResult(intent, i);
                    }
                    PictureWindowAnimationStyle pictureWindowAnimationStyle = pictureSelectionConfig.f;
                    // The request code i is no longer needed and is reused for the enter
                    // animation: a null style or a style value of 0 falls back to
                    // picture_anim_enter, and the exit is always picture_anim_fade_in.
                    activity.overridePendingTransition((pictureWindowAnimationStyle == null || (i = pictureWindowAnimationStyle.a) == 0) ? R.anim.picture_anim_enter : i, R.anim.picture_anim_fade_in);
                }
            }
        }
    }

    /**
     * Records each key once in the items list, which fixes the order findAssignable scans in, then
     * lazily creates and stores an empty list for the key.
     */
    public synchronized List getOrCreateList(String key) {
        if (!((ArrayList) this.items).contains(key)) {
            ((ArrayList) this.items).add(key);
        }
        List list = (List) ((HashMap) this.values).get(key);
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        ((HashMap) this.values).put(key, arrayList);
        return arrayList;
    }

    /**
     * Collects, in key order and without duplicates, each mapped toClass whose fromClass accepts
     * cls and which is itself a subtype of cls2.
     */
    public synchronized ArrayList findAssignable(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String next : (ArrayList<String>) this.items) {
            List<ClassMapping> list = (List) ((HashMap) this.values).get(next);
            if (list != null) {
                for (ClassMapping mapping : list) {
                    // For a mapping from Object to String queried with Integer and CharSequence,
                    // Object accepts Integer and CharSequence accepts String, so String is added
                    // once.
                    if (mapping.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(mapping.toClass) && !arrayList.contains(mapping.toClass)) {
                        arrayList.add(mapping.toClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Assigns the callback to the config's h0 field; the inequality check only skips assigning a
     * value that is already there.
     */
    public void setCallback(DateUtils callback) {
        PictureSelectionConfig pictureSelectionConfig = (PictureSelectionConfig) this.values;
        if (pictureSelectionConfig.h0 != callback) {
            pictureSelectionConfig.h0 = callback;
        }
    }

    /**
     * A missing key is passed to requireValue with a not-null message before the cast to
     * LockEntry.
     */
    public void releaseLock(String str) {
        LockEntry entry;
        synchronized (this) {
            Object obj = ((HashMap) this.values).get(str);
            app.common.AppHelper.requireValue(obj, "Argument must not be null");
            entry = (LockEntry) obj;
            int count = entry.interestedThreads;
            // A count below 1 means no thread holds the lock, so releasing is rejected instead of
            // letting the count go negative.
            if (count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + entry.interestedThreads);
            }
            int i2 = count - 1;
            entry.interestedThreads = i2;
            // With two interested threads the count drops to 1 and the entry stays mapped; with
            // one it reaches 0, and the entry is removed and handed back to the Dispatcher.
            if (i2 == 0) {
                LockEntry removed = (LockEntry) ((HashMap) this.values).remove(str);
                // The removed entry must be the one just decremented; any other object under the
                // key means the map was changed behind the lock.
                if (removed.equals(entry)) {
                    ((Dispatcher) this.items).release(removed);
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + str);
                }
            }
        }
        // The unlock runs after leaving the store's monitor, so other threads can acquire or
        // release entries without waiting on this thread's unlock.
        entry.lock.unlock();
    }

    /**
     * Lets the view apply the insets first and rewraps them only if the view changed them.
     */
    @Override
    public ItemFollowUpRecordsBinding onApplyWindowInsets(View view, ItemFollowUpRecordsBinding itemFollowUpRecordsBinding) {
        WeakHashMap weakHashMap = ViewInsetsHelper.viewMap;
        WindowInsets windowInsets = itemFollowUpRecordsBinding.toWindowInsets();
        if (windowInsets != null) {
            WindowInsets onApplyWindowInsets = view.onApplyWindowInsets(windowInsets);
            if (!onApplyWindowInsets.equals(windowInsets)) {
                itemFollowUpRecordsBinding = ItemFollowUpRecordsBinding.wrap(onApplyWindowInsets, view);
            }
        }
        // Insets already consumed by the view are returned as they are, and nothing is dispatched
        // to the pager's children.
        if (itemFollowUpRecordsBinding.impl.isConsumed()) {
            return itemFollowUpRecordsBinding;
        }
        // The Rect starts at the parent's insets and is narrowed on each side to the smallest
        // value any child returns.
        Rect rect = (Rect) this.values;
        rect.left = itemFollowUpRecordsBinding.getLeftInset();
        rect.top = itemFollowUpRecordsBinding.getTopInset();
        rect.right = itemFollowUpRecordsBinding.getRightInset();
        rect.bottom = itemFollowUpRecordsBinding.getBottomInset();
        ViewPager viewPager = (ViewPager) this.items;
        int childCount = viewPager.getChildCount();
        // Every child gets the same incoming insets, so no child's consumption affects what its
        // siblings receive.
        for (int i = 0; i < childCount; i++) {
            ItemFollowUpRecordsBinding childInsets = ViewInsetsHelper.dispatchInsets(viewPager.getChildAt(i), itemFollowUpRecordsBinding);
            rect.left = Math.min(childInsets.getLeftInset(), rect.left);
            rect.top = Math.min(childInsets.getTopInset(), rect.top);
            rect.right = Math.min(childInsets.getRightInset(), rect.right);
            rect.bottom = Math.min(childInsets.getBottomInset(), rect.bottom);
        }
        // A parent top of 50 with one child that returns a top of 0 reports a top of 0 here.
        return itemFollowUpRecordsBinding.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked at runtime, so the original throwable
        // propagates as it is; the RuntimeException return type lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
