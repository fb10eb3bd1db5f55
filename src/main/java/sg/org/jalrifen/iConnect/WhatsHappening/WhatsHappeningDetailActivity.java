package sg.org.jalrifen.iConnect.WhatsHappening;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import sg.org.jalrifen.iConnect.R;

/**
 * WhatsHappeningDetailActivity for viewing details of the Whats Happening feature.
 */
public class WhatsHappeningDetailActivity extends Activity {
	/**
	 * Common HTML tags
	 */
	protected static final String kWHATSHAPPENING_CSS = "http://www.site.example/components/com_iconnect/css/whatsh.css",
			kWHATSHAPPENING_TITLE = "title",
			kWHATSHAPPENING_SUBTITLE = "subtitle",
			kWHATSHAPPENING_DESCRIPTION = "description",
			kWHATSHAPPENING_ATTACHMENT = "attachment";
	/**
	 * URL of the attachment
	 */
	private String strAttachmentURL;
	
	/**
	 * On Create for Whats Happening Activity
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whatshappening_detail);
		
		Intent intent = getIntent();
		/* Get the HTML response */
		String strHTMLReport = intent.getStringExtra("html");
		
		WebView myWebView = (WebView)findViewById(R.id.webViewWhatsHappeningDetail);
		
		myWebView.setBackgroundColor(0); // Use this to display transparent background
		myWebView.loadData(strHTMLReport.replace("%", "&#37;"), "text/html", "UTF-8");
		
		// The Load More button stays hidden
		View myButton = findViewById(R.id.buttonLoadMore);
		myButton.setVisibility(View.GONE);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
}
