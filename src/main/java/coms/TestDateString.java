/*
 * Builds yyyy-MM-dd strings and a millisecond timestamp from the JVM's default clock and time
 * zone, so results change with the run time and the machine's zone.
 */
package coms;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 测试用的日期字符串，日期格式均为 yyyy-MM-dd。
 */
public class TestDateString {

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	public static String today() {
		return LocalDate.now().format(DAY);
	}

	/**
	 * 周一到周五为工作日
	 */
	public static boolean isTodayWorkDay() {
		DayOfWeek day = LocalDate.now().getDayOfWeek();
		// Only Saturday and Sunday count as non-work days; holidays are not considered.
		return day != DayOfWeek.SATURDAY && day != DayOfWeek.SUNDAY;
	}

	/**
	 * 当前时间到毫秒，用作名称前缀
	 */
	public static String getDateString() {
		// Gives 17 digits running from the year down to milliseconds, so names made in the same
		// millisecond collide.
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
	}

	public static String afterDay(int days) {
		// A negative count gives a past date.
		return LocalDate.now().plusDays(days).format(DAY);
	}

	public static String afterYearDay(Integer year, Integer month, Integer day) {
		// Unboxes its arguments, so a null throws NullPointerException, and an out-of-range month
		// or day throws DateTimeException.
		return LocalDate.of(year, month, day).format(DAY);
	}

	/**
	 * 日期控件的取值：yyyy-MM-dd 转成 yyyy-MM-ddT16:00:00.000Z
	 */
	public static String getcalendarSingleString(String date) {
		// Parsing first rejects malformed input. The date then gets a fixed suffix with no
		// time-zone conversion, so the output always reads 16:00 UTC on the same day.
		return LocalDate.parse(date, DAY).format(DAY) + "T16:00:00.000Z";
	}
}
