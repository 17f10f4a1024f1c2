/*
 * A fixed screen that only shows its layout, themed by BaseActivity before the content is set.
 */
package com.pa.skycandy.activity;

import android.os.Bundle;

import com.pa.skycandy.R;

public class HowItWorksActivityT extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_it_works);
	}
}
