/*
 * Holds several unrelated jobs behind three untyped fields. It reads image orientation and type
 * through a list of header parsers over one file descriptor, converts drawable resources, and
 * keeps keyed references tied to a shared ReferenceQueue. It also loads a native library, falling
 * back to extracting it from a zip into the app's private lib directory, runs database inserts and
 * deletes, and collects header parts. Each constructor stores the objects that one group of
 * methods needs, and those methods cast the fields back to exactly those types. An instance
 * therefore works only with the methods that match the constructor used to build it.
 */
package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.appcompat.app.q0_2;

import app.tasks.DispatchRunnable;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import app.common.AppHelper;
import com.caldenex.imlibrary.im.common.db.AppDatabase;
import com.caldenex.imlibrary.im.common.db.AppDatabase_Impl;
import com.caldenex.imlibrary.im.common.db.entity.EmUserEntity;
import com.caldenex.medical.dialog.BitmapCompressor;

import app.render.s;

import internal.com.getkeepsafe.relinker.MissingLibraryException;

import app.transform.BufferTransform;
import app.transform.ReadOnlyBufferTransform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import k3.AppGlobals;

import app.handlers.PushHelper;

import l0.g_2;

import u.h_2;

import u1.c_2;

import app.media.CallbackDispatcher;
import app.media.ImageFactory;

import x0.m_2;
import x0.n_2;

import app.files.PrefixFilenameFilter;

public final class ResourceLoader implements ActivityCallbackListener, s, BufferTransform {

    public static ResourceLoader instance;
    /**
     * handler, delegate and store hold different types depending on the constructor, and each
     * method's casts assume the matching constructor was used.
     */
    public Object handler;
    public Object delegate;
    public final Object store;

    /**
     * Variant 6 sets up the reference map, variant 7 sets up native library loading, and any other
     * value sets up header collection.
     */
    public ResourceLoader(int variant) {
        switch (variant) {
            // store maps keys to x0.a_2 references, each built in putReference with this handler
            // queue. The runnable started on the single-thread executor receives this instance.
            case 6: {
                Executor executor = Executors.newSingleThreadExecutor(new h_2(1));
                this.store = new HashMap<>();
                this.handler = new ReferenceQueue<>();
                executor.execute(new DispatchRunnable(21, this));
                return;
            }
            // Used by loadLibrary. store records names already loaded, handler supplies library
            // file names, and delegate (c_2) locates the library inside the app's zip.
            case 7: {
                ImageFactory imageFactory = new ImageFactory(8);
                c_2 installer = new c_2();
                this.store = new HashSet<>();
                this.handler = imageFactory;
                this.delegate = installer;
                return;
            }
            // delegate is the list that addHeader appends to, and store is built from a freshly
            // generated random UUID string.
            default: {
                String boundary = UUID.randomUUID().toString();
                this.handler = r3.e_2.t;
                this.delegate = new ArrayList<>();
                this.store = com.meizu.cloud.pushsdk.b.g.d_2.a(boundary);
                return;
            }
        }
    }

    public static void log(String str, Object... args) {
        String.format(Locale.US, str, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Both the pool and the parser list go through AppHelper.requireValue before being stored. The
     * descriptor is wrapped in v0.h_2, whose e() supplies the descriptor for every read below.
     */
    public ResourceLoader(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, y0.f_2 arrayPool) {
        AppHelper.requireValue(arrayPool, "Argument must not be null");
        this.store = arrayPool;
        AppHelper.requireValue(arrayList, "Argument must not be null");
        this.handler = arrayList;
        this.delegate = new v0.h_2(parcelFileDescriptor);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // Decodes straight from the wrapped descriptor. BitmapFactory returns null when the data
        // cannot be decoded.
        return BitmapFactory.decodeFileDescriptor(((v0.h_2) this.delegate).e().getFileDescriptor(), null, options);
    }

    @Override
    public void recycle() {
    }

    @Override
    public int getOrientation() throws IOException {
        v0.h_2 rewinder = (v0.h_2) this.delegate;
        y0.f_2 arrayPool = (y0.f_2) this.store;
        ArrayList parsers = (ArrayList) this.handler;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            u0.b_2 parser = (u0.b_2) parsers.get(i);
            com.bumptech.glide.load.resource.bitmap.a_2 stream = null;
            int orientation;
            try {
                stream = new com.bumptech.glide.load.resource.bitmap.a_2(new FileInputStream(rewinder.e().getFileDescriptor()), arrayPool);
                orientation = parser.b(stream, arrayPool);
            } catch (Throwable e) {
                // A failed close is ignored here so that the parser's original exception is the
                // one rethrown.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                // rewinder.e() is called after every attempt, failed or not, before the next
                // parser runs or the error propagates.
                rewinder.e();
                throw e;
            }
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            rewinder.e();
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override
    public ImageHeaderParser$ImageType getImageType() throws IOException {
        v0.h_2 rewinder = (v0.h_2) this.delegate;
        y0.f_2 arrayPool = (y0.f_2) this.store;
        ArrayList parsers = (ArrayList) this.handler;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            u0.b_2 parser = (u0.b_2) parsers.get(i);
            com.bumptech.glide.load.resource.bitmap.a_2 stream = null;
            ImageHeaderParser$ImageType type;
            try {
                stream = new com.bumptech.glide.load.resource.bitmap.a_2(new FileInputStream(rewinder.e().getFileDescriptor()), arrayPool);
                type = parser.c(stream);
            } catch (Throwable e) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
                rewinder.e();
                throw e;
            }
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            rewinder.e();
            if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    @Override
    public x0.s apply(x0.s resource, u0.f_2 options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            e1.c_2 bitmapResource = e1.c_2.c(((BitmapDrawable) drawable).getBitmap(), (y0.a_2) this.store);
            return ((BitmapCompressor) this.handler).e(bitmapResource, options);
        }
        if (drawable instanceof i1.b_2) {
            return ((ReadOnlyBufferTransform) this.delegate).e(resource, options);
        }
        return null;
    }

    /**
     * Rejects a pushHelper that already has a value for Content-Type or Content-Length, throwing
     * IllegalArgumentException. Otherwise the pair is appended to the delegate list in call order.
     */
    public void addHeader(PushHelper pushHelper, AppGlobals appGlobals) {
        if (pushHelper.o("Content-Type") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Type");
        }
        if (pushHelper.o("Content-Length") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Length");
        }
        ((List) this.delegate).add(new r3.d_2(pushHelper, appGlobals));
    }

    /**
     * Synchronized with removeEntry's map access. When a key is stored twice, the earlier
     * reference is detached by nulling its c field, which removeEntry reads as the resource, and
     * by calling its clear().
     */
    public synchronized void putReference(m_2 key, n_2 engineResource) {
        x0.a_2 reference = new x0.a_2(key, engineResource, (ReferenceQueue) this.handler);
        x0.a_2 previous = (x0.a_2) ((HashMap) this.store).put(key, reference);
        if (previous != null) {
            previous.c = null;
            previous.clear();
        }
    }

    /**
     * Removes the entry by its key a under the lock. It returns early unless b is set and c is
     * still non-null. So an entry already replaced through putReference, whose c was nulled,
     * produces no callback. Otherwise a new n_2 wrapping the resource is passed to the delegate's
     * f with the same key.
     */
    public void removeEntry(x0.a_2 entry) {
        x0.s resource;
        synchronized (this) {
            ((HashMap) this.store).remove(entry.a);
            if (!entry.b || (resource = entry.c) == null) {
                return;
            }
        }
        // The release callback runs outside the lock.
        n_2 engineResource = new n_2(resource, true, false, entry.a, (com.bumptech.glide.load.engine.c_2) this.delegate);
        ((com.bumptech.glide.load.engine.c_2) this.delegate).f(entry.a, engineResource);
    }

    /**
     * Only meaningful for the variant 2 database constructor, the one that puts an
     * EmUserDeleteAdapter in delegate.
     */
    public int deleteByName(String str) {
        AppDatabase roomDatabase = (AppDatabase_Impl) this.store;
        roomDatabase.b();
        h0.n_2 deleteAdapter = (EmUserDeleteAdapter) this.delegate;
        g_2 statement = deleteAdapter.a();
        // A null name is bound through f(1) rather than c(1, str).
        if (str == null) {
            statement.f(1);
        } else {
            statement.c(1, str);
        }
        roomDatabase.c();
        int count;
        try {
            // The count comes from statement.i(). l() is reached only if that call returns, while
            // g() and the return of the statement to the adapter run in any case.
            count = statement.i();
            roomDatabase.l();
        } finally {
            roomDatabase.g();
            deleteAdapter.c(statement);
        }
        return count;
    }

    /**
     * Points into the app's private "lib" directory from Context.getDir, which creates it if
     * needed. The file name comes from ImageFactory.libraryFileName.
     */
    public File getLibraryFile(Context context, String str) {
        ((ImageFactory) this.handler).getClass();
        String fileName = ImageFactory.libraryFileName(str);
        return new File(context.getDir("lib", 0), fileName);
    }

    /**
     * Acquires one statement and reuses it for every element, so the returned ids line up with the
     * input by index: element i yields id i. An empty list still runs b, c and l, and returns an
     * empty list. The statement goes back to the adapter even when binding throws.
     */
    public ArrayList insertAll(List list) {
        ArrayList arrayList;
        AppDatabase roomDatabase = (AppDatabase_Impl) this.store;
        roomDatabase.b();
        roomDatabase.c();
        try {
            InsertOrReplaceAdapter adapter = (InsertOrReplaceAdapter) this.handler;
            g_2 statement = adapter.a();
            try {
                arrayList = new ArrayList<>(list.size());
                Iterator it = list.iterator();
                int index = 0;
                while (it.hasNext()) {
                    adapter.d(statement, it.next());
                    arrayList.add(index, Long.valueOf(statement.a()));
                    index++;
                }
            } finally {
                adapter.c(statement);
            }
            roomDatabase.l();
        } finally {
            roomDatabase.g();
        }
        return arrayList;
    }

    /**
     * Returns whatever list the adapter's f produces for the entities, after l() has run.
     */
    public ArrayList insert(EmUserEntity... emUserEntities) {
        AppDatabase roomDatabase = (AppDatabase_Impl) this.store;
        roomDatabase.b();
        roomDatabase.c();
        try {
            ArrayList arrayList = ((InsertOrReplaceAdapter) this.handler).f(emUserEntities);
            roomDatabase.l();
            return arrayList;
        } finally {
            roomDatabase.g();
        }
    }

    /**
     * A name already recorded in store returns at once. Otherwise System.loadLibrary is tried
     * first, and only an UnsatisfiedLinkError leads to the extract-and-load path. Extraction is
     * skipped when the target file already exists. A name is recorded only after a load call
     * returns.
     */
    public void loadLibrary(Context context, String libraryName) {
        try {
            ImageFactory imageFactory = (ImageFactory) this.handler;
            HashSet loadedLibraries = (HashSet) this.store;
            if (loadedLibraries.contains(libraryName)) {
                log("%s already loaded previously!", libraryName);
                return;
            }
            try {
                imageFactory.getClass();
                System.loadLibrary(libraryName);
                loadedLibraries.add(libraryName);
                log("%s (%s) was loaded normally!", libraryName, null);
                return;
            } catch (UnsatisfiedLinkError error) {
                log("Loading the library normally failed: %s", Log.getStackTraceString(error));
                log("%s (%s) was not loaded normally, re-linking...", libraryName, null);
                File libraryFile = getLibraryFile(context, libraryName);
                if (!libraryFile.exists()) {
                    File dir = context.getDir("lib", 0);
                    File currentLibraryFile = getLibraryFile(context, libraryName);
                    imageFactory.getClass();
                    // Clears out other files in the lib directory that PrefixFilenameFilter
                    // accepts for this library's file name, keeping only the current target file.
                    File[] staleFiles = dir.listFiles(new PrefixFilenameFilter(ImageFactory.libraryFileName(libraryName)));
                    if (staleFiles != null) {
                        for (File file : staleFiles) {
                            if (!file.getAbsolutePath().equals(currentLibraryFile.getAbsolutePath())) {
                                file.delete();
                            }
                        }
                    }
                    // When SUPPORTED_ABIS is empty, the list falls back to CPU_ABI alone, or
                    // CPU_ABI followed by CPU_ABI2 when the latter is non-empty.
                    String[] abis = Build.SUPPORTED_ABIS;
                    if (abis.length <= 0) {
                        String secondaryAbi = Build.CPU_ABI2;
                        if (secondaryAbi == null || secondaryAbi.length() == 0) {
                            abis = new String[]{Build.CPU_ABI};
                        } else {
                            abis = new String[]{Build.CPU_ABI, secondaryAbi};
                        }
                    }
                    String libraryFileName = ImageFactory.libraryFileName(libraryName);
                    ((c_2) this.delegate).getClass();
                    CallbackDispatcher zipSource = null;
                    try {
                        // c_2.e searches for the library file under the given ABIs. Its result
                        // carries the ZipFile in tag and the ZipEntry in source, and a null result
                        // becomes a MissingLibraryException.
                        zipSource = c_2.e(context, abis, libraryFileName, this);
                        if (zipSource == null) {
                            throw new MissingLibraryException(libraryFileName);
                        }
                        ZipFile zipFile = (ZipFile) zipSource.tag;
                        // Up to five extraction attempts; an I/O failure or a size mismatch retries.
                        for (int attempt = 0; attempt < 5; attempt++) {
                            log("Found %s! Extracting...", libraryFileName);
                            try {
                                // An attempt whose target file cannot be created is skipped and
                                // counts toward the five.
                                if (!libraryFile.exists() && !libraryFile.createNewFile()) {
                                    continue;
                                }
                            } catch (IOException e) {
                                continue;
                            }
                            InputStream inputStream = null;
                            FileOutputStream fileOutputStream = null;
                            boolean extracted;
                            try {
                                inputStream = zipFile.getInputStream((ZipEntry) zipSource.source);
                                fileOutputStream = new FileOutputStream(libraryFile);
                                byte[] buffer = new byte[4096];
                                long written = 0L;
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                    written += read;
                                }
                                fileOutputStream.flush();
                                fileOutputStream.getFD().sync();
                                // Success requires the bytes copied to equal the file length after
                                // the sync. For example, 4096 + 1000 bytes copied against a
                                // 5096-byte file counts as extracted.
                                extracted = written == libraryFile.length();
                            } catch (IOException e) {
                                extracted = false;
                            } finally {
                                c_2.d(inputStream);
                                c_2.d(fileOutputStream);
                            }
                            if (extracted) {
                                // Read and execute permission go to all users, and write
                                // permission to the owner only.
                                libraryFile.setReadable(true, false);
                                libraryFile.setExecutable(true, false);
                                libraryFile.setWritable(true);
                                break;
                            }
                        }
                    } catch (Throwable e) {
                        // The zip is closed before rethrowing here, and again after a normal
                        // finish below, so it is closed on both paths.
                        if (zipSource != null) {
                            try {
                                ((ZipFile) zipSource.tag).close();
                            } catch (IOException ignored) {
                            }
                        }
                        throw e;
                    }
                    try {
                        ((ZipFile) zipSource.tag).close();
                    } catch (IOException ignored) {
                    }
                }
                String absolutePath = libraryFile.getAbsolutePath();
                imageFactory.getClass();
                // Loads by absolute path, so the search path used by System.loadLibrary plays no
                // part here.
                System.load(absolutePath);
                loadedLibraries.add(libraryName);
                log("%s (%s) was re-linked!", libraryName, null);
                return;
            }
        } catch (Throwable e) {
            // Any failure, checked ones included, leaves as an undeclared throw through rethrow.
            throw rethrow(e);
        }
    }

    public ResourceLoader(Context context, LocationManager locationManager) {
        this.delegate = new q0_2();
        this.store = context;
        this.handler = locationManager;
    }

    public ResourceLoader(y0.a_2 bitmapPool, BitmapCompressor bitmapCompressor, ReadOnlyBufferTransform readOnlyBufferTransform) {
        this.store = bitmapPool;
        this.handler = bitmapCompressor;
        this.delegate = readOnlyBufferTransform;
    }

    /**
     * Variant 2 pairs an InsertOrReplaceAdapter of kind 0 with the EmUserDeleteAdapter that
     * deleteByName needs. Every other value pairs kind 1 with an UpdateOrReplaceAdapter. Both
     * variants support insert and insertAll.
     */
    public ResourceLoader(AppDatabase_Impl appDatabase_Impl, int variant) {
        switch (variant) {
            case 2:
                this.store = appDatabase_Impl;
                this.handler = new InsertOrReplaceAdapter(appDatabase_Impl, 0);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                this.delegate = new EmUserDeleteAdapter(appDatabase_Impl);
                new AtomicBoolean(false);
                break;
            default:
                this.store = appDatabase_Impl;
                this.handler = new InsertOrReplaceAdapter(appDatabase_Impl, 1);
                new AtomicBoolean(false);
                this.delegate = new UpdateOrReplaceAdapter(appDatabase_Impl, 0);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                break;
        }
    }
}
