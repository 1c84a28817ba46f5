/*
 * Closes the teacher recommendation screen when its back control is clicked.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

class TeacherRecommandBackClickListener implements android.view.View.OnClickListener
{
	final TeacherRecommand activity;

	TeacherRecommandBackClickListener(
			TeacherRecommand teacherRecommand)
	{
		this.activity = teacherRecommand;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.finish();
	}
}
