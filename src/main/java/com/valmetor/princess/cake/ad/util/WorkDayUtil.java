/*
 * Decides whether the current moment falls within working hours on a working day, using two
 * hard-coded tables stored as flat year, month, day triples. IsWorkday checks the hour first, then
 * the holiday table, then the switch-day table, and falls back to the weekend test only for dates
 * in neither table.
 */
package com.valmetor.princess.cake.ad.util;

import java.util.Calendar;
import java.util.Date;

public class WorkDayUtil {

    /**
     * 定义节假日
     */
    private static int[] holidays = {
            2023, 1, 1,
            2023, 1, 22, 2023, 1, 23, 2023, 1, 24, 2023, 1, 25, 2023, 1, 26, 2023, 1, 27, 2023, 1, 28,
            2023, 2, 3, 2023, 2, 4, 2023, 2, 5,
            2023, 4, 3, 2023, 4, 4, 2023, 4, 5,
            2023, 4, 29, 2023, 4, 30, 2023, 5, 1, 2023, 5, 2, 2023, 5, 3,
            2023, 6, 22, 2023, 6, 23, 2023, 6, 24,
            2023, 9, 29, 2023, 9, 30,
            2023, 10, 1, 2023, 10, 2, 2023, 10, 3, 2023, 10, 4, 2023, 10, 5, 2023, 10, 6, 2023, 10, 7
    };

    /**
     * 定义调班日(注意：上班日是周末的时间)
     */
    private static int[] holidaySwitchDays = {
            2023, 1, 21, 2023, 1, 29, 2023, 4, 1, 2023, 4, 2, 2023, 4, 23, 2023, 5, 6, 2023, 6, 25, 2023, 10, 8
    };

    /**
     * 判断今日是否是工作日
     *
     * @return 布尔值
     */
    public static boolean IsWorkday() {
        // Local hour from 0 to 23; both bounds are inclusive, so 18:59 passes and 19:00 returns
        // false.
        int hours = new Date().getHours();
        //只处理工作时间为9-18点的工作日
        if (hours >= 9 && hours <= 18) {
            Calendar c = Calendar.getInstance();
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from zero, so January's 0 becomes 1 to match the tables' 1-12
            // months.
            int month = c.get(Calendar.MONTH) + 1;
            int year = c.get(Calendar.YEAR);
            c.setFirstDayOfWeek(Calendar.MONDAY);
            // Checking holidays first means a date listed in both tables counts as a day off.
            if (IsHoliday(year, month, day)) {//先判断是否是节假日
                return false;
            }
            // A switch day turns a Saturday or Sunday into a workday, so it must be checked before
            // the weekend test.
            if (IsHolidaySwitchDay(year, month, day)) { //判断是否是调班日,如果是则是工作日
                return true;
            }
            return !IsWeekend(c.get(Calendar.DAY_OF_WEEK));//判断今日是否是休息日
        }
        return false;
    }

    /**
     * 判断指定日期是否是节假日
     *
     * @param y 年
     * @param m 月(1-12)
     * @param d 日
     * @return 布尔值
     */
    public static boolean IsHoliday(int y, int m, int d) {
        // Entry i occupies indices 3i to 3i+2; for example, i = 1 reads indices 3, 4 and 5.
        for (int i = 0; i < holidays.length / 3; i++) {
            if (holidays[i * 3] == y && holidays[i * 3 + 1] == m && holidays[i * 3 + 2] == d) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定日期是否是调班日
     *
     * @param y 年
     * @param m 月(1-12)
     * @param d 日
     * @return 布尔值
     */
    public static boolean IsHolidaySwitchDay(int y, int m, int d) {
        // Uses the same triple layout and linear scan as IsHoliday.
        for (int i = 0; i < holidaySwitchDays.length / 3; i++) {
            if (holidaySwitchDays[i * 3] == y && holidaySwitchDays[i * 3 + 1] == m && holidaySwitchDays[i * 3 + 2] == d) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是周末
     *
     * @param dow Calendar.DAY_OF_WEEK 的值
     * @return 是否是周末
     */
    public static boolean IsWeekend(int dow) {
        // Expects a raw Calendar.DAY_OF_WEEK value, where Sunday is 1 and Saturday is 7.
        return dow == Calendar.SATURDAY || dow == Calendar.SUNDAY; //判断是否是周六和周日
    }
}
