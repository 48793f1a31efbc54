/*
 * Contract for a page of results: its items and whether further pages exist.
 */
package com.calbevel.common.adapter;

/**
 * Paged result.
 */
public interface PagedResult {

	boolean hasMore();

	Object[] getItems();

}
