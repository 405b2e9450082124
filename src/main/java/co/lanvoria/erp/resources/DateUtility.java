/*
 * Computes period boundaries for reports (week, month, quarter and year, including an
 * April-to-March financial year) and converts dates to and from display strings. Most methods
 * first move the input by a count of periods and snap it to the first or last day of that period
 * with Calendar. They then stamp a start time of 00:00:00.000 through initStartTime or an end time
 * of 23:59:59 through initEndTime. All of it works in the default time zone, and the four
 * formatters are shared static fields.
 */
package co.lanvoria.erp.resources;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;

public class DateUtility {

    public static DateFormat dateFormatWithOutTime1 = new SimpleDateFormat("dd MMM yy");
    public static DateFormat dateFormatWithOutTime = new SimpleDateFormat("yyyyMMdd");
    public static DateFormat dateFormatWithOutTime2 = new SimpleDateFormat("yyyy-MM-dd");
    public static DateFormat dateFormatWithTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * Moves the date by quarterCount calendar quarters, then snaps it to the first month of that
     * quarter. For example, 15 Aug with count 0 is month 7, and 7/3 = 2, so the result is month 6
     * (July), day 1, at 00:00.
     */
    public static Date getFirstDayOfQuarter(Date date,int quarterCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getQuaterCountDate(date,quarterCount));
        int currentQuarter = calendar.get(Calendar.MONTH) / 3;
        calendar.set(Calendar.MONTH, currentQuarter * 3);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return initStartTime(calendar).getTime();
    }

    /**
     * Calendar is lenient, so setting MONTH above 11 or below 0 rolls the year. For example,
     * November (month 10) plus 3 gives February of the next year.
     */
    public static Date getFirstDayOfMonth(Date date,int monthCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + monthCount);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return initStartTime(calendar).getTime();
    }

    /**
     * The day is set to 1 before the month changes so that a day such as 31 cannot spill into the
     * following month. Only then is it raised to that month's real maximum. For example, 15 Aug
     * with count 0 gives 30 Sep at 23:59:59.
     */
    public static Date getLastDayOfQuarter(Date date,int quarterCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getQuaterCountDate(date,quarterCount));
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentQuarter = currentMonth / 3;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, currentQuarter * 3 + 2);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(calendar.DAY_OF_MONTH));
        return initEndTime(calendar).getTime();
    }

    /**
     * Uses add, which clamps the day (31 Jan plus one month gives 28 or 29 Feb) so no month is
     * skipped. It then moves to the last day of that month.
     */
    public static Date getLastDayOfMonth(Date date,int monthCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, monthCount);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(calendar.DAY_OF_MONTH));
        return initEndTime(calendar).getTime();
    }

    /**
     * Gives 1 April of the input's calendar year, moved by yearCount. The input's month is not
     * checked, so a date in February still gives April of the same calendar year.
     */
    public static Date getFirstDayOfYear(Date date,int yearCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearCount);
        calendar.set(Calendar.MONTH, Calendar.APRIL);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return initStartTime(calendar).getTime();
    }

    /**
     * Gives 31 March of the following year, which pairs with getFirstDayOfYear called with the
     * same arguments.
     */
    public static Date getLastDayOfYear(Date date,int yearCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearCount+1);
        calendar.set(Calendar.MONTH, Calendar.MARCH);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(calendar.DAY_OF_MONTH));
        return initEndTime(calendar).getTime();
    }

    /**
     * Works like the two-argument form, but the caller passes the start month, counted from 0 as
     * Calendar does.
     */
    public static Date getFirstDayOfYear(Date date,int yearCount,int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearCount);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return initStartTime(calendar).getTime();
    }

    /**
     * Resets the day to 1 before setting the month so the input's day cannot spill over. For
     * example, month 5 with a 2023 date and count 0 gives 30 June 2024 at 23:59:59.
     */
    public static Date getLastDayOfYear(Date date,int yearCount,int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearCount+1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(calendar.DAY_OF_MONTH));
        return initEndTime(calendar).getTime();
    }

    /**
     * Moves the date by whole weeks, then, with Monday as the first day of the week, moves to that
     * week's Monday. For example, Wednesday 10 Jan 2024 with 0 gives Monday 8 Jan at 00:00.
     */
    public static Date getFirstDayOfWeek(Date date, int currentWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekCountDate(date,currentWeek));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return initStartTime(calendar).getTime();
    }

    public static Date getLastDayOfWeek(Date date, int currentWeek) {
        /*      add 6 days to monday to reach sunday, the end of the week */
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekCountDate(date,currentWeek));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.add(Calendar.DATE, 6);
        return initEndTime(calendar).getTime();
    }

    /**
     * Moves the date by three months for each quarter. add clamps the day to the length of the
     * target month, so 30 Nov plus one quarter gives 28 or 29 Feb.
     */
    public static Date getQuaterCountDate(Date startDate, int currentQuater) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(0, 0, 0, 23, 59, 59);
        calendar.setTime(startDate);
        calendar.add(Calendar.MONTH, 3 * currentQuater);
        return calendar.getTime();
    }

    /**
     * Moves the date seven days for each week. Because Calendar is lenient, an out-of-range DATE
     * rolls into the next or previous month.
     */
    public static Date getWeekCountDate(Date startDate, int currentWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + (7 * currentWeek));
        return calendar.getTime();
    }

    /**
     * Moves the date by the given number of days (negative numbers go back) and keeps the time of
     * day.
     */
    public static Date getTodayDate(Date startDate, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * Gives the same result as getTodayDate: a day shift that keeps the time of day.
     */
    public static Date getDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    /**
     * Adds the given number of months (negative numbers go back) and keeps the time of day. add
     * clamps the day to the length of the target month.
     */
    public static Date getDateBeforeMonth(Date date, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.add(Calendar.MONTH, month );
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Gives midnight at the start of that day in the system default time zone.
     */
    public static Date asDate(LocalDate localDate) {
        return Date.from(localDate.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
    }

    public static Calendar initStartTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Only hours, minutes and seconds are set, so milliseconds keep whatever value the input had.
     */
    public static Calendar initEndTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar;
    }

    /**
     * Starts from the current moment, then overwrites day, month (counted from 0) and year. Any
     * toWhichTime other than "start_time", including null, gets the end-of-day stamp.
     */
    public static Date getCustomDatePicker(int dayOfMonth, int monthOfYear, int year, String toWhichTime) {
        /**setting Time for Start Date*/
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
        String START_TIME = "start_time";
        if (START_TIME.equals(toWhichTime)) {
            calendar = initStartTime(calendar);
        } else {
            calendar = initEndTime(calendar);
        }
        return calendar.getTime();
    }

    public static String toDateString(Date date) {
        return (date == null ? null : dateFormatWithOutTime.format(date));
    }

    public static String toDateTimeString(Date date) {
        return date == null ? null : dateFormatWithTime.format(date);
    }

    /**
     * Reads a yyyyMMdd string and writes it as dd MMM yy, so "20240105" gives "05 Jan 24" in an
     * English locale. Input that cannot be parsed prints a stack trace and returns null.
     */
    public static String toDate(String date) {
        try {
            return date == null ? null : dateFormatWithOutTime1.format(dateFormatWithOutTime.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Gives the same output, but the caller supplies the input pattern. Parse errors likewise
     * print a stack trace and give null.
     */
    public static String toDate(String date, SimpleDateFormat format) {
        try {
            return dateFormatWithOutTime1.format(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Gives the start of the year that contains the date, where month is the year's first month,
     * counted from 0. If that month is not after the date's month, the year stays the same;
     * otherwise it is the year before. For example, 4 Jan 2019 with month 3 (April) gives 1 Apr
     * 2018. A null yearCount skips the shift, and the time of day is not reset.
     */
    public static Date getFirstDayOfYear1(Date date, int month, Integer yearCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (yearCount!=null) {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearCount);
        }
        if(month<=calendar.get(Calendar.MONTH)){
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        }else{
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)-1);
        }

        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Here month is the year's last month, counted from 0. For example, 4 Jan 2019 with month 2
     * (March) and count 0: 2 >= 0, so the year stays 2019 and the result is 31 Mar 2019. Unlike
     * getFirstDayOfYear1, yearCount is unboxed in both branches, so it must not be null.
     */
    public static Date getLastDayOfYear1(Date date, int month, Integer yearCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if(month>=calendar.get(Calendar.MONTH)){
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearCount);
        }else{
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearCount+1);
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        if(month==1){
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(calendar.DAY_OF_MONTH));
        }else{
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(calendar.DAY_OF_MONTH));
        }


        return calendar.getTime();
    }
    /**
     * Prints, for start months 1 to 11, the year start and the end month just before it around 4
     * Jan 2019, so the output can be checked by eye.
     */
    public static void main(String[] ar) throws ParseException {
        DateFormat requiredFormat = new SimpleDateFormat( "dd/MM/yyyy");
        Date date1 = requiredFormat.parse("04/01/2019");
        for (int i=1;i<12;i++) {
            System.out.println(dateFormatWithOutTime1.format(date1)+"  ->  "+dateFormatWithOutTime1.format(getFirstDayOfYear1(date1,i,0))+"   &   "+dateFormatWithOutTime1.format(getLastDayOfYear1(date1,i-1,0)));
        }

    }
}
