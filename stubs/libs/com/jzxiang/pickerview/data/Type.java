// Stand-in for the TimePickerDialog library (version unknown), written from the app's calls.
package com.jzxiang.pickerview.data;

/**
 * Which fields the time picker shows. The app only asks for all of them.
 */
public enum Type {
    /**
     * The library's enum also has types for partial sets of fields; this stub keeps only ALL.
     */
    ALL
}
