/*
 * Static access to the app's default SharedPreferences. init(Context) must run before any other
 * call, because every method goes through prefManager, and a null prefManager throws
 * NullPointerException. Each put, remove and clear builds its own editor and calls commit(), which
 * writes synchronously and returns whether the write succeeded. Getters without a default return
 * false, -1, -1.0f, -1L or an empty string for a missing key. Lists are stored as strings and
 * calendars as epoch-millisecond longs.
 */
package com.dorvorix.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.GregorianCalendar;
import java.util.List;

public class Settings {
        protected static SharedPreferences prefManager;
        protected static Context context;

        // core methods
        /**
         * Delete all data in settings file
         *
         * @return returns result of operation
         */
        public static boolean clear() { return prefManager.edit().clear().commit(); }

        public static boolean contains(String key) { return prefManager.contains(key); }

        public static boolean getBoolean(String key) { return getBoolean(key, false); }

        public static boolean getBoolean(String key, boolean defValue) { return prefManager.getBoolean(key, defValue); }

        public static float getFloat(String key) { return getFloat(key, -1.0f); }

        public static float getFloat(String key, float defValue) { return prefManager.getFloat(key, defValue); }

        public static int getInt(String key) { return getInt(key, -1); }

        public static int getInt(String key, int defValue) { return prefManager.getInt(key, defValue); }

        public static long getLong(String key) { return getLong(key, -1L); }

        public static long getLong(String key, long defValue) { return prefManager.getLong(key, defValue); }

        public static SharedPreferences getManager() { return prefManager; }

        public static String getString(String key) { return getString(key, ""); }

        public static String getString(String key, String defValue) { return prefManager.getString(key, defValue); }

        /**
         * Reverses putStringArray: "a~|~b~|~" splits to [a, b] because split drops trailing empty
         * strings. A missing key or an empty list reads back as one empty string, and an item
         * containing "~|~" comes back as several items.
         */
        public static String[] getStringArray(String key) { return getString(key).split("~\\|~"); }

        public static GregorianCalendar getTime(String key) {
                GregorianCalendar calendar = new GregorianCalendar();
                // A missing key reads as -1L, which gives one millisecond before the epoch, not
                // the current time.
                calendar.setTimeInMillis(getLong(key));
                return calendar;
        }

        public static GregorianCalendar getTime (String key, GregorianCalendar defValue) {
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTimeInMillis(getLong(key, defValue.getTimeInMillis()));
                return calendar;
        }

        public static void init(Context con) {
                // preference manager
                Settings.context = con;
                // Later calls to init replace both static fields, so every method afterwards reads
                // the preferences of the newest context.
                prefManager = PreferenceManager.getDefaultSharedPreferences(con);
        }

        public static boolean putBoolean(String key, boolean value) { return prefManager.edit().putBoolean(key, value).commit(); }

        public static boolean putFloat(String key, float value) { return prefManager.edit().putFloat(key, value).commit(); }

        public static boolean putInt(String key, int value) { return prefManager.edit().putInt(key, value).commit(); }

        public static boolean putLong(String key, long value) { return prefManager.edit().putLong(key, value).commit(); }

        public static boolean putString(String key, String value) { return prefManager.edit().putString(key, value).commit(); }

        public static <E> boolean putStringArray (String key, List<E> value) {
                String items = "";
                // Each item goes through toString() and is followed by the separator, so [a, b] is
                // stored as "a~|~b~|~". A null item throws NullPointerException.
                for (E e : value) items += e.toString() + "~|~";
                return putString(key, items);
        }

        public static boolean putTime (String key, GregorianCalendar value) { return putLong(key, value.getTimeInMillis()); }

        public static boolean remove(String key) { return prefManager.edit().remove(key).commit(); }


}
