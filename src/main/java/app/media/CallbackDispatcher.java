/*
 * Serves as the callback for several interfaces through one object whose two untyped fields,
 * source and tag, change meaning with the method called. The image methods stamp a value with the
 * time or wrap a bitmap and pass it on. Load results reach a SourceLoader only while the entry is
 * still its current load, and b and c build debug lines for c0_2 traffic. write and writeFormatted
 * fan log text out to a listener list, setListener keeps a two-way link with a DeviceInfoMap, and
 * the conversation callbacks turn a fetched map into a LiveData list. Callers must fill the fields
 * with the types each method casts to.
 */
package app.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.util.EMLog;
import com.xiaomi.push.c0_2;
import com.xiaomi.push.d3_2;
import com.xiaomi.push.i3_2;
import com.xiaomi.push.m3_2;
import com.xiaomi.push.w2_2;
import com.caldenex.base.base.ActivityCallbackListener;
import com.caldenex.base.base.FilteredLogListener;

import conversation.ConversationSource;
import conversation.ResultCallback;

import app.push3.DeviceInfoMap;

import engine.CacheStrategy;
import engine.SourceLoader;

import fetch.LoadCallback;

import func.Mapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import loader.LoadEntry;

import sched.TaskScheduler;

import target.TransitionTarget;

import timing.TimedValue;

import transition.ResourceReadyListener;

public final class CallbackDispatcher implements d3_2, i3_2, EMValueCallBack, Mapper, ResourceReadyListener, LoadCallback
{
	/**
	 * Holds a c0_2, a SourceLoader, a listener ArrayList or a ConversationSource, depending on
	 * which methods this instance serves.
	 */
	public Object source;
	/**
	 * Partner of source: a TimeUnit, a downstream listener or callback, a LoadEntry, a ThreadLocal
	 * tag, a direction label or the linked DeviceInfoMap.
	 */
	public Object tag;
	
	public CallbackDispatcher(Object src, Object target)
	{
		source = src;
		tag = target;
	}
	
	/**
	 * Leaves both fields null, so the first setListener call sees a change for any non-null map.
	 */
	public CallbackDispatcher()
	{
		
	}
	
	/**
	 * Pairs the value with the current time read in the TimeUnit held in tag; with MILLISECONDS
	 * the TimedValue is stamped in milliseconds.
	 */
	@Override
	public Object apply(Object p1)
	{
		TimeUnit unit=(TimeUnit)tag;
		
		long timeout=TaskScheduler.currentTime(unit);
		
		return new TimedValue(p1,timeout,unit);
	}

	/**
	 * Wraps the bitmap with the target view's Resources so the drawable uses that display's
	 * density, then returns whatever the listener in tag returns.
	 */
	@Override
	public boolean onResourceReady(Object p1, TransitionTarget p2)
	{
		Resources res=p2.view.getResources();
		
		BitmapDrawable drawable=new BitmapDrawable(res,(Bitmap)p1);
		
		return ((ResourceReadyListener)tag).onResourceReady(drawable,p2);
	}
	
	public CallbackDispatcher(c0_2 source, boolean receiver)
	{
		this.source = source;
		// The label sits between the timestamp and the payload in every line built by b and c.
		this.tag = receiver ? " RCV " : " Sent ";
	}
	
	/**
	 * With the static flag c0_2.c set, the whole blob's toString is logged; otherwise only its
	 * a.u, a.m and l() values appear in brackets.
	 */
	@Override
	public void b(w2_2 blob)
	{
		String debugOutput = c0_2.c ? ("[Slim] " + ((c0_2)source).a.format(new Date()) + tag + blob.toString()) : ("[Slim] " + ((c0_2)source).a
			.format(new Date()) + tag + " Blob [" + blob.a.u + "," + blob.a.m + "," + blob.l() + "]");
		app.log.Log2.debug(debugOutput);
	}

	/**
	 * Same layout as b, using the packet's d() when c0_2.c is set and its d field with h()
	 * otherwise.
	 */
	@Override
	public void c(m3_2 packet)
	{
		String debugOutput = c0_2.c ? ("[Slim] " + ((c0_2)source).a.format(new Date()) + tag + " PKT " + packet.d()) : ("[Slim] " + ((c0_2)source).a
			.format(new Date()) + tag + " PKT [" + packet.d + "," + packet.h() + "]");
		app.log.Log2.debug(debugOutput);
	}

	@Override
	public void onLoadFailed(Exception ex)
	{
		SourceLoader requestCoordinator = (SourceLoader)source;
		LoadEntry request = (LoadEntry)tag;
		// The identity check drops results for an entry that is no longer the loader's current
		// load, so a late failure from a superseded request is not reported.
		if (requestCoordinator.loadingData != null && requestCoordinator.loadingData==request)
		{
			requestCoordinator.callback.onFetcherFailed(requestCoordinator.originalKey, ex, request.fetcher, request.fetcher.dataSource());
		}
	}

	@Override
	public void onLoadSucceeded(Object resource)
	{
		SourceLoader requestCoordinator = (SourceLoader)source;
		LoadEntry request = (LoadEntry)tag;
		if (requestCoordinator.loadingData != null && requestCoordinator.loadingData==request)
		{
			CacheStrategy policy = requestCoordinator.helper.diskCacheStrategy;
			// Null results and those from a source the disk-cache strategy won't cache go straight
			// to the callback; cacheable ones are parked in dataToCache and the callback is asked
			// to reschedule instead.
			if (resource == null || !policy.isDataCacheable(request.fetcher.dataSource()))
			{
				requestCoordinator.callback.onFetcherReady(request.sourceKey, resource, request.fetcher, request.fetcher.dataSource(), requestCoordinator.originalKey);
			} else
			{
				requestCoordinator.dataToCache = resource;
				requestCoordinator.callback.reschedule();
			}
		}
	}

	/**
	 * Synchronized so concurrent callers deliver one whole message at a time. An empty message
	 * becomes a placeholder, a null one fails at length(), and FilteredLogListener instances are
	 * skipped.
	 */
	public synchronized void write(int level, String tag, String message)
	{
		if (message.length()== 0)
		{
			message = "Empty/NULL log message";
		}
		
		for (ActivityCallbackListener providedListener : (ArrayList<ActivityCallbackListener>)source)
		{
			if (!(providedListener instanceof FilteredLogListener))
			{
				providedListener.onLog(level, tag, message);
			}
		}
	}
	
	public synchronized void writeFormatted(int level,String message,Object...args)
	{
		// Fails with NullPointerException on a null message before the thread's tag is touched.
		message.getClass();
		ThreadLocal<String> threadlocal=(ThreadLocal<String>)tag;

		String s=threadlocal.get();
		
		if (s != null)
		{
			// The tag is one-shot: after removal only this message carries it, and later ones get
			// a null tag until it is set again.
			threadlocal.remove();
			
			// Without args the message passes verbatim, so a literal % is not parsed; with args,
			// "%d items" and 5 become "5 items".
			write(level,s,(args.length==0)?message:String.format(message,args));
		}
		else 
		{			
			write(level,null,(args.length==0)?message:String.format(message,args));
		}
		
	}
	
	/**
	 * A new map gets this as owner, then the recursive call finds tag already equal and stops, so
	 * recursion goes one level deep. Passing null only clears tag.
	 */
	public void setListener(DeviceInfoMap currentListener)
	{
		if (((DeviceInfoMap)tag) != currentListener)
		{
            tag = currentListener;
            if (currentListener != null)
			{
                CallbackDispatcher currentDispatcher = (CallbackDispatcher)currentListener.owner;
                if (currentDispatcher != this)
				{
                    currentListener.owner = this;
                    setListener(currentListener);
                }
            }
        }
    }

	@Override
	public void onError(int p1, String p2)
	{
		((ResultCallback)tag).onError(p1,p2);
		
		EMLog.d("会话列表： ", "获取失败： " + p1 + "  " + p2);
	}

	/**
	 * Each conversation becomes an EaseConversationInfo stamped with its last message's time; an
	 * empty map still delivers an empty list.
	 */
	@Override
	public void onSuccess(Object p1)
	{
		Map<String, EMConversation> conversations = (Map<String, EMConversation>) p1;
        List<EMConversation> fetchConversations = new ArrayList<>(conversations.values());
        List<EaseConversationInfo> conversationList = new ArrayList<>();

        if (!fetchConversations.isEmpty())
		{
            for (EMConversation conversation : fetchConversations)
			{
                EaseConversationInfo info = new EaseConversationInfo();
                info.setInfo(conversation);
                info.setTimestamp(conversation.getLastMessage().getMsgTime());
                conversationList.add(info);
            }
        }
		
		// If the source's delegate is null, the getClass call below throws NullPointerException
		// before the callback runs.
		MutableLiveData<List<EaseConversationInfo>> mutableLiveData=new MutableLiveData<List<EaseConversationInfo>>(conversationList);

		((ConversationSource)source).delegate.getClass();
		
		((ResultCallback)tag).onSuccess(mutableLiveData);
	}
	
}
