/*
 * Turns messages from Google Cloud Messaging into a single status bar notification, running on the
 * IntentService worker thread. Each delivered intent has its extras logged, and unless it came
 * from the instance ID service, sendNotification builds a notification with fixed id 1, so each
 * new one replaces the last. For the broadcast type it first downloads the broadcast text by id
 * and hands it to LauncherActivity; for other types getPendingIntent picks the target from the
 * intent key: the Play Store page, the launcher, or a report update. completeWakefulIntent runs
 * last, after all of this has finished synchronously, releasing the receiver's wake lock.
 */
package sg.org.jalrifen.iConnect.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import sg.org.jalrifen.iConnect.Constants.Constants;
import sg.org.jalrifen.iConnect.LauncherActivity;
import sg.org.jalrifen.iConnect.R;

/**
 * Intent service to display notification when trigger by Google Cloud Messaging services.
 */
public class GCMService extends IntentService {
	
	/**
	 * Set at the start of each onHandleIntent; the anonymous task in sendNotification reads both
	 * this and mContext.
	 */
	private NotificationManager mNotificationManager;
	private static final String urlBroadcast = "http://api.example/m/getbroadcast.php";
    private Context mContext;
    
	public GCMService() {
		// The string names the service's worker thread.
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		mContext = this;
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
         
		Bundle extras = intent.getExtras();
		
		// An empty bundle logs nothing and raises no notification, but still reaches the wake lock
		// release below.
		if (!extras.isEmpty()) {
			for (String key: extras.keySet())
			{
				Log.i("GCM", key + " : " + extras.get(key));
			}
			
			// Messages from the instance ID service raise no notification
			if (!extras.containsKey("from") || !extras.get("from").equals("google.com/iid")) {
				sendNotification(extras);
			}
		} 
		// Reached on every path, so the wake lock taken by WakefulBroadcastReceiver is released
		// only once the notification work above is done.
		WakefulBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void sendNotification(Bundle extras) {
				
		String inIntent = extras.getString(Constants.JSON_GCM_INTENT);
		
		// The broadcast type is matched ignoring case, while getPendingIntent compares its types
		// exactly.
		if (inIntent != null && inIntent.equalsIgnoreCase(Constants.JSON_GCM_INTENT_BROADCAST) ) {
			// Read into final locals before the anonymous task, which can only capture final
			// variables.
			final String broadcastid = extras.getString(Constants.JSON_GCM_BROADCAST);
			final String bigText = getBigText(extras);
			final String notificationMessage = getMessage(extras);
			
			new AsyncTask<Void,Void,String>() {
				@Override
				protected String doInBackground(Void... params) {
					
			        HttpURLConnection con = null;
			        String outString = "";
			        try {
			            
			            // The broadcast id is sent as the only query parameter of a GET request.
			            con = (HttpURLConnection) new URL(urlBroadcast + "?id=" + broadcastid).openConnection();
			            con.setRequestMethod("GET");
			            con.connect();
			            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			            
			            String inputLine;
			             
			            while((inputLine = in.readLine()) != null)
			            {
			                outString = outString + inputLine + "\n";
			             
			            }
			            in.close();
			            // The whole body is returned, with a newline after each line.
			            return outString;
			        } catch (Exception e) {
			            e.printStackTrace();
			        } finally {
			            if (con != null) {
			                con.disconnect();
			            }
			        }
			        // Any failure in the fetch gives null, so the launcher receives a null
			        // broadcast message extra.
			        return null;
				}
				
				@Override
				protected void onPostExecute(String message) {
					Intent intent = new Intent (mContext, LauncherActivity.class);
					intent.putExtra(Constants.EXTRA_BROADCASTMESSAGE, message );

					// Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of an existing
					// matching PendingIntent, so tapping shows the newest message.
					PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					
					NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
							.setSmallIcon(R.drawable.icon)
							.setAutoCancel(true)
							.setContentTitle("iConnect")
							.setStyle(new NotificationCompat.BigTextStyle().bigText(bigText))
							.setContentText(notificationMessage);
					
					mBuilder.setContentIntent(pendingIntent);
					// Id 1 is also used by the other branch, so at most one iConnect notification
					// is shown at a time.
					mNotificationManager.notify(1, mBuilder.build());
					
				}

				// Runs the fetch and the notification here, on this service's own worker thread, so both
				// are done before onHandleIntent returns and releases the wake lock
				void fetchAndNotify() {
					onPostExecute(doInBackground());
				}
			}.fetchAndNotify();
			
		}
		else {
			PendingIntent	contentIntent = getPendingIntent(extras);
			
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
			.setSmallIcon(R.drawable.icon)
			.setAutoCancel(true)
			.setContentTitle("iConnect")
			.setStyle(new NotificationCompat.BigTextStyle().bigText(getBigText(extras)))
			.setContentText(getMessage(extras));
			
			mBuilder.setContentIntent(contentIntent);
			mNotificationManager.notify(1, mBuilder.build());
			

		}
	}
	
	private String getBigText(Bundle extras) {
		String text = extras.getString(Constants.JSON_GCM_NOTIFICATION_BIGTEXT);
		
		if (text == null || text.isEmpty()) {
			// A missing or empty big text falls back to this fixed line, so the expanded view is
			// never blank.
			text = "New information available";
		}
			
		return text;
	}
	
	
	private String getMessage(Bundle extras) {
		String text = extras.getString(Constants.JSON_GCM_NOTIFICATION_MESSAGE);
		
		if (text == null || text.isEmpty()) {
			// Null is turned into an empty string, so the collapsed text is never null.
			text = "";
		}
			
		return text;
		
	}
	
	/**
	 * Maps the intent type in the extras to a tap target; unknown or incomplete types fall back to
	 * opening the launcher.
	 */
	private PendingIntent getPendingIntent(Bundle extras) {
		
		PendingIntent pendingIntent = null;
		
		String inIntent = extras.getString(Constants.JSON_GCM_INTENT);

		if (inIntent != null) {
			if (inIntent.equals(Constants.JSON_GCM_INTENT_PLAYSTORE)) {
				// Deal with Google Play Store
				Intent intent = null;
				try {
					intent =
					    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					            + this.getPackageName()));
					// When no installed app handles the market: URI, the throw sends control to
					// the catch, which opens the web store page instead.
					if (intent.resolveActivity(getPackageManager()) == null)
						throw new ActivityNotFoundException();
				} catch (ActivityNotFoundException e) {
					intent =
					    new Intent(
					            Intent.ACTION_VIEW,
					            Uri.parse("http://play.google.com/store/apps/details?id="
					                    + this.getPackageName()));
				}
				
				pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			}
			else if (inIntent.equals(Constants.JSON_GCM_INTENT_MAINACTIVITY)) {
				// Just open up the app
				pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LauncherActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
			}
			else if (inIntent.equals(Constants.JSON_GCM_INTENT_REPORTUPDATE) && extras.getString(Constants.JSON_GCM_UPDATE_REPORTID) != null 
					&& !extras.getString(Constants.JSON_GCM_UPDATE_REPORTID).isEmpty() ) {
				// The report id must be decimal digits that fit in a long; Long.parseLong throws
				// on anything else.
				long reportid = Long.parseLong(extras.getString(Constants.JSON_GCM_UPDATE_REPORTID));
				
				// Zero or negative ids leave pendingIntent null, so the default launcher target
				// below is used.
				if (reportid > 0) {
	
					Intent intent = new Intent(this, LauncherActivity.class);
					intent.putExtra(Constants.JSON_GCM_INTENT, Constants.JSON_GCM_INTENT_REPORTUPDATE);
					intent.putExtra(Constants.JSON_GCM_UPDATE_REPORTID, Long.parseLong(extras.getString(Constants.JSON_GCM_UPDATE_REPORTID)) );
					pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
			}
		}

		// Intent didnt come out right, default it to open up main
		if (pendingIntent == null) {
			// Used for a missing or unknown type, or a report id that is empty or not positive.
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LauncherActivity.class), 0);	
		}

		return pendingIntent;
	}
	
	private JSONObject parseJSONMessage(String msg) {
		
		JSONObject inJSON = null;
		
        try {
        	// Returns null when msg is not valid JSON, after printing the exception.
        	inJSON = new JSONObject(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
        return inJSON;
	}
	
}
