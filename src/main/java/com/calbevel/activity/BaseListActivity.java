package com.calbevel.activity;

import android.os.Bundle;

import com.calbevel.doctor.R;
import com.calbevel.fragment.LoadListFragment;
import com.calbevel.widget.CommonBackTitle;

/**
 * Subclasses supply the title text and the list fragment hosted in activity_load_list.
 */
public abstract class BaseListActivity extends BaseNetActivity
{
	protected CommonBackTitle titleBar;
	protected abstract String getTitleText();
	protected abstract LoadListFragment createListFragment();
	public LoadListFragment listFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_load_list);
		titleBar = (CommonBackTitle)findViewById(R.id.load_list_title);
		titleBar.setLeftText(R.string.back);
		titleBar.setCenterText(getTitleText());
		// On recreation the fragment manager restores the fragment itself; adding again would
		// duplicate it. The restored fragment is looked up instead in that case.
		if(savedInstanceState == null)
		{
			listFragment = createListFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.load_list_fragment_container, listFragment).commit();
		}
		else
		{
			listFragment = (LoadListFragment)getSupportFragmentManager().findFragmentById(R.id.load_list_fragment_container);
		}
	}
}
