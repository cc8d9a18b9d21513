/*
 * Collects one Android log entry through chained setters and writes it with android.util.Log when
 * show() runs. The constructors read the creating code's class, method and line from the current
 * stack trace to build a default tag and suffix, and start with level DEBUG and both the
 * production and Firebase flags on. Every setter returns the same object. show() belongs last,
 * because it appends the suffix to message in place, so a second call appends it again.
 */
package com.dorvorix.library;

import android.util.Log;

/**
 * All-purpose class that allows more flexibility in displaying log messages
 *
 * Shows log message with configurable level, suffix and exception
 */
@SuppressWarnings("ALL")
public class DebugMessage {

        public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, WTF }
        /**
         * firebaseMessage stays null unless showInFirebase(String) sets it; show() then completes
         * it from the suffixed message.
         */
        private String message, firebaseMessage, tag, suffix;
        /**
         * showInFirebaseSet records that the caller chose the Firebase flag, which keeps
         * logLevel(VERBOSE) from clearing it.
         */
        private boolean showInProduction, showInFirebase, showInFirebaseSet;
        private LogLevel logLevel;
        /**
         * Depth of the frame for the code that created this object. It counts through
         * getDefaultTag or getDefaultSuffix, the private constructor and a public one, so adding
         * or removing a level in that chain points tag and suffix at the wrong frame.
         */
        private int stackTraceIndex = 5;
        private Throwable throwable;

        private String getDefaultSuffix() {
                String className = Thread.currentThread().getStackTrace()[stackTraceIndex].getClassName();
                String classNameTxt = className.substring(className.lastIndexOf(".") + 1);
                return " [" + Thread.currentThread().getStackTrace()[stackTraceIndex].getMethodName() + "(), (" + classNameTxt + ".java:" + Thread.currentThread().getStackTrace()[stackTraceIndex].getLineNumber() + ")]";
        }

        private String getDefaultTag() {
                String className = Thread.currentThread().getStackTrace()[stackTraceIndex].getClassName();
                return className.substring(className.lastIndexOf(".") + 1);
        }

        public DebugMessage exception(Throwable throwable) {
                this.throwable = throwable;
                return this;
        }

        public DebugMessage logLevel(LogLevel logLevel) {
                // VERBOSE entries skip Firebase unless the caller chose otherwise. An earlier
                // showInFirebase call is left alone here, and a later one overwrites the flag
                // anyway, so an explicit choice wins in either order.
                if (logLevel == LogLevel.VERBOSE && !showInFirebaseSet) showInFirebase = false;
                this.logLevel = logLevel;
                return this;
        }

        public void show() {
                if (showInProduction) {
                        // A suffix without a leading space gets one, so "x" becomes " x"; the
                        // default suffix already starts with a space. A null suffix throws
                        // NullPointerException here.
                        String suffix = (this.suffix.startsWith(" ") ? "" : " ") + this.suffix;

                        message += suffix;
                        // Custom Firebase text gets only the suffix added; without custom text,
                        // the Firebase text is the whole suffixed message.
                        if (showInFirebase) firebaseMessage = (firebaseMessage == null ? message : firebaseMessage + suffix);

                        // A null level throws NullPointerException at the switch. A non-null
                        // throwable selects the Log overload that also prints its stack trace.
                        switch (logLevel) {
                                case VERBOSE:
                                        if      (throwable == null) Log.v(tag, message);
                                        else                            Log.v(tag, message, throwable); break;
                                case DEBUG:
                                        if      (throwable == null) Log.d(tag, message);
                                        else                            Log.d(tag, message, throwable); break;
                                case INFO:
                                        if      (throwable == null) Log.i(tag, message);
                                        else                            Log.i(tag, message, throwable); break;
                                case WARN:
                                        if      (throwable == null) Log.w(tag, message);
                                        else                            Log.w(tag, message, throwable); break;
                                case ERROR:
                                        if      (throwable == null) Log.e(tag, message);
                                        else                            Log.e(tag, message, throwable); break;
                                case WTF:
                                        if      (throwable == null) Log.wtf(tag, message);
                                        else                            Log.wtf(tag, message, throwable); break;
                        }

                }
        }

        public DebugMessage showInFirebase(boolean showInFirebase) { this.showInFirebase = showInFirebase; this.showInFirebaseSet = true; return this; }

        /**
         * Goes through the boolean overload so the flag counts as explicitly set and a later
         * VERBOSE level keeps it.
         */
        public DebugMessage showInFirebase(String firebaseMessage) { this.firebaseMessage = firebaseMessage; return showInFirebase(true); }

        public DebugMessage showInProduction(boolean showInProduction) { this.showInProduction = showInProduction; return this; }

        public DebugMessage suffix(String suffix) { this.suffix = suffix; return this; }

        public DebugMessage tag(String tag) { this.tag = tag; return this; }

        public DebugMessage() { this("", null); }

        public DebugMessage(String msg) { this(msg, null); }

        /**
         * Reach this only through the two public constructors, since the stack depth used for the
         * default tag and suffix assumes exactly that chain.
         */
        private DebugMessage(String msg, Object formatArgs) {
                this.message = msg;
                this.suffix = getDefaultSuffix();
                this.tag = getDefaultTag();
                this.logLevel = LogLevel.DEBUG;
                this.showInProduction = true;
                this.showInFirebase = true;
                this.showInFirebaseSet = false;
        }
}
