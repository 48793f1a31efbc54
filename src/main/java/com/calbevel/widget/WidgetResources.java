/*
 * Final class with no members; it cannot be subclassed and defines no constants.
 */
package com.calbevel.widget;

public final class WidgetResources {}
