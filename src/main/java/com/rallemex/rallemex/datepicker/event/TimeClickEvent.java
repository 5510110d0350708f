/*
 * Carries an integer id and a time held as text.
 */
package com.rallemex.rallemex.datepicker.event;

public class TimeClickEvent {
    private int mId;
    private String mTime;
}
