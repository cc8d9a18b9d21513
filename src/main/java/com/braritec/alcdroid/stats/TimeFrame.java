/*
 * Represents a statistics date range with an optional earlier reference range, a display name and
 * a comparison label. It builds and caches Stats for each range the first time they are asked for.
 * Either bound may be null, in which case the getters fall back to the bounds of the computed
 * stats. The factory builds the preset ranges (custom, all time, current week or month, last
 * month, rolling day counts) and single-day comparisons. Only names, labels, dates and the exclude
 * flag go into a Parcel.
 */
package com.braritec.alcdroid.stats;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.braritec.alcdroid.CalendarUtils;
import com.braritec.alcdroid.DateHelper;
import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.AppPrefs;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;
import com.braritec.alcdroid.settings.DrinkRepository;
import com.dorvorix.library.util.DateUtilsCompat;
import com.dorvorix.library.util.ParcelUtils;

import v7.g_2;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

public class TimeFrame implements Parcelable {

    public static final Creator<TimeFrame> CREATOR = new Creator<TimeFrame>() {
        @Override
        public TimeFrame createFromParcel(Parcel in) {
            return new TimeFrame(in);
        }

        @Override
        public TimeFrame[] newArray(int size) {
            return new TimeFrame[size];
        }
    };
    public int presetCode; // preset code, -1 for a custom time frame
    public String name;
    public String referenceLabel;
    public Date fromDate;
    public Date toDate;
    public Date referenceFromDate;
    public Date referenceToDate;
    /**
     * Passed to Stats.get for both the main and the reference stats, so both use the same filter.
     */
    public boolean excludeUnloggedDays;
    /**
     * Set by createComparison. When true, getReferenceStats skips the check that the reference
     * range starts on or after the first drink.
     */
    public boolean fixed;
    /**
     * Built on the first getStats call and reused afterwards. It is not written to the Parcel.
     */
    public Stats stats;
    public Stats referenceStats; // data from previous period

    /**
     * Leaves the reference fields null, so getReferenceStats returns null for frames built this
     * way.
     */
    public TimeFrame(String name, Date fromDate, Date toDate) {
        this.name = name;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * The reference range has the same length and ends where this range starts. For example, from
     * 1 Jan 00:00:00.000 to 7 Jan 23:59:59.999 gives diff = 7 days minus 1 ms, reference from 25
     * Dec 00:00:00.001 to 1 Jan 00:00:00.000. If any argument is null, no reference is set, not
     * even the label.
     */
    public TimeFrame(String name, Date fromDate, Date toDate, String referenceLabel) {
        this(name, fromDate, toDate);
        if (fromDate != null && toDate != null && referenceLabel != null) {
            long diff = toDate.getTime() - fromDate.getTime();
            this.referenceFromDate = new Date(fromDate.getTime() - diff);
            this.referenceToDate = new Date(toDate.getTime() - diff);
            this.referenceLabel = referenceLabel;
        }
    }

    /**
     * Takes the reference range and label as given, with no checks. A null label still disables
     * the reference.
     */
    public TimeFrame(String name, Date fromDate, Date toDate,
                     String referenceLabel, Date referenceFromDate, Date referenceToDate) {
        this(name, fromDate, toDate);
        this.referenceLabel = referenceLabel;
        this.referenceFromDate = referenceFromDate;
        this.referenceToDate = referenceToDate;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. presetCode, fixed and the
     * cached stats are not in the Parcel, so a restored frame has presetCode 0 and fixed false,
     * and it rebuilds its stats when asked.
     */
    protected TimeFrame(Parcel in) {
        name = in.readString();
        referenceLabel = in.readString();
        fromDate = ParcelUtils.readDate(in);
        toDate = ParcelUtils.readDate(in);
        referenceFromDate = ParcelUtils.readDate(in);
        referenceToDate = ParcelUtils.readDate(in);
        excludeUnloggedDays = in.readInt() == 1;
    }

    /**
     * A null fromDate, as in the custom and all-time presets, is replaced by the start of the
     * computed stats. This call builds and caches those stats if they don't exist yet.
     */
    public Date getFromDate(Context context) {
        if (fromDate != null) {
            return fromDate;
        } else {
            return getStats(context).fromDate;
        }
    }

    public Date getToDate(Context context) {
        if (toDate != null) {
            return toDate;
        } else {
            return getStats(context).toDate;
        }
    }

    /**
     * Returns null when there is no label or no drink has been logged. It also returns null when a
     * frame that is not fixed has a reference start before the first drink. Otherwise it builds
     * the reference stats once and applies the current exclude flag on each call.
     */
    public Stats getReferenceStats(Context context) {
        if (referenceLabel == null) return null;

        if (DrinkRepository.getFirstDrinkDate() == null) return null;


        // if from date is set, make sure it doesn't overlap with the first drink date

        if (!fixed && referenceFromDate != null && referenceFromDate.before(DrinkRepository.getFirstDrinkDate()))
            return null;

        // A goal comparison already has mocked referenceStats filled in by createComparison, so
        // withDates is skipped and those values are used as they are.
        if (referenceStats == null)
            referenceStats = Stats_.getInstance_(context).withDates(referenceFromDate, referenceToDate);

        return referenceStats.get(excludeUnloggedDays);
    }

    /**
     * The stats are built once from the frame's own bounds, which may be null, and cached. Each
     * call then applies the current excludeUnloggedDays value.
     */
    public Stats getStats(Context context) {
        if (stats == null)
            stats = Stats_.getInstance_(context).withDates(fromDate, toDate, false);

        return stats.get(excludeUnloggedDays);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: two strings, four dates, then the flag as
     * 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(referenceLabel);
        ParcelUtils.writeDate(dest, fromDate);
        ParcelUtils.writeDate(dest, toDate);
        ParcelUtils.writeDate(dest, referenceFromDate);
        ParcelUtils.writeDate(dest, referenceToDate);
        dest.writeInt(excludeUnloggedDays ? 1 : 0);
    }

    /**
     * A null start is always allowed. Otherwise at least one drink must exist and the start must
     * not be before the first drink's date. A start equal to that date passes.
     */
    public boolean isFromDateAllowed() {
        if (fromDate == null) return true;
        return DrinkRepository.getFirstDrinkDate() != null && !fromDate.before(DrinkRepository.getFirstDrinkDate());
    }

    public static abstract class TimeFrameFactory {
        /**
         * Builds a fixed single-day frame named after the day, with a reference chosen by the
         * preset code. Codes 1002 to 1004 compare with earlier dates, 1000 compares with the
         * consumption goal, and any other code compares with the daily average and has no
         * reference dates.
         */
        public static TimeFrame createComparison(Context context, g_2 day, int timeFramePresetCode) {
            String name = DateUtilsCompat.formatDateWithWeekday(context, DateHelper.toMillis(day), true);
            // This "vs" prefix plus a space is kept only by cases 1002 to 1004, which append a
            // date or a range. Cases 1000 and the default overwrite it.
            String referenceTimeFrameLabel = context.getString(R.string.bac_details_vs) + " ";

            Date date1 = CalendarUtils.toCalendar(day.z(0, 0)).getTime();
            Date date2 = CalendarUtils.toCalendar(day.A(23, 59, 59, 999)).getTime();

            Date referenceFrom = null;
            Date referenceTo = null;

            // The default label sits before cases 1002 to 1004, but Java matches case labels, not
            // their order, so those three codes still reach their own cases.
            switch (timeFramePresetCode) {
                case 1000: // Day goal
                    referenceTimeFrameLabel = context.getString(R.string.bac_details_vs_goal);
                    break;
                default: // Day average
                    referenceTimeFrameLabel = context.getString(R.string.bac_details_vs_avgDay);
                    break;
                case 1002: {// Week
                    // The same day one week earlier, shifted by seven calendar days.
                    GregorianCalendar weekCal = new GregorianCalendar();
                    weekCal.setTime(date1);
                    weekCal.add(GregorianCalendar.DATE, -7);
                    referenceFrom = weekCal.getTime();
                    weekCal.setTime(date2);
                    weekCal.add(GregorianCalendar.DATE, -7);
                    referenceTo = weekCal.getTime();
                    referenceTimeFrameLabel += DateUtilsCompat.formatDateWithWeekday(context, referenceFrom.getTime(), true);
                    break;
                }
                case 1003: // 7 days before
                    // If date1 is the 10th at 00:00 and date2 the 10th at 23:59:59.999, the
                    // reference runs from the 3rd at 00:00 to the 9th at 23:59:59.999. That is the
                    // seven days before, using fixed 24-hour steps.
                    referenceFrom = new Date(date1.getTime() - TimeUnit.DAYS.toMillis(7));
                    referenceTo = new Date(date2.getTime() - TimeUnit.DAYS.toMillis(1));
                    referenceTimeFrameLabel += android.text.format.DateUtils.formatDateRange(context, referenceFrom.getTime(), referenceTo.getTime(),
                            android.text.format.DateUtils.FORMAT_ABBREV_ALL);
                    break;
                case 1004: // 30 days before
                    // Same pattern over 30 days. A day of 31 Jan gives a reference from 1 Jan at
                    // 00:00 to 30 Jan at 23:59:59.999.
                    referenceFrom = new Date(date1.getTime() - TimeUnit.DAYS.toMillis(30));
                    referenceTo = new Date(date2.getTime() - TimeUnit.DAYS.toMillis(1));
                    referenceTimeFrameLabel += android.text.format.DateUtils.formatDateRange(context, referenceFrom.getTime(), referenceTo.getTime(),
                            android.text.format.DateUtils.FORMAT_ABBREV_ALL);
                    break;
            }

            // The six-argument constructor keeps the reference dates exactly as computed, which
            // are null for 1000 and for the default case.
            TimeFrame t = new TimeFrame(name, date1, date2, referenceTimeFrameLabel, referenceFrom, referenceTo);
            t.presetCode = timeFramePresetCode;
            t.fixed = true;

            // Mocked data for day goal
            if (timeFramePresetCode == 1000) {
                AppPrefs prefs = DeprecatedPrefs_.getInstance_(context);
                t.referenceStats = Stats_.getInstance_(context);
                t.referenceStats.mocked = true;
                t.referenceStats.averageConsumption = prefs.consumptionGoal();
                t.referenceStats.totalConsumption = prefs.consumptionGoal();
                t.referenceStats.numDays = 1;
            }

            return t;
        }

        /**
         * Starts from today, with from at 00:00:00.000 and to at 23:59:59.999 on calendars from
         * DrinkRepository, and then moves the bounds for the preset. forReference shifts the
         * rolling-day presets so they end today instead of yesterday.
         */
        public static TimeFrame createPreset(Context context, int timeFramePresetCode, boolean forReference) {
            GregorianCalendar from;
            GregorianCalendar to = DrinkRepository.newCalendar();
            to.set(GregorianCalendar.HOUR_OF_DAY, 23);
            to.set(GregorianCalendar.MINUTE, 59);
            to.set(GregorianCalendar.SECOND, 59);
            to.set(GregorianCalendar.MILLISECOND, 999);

            from = DrinkRepository.newCalendar();
            from.set(GregorianCalendar.HOUR_OF_DAY, 0);
            from.set(GregorianCalendar.MINUTE, 0);
            from.set(GregorianCalendar.SECOND, 0);
            from.set(GregorianCalendar.MILLISECOND, 0);

            // These hold the time of the call and are changed only by the week, month and
            // last-month cases. For other codes they go into the frame unchanged or are replaced
            // later.
            GregorianCalendar referenceFrom = new GregorianCalendar();
            GregorianCalendar referenceTo = new GregorianCalendar();

            String name = "";
            String referenceTimeFrameLabel = "";

            switch (timeFramePresetCode) {
                // Custom and all time return early with null bounds and no reference label. Their
                // dates come from the stats, and they have no comparison.
                case -1: // custom
                    TimeFrame timeFrame = new TimeFrame(context.getString(R.string.stats_timeFrame_customize), null, null);
                    timeFrame.presetCode = -1;
                    return timeFrame;
                case 0: // all time
                    timeFrame = new TimeFrame(context.getString(R.string.stats_timeFrame_overall), null, null);
                    timeFrame.presetCode = 0;
                    return timeFrame;
                case 7: // current week
                    // Moves from back to the locale's first day of the week, which may be today.
                    // If the week starts on Monday and today is Thursday, the range is Monday
                    // 00:00 to Thursday 23:59:59.999.
                    from.set(GregorianCalendar.DAY_OF_WEEK, from.getFirstDayOfWeek());

                    referenceFrom.setTimeInMillis(from.getTimeInMillis());
                    // Shifting both bounds back one week makes the reference the same span of the
                    // previous week, for example the previous Monday to Thursday.
                    referenceFrom.add(GregorianCalendar.WEEK_OF_MONTH, -1);
                    referenceTo.setTimeInMillis(to.getTimeInMillis());
                    referenceTo.add(GregorianCalendar.WEEK_OF_MONTH, -1);

                    name = context.getString(R.string.stats_timeFrame_currentWeek);
                    referenceTimeFrameLabel = context.getString(R.string.stats_timeFrame_currentWeek_reference);
                    break;
                case 30: // current month
                    // The range runs from the 1st of this month to today. The reference is the
                    // same span one month earlier. GregorianCalendar clamps the day when it moves
                    // the month back, so 31 March becomes 28 or 29 February.
                    from.set(GregorianCalendar.DAY_OF_MONTH, 1);

                    referenceFrom.setTimeInMillis(from.getTimeInMillis());
                    referenceFrom.add(GregorianCalendar.MONTH, -1);
                    referenceTo.setTimeInMillis(to.getTimeInMillis());
                    referenceTo.add(GregorianCalendar.MONTH, -1);

                    name = context.getString(R.string.stats_timeFrame_currentMonth);
                    referenceTimeFrameLabel = context.getString(R.string.stats_timeFrame_currentMonth_reference);
                    break;
                case -7: // last 7 days
                    // With forReference false, the range is the seven full days before today: on
                    // the 10th it runs from the 3rd to the 9th. With forReference true, it is the
                    // seven days ending today, from the 4th to the 10th. The same rule applies to
                    // the 30, 90 and 365 day presets.
                    to.add(GregorianCalendar.DATE, forReference ? 0 : -1);
                    from.add(GregorianCalendar.DATE, forReference ? -6 : -7);

                    name = context.getString(R.string.stats_timeFrame_last7Days);
                    referenceTimeFrameLabel = context.getString(R.string.stats_timeFrame_last7Days_reference);
                    break;
                case -30: // last 30 days
                    to.add(GregorianCalendar.DATE, forReference ? 0 : -1);
                    from.add(GregorianCalendar.DATE, forReference ? -29 : -30);

                    name = context.getString(R.string.stats_timeFrame_last30Days);
                    referenceTimeFrameLabel = context.getString(R.string.stats_timeFrame_last30Days_reference);
                    break;
                case -31: // last month
                    // The month is moved back before the day is set. On 15 March this gives from 1
                    // February to the last day of February, 28 or 29.
                    from.add(GregorianCalendar.MONTH, -1);
                    from.set(GregorianCalendar.DAY_OF_MONTH, 1);
                    to.add(GregorianCalendar.MONTH, -1);
                    to.set(GregorianCalendar.DAY_OF_MONTH, to.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));

                    referenceFrom.setTimeInMillis(from.getTimeInMillis());
                    referenceFrom.add(GregorianCalendar.MONTH, -1);
                    referenceTo.setTimeInMillis(to.getTimeInMillis());
                    referenceTo.add(GregorianCalendar.MONTH, -1);
                    // The last day is set again because the previous month can be longer. On 15
                    // March the reference runs from 1 January to 28 January after the shift, then
                    // to 31 January after this step.
                    referenceTo.set(GregorianCalendar.DAY_OF_MONTH, referenceTo.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));

                    name = context.getString(R.string.stats_timeFrame_lastMonth);
                    referenceTimeFrameLabel = context.getString(R.string.stats_timeFrame_lastMonth_reference);
                    break;
                case -90: // last 90 days
                    to.add(GregorianCalendar.DATE, forReference ? 0 : -1);
                    from.add(GregorianCalendar.DATE, forReference ? -89 : -90);

                    name = context.getString(R.string.stats_timeFrame_last90Days);
                    referenceTimeFrameLabel = context.getString(R.string.stats_timeFrame_last90Days_reference);
                    break;
                case -365: // last 365 days
                    to.add(GregorianCalendar.DATE, forReference ? 0 : -1);
                    from.add(GregorianCalendar.DATE, forReference ? -364 : -365);

                    name = context.getString(R.string.stats_timeFrame_last365Days);
                    referenceTimeFrameLabel = context.getString(R.string.stats_timeFrame_last365Days_reference);
                    break;

            }

            // The reference dates set above are used as they are for the week, month and
            // last-month presets.
            TimeFrame t = new TimeFrame(name, from.getTime(), to.getTime(),
                    referenceTimeFrameLabel, referenceFrom.getTime(), referenceTo.getTime());
            // Rolling-day presets are rebuilt with the four-argument constructor, which puts a
            // reference range of equal length just before the main range. For example, the 13th
            // 00:00 to the 19th 23:59:59.999 gives a reference from the 6th at 00:00:00.001 to the
            // 13th at 00:00:00.000.
            if (timeFramePresetCode == -7 || timeFramePresetCode == -30 || timeFramePresetCode == -90 || timeFramePresetCode == -365)
                t = new TimeFrame(name, from.getTime(), to.getTime(), referenceTimeFrameLabel);

            // Set after either construction path, so the code is kept whether or not the frame was
            // rebuilt.
            t.presetCode = timeFramePresetCode;
            return t;
        }
    }
}
