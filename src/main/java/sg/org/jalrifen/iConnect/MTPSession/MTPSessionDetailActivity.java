/*
 * Shows a detail screen for one division's meet-the-people session, chosen by a code string in the
 * launching Intent's extras. onCreate inflates the layout, reads the code and runs the loader that
 * matches it. That loader fills in the photo, the text fields and the email button's label, and
 * stores a recipient address in strEmailAddress. The email button's click listener reads that
 * field when tapped to build an ACTION_SEND intent, so a recipient is set only if a loader has run
 * before the click. The lifecycle overrides only defer to Activity.
 */
package sg.org.jalrifen.iConnect.MTPSession;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import sg.org.jalrifen.iConnect.R;

/**
 * One screen serves every division. The views are fixed in the layout, and only their contents
 * change per division code.
 */
public class MTPSessionDetailActivity extends Activity {

	/**
	 * Extras key under which the launching code must put the division code. It is package-private,
	 * so other classes in this package can use the same key when they build the Intent.
	 */
	static final String kDIVISION_CODE = "DivisionCode";

	/**
	 * Recipient written by whichever loader ran and read only by emailMTPClick at click time. It
	 * stays null if no loader matched the code.
	 */
	private String strEmailAddress;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Activity requires super.onCreate to be called before the rest of the setup.
		super.onCreate(savedInstanceState);
		// The layout must be set before any loader runs, because findViewById searches only the
		// current content view. Without it, every lookup in the loaders would return null.
		setContentView(R.layout.mtpsession_detail);

		// Get extra
		Bundle extras = getIntent().getExtras();
		// The code must be present in the extras. It is dereferenced directly by the
		// equalsIgnoreCase calls below without a null check.
		String strDivisionCode = extras.getString(kDIVISION_CODE);
		// Logs under the app's name as tag, so the received code can be seen in logcat when
		// checking which division was chosen.
		Log.d(getString(R.string.app_name), "DivisionCode: " + strDivisionCode);

		// Matching ignores case, so "ah", "AH" and "Ah" all select the same loader. These are
		// separate ifs rather than else-ifs, so every comparison runs. Because the codes are all
		// different, at most one branch matches.
		if (strDivisionCode.equalsIgnoreCase("AH")) {
			loadAMKHG();
		}

		// Same pattern for each remaining code. Each branch delegates to a loader that overwrites
		// the same set of views and the email field.
		if (strDivisionCode.equalsIgnoreCase("CSS")) {
			loadChengSan();
		}

		if (strDivisionCode.equalsIgnoreCase("JK")) {
			loadJalanKayu();
		}

		if (strDivisionCode.equalsIgnoreCase("KB")) {
		}

		// A code that matches none of these branches leaves the layout's default contents in place
		// and strEmailAddress null.
		if (strDivisionCode.equalsIgnoreCase("SW")) {
			loadSengkangWest();
		}

		if (strDivisionCode.equalsIgnoreCase("TG")) {
			loadTeckGhee();
		}

		if (strDivisionCode.equalsIgnoreCase("YCK")) {
			loadYCK();
		}

		if (strDivisionCode.equalsIgnoreCase("SS")) {
			loadSengkangSouth();
		}

		// set onclick for email
		Button buttonEmail = (Button) findViewById(R.id.buttonEmailMTPSession);

		// The listener is wired after the loaders. It reads strEmailAddress only when clicked, not
		// when assigned, so the order of these two steps does not affect the recipient. The
		// emailMTPClick field is initialised during construction, before onCreate, so it is not
		// null here.
		buttonEmail.setOnClickListener(emailMTPClick);
	}

	// Click event handler for email the mp
	private View.OnClickListener emailMTPClick = new View.OnClickListener() {
		// Builds a fresh intent on each tap, so it always uses the address stored by the most
		// recent loader call.
		@Override
		public void onClick(View v) {
			// launch intent

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

			// The MIME type narrows which installed apps offer to handle the send.
			emailIntent.setType("text/html");

			// EXTRA_EMAIL takes an array of recipients, here with a single entry. If no loader
			// ran, that entry is null.
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { strEmailAddress });

			// Starts the intent directly, with no chooser. If no installed app accepts ACTION_SEND
			// with this type, startActivity throws ActivityNotFoundException.
			startActivity(emailIntent);
		}
	};

	/**
	 * Each loader follows the same sequence: set the photo drawable, then the division, name,
	 * constituency and adviser texts, then the session details, the button label, and finally the
	 * email address field. All views come from the layout set in onCreate.
	 */
	private void loadYCK() {
		// Changes pic
		ImageView imageviewMPPhoto = (ImageView) findViewById(R.id.imageViewMPPhoto);
		// Swaps the photo from the layout for this division's drawable resource.
		imageviewMPPhoto.setImageDrawable(getResources().getDrawable(
				R.drawable.img_mp_seng));

		// Update the division
		TextView textviewMTPSDivision = (TextView) findViewById(R.id.textViewMTPSDivision);
		textviewMTPSDivision.setText("Yio Chu Kang Division");

		// Update the Minister Name
		TextView textviewMinisterName = (TextView) findViewById(R.id.textViewMinisterName);
		textviewMinisterName.setText("Dr Koh Poh Koon");

		// Update the MPFor
		TextView textViewMPFor = (TextView) findViewById(R.id.textViewMPFor);
		// The embedded newline splits the constituency text over two lines, putting the division
		// name in brackets on its own line.
		textViewMPFor.setText("MP for Ang Mo Kio GRC\n(Yio Chu Kang)");

		// Update the Adviser
		TextView textViewAdviser = (TextView) findViewById(R.id.textViewAdviser);
		textViewAdviser.setText("Adviser to Yio Chu Kang GROs");

		// Update the MPSessionDates
		TextView textViewMPSessionDates = (TextView) findViewById(R.id.textViewMTPSessionDates);
		// Venue, session hours and phone are held in one string separated by newlines. The
		// asterisk after the day links to the closing footnote, which every loader repeats word
		// for word.
		textViewMPSessionDates
				.setText("Blk 644 Ang Mo Kio Ave 4\n#01-850, Singapore 560644\n8pm - 9.30pm on Thursdays*\nTel: 6000 0001\n\n*Branches are closed and MPS will not take place on public holidays, and the eve of the following major festivals: Chinese New Year, Hari Raya Puasa, Christmas, Deepavali and New Year");

		// Update the email button
		Button buttonEmail = (Button) findViewById(R.id.buttonEmailMTPSession);
		// The button label is set per division. The listener assigned in onCreate stays the same.
		buttonEmail.setText("Email Dr Koh Poh Koon");

		// Update the email address
		strEmailAddress = "division.contact1@mail.example";
	}

	/**
	 * Same sequence as loadYCK, with this division's photo, texts and recipient.
	 */
	private void loadTeckGhee() {
		// Changes pic
		ImageView imageviewMPPhoto = (ImageView) findViewById(R.id.imageViewMPPhoto);
		imageviewMPPhoto.setImageDrawable(getResources().getDrawable(
				R.drawable.img_mp_loong));

		// Update the division
		TextView textviewMTPSDivision = (TextView) findViewById(R.id.textViewMTPSDivision);
		textviewMTPSDivision.setText("Teck Ghee Division");

		// Update the Minister Name
		TextView textviewMinisterName = (TextView) findViewById(R.id.textViewMinisterName);
		// The newline puts the title on its own line above the name.
		textviewMinisterName.setText("Prime Minister\nMr Lee Hsien Loong");

		// Update the MPFor
		TextView textViewMPFor = (TextView) findViewById(R.id.textViewMPFor);
		textViewMPFor.setText("MP for Ang Mo Kio GRC (Teck Ghee)");

		// Update the Adviser
		TextView textViewAdviser = (TextView) findViewById(R.id.textViewAdviser);
		textViewAdviser.setText("Adviser to Ang Mo Kio GROs");

		// Update the MPSessionDates
		TextView textViewMPSessionDates = (TextView) findViewById(R.id.textViewMTPSessionDates);
		textViewMPSessionDates
				.setText("Blk 322 Ang Mo Kio Ave 3\n#01-1928, Singapore 560322\n8pm - 9.30pm on Wednesdays*\nTel: 6000 0002\n\n*Branches are closed and MPS will not take place on public holidays, and the eve of the following major festivals: Chinese New Year, Hari Raya Puasa, Christmas, Deepavali and New Year");

		// Update the email button
		Button buttonEmail = (Button) findViewById(R.id.buttonEmailMTPSession);
		buttonEmail.setText("Email Prime Minister Mr Lee");

		// Update the email address
		strEmailAddress = "division.contact2@mail.example";
	}

	/**
	 * Same sequence. This division's constituency line has no bracketed sub-area.
	 */
	private void loadSengkangWest() {
		// Changes pic
		ImageView imageviewMPPhoto = (ImageView) findViewById(R.id.imageViewMPPhoto);
		imageviewMPPhoto.setImageDrawable(getResources().getDrawable(
				R.drawable.img_mp_lam));

		// Update the division
		TextView textviewMTPSDivision = (TextView) findViewById(R.id.textViewMTPSDivision);
		textviewMTPSDivision.setText("Sengkang West Division");

		// Update the Minister Name
		TextView textviewMinisterName = (TextView) findViewById(R.id.textViewMinisterName);
		textviewMinisterName.setText("Dr Lam Pin Min");

		// Update the MPFor
		TextView textViewMPFor = (TextView) findViewById(R.id.textViewMPFor);
		textViewMPFor.setText("MP for Sengkang West SMC");

		// Update the Adviser
		TextView textViewAdviser = (TextView) findViewById(R.id.textViewAdviser);
		textViewAdviser.setText("Adviser to Sengkang West GROs");

		// Update the MPSessionDates
		TextView textViewMPSessionDates = (TextView) findViewById(R.id.textViewMTPSessionDates);
		textViewMPSessionDates
				.setText("Blk 303A Anchorvale Link\n#01-81, Singapore 541303\n8pm - 9.30pm on Tuesdays*\nTel: 6000 0003\n\n*Branches are closed and MPS will not take place on public holidays, and the eve of the following major festivals: Chinese New Year, Hari Raya Puasa, Christmas, Deepavali and New Year");

		// Update the email button
		Button buttonEmail = (Button) findViewById(R.id.buttonEmailMTPSession);
		buttonEmail.setText("Email Dr Lam Pin Min");

		// Update the email address
		strEmailAddress = "division.contact3@mail.example";
	}

	/**
	 * Same sequence, but the session text lists two venues.
	 */
	private void loadSengkangSouth() {
		// Changes pic
		ImageView imageviewMPPhoto = (ImageView) findViewById(R.id.imageViewMPPhoto);
		imageviewMPPhoto.setImageDrawable(getResources().getDrawable(
				R.drawable.img_mp_inderjit));

		// Update the division
		TextView textviewMTPSDivision = (TextView) findViewById(R.id.textViewMTPSDivision);
		textviewMTPSDivision.setText("Sengkang South Division");

		// Update the Minister Name
		TextView textviewMinisterName = (TextView) findViewById(R.id.textViewMinisterName);
		textviewMinisterName.setText("Mr Gan Thiam Poh");

		// Update the MPFor
		TextView textViewMPFor = (TextView) findViewById(R.id.textViewMPFor);
		textViewMPFor.setText("MP for Ang Mo Kio GRC\n(Sengkang South)");

		// Update the Adviser
		TextView textViewAdviser = (TextView) findViewById(R.id.textViewAdviser);
		textViewAdviser.setText("Adviser to Sengkang South GROs");

		// Update the MPSessionDates
		TextView textViewMPSessionDates = (TextView) findViewById(R.id.textViewMTPSessionDates);
		// Two venue blocks separated by a blank line. Each block has its own address, hours and
		// phone number, and they alternate by week of the month.
		textViewMPSessionDates
				.setText("Blk 443 Fernvale Road\n#01-411, Singapore 790443\n8pm - 9.30pm on Every 1st Tuesday and 5th Tuesday of the Month*\nTel: 6000 0004\n\nBlk 535, Hougang St 52\n#01-18, Singapore 530535\n8pm - 9.30pm on Every 2nd, 3rd and 4th Tuesday of the Month*\nTel: 6000 0005\n\n*Branches are closed and MPS will not take place on public holidays, and the eve of the following major festivals: Chinese New Year, Hari Raya Puasa, Christmas, Deepavali and New Year");

		// Update the email button
		Button buttonEmail = (Button) findViewById(R.id.buttonEmailMTPSession);
		buttonEmail.setText("Email Mr. Gan Thiam Poh");

		// Update the email address
		strEmailAddress = "division.contact4@mail.example";
	}

	/**
	 * Same sequence, with three venue blocks in the session text.
	 */
	private void loadJalanKayu() {
		// Changes pic
		ImageView imageviewMPPhoto = (ImageView) findViewById(R.id.imageViewMPPhoto);
		imageviewMPPhoto.setImageDrawable(getResources().getDrawable(
				R.drawable.img_mp_intan));

		// Update the division
		TextView textviewMTPSDivision = (TextView) findViewById(R.id.textViewMTPSDivision);
		textviewMTPSDivision.setText("Jalan Kayu Division");

		// Update the Minister Name
		TextView textviewMinisterName = (TextView) findViewById(R.id.textViewMinisterName);
		textviewMinisterName.setText("Dr Intan Azura Mokhtar");

		// Update the MPFor
		TextView textViewMPFor = (TextView) findViewById(R.id.textViewMPFor);
		textViewMPFor.setText("MP for Ang Mo Kio GRC\n(Jalan Kayu)");

		// Update the Adviser
		TextView textViewAdviser = (TextView) findViewById(R.id.textViewAdviser);
		textViewAdviser.setText("Adviser to Ang Mo Kio GROs");

		// Update the MPSessionDates
		TextView textViewMPSessionDates = (TextView) findViewById(R.id.textViewMTPSessionDates);
		// Three venue blocks, assigned to the first, the last and the remaining Thursdays of the
		// month. Each is followed by its own phone number, with the shared footnote at the end.
		textViewMPSessionDates
				.setText("Blk 556 Ang Mo Kio Ave 10\n#01-1902, Singapore 560556\n8pm - 9.30pm on 1st Thursdays of the month*\nTel: 6000 0006\n\nBlk 987B Buangkok Green\n#01-33, Singapore 532987\n8pm - 9.30pm on last Thursdays of the month*\nTel: 6000 0007\n\nBlk 522 Serangoon North Ave 4\n#01-154, Singapore 550522\n8pm - 9.30pm on other Thursdays of the month*\nTel: 6000 0008\n\n*Branches are closed and MPS will not take place on public holidays, and the eve of the following major festivals: Chinese New Year, Hari Raya Puasa, Christmas, Deepavali and New Year");

		// Update the email button
		Button buttonEmail = (Button) findViewById(R.id.buttonEmailMTPSession);
		buttonEmail.setText("Email Dr Intan Azura Mokhtar");

		// Update the email address
		strEmailAddress = "division.contact5@mail.example";
	}

	/**
	 * Same sequence for this division's photo, texts and recipient.
	 */
	private void loadChengSan() {
		// Changes pic
		ImageView imageviewMPPhoto = (ImageView) findViewById(R.id.imageViewMPPhoto);
		imageviewMPPhoto.setImageDrawable(getResources().getDrawable(
				R.drawable.img_mp_ang));

		// Update the division
		TextView textviewMTPSDivision = (TextView) findViewById(R.id.textViewMTPSDivision);
		textviewMTPSDivision.setText("Cheng San - Seletar Division");

		// Update the Minister Name
		TextView textviewMinisterName = (TextView) findViewById(R.id.textViewMinisterName);
		textviewMinisterName.setText("Mr Ang Hin Kee");

		// Update the MPFor
		TextView textViewMPFor = (TextView) findViewById(R.id.textViewMPFor);
		textViewMPFor.setText("MP for Ang Mo Kio GRC\n(Cheng San - Seletar)");

		// Update the Adviser
		TextView textViewAdviser = (TextView) findViewById(R.id.textViewAdviser);
		textViewAdviser.setText("Adviser to Ang Mo Kio GROs");

		// Update the MPSessionDates
		TextView textViewMPSessionDates = (TextView) findViewById(R.id.textViewMTPSessionDates);
		textViewMPSessionDates
				.setText("Blk 533 Ang Mo Kio Ave 5\n#01-4100, Singapore 560533\n8pm - 9.30pm on Thursdays*\nTel: 6000 0009\n\n*Branches are closed and MPS will not take place on public holidays, and the eve of the following major festivals: Chinese New Year, Hari Raya Puasa, Christmas, Deepavali and New Year");

		// Update the email button
		Button buttonEmail = (Button) findViewById(R.id.buttonEmailMTPSession);
		buttonEmail.setText("Email Mr Ang Hin Kee");

		// Update the email address
		strEmailAddress = "division.contact6@mail.example";
	}

	/**
	 * Same sequence. The constituency line has no bracketed sub-area, and the adviser text names
	 * the combined division.
	 */
	private void loadAMKHG() {
		// Changes pic
		ImageView imageviewMPPhoto = (ImageView) findViewById(R.id.imageViewMPPhoto);
		imageviewMPPhoto.setImageDrawable(getResources().getDrawable(
				R.drawable.img_mp_yeo));

		// Update the division
		TextView textviewMTPSDivision = (TextView) findViewById(R.id.textViewMTPSDivision);
		textviewMTPSDivision.setText("Ang Mo Kio - Hougang Division");

		// Update the Minister Name
		TextView textviewMinisterName = (TextView) findViewById(R.id.textViewMinisterName);
		textviewMinisterName.setText("Mr Darryl David");

		// Update the MPFor
		TextView textViewMPFor = (TextView) findViewById(R.id.textViewMPFor);
		textViewMPFor.setText("MP for Ang Mo Kio GRC");

		// Update the Adviser
		TextView textViewAdviser = (TextView) findViewById(R.id.textViewAdviser);
		textViewAdviser.setText("Adviser to Ang Mo Kio - Hougang GROs");

		// Update the MPSessionDates
		TextView textViewMPSessionDates = (TextView) findViewById(R.id.textViewMTPSessionDates);
		textViewMPSessionDates
				.setText("Blk 632 Hougang Ave 8\n#01-28, Singapore 530632\n8pm - 9.30pm on Thursdays*\nTel: 6000 0010\n\n*Branches are closed and MPS will not take place on public holidays, and the eve of the following major festivals: Chinese New Year, Hari Raya Puasa, Christmas, Deepavali and New Year");

		// Update the email button
		Button buttonEmail = (Button) findViewById(R.id.buttonEmailMTPSession);
		buttonEmail.setText("Email Mr Darryl David");

		// Update the email address
		strEmailAddress = "division.contact7@mail.example";
	}

	/**
	 * Each lifecycle override below only calls through to Activity. Activity requires these super
	 * calls and throws SuperNotCalledException if one is left out, so any added logic must keep
	 * them.
	 */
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
		// Nothing held here needs releasing. The views belong to the activity and strEmailAddress
		// goes away with it.
		super.onDestroy();
	}

}
