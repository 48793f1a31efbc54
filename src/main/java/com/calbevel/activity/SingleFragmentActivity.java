package com.calbevel.activity;

/**
 * A screen holding one list fragment under a back title, as BaseListActivity builds it.
 */
public abstract class SingleFragmentActivity extends BaseListActivity
{
}
