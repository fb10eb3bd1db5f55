/*
 * Shows the HTML report passed in the "content" extra inside a WebView.
 */
package sg.org.jalrifen.iConnect.Feedback;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import sg.org.jalrifen.iConnect.R;

/**
 * Shows one feedback report, whose HTML arrives under the "content" extra.
 */
public class FeedbackDetailActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_detail);

		String strHTMLReport = getIntent().getStringExtra("content");

		WebView myWebView = (WebView) findViewById(R.id.webViewFeedbackDetail);
		// loadData reads its text as URL-encoded, so a bare % would begin an escape; the HTML
		// entity keeps it as a literal percent sign.
		myWebView.loadData(strHTMLReport.replace("%", "&#37;"), "text/html", "UTF-8");
	}
}
