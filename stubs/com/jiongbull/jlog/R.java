/*
 * Stand-in for the JLog library's generated resource class (com.jiongbull.jlog.R). The app names
 * one id through it (R.id.scrollView in MaterialCalculateActivity); with the library's resources
 * merged into the app, that id is the app's own, so it hands on to the app's R.
 */
package com.jiongbull.jlog;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int scrollView = com.talnonia.service.R.id.scrollView;
    }
}
