/*
 * ChannelManager is a general holder whose two Object slots take a different meaning in each role
 * its methods assume. As the getInstance singleton, first maps chid to an inner HashMap of user id
 * (with the "@" part removed) to Channel, and second is the list of ChannelListeners told about
 * every add or remove. Other instances treat the slots as a weak activity reference pair, a key
 * store plus digest holder source for hex keys, a group list plus expanded flags for a flattened
 * list, or a line separator plus comparator for printing command-line option help. Each method
 * casts the slots to the types it expects, so it only works on an instance set up for that role.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.push3.PushStore;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.xiaomi.push.service.at$c;
import digest.DigestHolder;
import expandable.FlatPosition;
import hex.HexUtil;
import keys.IndexClickListener;
import selector.ConfigHolder;

import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

public final class ChannelManager
{
    /**
     * Set lazily by getInstance and reused after that.
     */
    public static ChannelManager instance;
    // Shared slots; what they hold depends on the role the instance is used in
    public Object first;
    public Object second;

    public ChannelManager()
    {
    }

    /**
     * Weak references keep this holder from holding the activity in memory. The second slot starts
     * as an empty weak reference.
     */
    public ChannelManager(Activity paramActivity)
    {
        this.first = new WeakReference(paramActivity);
        this.second = new WeakReference(null);
    }

    // Drops the resource part after '@'
    public static String stripResource(String paramString)
    {
        // Null or empty input gives null. The check is i > 0, so a string that starts with "@" is
        // returned whole. For example, "u1@res" becomes "u1" and "@res" stays "@res".
        if (TextUtils.isEmpty(paramString)) {
            return null;
        }
        int i = paramString.indexOf("@");
        return i > 0 ? paramString.substring(0, i) : paramString;
    }

    public static synchronized ChannelManager getInstance()
    {
        // The registry is created only here, so instances built with the plain constructor have
        // null slots and fail in the channel methods.
        if (instance == null)
        {
            ChannelManager localChannelManager = new ChannelManager();
            localChannelManager.first = new ConcurrentHashMap();
            localChannelManager.second = new ArrayList();
            instance = localChannelManager;
        }
        return instance;
    }

    public static String spaces(int paramInt)
    {
        // A count of 0 gives an empty string.
        StringBuffer localStringBuffer = new StringBuffer(paramInt);
        for (int i = 0; i < paramInt; i++) {
            localStringBuffer.append(' ');
        }
        return localStringBuffer.toString();
    }

    // Position to wrap the text at for a width of 74, or -1 if no wrap is needed
    public static int findWrapPos(String paramString)
    {
        // The first choice is just after a newline at index 74 or less, and the second is just
        // after a tab at index 74 or less. A newline beyond 74 falls through to the tab check.
        int i = paramString.indexOf('\n', 0);
        if ((i == -1) || (i > 74))
        {
            i = paramString.indexOf('\t', 0);
            if ((i != -1) && (i <= 74)) {
                return i + 1;
            }
        }
        else
        {
            return i + 1;
        }
        // A string of 74 characters or fewer with no early break returns -1. So does a string of
        // exactly 74 characters, because of the >= check.
        if (74 >= paramString.length()) {
            return -1;
        }
        i = 74;
        while (i >= 0)
        {
            char ch = paramString.charAt(i);
            if ((ch == ' ') || (ch == '\n') || (ch == '\r')) {
                break;
            }
            i--;
        }
        // Uses i > 0, not >= 0, so a space found only at index 0 does not count, and the search
        // moves forward. For example, an 80-character string whose last space before 74 is at 60
        // returns 60.
        if (i > 0) {
            return i;
        }
        i = 74;
        while (i < paramString.length())
        {
            char ch = paramString.charAt(i);
            if ((ch == ' ') || (ch == '\n') || (ch == '\r')) {
                break;
            }
            i++;
        }
        // A long string with no space, newline or carriage return at or after 74 cannot be broken,
        // which gives -1.
        if (i == paramString.length()) {
            i = -1;
        }
        return i;
    }

    public static ArrayList getResultMedia(Intent paramIntent)
    {
        if (paramIntent != null)
        {
            ArrayList localArrayList = paramIntent.getParcelableArrayListExtra("extra_result_media");
            // Never returns null: a missing intent or missing extra both give a new empty list.
            return localArrayList == null ? new ArrayList() : localArrayList;
        }
        return new ArrayList();
    }

    public static String trimEnd(String paramString)
    {
        // Null and empty strings come back unchanged. Only trailing whitespace goes, so "  ab \n"
        // becomes "  ab".
        if ((paramString == null) || (paramString.length() == 0)) {
            return paramString;
        }
        int i = paramString.length();
        while ((i > 0) && (Character.isWhitespace(paramString.charAt(i - 1)))) {
            i--;
        }
        return paramString.substring(0, i);
    }

    /**
     * The result is a new list built across every chid, so callers can walk it while the registry
     * changes. The Channel objects in it are still the registered ones.
     */
    public synchronized ArrayList getAllChannels()
    {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = ((ConcurrentHashMap)this.first).values().iterator();
        while (localIterator.hasNext()) {
            localArrayList.addAll(((HashMap)localIterator.next()).values());
        }
        return localArrayList;
    }

    /**
     * A channel is kept when its pkgName equals the argument, and the argument must be non-null. A
     * chid with several matching users appears once per user.
     */
    public synchronized ArrayList getChidsForPackage(String paramString)
    {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator1 = ((ConcurrentHashMap)this.first).values().iterator();
        while (localIterator1.hasNext())
        {
            Iterator localIterator2 = ((HashMap)localIterator1.next()).values().iterator();
            while (localIterator2.hasNext())
            {
                Channel localChannel = (Channel)localIterator2.next();
                if (paramString.equals(localChannel.pkgName)) {
                    localArrayList.add(localChannel.chid);
                }
            }
        }
        return localArrayList;
    }

    public synchronized Collection getChannels(String paramString)
    {
        if (!((ConcurrentHashMap)this.first).containsKey(paramString)) {
            return new ArrayList();
        }
        // Returns the values of a shallow clone, so later adds or removes under this chid do not
        // change the returned collection. An unknown chid gives an empty list.
        return ((HashMap)((HashMap)((ConcurrentHashMap)this.first).get(paramString)).clone()).values();
    }

    public synchronized Channel getChannel(String paramString1, String paramString2)
    {
        HashMap localHashMap = (HashMap)((ConcurrentHashMap)this.first).get(paramString1);
        if (localHashMap == null) {
            return null;
        }
        // The user id is stripped the same way addChannel keys it, so "u1@a" and "u1@b" find the
        // same entry.
        return (Channel)localHashMap.get(stripResource(paramString2));
    }

    public synchronized void clearAll()
    {
        // Every channel is released before the map is emptied. Unlike the remove methods, this
        // does not notify listeners.
        Iterator localIterator = getAllChannels().iterator();
        while (localIterator.hasNext()) {
            ((Channel)localIterator.next()).release();
        }
        ((ConcurrentHashMap)this.first).clear();
    }

    public synchronized void unbindAll(int paramInt)
    {
        Iterator localIterator1 = ((ConcurrentHashMap)this.first).values().iterator();
        while (localIterator1.hasNext())
        {
            Iterator localIterator2 = ((HashMap)localIterator1.next()).values().iterator();
            while (localIterator2.hasNext())
            {
                Channel localChannel = (Channel)localIterator2.next();
                // Channels stay registered. Each one only moves to unbind with 2 and the given
                // reason.
                localChannel.setStatus(at$c.unbind, 2, paramInt, null, null);
            }
        }
    }

    public synchronized void removeChannels(String paramString)
    {
        // Listeners are notified below even when the chid was not registered.
        HashMap localHashMap = (HashMap)((ConcurrentHashMap)this.first).get(paramString);
        if (localHashMap != null)
        {
            Iterator localIterator = localHashMap.values().iterator();
            while (localIterator.hasNext()) {
                ((Channel)localIterator.next()).release();
            }
            localHashMap.clear();
            ((ConcurrentHashMap)this.first).remove(paramString);
        }
        Iterator localListeners = ((ArrayList)this.second).iterator();
        while (localListeners.hasNext()) {
            ((ChannelListener)localListeners.next()).onChannelsChanged();
        }
    }

    public synchronized void removeChannel(String paramString1, String paramString2)
    {
        HashMap localHashMap = (HashMap)((ConcurrentHashMap)this.first).get(paramString1);
        if (localHashMap != null)
        {
            Channel localChannel = (Channel)localHashMap.get(stripResource(paramString2));
            if (localChannel != null) {
                localChannel.release();
            }
            // The inner map is dropped once empty, so getChannels and later lookups treat the chid
            // as unknown.
            localHashMap.remove(stripResource(paramString2));
            if (localHashMap.isEmpty()) {
                ((ConcurrentHashMap)this.first).remove(paramString1);
            }
        }
        Iterator localListeners = ((ArrayList)this.second).iterator();
        while (localListeners.hasNext()) {
            ((ChannelListener)localListeners.next()).onChannelsChanged();
        }
    }

    public synchronized void addChannel(Channel paramChannel)
    {
        HashMap localHashMap = (HashMap)((ConcurrentHashMap)this.first).get(paramChannel.chid);
        if (localHashMap == null)
        {
            localHashMap = new HashMap();
            ((ConcurrentHashMap)this.first).put(paramChannel.chid, localHashMap);
        }
        // A channel with the same chid and stripped user replaces the earlier one without calling
        // release on it. Listeners then run while this lock is held.
        localHashMap.put(stripResource(paramChannel.userId), paramChannel);
        Iterator localListeners = ((ArrayList)this.second).iterator();
        while (localListeners.hasNext()) {
            ((ChannelListener)localListeners.next()).onChannelsChanged();
        }
    }

    public synchronized void addListener(ChannelListener paramChannelListener)
    {
        ((ArrayList)this.second).add(paramChannelListener);
    }

    public synchronized void clearListeners()
    {
        ((ArrayList)this.second).clear();
    }

    public String hashToHex(IndexClickListener data)
    {
        // The holder from the second slot is handed back to it in the finally block, even when
        // digesting throws.
        DigestHolder localDigestHolder = (DigestHolder)((com.meizu.cloud.pushsdk.b_2)this.second).b();
        String str;
        try
        {
            data.updateDigest(localDigestHolder.messageDigest);
            byte[] arrayOfByte = localDigestHolder.messageDigest.digest();
            char[] localBuffer = HexUtil.buffer;
            synchronized (localBuffer)
            {
                // Each byte becomes two characters. The index (b & 0xff) >>> 4 picks the first
                // character and b & 0xf picks the second, so byte -91 (0xA5) uses indices 10 and
                // 5. The shared buffer is locked because every call writes into the same array.
                for (int i = 0; i < arrayOfByte.length; i++)
                {
                    byte b = arrayOfByte[i];
                    int j = i * 2;
                    char[] localDigits = HexUtil.digits;
                    localBuffer[j] = localDigits[(b & 0xff) >>> 4];
                    localBuffer[j + 1] = localDigits[b & 0xf];
                }
                str = new String(localBuffer);
            }
        }
        finally
        {
            ((com.meizu.cloud.pushsdk.b_2)this.second).a(localDigestHolder);
        }
        return str;
    }

    public String getSafeKey(IndexClickListener data)
    {
        String str;
        // The lookup and the store each lock the object in first, but the hash runs outside the
        // lock, so two threads can compute the same value at once. The d call runs on hits as well
        // as misses.
        synchronized ((com.xiaomi.push.n0)this.first)
        {
            str = (String)((com.xiaomi.push.n0)this.first).a(data);
        }
        if (str == null) {
            str = hashToHex(data);
        }
        synchronized ((com.xiaomi.push.n0)this.first)
        {
            ((com.xiaomi.push.n0)this.first).d(data, str);
            return str;
        }
    }

    public FlatPosition getUnflattenedPosition(int paramInt)
    {
        // Walks the groups, subtracting each one's visible count until the flat position falls
        // inside a group. Offset 0 is the group row (type 2, child -1), and a smaller non-zero
        // offset is child offset-1 (type 1). With counts 3 and 1, position 2 gives group 0 child
        // 1, position 3 gives group 1's row, and position 4 throws.
        int i = paramInt;
        int j = 0;
        while (j < ((List)this.first).size())
        {
            int k = getVisibleItemCount(j);
            if (i == 0) {
                return FlatPosition.obtain(2, j, -1, paramInt);
            }
            if (i < k) {
                return FlatPosition.obtain(1, j, i - 1, paramInt);
            }
            i -= k;
            j++;
        }
        throw new RuntimeException("Unknown state");
    }

    public int getVisibleItemCount(int paramInt)
    {
        // A group flagged in the boolean array counts its own row plus its children, and a null
        // child list counts as none. An unflagged group counts 1.
        if (((boolean[])this.second)[paramInt])
        {
            List localList = ((ExpandableGroup)((List)this.first).get(paramInt)).b;
            return (localList == null ? 0 : localList.size()) + 1;
        }
        return 1;
    }

    public PushStore createModel()
    {
        PushStore localPushStore = new PushStore();
        localPushStore.items = this;
        // The a() call comes before ConfigHolder.config is read. The flags set below change that
        // same config object for anything else that reads ConfigHolder.config.
        PictureSelectionConfig.a();
        PictureSelectionConfig localPictureSelectionConfig = ConfigHolder.config;
        localPushStore.config = localPictureSelectionConfig;
        localPictureSelectionConfig.b = true;
        localPictureSelectionConfig.a = 1;
        return localPushStore;
    }

    /**
     * Works in two passes. The first builds each option's left column and records the widest. The
     * second pads every entry to that width, adds three spaces and the description, then wraps the
     * line at 74 characters with findWrapPos. The lines are joined by the separator String in
     * first.
     */
    public void printOptions(PrintWriter paramPrintWriter, Options paramOptions)
    {
        StringBuffer localStringBuffer = new StringBuffer();
        String str1 = spaces(1);
        String str2 = spaces(3);
        ArrayList localArrayList = new ArrayList();
        List localList = paramOptions.helpOptions();
        // The comparator in second sorts the list returned by helpOptions in place, so both passes
        // see the same order.
        Collections.sort(localList, (androidx.coordinatorlayout.widget.i_2)this.second);
        int i = 0;
        Iterator localIterator = localList.iterator();
        while (localIterator.hasNext())
        {
            Option localOption = (Option)localIterator.next();
            StringBuffer localOptBuffer = new StringBuffer(8);
            if (localOption.getOpt() == null)
            {
                // Options with only a long name get three extra spaces, so "    --name" lines up
                // with the long part of " -x,--name".
                localOptBuffer.append(str1);
                localOptBuffer.append("   --");
                localOptBuffer.append(localOption.getLongOpt());
            }
            else
            {
                localOptBuffer.append(str1);
                localOptBuffer.append("-");
                localOptBuffer.append(localOption.getOpt());
                if (localOption.hasLongOpt())
                {
                    localOptBuffer.append(',');
                    localOptBuffer.append("--");
                    localOptBuffer.append(localOption.getLongOpt());
                }
            }
            if (localOption.hasArg())
            {
                if (localOption.hasArgName())
                {
                    localOptBuffer.append(" <");
                    localOptBuffer.append(localOption.getArgName());
                    localOptBuffer.append(">");
                }
                else
                {
                    // An argument with no name adds only a trailing space.
                    localOptBuffer.append(' ');
                }
            }
            localArrayList.add(localOptBuffer);
            if (localOptBuffer.length() > i) {
                i = localOptBuffer.length();
            }
        }
        localIterator = localList.iterator();
        int j = 0;
        while (localIterator.hasNext())
        {
            Option localOption = (Option)localIterator.next();
            int k = j + 1;
            StringBuffer localLine = new StringBuffer(localArrayList.get(j).toString());
            if (localLine.length() < i) {
                localLine.append(spaces(i - localLine.length()));
            }
            localLine.append(str2);
            // m is the column where descriptions start. For example, a widest entry of 20 puts
            // descriptions at 23, and continuation lines are indented to match.
            int m = i + 3;
            if (localOption.getDescription() != null) {
                localLine.append(localOption.getDescription());
            }
            String str3 = localLine.toString();
            int n = findWrapPos(str3);
            String str4 = (String)this.first;
            if (n != -1)
            {
                localStringBuffer.append(trimEnd(str3.substring(0, n)));
                localStringBuffer.append(str4);
                // If the indent would reach the 74 wrap width, continuation lines fall back to one
                // space so text still fits.
                if (m >= 74) {
                    m = 1;
                }
                String str5 = spaces(m);
                while (true)
                {
                    str3 = new StringBuffer().append(str5).append(str3.substring(n).trim()).toString();
                    n = findWrapPos(str3);
                    if (n == -1)
                    {
                        localStringBuffer.append(str3);
                        break;
                    }
                    // The only break point can be the last indent space (index m-1) on an overlong
                    // line. Cutting there would emit an empty line and leave the text unchanged,
                    // so the loop cuts hard at 74 to make progress.
                    if ((str3.length() > 74) && (n == m - 1)) {
                        n = 74;
                    }
                    localStringBuffer.append(trimEnd(str3.substring(0, n)));
                    localStringBuffer.append(str4);
                }
            }
            else
            {
                localStringBuffer.append(trimEnd(str3));
            }
            // The separator goes between options, not after the last one. println then adds the
            // final line end.
            if (localIterator.hasNext()) {
                localStringBuffer.append(str4);
            }
            j = k;
        }
        paramPrintWriter.println(localStringBuffer.toString());
    }
}
