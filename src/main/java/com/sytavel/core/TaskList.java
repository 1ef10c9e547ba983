/*
 * Marker extension of TaskCollection that adds no further members.
 */
package com.sytavel.core;

public interface TaskList extends TaskCollection {
}
