/*
 * Declares a package-private class that has no fields or methods.
 */
package com.calbevel.widget.menu;

class EmptyPlaceholder {

}
