/*
 * Marker interface naming a raw Collection; it adds no members.
 */
package com.sytavel.core;

import java.util.Collection;

public interface TaskCollection extends Collection {
}
