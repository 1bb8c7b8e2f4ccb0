/*
 * Year, month and day wheel picker whose month and day lists are narrowed by a minimum date, a
 * maximum date and the current date. onYearSelected rebuilds the month wheel for a chosen year.
 * updateDayItems, or refreshDayItems through the stored indices, rebuilds the day wheel for a year
 * and month. State lives in public fields that YearMonthPickerClickListener reads to validate the
 * choice and emit it. The constructor only calls super, so the wheels, bounds and lists must all
 * be assigned before either rebuild runs.
 */
package com.caldenex.medical.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.caldenex.medical.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 年月选择dialog
 */
public final class WheelDatePickerDialog extends Dialog {

    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public DatePickerSaveListener saveListener;
    public int minYear;
    public int minMonth;
    public int minDay;
    public int maxYear;
    public int maxMonth;
    public int maxDay;
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    /**
     * Indices into the year and month wheel items; refreshDayItems parses the entries at these
     * positions, so they must stay in range.
     */
    public int selectedYearIndex;
    public int selectedMonthIndex;

    public TextView cancelButton;
    public TextView saveButton;
    public Calendar calendar;

    public ArrayList<String> monthItems;
    public ArrayList<String> yearItems;
    public ArrayList<String> filteredMonthItems;
    public ArrayList<String> dayItems;
    /**
     * Scratch list filled and then copied into dayItems for the ranges ending at maxDay or
     * currentDay.
     */
    public ArrayList<String> tempDayItems;
    // 每月31天的集合
    public ArrayList<String> days31Items;
    public ArrayList<String> days30Items;
    /**
     * updateDayItems uses the sizes of these lists as month lengths, so they must hold 31, 30, 29
     * and 28 entries.
     */
    public ArrayList<String> days29Items;
    public ArrayList<String> days28Items;

    public WheelDatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnSaveListener(DatePickerSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * True for the 1-based months that have 31 days; February and the 30-day months return false.
     */
    public static boolean isLongMonth(int currentMonth) {
        return currentMonth == 1 || currentMonth == 3 ||
                currentMonth == 5 || currentMonth == 7 ||
                currentMonth == 8 || currentMonth == 10 || currentMonth == 12;
    }

    /**
     * Pads single digits with a leading zero, so 5 gives "05" and 12 gives "12".
     */
    public static String toZeroPaddedString(final int value) {
        if (value < 10) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Like toZeroPaddedString except that 0 gives "0" rather than "00"; 7 gives "07".
     */
    public static String toTwoDigitString(final int value) {
        if (value < 10) {
            if (value == 0) {
                return "0";
            }
            return "0" + value;
        }
        return "" + value;
    }

    public static void refreshDayItems(WheelDatePickerDialog dialog) {
        // Throws NumberFormatException if either entry is not numeric.
        dialog.updateDayItems(Integer.parseInt(dialog.yearWheel.getItems().get(dialog.selectedYearIndex)),
                Integer.parseInt(dialog.monthWheel.getItems().get(dialog.selectedMonthIndex)));
    }

    public final void updateDayItems(int selectedYear, int selectedMonth) {
        int currentMonth = this.currentMonth;
        boolean isCurrentMonth = selectedMonth == currentMonth;
        boolean isCurrentYear = selectedYear == currentYear;
        // dayItems is cleared first, so each call replaces the day wheel contents and never
        // appends to them.
        dayItems.clear();

        // In the minimum year and month, days start at minDay. The max-date check comes before the
        // current-date check, so when both match, maxDay is the bound.
        if (selectedYear == minYear && selectedMonth == minMonth) {
            if (selectedYear == maxYear && selectedMonth == maxMonth) {
                tempDayItems.clear();
                for (int day = minDay; day <= maxDay; day++) {
                    tempDayItems.add("" + toTwoDigitString(day));
                }
                dayItems.addAll(tempDayItems);
            } else if (isCurrentYear && isCurrentMonth) {
                for (int day = minDay; day <= currentDay; day++) {
                    dayItems.add("" + toTwoDigitString(day));
                }
            } else {
                if (selectedMonth == 2) {
                    if ((selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0) {
                        // The leap rule makes a year divisible by 4 leap unless it is divisible by
                        // 100 but not by 400. With minDay 15, this gives "15" to "29".
                        for (int day = minDay; day <= days29Items.size(); day++) {
                            dayItems.add("" + toTwoDigitString(day));
                        }
                    } else {
                        for (int day = minDay; day <= days28Items.size(); day++) {
                            dayItems.add("" + toTwoDigitString(day));
                        }
                    }
                } else if (isLongMonth(selectedMonth)) {
                    for (int day = minDay; day <= days31Items.size(); day++) {
                        dayItems.add("" + toTwoDigitString(day));
                    }
                } else {
                    for (int day = minDay; day <= days30Items.size(); day++) {
                        dayItems.add("" + toTwoDigitString(day));
                    }
                }
            }
        } else {
            // Outside the minimum month, days start at 1 and end at maxDay in the maximum month or
            // currentDay in the current month. Otherwise the full prepared list for the month's
            // length is used.
            if (selectedYear == maxYear && selectedMonth == maxMonth) {
                tempDayItems.clear();
                for (int day = 1; day <= maxDay; day++) {
                    tempDayItems.add("" + toTwoDigitString(day));
                }
                dayItems.addAll(tempDayItems);
            } else if (isCurrentYear && isCurrentMonth) {
                {
                    tempDayItems.clear();
                    for (int day = 1; day <= currentDay; day++) {
                        tempDayItems.add("" + toTwoDigitString(day));
                    }
                    dayItems.addAll(tempDayItems);
                }
            } else {
                if (selectedMonth == 2) {
                    if ((selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0) {
                        dayItems.addAll(days29Items);
                    } else {
                        dayItems.addAll(days28Items);
                    }
                } else if (isLongMonth(selectedMonth)) {
                    dayItems.addAll(days31Items);
                } else {
                    dayItems.addAll(days30Items);
                }
            }
        }
        // The day wheel always restarts at its first entry.
        dayWheel.setItems(dayItems, 0);
    }

    public final void onYearSelected(String selectedItem) {
        // An empty selection is ignored; any other value that is not numeric throws.
        if (TextUtils.isEmpty(selectedItem)) {
            return;
        }
        int year = Integer.parseInt(selectedItem);
        boolean isCurrentYear = year == currentYear;
        // The month selection is reset to the first entry for every accepted year, but the day
        // wheel is not rebuilt here.
        selectedMonthIndex = 0;

        // In the minimum year, months run from minMonth up to maxMonth, or up to currentMonth, or
        // up to 12. For example, minMonth 4 in the current year with currentMonth 7 gives 04 to
        // 07.
        if (year == minYear) {
            int maxMonth = 12;
            if (year == maxYear) {
                maxMonth = this.maxMonth;
            } else if (isCurrentYear) {
                maxMonth = currentMonth;
            }
            filteredMonthItems.clear();
            for (int month = minMonth; month <= maxMonth; month++) {
                filteredMonthItems.add("" + toTwoDigitString(month));
            }
            monthWheel.setItems(filteredMonthItems, selectedMonthIndex);
        } else if (year == maxYear || isCurrentYear) {
            filteredMonthItems.clear();
            // For the max year, months run from 1 up to maxMonth; otherwise, for the current year,
            // up to currentMonth. For example, currentMonth 3 gives 01, 02, 03.
            for (int month1 = 0; month1 < (year == maxYear ? maxMonth : currentMonth); month1++) {
                filteredMonthItems.add("" + toTwoDigitString(month1 + 1));
            }
            monthWheel.setItems(filteredMonthItems, selectedMonthIndex);
        } else {
            // Any other year shows the full month list.
            monthWheel.setItems(monthItems, 0);
        }
    }
}
