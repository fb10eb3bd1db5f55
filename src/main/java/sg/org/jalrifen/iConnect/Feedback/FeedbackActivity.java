/*
 * Shows the feedback menu and starts the report form, the user's own reports or the recent reports
 * when one of its three areas is tapped. onCreate must register this activity as the click
 * listener of all three areas before onClick can route any tap.
 */
package sg.org.jalrifen.iConnect.Feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import sg.org.jalrifen.iConnect.R;

/**
 * Feedback menu: send a new report, see my reports, or see the recent reports.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		findViewById(R.id.relativeLayoutFeedback).setOnClickListener(this);
		findViewById(R.id.relativeLayoutMyReports).setOnClickListener(this);
		findViewById(R.id.relativeLayoutRecentReports).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Stays null for a view id that matches no case, so such a click starts nothing.
		Intent intent = null;

		switch (view.getId()) {
		  case R.id.relativeLayoutFeedback:
			intent = new Intent(getApplicationContext(), FeedbackFormActivity.class);
			break;
		  case R.id.relativeLayoutMyReports:
			intent = new Intent(getApplicationContext(), MyReportsActivity.class);
			break;
		  case R.id.relativeLayoutRecentReports:
			intent = new Intent(getApplicationContext(), RecentReportsActivity.class);
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
