/*
 * Static logging front end where every method funnels into one LogDispatcher with an Android log
 * level. The static block wires that dispatcher with a ThreadLocal tag holder and an empty
 * listener list, which sinks exposes. log first turns any object, arrays included, into text;
 * logDebug, debug and logError pass a format string with arguments.
 */
package app.media;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.caldenex.base.base.ActivityCallbackListener;

public abstract class Logger
{
	public static final LogDispatcher sink;

	/**
	 * Must run before sinks is initialized; static blocks and field initializers execute in
	 * textual order, so sinks reads the list set here.
	 */
	static
	{
		LogDispatcher dispatcher = new LogDispatcher();
		dispatcher.tag = new ThreadLocal<>();
		dispatcher.source = new ArrayList<>();
		sink = dispatcher;
	}

	/** The listeners every message goes to (sink.source). */
	@SuppressWarnings("unchecked")
	public static final List<ActivityCallbackListener> sinks = (List<ActivityCallbackListener>) sink.source;

	public static void log(Object message)
	{
		// The escaped text goes in as the message with no arguments.
		sink.writeFormatted(Log.DEBUG, escapeObject(message));
	}

	public static void logDebug(String format, Object... args)
	{
		sink.writeFormatted(Log.DEBUG, format, args);
	}

	public static void debug(String format, Object... args)
	{
		logDebug(format, args);
	}

	public static void logd(Object message)
	{
		log(message);
	}

	public static void logError(String format, Object... args)
	{
		sink.writeFormatted(Log.ERROR, format, args);
	}
	
	/**
	 * Null becomes "null" and non-arrays use toString; arrays are dispatched by component type
	 * because toString on an array prints only its type and hash.
	 */
	private static String escapeObject(Object object)
	{
        String escapedObject = "";

        if (object == null)
		{
            escapedObject = "null";
        } else
		{
            if (!object.getClass().isArray())
			{
                escapedObject = object.toString();
            } else
			{
                if (object instanceof boolean[])
				{ //boolean[]
                    escapedObject = Arrays.toString((boolean[]) object);
                } else if (object instanceof byte[])
				{//byte[]
                    escapedObject = Arrays.toString((byte[]) object);
                } else if (object instanceof char[])
				{//char[]
                    escapedObject = Arrays.toString((char[]) object);
                } else if (object instanceof short[])
				{//short[]
                    escapedObject = Arrays.toString((short[]) object);
                } else if (object instanceof int[])
				{//int[]
                    escapedObject = Arrays.toString((int[]) object);
                } else if (object instanceof long[])
				{//long []
                    escapedObject = Arrays.toString((long[]) object);
                } else if (object instanceof float[])
				{//float []
                    escapedObject = Arrays.toString((float[]) object);
                } else if (object instanceof double[])
				{//double []
                    escapedObject = Arrays.toString((double[]) object);
                } else if (object instanceof Object[])
				{//Object []
                    // deepToString also expands nested arrays, so new int[][]{{1,2}} gives "[[1,
                    // 2]]".
                    escapedObject = Arrays.deepToString((Object[]) object);
                } else
				{
                    escapedObject = "Couldn't find a correct type for the object";
                }
            }
        }

        return escapedObject;
    }
}
