/*
 * Runs one of many small deferred jobs, picked by the integer kind and applied to the untyped
 * target passed in at construction; run() casts target to whatever type that kind expects. The
 * same object can also hold a k_2 target and drive it through updateBar, restoreBar and
 * releaseBar. releaseBar clears target, so later calls to those three do nothing. Kind 11 reads
 * the set of invalidated tables under the database read lock and clears that set in the
 * modification log.
 */
package app.tasks;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.n0;
import androidx.appcompat.app.o0_2;
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.n_2;
import androidx.lifecycle.MediatorLiveData;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.i_2;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.e_2;
import com.gyf.immersionbar.f_2;
import com.gyf.immersionbar.k_2;
import com.gyf.immersionbar.l_2;
import com.gyf.immersionbar.m_2;
import com.luck.picture.lib.PictureSelectorActivity;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.xiaomi.push.b4_2;
import com.xiaomi.push.c4_2;
import com.xiaomi.push.f4;
import com.xiaomi.push.fr;
import com.xiaomi.push.fs;
import com.xiaomi.push.g0_2;
import com.xiaomi.push.h4_2;
import com.caldenex.imlibrary.im.common.db.AppDatabase;
import com.caldenex.medical.module.im.ImRepository;

import app.tracker.GlobalLayoutListener;
import app.tracker.ItemSelectedListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import app.cache.RemovalListener;
import app.compat.ViewAnimatorRegistry;
import app.drawer.DrawerDragCallback;
import app.drawer.DrawerLayoutParams;
import app.files.FileAgeFilter;
import app.format.StringUtils;
import app.handlers.PushHelper;
import app.handlers.NetworkProbe;
import app.handlers.Dispatcher;
import app.loader.LiveDataLoader;
import app.nativelibs.CheckedChangeListener;
import app.recreate.ActivityRecreateHelper;
import app.ref.WeakEntry;
import app.sqlite.SqlDatabase;
import app.util.ResourceUtils;
import app.worker.PendingTask;
import app.worker.WorkerTask;

import conversation.ConversationFragment;
import conversation.viewmodel.ConversationViewModel;

public final class DispatchRunnable implements Runnable {
	/**
	 * Chooses the branch taken in run(); it is final, so one instance always does the same job.
	 */
	public final int kind;
    /**
     * Cast to a different type by each kind; a mismatch between kind and target shows up as a
     * ClassCastException in run().
     */
    public Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

	/**
	 * Uses kind 10 and wraps the activity in a new k_2. A null activity fails the instanceof test,
	 * so target stays null.
	 */
	public DispatchRunnable(Activity activity) {
		kind = 10;
		if (activity instanceof Activity && (k_2) target == null) {
            target = new k_2(activity);
        }
	}

    // Reads the invalidated tables under the database read lock, then notifies the observers.
    private final void refreshInvalidation() {
        // The read lock is held until the finally block, so every early return below still unlocks
        // it.
        Lock lock = ((ItemSelectedListener) target).database.closeLock.readLock();
        lock.lock();
        Set invalidatedTables;
        refresh: {
            try {
                invalidatedTables = null;
                RuntimeException error;
                try {
                    if (!((ItemSelectedListener) target).isReady()) {
                        return;
                    }
                    // Clearing the pending flag atomically means that when several refreshes run
                    // at once, only one goes on to read the log.
                    if (!((ItemSelectedListener) target).pendingRefresh.compareAndSet(true, false)) {
                        return;
                    }
                    if (((ItemSelectedListener) target).database.openHelper.getWritableDatabase().inTransaction()) {
                        return;
                    }
                    AppDatabase database = ((ItemSelectedListener) target).database;
                    // With write-ahead logging, reading the log and resetting it happen inside one
                    // transaction, so the reset is committed together with the read.
                    if (database.writeAheadLogging) {
                        SqlDatabase writableDatabase = database.openHelper.getWritableDatabase();
                        writableDatabase.beginTransaction();
                        try {
                            invalidatedTables = collectInvalidatedTables();
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            writableDatabase.endTransaction();
                        }
                        break refresh;
                    }
                    invalidatedTables = collectInvalidatedTables();
                    break refresh;
                } catch (IllegalStateException e) {
                    error = e;
                } catch (SQLiteException e) {
                    error = e;
                }
                // Reached only from the two catch blocks; invalidatedTables stays null, so no
                // observer is notified.
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", error);
            } finally {
                lock.unlock();
                ((ItemSelectedListener) target).getClass();
            }
        }
        // Observers are visited only when at least one table id was read, and only while holding
        // the map's monitor.
        if (invalidatedTables != null && !invalidatedTables.isEmpty()) {
            SafeIterableMap observers = ((ItemSelectedListener) target).observers;
            synchronized (observers) {
                Iterator iterator = ((ItemSelectedListener) target).observers.iterator();
                if (iterator.hasNext()) {
                    ((GlobalLayoutListener) ((Map.Entry) iterator.next()).getValue()).getClass();
                    throw null;
                }
            }
        }
    }

	/**
	 * T is inferred as RuntimeException at the call site, so any Throwable, checked ones included,
	 * passes out of run() unwrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
		throw (T) e;
	}

	public DispatchRunnable(h4_2 source, IOException error) {
		kind = 19;
		target = source;
	}

	public void refreshBarState() {
        if (((k_2) target) != null && ((k_2) target).q) {
            ((k_2) target).k.getClass();
        }
    }

    /**
     * Collects the integer in column 0 of every log row flagged invalidated = 1. Duplicates merge,
     * so ids 3, 3, 7 give {3, 7}. The reset statement runs only if at least one row was found, and
     * the cursor is closed even if reading fails.
     */
    public HashSet collectInvalidatedTables() {
        HashSet hashSet = new HashSet();
        Cursor cursor = ((ItemSelectedListener) target).database.query(new PushHelper(12, "SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                hashSet.add(Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            cursor.close();
        }
        if (!hashSet.isEmpty()) {
            ((ItemSelectedListener) target).resetStatement.execute();
        }
        return hashSet;
    }

    /**
     * Calls m() first, then calls e() only on EMUI 3.x when q and k.q are true and h is false;
     * every other case calls c().
     */
    public void updateBar() {
        if (((k_2) target) != null) {
            k_2 bar = (k_2) target;
            bar.m();
            if (!OSUtils.isEMUI3_x()) {
                bar.c();
            } else if (bar.q && !bar.h && bar.k.q) {
                bar.e();
            } else {
                bar.c();
            }
            refreshBarState();
        }
    }

    /**
     * Detaches o's global layout listener if it is attached, and removes the target from the
     * shared list. If j is set, it copies the parent's r into its params' n, and calls j() unless
     * the hide flag is FLAG_SHOW_BAR. Clearing target at the end makes every later bar call a
     * no-op.
     */
    public void releaseBar() {
        if (((k_2) target) != null) {
            if (((k_2) target).a != null) {
                if (((k_2) target).o != null) {
                    f_2 layoutListener = ((k_2) target).o;
                    if (layoutListener.k) {
                        layoutListener.c.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        layoutListener.k = false;
                    }
                    ((k_2) target).o = null;
                }
                int barState = e_2.d;
                ArrayList arrayList = com.gyf.immersionbar.d_2.a.a;
                if (arrayList != null) {
                    arrayList.remove((k_2) target);
                }
                int listenerState = m_2.b;
                m_2 navigationRegistry = l_2.a;
                ((k_2) target).k.getClass();
		        navigationRegistry.removeOnNavigationBarListener(null);
            }
            if (((k_2) target).j) {
                k_2 parentBar = ((k_2) target).g;
                if (parentBar != null) {
                    com.gyf.immersionbar.b_2 parentParams = parentBar.k;
                    parentParams.n = parentBar.r;
                    if (parentParams.e != BarHide.FLAG_SHOW_BAR) {
                        parentBar.j();
                    }
                }
            }
            ((k_2) target).q = false;
            target = null;
        }
    }

    /**
     * Does nothing beyond m() when h is set, q is false or k is null. Otherwise e() runs on EMUI
     * 3.x with k.r set, and j() runs elsewhere unless the hide flag is FLAG_SHOW_BAR.
     */
    public void restoreBar() {
        if (((k_2) target) != null) {
            ((k_2) target).m();
            if (((k_2) target).h || !((k_2) target).q || ((k_2) target).k == null) {
                return;
            }
            if (!OSUtils.isEMUI3_x() || !((k_2) target).k.r) {
                k_2 bar = (k_2) target;
                if (bar.k.e != BarHide.FLAG_SHOW_BAR) {
                    ((k_2) target).j();
                }
            } else {
                ((k_2) target).e();
            }
        }
    }

    @Override
    public final void run() {
		// Anything thrown by any branch is rethrown unchanged through rethrow.
		try {
			switch (kind) {
				case 0:
					{
						IndexClickListener listener = (IndexClickListener) target;
						// The compare-and-set lets start() run only once, even if this runnable is
						// posted several times.
						if (listener.started.compareAndSet(false, true)) {
							listener.start();
						}
						break;
					}
				case 1:
					androidx.activity.c_2.access$001((n_2) target);
					break;
				case 2:
					{
						o0_2 actionBar = (o0_2) target;
						Menu menu = actionBar.u();
						// Item-change dispatch is paused while the menu is rebuilt. It is resumed
						// on both the normal path and the error path, so it is never left paused.
						MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
						if (menuBuilder != null) {
							menuBuilder.stopDispatchingItemsChanged();
						}
						try {
							menu.clear();
							n0 windowCallback = actionBar.c;
							// If either creating or preparing panel 0 returns false, the menu is
							// cleared again and stays empty.
							if (!windowCallback.a.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
								menu.clear();
							}
						} catch (Throwable th) {
							if (menuBuilder != null) {
								menuBuilder.startDispatchingItemsChanged();
							}
							throw th;
						}
						if (menuBuilder != null) {
							menuBuilder.startDispatchingItemsChanged();
						}
						break;
					}
				case 3:
					{
						androidx.core.widget.d_2 scrollHelper = (androidx.core.widget.d_2) target;
						if (scrollHelper.o) {
							androidx.core.widget.a_2 scroller = scrollHelper.a;
							// The first tick after a start resets the scroller's timestamps to now
							// and sets g to -1 and h to 0.5.
							if (scrollHelper.m) {
								scrollHelper.m = false;
								long currentAnimationTimeMillis3 = AnimationUtils.currentAnimationTimeMillis();
								scroller.e = currentAnimationTimeMillis3;
								scroller.g = -1;
								scroller.f = currentAnimationTimeMillis3;
								scroller.h = 0.5f;
							}
							// Scrolling stops once g is positive and now is past g + i, or once
							// e() returns false; the runnable is then not reposted.
							if ((scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) || !scrollHelper.e()) {
								scrollHelper.o = false;
							} else {
								// On the first scrolling tick, an ACTION_CANCEL (action 3) event
								// is sent to the view so that its own touch handling stops.
								if (scrollHelper.n) {
									scrollHelper.n = false;
									long uptimeMillis = SystemClock.uptimeMillis();
									MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
									scrollHelper.c.onTouchEvent(obtain);
									obtain.recycle();
								}
								if (scroller.f == 0) {
									throw new RuntimeException("Cannot compute scroll delta before calling start()");
								}
								long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
								float interpolated = scroller.a(currentAnimationTimeMillis);
								long elapsed = currentAnimationTimeMillis - scroller.f;
								scroller.f = currentAnimationTimeMillis;
								// Delta is elapsed × (4v − 4v²) × d. With v = 0.5 the factor is 1,
								// so 16 ms elapsed and d = 2 scroll the list by 32.
								int delta = (int) (elapsed * (interpolated * 4.0f + -4.0f * interpolated * interpolated) * scroller.d);
								scrollHelper.q.scrollListBy(delta);
								WeakHashMap animatorMap = ViewAnimatorRegistry.animators;
								// Reposting on the next animation frame keeps the scroll going
								// until the stop condition above holds.
								scrollHelper.c.postOnAnimation(this);
							}
						}
						break;
					}
				case 4:
					((androidx.customview.widget.h_2) target).p(0);
					break;
				case 5:
					{
						ViewPager viewPager = (ViewPager) target;
						// State 0 is the idle scroll state; populate() is called after the pager
						// is set idle.
						viewPager.setScrollState(0);
						viewPager.populate();
						break;
					}
				case 6:
					{
						DrawerDragCallback dragCallback = (DrawerDragCallback) target;
						int edgeSize = dragCallback.dragHelper.o;
						boolean leftEdge = false;
						// Gravity 3 is LEFT and 5 is RIGHT.
						if (dragCallback.gravity == 3) {
							leftEdge = true;
						}
						View drawer = dragCallback.drawerLayout.d(leftEdge ? 3 : 5);
						int width = leftEdge ? edgeSize : dragCallback.drawerLayout.getWidth() - edgeSize;
						// For a left drawer, childLeft is edgeSize minus the drawer width. A 300
						// px drawer with a 20 px edge gives −280, so 20 px show. For a right
						// drawer it is the layout width minus edgeSize.
						int childLeft = (leftEdge ? -(drawer != null ? drawer.getWidth() : 0) : 0) + width;
						// The drawer is moved only when it is hidden further than the peek
						// position, that is left of it for a left drawer and right of it for a
						// right one.
						if (drawer != null && ((!leftEdge || drawer.getLeft() < childLeft) && (leftEdge || drawer.getLeft() > childLeft))) {
							// Any other result from g ends run() at once, without peeking.
							if (dragCallback.drawerLayout.g(drawer) == 0) {
								DrawerLayoutParams layoutParams = (DrawerLayoutParams) drawer.getLayoutParams();
								dragCallback.dragHelper.s(drawer, childLeft, drawer.getTop());
								layoutParams.peeking = true;
								dragCallback.drawerLayout.invalidate();
								View otherDrawer = dragCallback.drawerLayout.d(dragCallback.gravity == 3 ? 5 : 3);
								if (otherDrawer != null) {
									dragCallback.drawerLayout.b(otherDrawer);
								}
								DrawerLayout drawerLayout = dragCallback.drawerLayout;
								// Flag r makes the cancel event go out to all children only once.
								if (!drawerLayout.r) {
									long uptimeMillis3 = SystemClock.uptimeMillis();
									MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis3, uptimeMillis3, 3, 0.0f, 0.0f, 0);
									int childCount = drawerLayout.getChildCount();
									for (int i4 = 0; i4 < childCount; i4++) {
										drawerLayout.getChildAt(i4).dispatchTouchEvent(obtain2);
									}
									obtain2.recycle();
									drawerLayout.r = true;
								}
							} else {
								return;
							}
						}
						break;
					}
				case 7:
					ResourceUtils.release(((CheckedChangeListener) target).resource);
					synchronized (((CheckedChangeListener) target).lock) {
						((CheckedChangeListener) target).getClass();
					}
					break;
				case 8:
					{
						AnimatedStateListDrawableCompat animatedStateListDrawableCompat = (AnimatedStateListDrawableCompat) target;
						// invalidateSelf follows a(true) so the drawable is redrawn.
						animatedStateListDrawableCompat.a(true);
						animatedStateListDrawableCompat.invalidateSelf();
						break;
					}
				case 9:
					((i_2) target).c.d((i_2) target);
					break;
				case 10:
					{
						k_2 bar = (k_2) target;
						if (bar != null) {
							Activity activity = bar.a;
							if (activity != null) {
								new com.gyf.immersionbar.a_2(activity);
								throw null;
							}
						}
						break;
					}
				case 11:
					refreshInvalidation();
					break;
				case 12:
					{
						// A fixed host is probed first. Each listed host is probed only while
						// nothing has answered yet, and once one succeeds reachable stays true. An
						// empty list leaves the result of the first probe.
						boolean reachable = NetworkProbe.isReachable("www.baidu.com:80");
						for (String host : (List<String>) target) {
							if (!reachable && !NetworkProbe.isReachable(host)) {
								reachable = false;
								continue;
							}
							reachable = true;
						}
						// The counter value sent with CHANNEL_STATS_COUNTER is 1 if any host was
						// reachable and 2 if none was.
						int counterValue = !reachable ? 2 : 1;
						int statsFlag = f4.a;
						c4_2 statsClient = b4_2.a;
						fs fsVar = statsClient.a();
						fsVar.a(fr.CHANNEL_STATS_COUNTER.a());
						fsVar.c(counterValue);
						statsClient.d(fsVar);
						break;
					}
				case 13:
					{
						Activity activity = (Activity) target;
						// recreate() is called only when the helper returns false, and never for a
						// finishing activity.
						if (!activity.isFinishing() && !ActivityRecreateHelper.tryRecreate(activity)) {
							activity.recreate();
						}
						break;
					}
				case 14:
					{
						// 86400000 ms is one day, so the cutoff is the current time minus 24
						// hours, as a decimal string.
						String cutoff = String.valueOf(System.currentTimeMillis() - 86400000L);
						File directory = new File((String) target);
						File[] files = new File[0];
						// A path that is not a directory leaves the array empty, so nothing is
						// deleted.
						if (directory.isDirectory()) {
							files = directory.listFiles(new FileAgeFilter(0, cutoff));
						}
						int length = files.length;
						for (int i = 0; i < length; i++) {
							File file = files[i];
							com.meizu.cloud.pushsdk.b.g.k_2.r(file.getPath());
							DebugLogger.i("AbstractPushNotification", "Delete file directory " + file.getName() + "\n");
						}
						break;
					}
				case 15:
					{
						ConversationViewModel viewModel = ((ConversationFragment) ((Dispatcher) target).payload).conversationViewModel;
						ImRepository repository = viewModel.repository;
						repository.getClass();
						MediatorLiveData conversations = (MediatorLiveData) new LiveDataLoader(repository).result;
						// The conversation list switches its source to the LiveData that a fresh
						// loader built from the repository.
						viewModel.conversationList.setSource(conversations);
						break;
					}
				case 16:
					try {
						// Refreshes the B and A texts and M's progress and maximum from L's
						// position and duration, then posts S again after 200 ms. Any exception is
						// printed and swallowed, which also ends the reposting.
						if (((PictureSelectorActivity)target).L != null) {
							((PictureSelectorActivity)target).B.setText(StringUtils.formatDuration(((PictureSelectorActivity)target).L.getCurrentPosition()));
							((PictureSelectorActivity)target).M.setProgress(((PictureSelectorActivity)target).L.getCurrentPosition());
							((PictureSelectorActivity)target).M.setMax(((PictureSelectorActivity)target).L.getDuration());
							((PictureSelectorActivity)target).A.setText(StringUtils.formatDuration(((PictureSelectorActivity)target).L.getDuration()));
							if (((PictureSelectorActivity)target).R_2 != null) {
								((PictureSelectorActivity)target).R_2.postDelayed(((PictureSelectorActivity)target).S, 200);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case 17:
					((WorkerTask)target).prepare();
					((g0_2) ((WorkerTask)target).handler).sendEmptyMessage(0);
					break;
				case 18:
					((PendingTask)target).execute();
					break;
				case 19:
					{
						Object pending = ((h4_2) target).b;
						throw null;
					}
				case 20:
					// Priority 10 is the background priority; it applies to the current thread
					// while the wrapped runnable runs.
					android.os.Process.setThreadPriority(10);
					((Runnable) target).run();
					break;
				default:
					// Every kind outside 0 to 20 comes here; the handler field is used as the
					// reference queue.
					RemovalListener listener = (RemovalListener)target;
					listener.getClass();
					// Each cleared reference taken from the queue is removed until the thread is
					// interrupted; the flag is then restored and the loop ends.
					while (true) {
						try {
							listener.removeEntry((WeakEntry) ((ReferenceQueue) listener.handler).remove());
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							return;
						}
					}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
}
