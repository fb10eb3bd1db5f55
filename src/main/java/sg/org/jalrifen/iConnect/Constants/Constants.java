/*
 * Holds shared string keys and one colour, grouped by prefix: GCM settings, intent extras, JSON
 * field names and preference keys. Keeping each key in one place lets the code that writes a value
 * and the code that reads it agree on the exact string.
 */
package sg.org.jalrifen.iConnect.Constants;

public class Constants {

	final public static String GCM_SENDERID = "YOUR_GCM_SENDER_ID";
	final public static String GCM_DEVICETYPE = "android";
	
    public static final String EXTRA_GCMMESSAGE = "gcm_message";
    public static final String EXTRA_BROADCASTMESSAGE = "gcm_broadcast";

    public static final String JSON_GCM_INTENT = "gcm_intent";
    public static final String JSON_GCM_INTENT_REPORTUPDATE = "gcm_intent_reportupdate";
    public static final String JSON_GCM_INTENT_MAINACTIVITY = "gcm_intent_mainactivity";
    public static final String JSON_GCM_INTENT_PLAYSTORE = "gcm_intent_playstore";
    public static final String JSON_GCM_INTENT_BROADCAST = "gcm_intent_broadcast";
    public static final String JSON_GCM_UPDATE_REPORTID = "gcm_update_reportid";
    public static final String JSON_GCM_NOTIFICATION_BIGTEXT = "gcm_notification_bigtext";
    public static final String JSON_GCM_NOTIFICATION_MESSAGE = "gcm_notification_message";
    public static final String JSON_GCM_BROADCAST = "gcm_broadcast_id";    
    /**
     * JSON_GCMID and PREFERENCE_KEY_GCMID share the text "gcmid" but are used in different places,
     * JSON fields and preferences, so the two do not clash.
     */
    public static final String JSON_GCMID = "gcmid";
	
    public static final String PREFERENCESET_GCM = "gcm";
    
    public static final String PREFERENCE_KEY_IS_FIRST_RUN = "isFirstRun";
    public static final String PREFERENCE_KEY_GCMID = "gcmid";
    public static final String PREFERENCE_KEY_GCMIDREGISTERED = "registered";    
	public static final String PREFERENCE_KEY_NAME = "name";
	public static final String PREFERENCE_KEY_EMAIL = "email";
	public static final String PREFERENCE_KEY_PHONE_NUMBER = "phoneNumber";
	public static final String PREFERENCE_KEY_POSTAL_CODE = "postalCode";
    
    public static class Color {
    	/**
    	 * argb(255, 118, 58, 144) packs to 0xFF763A90, a fully opaque colour, and is computed once
    	 * when the class loads.
    	 */
    	public static final int LIGHT_PURPLE = android.graphics.Color.argb(255, 118, 58, 144);
    }

}
