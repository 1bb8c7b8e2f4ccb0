/*
 * Formats and parses dates with SimpleDateFormat through static companion functions, and loads an
 * image URL into an ImageView with a Glide cross-fade. The date functions each build a fresh
 * formatter or Calendar on every call, so calls share no formatter state. The only shared state is
 * the lazily created singleton in instance. The week and month helpers move a Calendar away from
 * the current time or a given date, and the week helpers then pass its millis to formatMillis. The
 * GMT+8 variants fix the time zone; the others use the device default.
 */
package app.gallery

import android.content.Context
import android.widget.ImageView
import app.media.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * DateFormat是抽象类，不能直接使用，所以需要常用的子类SimpleDateFormat,这个类需要一个模式（格式）来指定格式化或解析的标准。构造方法为：SimpleDateFormat(String pattern, Locale locale)
 */
class DateUtils {
    companion object {
        @JvmField
        var instance: DateUtils? = null

        @JvmStatic
        fun getInstance(): DateUtils {
            // The unlocked check makes later calls cheap. The second check inside the lock keeps a
            // thread that waited on the lock from creating a second DateUtils.
            if (instance == null) {
                synchronized(DateUtils::class.java) {
                    if (instance == null) {
                        instance = DateUtils()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun getToday(): String {
            // Uses the device's default zone and locale, so the result is the local calendar day
            // as yyyy-MM-dd.
            val date = Date()
            return SimpleDateFormat("yyyy-MM-dd").format(date)
        }

        /**
         * 将毫秒数格式化为日期
         */
        @JvmStatic
        fun formatMillisToDate(milSecond: String): String {
            // Any failure is logged and control falls through to the placeholder return, for
            // example text such as "12a" that makes toLong throw NumberFormatException.
            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = Date(milSecond.toLong())
                return dateFormat.format(date)
            }catch (e:Exception){
                Logger.logError(e.message.toString())
            }
            // Callers get this placeholder text instead of an exception when the millis text
            // cannot be turned into a date.
            return "一一"

        }

        /**
         * 将毫秒数格式化为日期
         */
        @JvmStatic
        fun formatMillis(millis: Long, pattern: String?): String {
            // The pattern goes straight to SimpleDateFormat, so an invalid pattern throws
            // IllegalArgumentException to the caller, unlike formatMillisToDate.
            val dateFormat = SimpleDateFormat(pattern)
            val date = Date(millis)
            return dateFormat.format(date)
        }

        /**
         * 以GMT+8时区将毫秒数格式化为日期
         */
        @JvmStatic
        fun formatMillisGmt8(millis: Long, format: String): String {
            val simpleDateFormat = SimpleDateFormat(format)
            // With the zone fixed, the same millis yields the same text on every device whatever
            // its own zone. The boxed Long is accepted by DateFormat.format(Object) as a Number.
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
            return simpleDateFormat.format(millis)
        }

        @JvmStatic
        fun parseMillis(dateText: String?, format: String): Long {
            var dateTextStr=dateText
            var millis: Long = 0
            // Slashes become dashes before parsing, so yyyy/MM/dd-style text matches a dash
            // pattern. The format passed in must therefore use dashes, because a slash pattern can
            // no longer match.
            if (dateTextStr?.contains("/") == true) {
                dateTextStr = dateText?.replace("/".toRegex(), "-")
            }
            val dateFormat = SimpleDateFormat(format)
            try {
                // Any exception from parse is printed and 0 is returned, so callers cannot tell a
                // failure from the epoch itself.
                millis = dateFormat.parse(dateTextStr).time
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return millis
        }

        /**
         * 以GMT+8时区将日期解析为毫秒
         */
        @JvmStatic
        fun parseMillisGmt8(date: String, format: String): Long {
            val simpleDateFormat: DateFormat = SimpleDateFormat(format)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
            // Unlike parseMillis there is no catch here: unparseable text throws ParseException to
            // the caller.
            return simpleDateFormat.parse(date).time
        }

        @JvmStatic
        fun getDateDaysAgo(date: Date?, daysAgo: Int): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // The lenient Calendar normalises a day below 1 into the previous month, so day 3
            // minus 5 lands near the end of the month before. A negative daysAgo moves forward
            // instead.
            calendar[Calendar.DATE] = calendar[Calendar.DATE] - daysAgo
            // MONTH is zero-based, hence the +1. Month and day are zero-padded by hand to give
            // yyyy-MM-dd text.
            return calendar[Calendar.YEAR]
                .toString() + "-" + (if (calendar[Calendar.MONTH] + 1 < 10) "0" + (calendar[Calendar.MONTH] + 1)
            else "" + (calendar[Calendar.MONTH] + 1)) + "-" + (if (calendar[Calendar.DATE] < 10) "0" + calendar[Calendar.DATE] else "" + calendar[Calendar.DATE])
        }

        @JvmStatic
        fun getWeekSunday(weekOffset: Int): String {
            val cal = Calendar.getInstance()
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so a Monday (2) adds 6 days and a
            // Sunday stays.
            cal.add(Calendar.DATE, (8 - cal[Calendar.DAY_OF_WEEK]) % 7)
            // The offset is applied after reaching this week's Sunday, so 0 gives the coming
            // Sunday (or today on a Sunday) and -1 gives the Sunday a week earlier.
            cal.add(Calendar.WEEK_OF_YEAR, weekOffset)
            return formatMillis(cal.timeInMillis,"yyyy年MM月dd日")
        }

        @JvmStatic
        fun getWeekMonday(weekOffset: Int): String {
            val cal = Calendar.getInstance()
            // A Wednesday (4) moves back 2 days. A Sunday (1) moves back 6 days.
            cal.add(Calendar.DATE, -((cal[Calendar.DAY_OF_WEEK] + 5) % 7))
            // Together with the step above, Monday counts as the first day of the week, so a
            // Sunday belongs to the week whose Monday is six days earlier.
            cal.add(Calendar.WEEK_OF_YEAR, weekOffset)
            return formatMillis(cal.timeInMillis,"yyyy年MM月dd日")
        }

        @JvmStatic
        fun formatYearMonth(date: Date, monthOffset: Int): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Calendar normalises month overflow, so month 11 plus 2 becomes month 1 of the next
            // year.
            calendar[Calendar.MONTH] = calendar[Calendar.MONTH] + monthOffset
            // The day is set to 1 before any field is read again, which keeps a day such as 31
            // from spilling into the next month when the target month is shorter.
            calendar[Calendar.DATE] = 1
            return calendar[Calendar.YEAR].toString() + "年" + (if (calendar[Calendar.MONTH] + 1 < 10) "0" + (calendar[Calendar.MONTH] + 1) else "" + (calendar[Calendar.MONTH] + 1)) + "月"
        }

        @JvmStatic
        fun isToday(date: Date?): Boolean {
            val current = Calendar.getInstance()
            current.setTime(Date(System.currentTimeMillis()))
            val target = Calendar.getInstance()
            target.setTime(date)
            // Compares year and day-of-year in the device zone, so this tests the calendar day,
            // not a 24-hour window.
            return (target[Calendar.YEAR] == current[Calendar.YEAR]
                    && target[Calendar.DAY_OF_YEAR] - current[Calendar.DAY_OF_YEAR] == 0)
        }

        @JvmStatic
        fun loadImage(context: Context, url: String?, mImageView: ImageView) {
            // With cross-fade enabled, the previous drawable fades out while the loaded one fades
            // in.
            val transitionFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            val requestBuilder = Glide.with(context).load(url)
            val options = DrawableTransitionOptions.with(transitionFactory)

            // Glide binds the request to the context's lifecycle and replaces any earlier request
            // on this ImageView.
            requestBuilder.transition(options).into(mImageView)
        }
    }
}
