package com.calbevel.widget.selector;

import com.calbevel.widget.callback.IndexCallback;

/**
 * The selector's name for IndexCallback, so its listeners go wherever an IndexCallback is taken.
 */
public interface OnIndexSelectedListener extends IndexCallback {
}
