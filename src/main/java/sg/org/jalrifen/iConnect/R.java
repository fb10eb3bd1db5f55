package sg.org.jalrifen.iConnect;

public final class R {
    public static final class attr {
        /**  Used in a AdView 
  <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>BANNER</code></td><td>0</td><td>Mobile Marketing Association (MMA) banner ad size (320x50 density-independent
  pixels).</td>
</tr>
<tr><td><code>FULL_BANNER</code></td><td>1</td><td>Interactive Advertising Bureau (IAB) full banner ad size (468x60 density-independent
  pixels).</td>
</tr>
<tr><td><code>LEADERBOARD</code></td><td>2</td><td>Interactive Advertising Bureau (IAB) leaderboard ad size (728x90 density-independent
  pixels).</td>
</tr>
<tr><td><code>MEDIUM_RECTANGLE</code></td><td>3</td><td>Interactive Advertising Bureau (IAB) medium rectangle ad size (300x250 density-independent
  pixels).</td>
</tr>
<tr><td><code>WIDE_SKYSCRAPER</code></td><td>4</td><td>Interactive Advertising Bureau (IAB) wide skyscraper ad size (160x600 density-independent
  pixels).</td>
</tr>
<tr><td><code>SMART_BANNER</code></td><td>5</td><td>A dynamically sized ad.</td>
</tr>
</table>
         */
        public static final int adSize=0x7f010000;
        /**  Used in a AdView 
          <p>The ad unit identifier. See descriptions of banner and interstitial ad units in Getting
  Started for Android.
         */
        public static final int adUnitId=0x7f010001;
        /**  <p>A reserved range of ids: 8000-9000
  @hide
         */
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int mapType=0x7f010002;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class color {
        /**  Colours for action bar and action mode 
         */
        public static final int bright_orange=0x7f05000b;
        public static final int common_action_bar_splitter=0x7f050009;
        /**  Button colors 
         */
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        /**  These text colors can be used directly by an app if wanted. 
         */
        public static final int common_signin_btn_text_dark=0x7f05000d;
        public static final int common_signin_btn_text_light=0x7f05000e;
        public static final int light_gray=0x7f05000a;
        public static final int light_purple=0x7f05000c;
    }
    public static final class drawable {
        public static final int button=0x7f020000;
        /**  These are the "G" icons to use. 
         */
        public static final int common_signin_btn_icon_dark=0x7f020001;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020002;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020003;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020004;
        public static final int common_signin_btn_icon_disabled_light=0x7f020005;
        public static final int common_signin_btn_icon_focus_dark=0x7f020006;
        public static final int common_signin_btn_icon_focus_light=0x7f020007;
        public static final int common_signin_btn_icon_light=0x7f020008;
        public static final int common_signin_btn_icon_normal_dark=0x7f020009;
        public static final int common_signin_btn_icon_normal_light=0x7f02000a;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000b;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000c;
        /**  These are the "text" parts to use. 
         */
        public static final int common_signin_btn_text_dark=0x7f02000d;
        public static final int common_signin_btn_text_disabled_dark=0x7f02000e;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02000f;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020010;
        public static final int common_signin_btn_text_disabled_light=0x7f020011;
        public static final int common_signin_btn_text_focus_dark=0x7f020012;
        public static final int common_signin_btn_text_focus_light=0x7f020013;
        public static final int common_signin_btn_text_light=0x7f020014;
        public static final int common_signin_btn_text_normal_dark=0x7f020015;
        public static final int common_signin_btn_text_normal_light=0x7f020016;
        public static final int common_signin_btn_text_pressed_dark=0x7f020017;
        public static final int common_signin_btn_text_pressed_light=0x7f020018;
        public static final int default_icon=0x7f020019;
        public static final int header_description_background=0x7f02001a;
        public static final int ic_plusone_medium_off_client=0x7f02001b;
        public static final int ic_plusone_small_off_client=0x7f02001c;
        public static final int ic_plusone_standard_off_client=0x7f02001d;
        public static final int ic_plusone_tall_off_client=0x7f02001e;
        public static final int icon=0x7f02001f;
        public static final int icon_default=0x7f020020;
        public static final int img_amkhougang_inside=0x7f020021;
        public static final int img_arrow_active=0x7f020022;
        public static final int img_arrow_hover=0x7f020023;
        public static final int img_ave10_inside=0x7f020024;
        public static final int img_ave1_inside=0x7f020025;
        public static final int img_ave4_inside=0x7f020026;
        public static final int img_backbutton=0x7f020027;
        public static final int img_bkgd=0x7f020028;
        public static final int img_blue_blurb=0x7f020029;
        public static final int img_blurbs_notitle=0x7f02002a;
        public static final int img_blurbs_title=0x7f02002b;
        public static final int img_blurbs_title_norss=0x7f02002c;
        public static final int img_feedback_content=0x7f02002d;
        public static final int img_feedback_title=0x7f02002e;
        public static final int img_green_blurb=0x7f02002f;
        public static final int img_green_blurb_title=0x7f020030;
        public static final int img_home_title=0x7f020031;
        public static final int img_mp_ang=0x7f020032;
        public static final int img_mp_inderjit=0x7f020033;
        public static final int img_mp_intan=0x7f020034;
        public static final int img_mp_lam=0x7f020035;
        public static final int img_mp_loong=0x7f020036;
        public static final int img_mp_seng=0x7f020037;
        public static final int img_mp_yeo=0x7f020038;
        public static final int img_mtps_button_active=0x7f020039;
        public static final int img_mtps_button_hover=0x7f02003a;
        public static final int img_mtps_content=0x7f02003b;
        public static final int img_mtps_field=0x7f02003c;
        public static final int img_mtps_note=0x7f02003d;
        public static final int img_mtps_title=0x7f02003e;
        public static final int img_orange_blurb=0x7f02003f;
        public static final int img_pink_blurb=0x7f020040;
        public static final int img_pink_blurb_title=0x7f020041;
        public static final int img_purple_blurb=0x7f020042;
        public static final int img_red_blurb=0x7f020043;
        public static final int img_residents_profile_title=0x7f020044;
        public static final int img_rss_content=0x7f020045;
        public static final int img_rss_proceed=0x7f020046;
        public static final int img_rss_proceed_hover=0x7f020047;
        public static final int img_rss_title=0x7f020048;
        public static final int img_skw_inside=0x7f020049;
        public static final int img_sncc_content=0x7f02004a;
        public static final int img_sncc_note=0x7f02004b;
        public static final int img_sncc_title=0x7f02004c;
        public static final int img_title=0x7f02004d;
        public static final int img_towncouncil_1=0x7f02004e;
        public static final int img_towncouncil_2=0x7f02004f;
        public static final int img_towncouncil_3=0x7f020050;
        public static final int img_towncouncil_4=0x7f020051;
        public static final int img_towncouncil_5=0x7f020052;
        public static final int img_towncouncil_content=0x7f020053;
        public static final int img_towncouncil_title=0x7f020054;
        public static final int img_whatshappening_content=0x7f020055;
        public static final int img_whatshappening_note=0x7f020056;
        public static final int img_whatshappening_title=0x7f020057;
        public static final int itown_logo2=0x7f020058;
        public static final int offices_listitem_background=0x7f020059;
        public static final int offices_listview_background=0x7f02005a;
    }
    public static final class id {
        public static final int ImageView01=0x7f080019;
        public static final int ImageView02=0x7f080015;
        public static final int ImageView03=0x7f080010;
        public static final int LinearLayout01=0x7f080021;
        public static final int LinearLayout02=0x7f08001f;
        public static final int LinearLayout1=0x7f08003e;
        public static final int RelativeLayout1=0x7f080033;
        public static final int TextView01=0x7f08001b;
        public static final int TextView02=0x7f08001a;
        public static final int TextView03=0x7f080017;
        public static final int TextView04=0x7f080016;
        public static final int TextView05=0x7f080012;
        public static final int TextView06=0x7f080013;
        public static final int WebViewImagePreview=0x7f080035;
        public static final int buttonCallOffice=0x7f080065;
        public static final int buttonEmailMTPSession=0x7f080048;
        public static final int buttonEnterLocation=0x7f080026;
        public static final int buttonFromPhone=0x7f08002d;
        public static final int buttonLoadMore=0x7f08006a;
        public static final int buttonMTPSSearch=0x7f080061;
        public static final int buttonProfile_ConfirmSubmit=0x7f080030;
        public static final int buttonProfile_location=0x7f08005b;
        public static final int buttonUseCamera=0x7f08002e;
        public static final int charges_description=0x7f080006;
        public static final int charges_header=0x7f080005;
        public static final int charges_normal_rate=0x7f08000b;
        public static final int charges_normal_rate_description=0x7f080009;
        public static final int charges_reduced_rate=0x7f08000c;
        public static final int charges_reduced_rate_description=0x7f08000a;
        public static final int charges_selected_room_type=0x7f080008;
        public static final int charges_spinner=0x7f080007;
        public static final int checkbox=0x7f08005d;
        public static final int editTextAddress=0x7f08005c;
        public static final int editTextBlockNumberNearest=0x7f08003b;
        public static final int editTextContact=0x7f080024;
        public static final int editTextDescription=0x7f080029;
        public static final int editTextEmail=0x7f080022;
        public static final int editTextLocation=0x7f080027;
        public static final int editTextMTPSPostalCode=0x7f080062;
        public static final int editTextName=0x7f080020;
        public static final int editTextPostalCode=0x7f080059;
        public static final int hybrid=0x7f080000;
        public static final int imageView1=0x7f08000d;
        public static final int imageView2=0x7f08003f;
        public static final int imageView3=0x7f080046;
        public static final int imageViewFeedbackPreview=0x7f08002c;
        public static final int imageViewInside=0x7f080067;
        public static final int imageViewMPPhoto=0x7f08004b;
        public static final int imageViewMTPSession=0x7f08005e;
        public static final int imageViewRowIndicator=0x7f080036;
        public static final int imagebuttonFeedback=0x7f080044;
        public static final int imagebuttonMTPS=0x7f080041;
        public static final int imagebuttonRSS=0x7f080040;
        public static final int imagebuttonSCC=0x7f080043;
        public static final int imagebuttonTCO=0x7f080045;
        public static final int imagebuttonWhatsH=0x7f080042;
        public static final int imageview_arrow=0x7f080051;
        public static final int labelAddress=0x7f08005a;
        public static final int labelContact=0x7f080058;
        public static final int labelEmail=0x7f080057;
        public static final int labelName=0x7f080056;
        public static final int linearLayout1=0x7f08000e;
        public static final int linearLayout2=0x7f080011;
        public static final int linearLayoutMTPIntro=0x7f08005f;
        public static final int lineraLayoutBlockNumber=0x7f080039;
        public static final int listViewFeedback=0x7f080032;
        public static final int listViewMTPStreets=0x7f080063;
        public static final int listViewSelectStreetName=0x7f08003d;
        public static final int listViewWhatsHappening=0x7f080069;
        public static final int none=0x7f080001;
        public static final int normal=0x7f080002;
        public static final int office_item_description=0x7f080053;
        public static final int office_item_image=0x7f080050;
        public static final int office_item_name=0x7f080052;
        public static final int offices_header=0x7f080054;
        public static final int offices_listview=0x7f080055;
        public static final int relativeLayout1=0x7f08002b;
        public static final int relativeLayout2=0x7f08004f;
        public static final int relativeLayoutFeedback=0x7f08000f;
        public static final int relativeLayoutMyReports=0x7f080014;
        public static final int relativeLayoutRecentReports=0x7f080018;
        public static final int satellite=0x7f080003;
        public static final int scrollView1=0x7f08001d;
        public static final int session_description=0x7f080060;
        public static final int terrain=0x7f080004;
        public static final int textView1=0x7f08002f;
        public static final int textView2=0x7f080023;
        public static final int textView3=0x7f080028;
        public static final int textView4=0x7f08002a;
        public static final int textViewAddress=0x7f08004a;
        public static final int textViewAdviser=0x7f08004e;
        public static final int textViewBlockNumberNearest=0x7f08003a;
        public static final int textViewFeedbackDetails=0x7f080025;
        public static final int textViewFeedbackLastUpdated=0x7f080031;
        public static final int textViewMPFor=0x7f08004d;
        public static final int textViewMTPSDivision=0x7f080047;
        public static final int textViewMTPSessionDates=0x7f080049;
        public static final int textViewMinisterName=0x7f08004c;
        public static final int textViewMyParticulars=0x7f08001e;
        public static final int textViewSectionHeader=0x7f080034;
        public static final int textViewSelectStreetName=0x7f08003c;
        public static final int textViewSubtitle=0x7f080038;
        public static final int textViewTCOAddress=0x7f080066;
        public static final int textViewTCOOffice=0x7f080064;
        public static final int textViewTitle=0x7f080037;
        public static final int textViewWHLastUpdated=0x7f080068;
        public static final int webViewFeedbackDetail=0x7f08001c;
        public static final int webViewWhatsHappeningDetail=0x7f08006b;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int charges=0x7f030000;
        public static final int feedback=0x7f030001;
        public static final int feedback_detail=0x7f030002;
        public static final int feedback_form=0x7f030003;
        public static final int feedback_list=0x7f030004;
        public static final int feedback_list_row=0x7f030005;
        public static final int feedbackform_enterlocation=0x7f030006;
        public static final int launcher=0x7f030007;
        public static final int mtpsession_detail=0x7f030008;
        public static final int mtpsession_detail2=0x7f030009;
        public static final int office_list_item=0x7f03000a;
        public static final int offices=0x7f03000b;
        public static final int profile_form=0x7f03000c;
        public static final int profileform_enterlocation=0x7f03000d;
        public static final int session=0x7f03000e;
        public static final int towncounciloffices_detail=0x7f03000f;
        public static final int whatshappening=0x7f030010;
        public static final int whatshappening_detail=0x7f030011;
        public static final int whatshappening_list=0x7f030012;
    }
    public static final class raw {
        public static final int block_street=0x7f040000;
        public static final int division_blockstreet=0x7f040001;
        public static final int division_postalcode=0x7f040002;
        public static final int propertylist=0x7f040003;
    }
    public static final class string {
        public static final int RSS_Intro=0x7f060023;
        public static final int app_name=0x7f06001b;
        /**  These are used as fallback for auth client installation/fix errors. 
         */
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int charges_description=0x7f06001e;
        public static final int charges_normal_rates_description=0x7f06001f;
        public static final int charges_reduced_rates_description=0x7f060020;
        /**  Formatted string explaining that this app needs to be enabled. 
         */
        public static final int common_google_play_services_enable_button=0x7f060006;
        /**  Formatted string explaining that this app needs to be enabled. The app should be ready to
           launch after enabling the app. 
         */
        public static final int common_google_play_services_enable_text=0x7f060005;
        /**  Title of the notification when installing Google Play services. 
         */
        public static final int common_google_play_services_enable_title=0x7f060004;
        /**  String describing a button to install Google Play services. 
         */
        public static final int common_google_play_services_install_button=0x7f060003;
        /**  Formatted string explaining that Google Play services is needed and that the
           application to be installed. 
         */
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        /**  Formatted string explaining that Google Play service is needed and that the
           application to be installed. The app should be ready to launch after installing the
           Google Play service. 
         */
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        /**  Title of the notification when installing Google Play services. 
         */
        public static final int common_google_play_services_install_title=0x7f060000;
        /**  String indicating that an account is invalid or removed. 
         */
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        /**  String indicating that an account is invalid or removed. 
         */
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        /**  Formatted string explaining that Google Play services is needed and cannot be installed
           due to a network error. 
         */
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        /**  String indicating that Google Play services needs to be installed.
           TODO:  replace common_google_play_services_install_text string with this one. 
         */
        public static final int common_google_play_services_network_error_title=0x7f060009;
        /**  Generic error message to display when we know that there's something wrong with the
           installation of Google Play services, but we don't know what it is. 
         */
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        /**  String indicating that Google Play services is installed but is of an invalid date. 
         */
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        /**  Formatted string explaining that this version of Google Play services is not supported
           by your version of Android. 
         */
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        /**  String indicating that Google Play services needs to be updated.
           TODO: replace all of common.string with common_google_play_services similiar to above. 
         */
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        /**  String describing a button to update Google Play services. 
         */
        public static final int common_google_play_services_update_button=0x7f060011;
        /**  Formatted string explaining that Google Play services is out of date but still needed.
           Shown on GMS Core notification when GMS core is out of date. (Color contrast rule
           exemption) 
         */
        public static final int common_google_play_services_update_text=0x7f060008;
        /**  String indicating that Google Play services needs to be updated.
           TODO: replace other occurences of this string with this one. 
         */
        public static final int common_google_play_services_update_title=0x7f060007;
        /**  The string to replace other common strings in the button.
         */
        public static final int common_signin_button_text=0x7f060012;
        /**  The string to replace the sign-in button text when the button is disabled. This sign-in
           button is deprecated. 
         */
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int errorMessageFormSubmission=0x7f06002b;
        public static final int errorMessageNoInternet=0x7f060029;
        public static final int errorMessageNoResults=0x7f06002a;
        public static final int feedbackForm_SelectStreet=0x7f060027;
        public static final int feedbackForm_blockNumber=0x7f060025;
        public static final int feedbackForm_contactno=0x7f060022;
        public static final int forward_arrow=0x7f06001d;
        public static final int hello=0x7f06001a;
        public static final int hintPostalCode=0x7f060024;
        public static final int mtps_button_emailmp=0x7f060031;
        public static final int mtps_label_advisorto=0x7f06002e;
        public static final int mtps_label_division=0x7f060032;
        public static final int mtps_label_mpfor=0x7f06002d;
        public static final int mtps_label_name=0x7f06002f;
        public static final int mtps_label_title=0x7f060030;
        public static final int offices_description=0x7f06001c;
        public static final int profileform_checkbox=0x7f060033;
        public static final int profileform_mandatory_statement=0x7f060034;
        public static final int profileform_postalcode=0x7f060026;
        public static final int rssFormSubmissionSuccess=0x7f06002c;
        public static final int session_description=0x7f060021;
        public static final int tco_address=0x7f060028;
    }
    public static final class styleable {
        /**  Attributes that can be used with a AdView.
            <p>Includes the following attributes:</p>
            <table>
            <colgroup align="left" />
            <colgroup align="left" />
            <tr><th>Attribute</th><th>Description</th></tr>
            <tr><td><code>{@link #AdsAttrs_adSize sg.org.jalrifen.iConnect:adSize}</code></td><td> Used in a AdView 
                          <p> Used in a AdView 
                          <p>Must be one of the following constant values.</p>
              <table>
              <colgroup align="left" />
              <colgroup align="left" />
              <colgroup align="left" />
              <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
              <tr><td><code>BANNER</code></td><td>0</td><td>Mobile Marketing Association (MMA) banner ad size (320x50 density-independent
                pixels).</td>
              </tr>
              <tr><td><code>FULL_BANNER</code></td><td>1</td><td>Interactive Advertising Bureau (IAB) full banner ad size (468x60 density-independent
                pixels).</td>
              </tr>
              <tr><td><code>LEADERBOARD</code></td><td>2</td><td>Interactive Advertising Bureau (IAB) leaderboard ad size (728x90 density-independent
                pixels).</td>
              </tr>
              <tr><td><code>MEDIUM_RECTANGLE</code></td><td>3</td><td>Interactive Advertising Bureau (IAB) medium rectangle ad size (300x250 density-independent
                pixels).</td>
              </tr>
              <tr><td><code>WIDE_SKYSCRAPER</code></td><td>4</td><td>Interactive Advertising Bureau (IAB) wide skyscraper ad size (160x600 density-independent
                pixels).</td>
              </tr>
              <tr><td><code>SMART_BANNER</code></td><td>5</td><td>A dynamically sized ad.</td>
              </tr>
              </table>
                       </td></tr>
            <tr><td><code>{@link #AdsAttrs_adUnitId sg.org.jalrifen.iConnect:adUnitId}</code></td><td> Used in a AdView 
                       </td></tr>
            </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001
        };
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
          <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>BANNER</code></td><td>0</td><td>Mobile Marketing Association (MMA) banner ad size (320x50 density-independent
  pixels).</td>
</tr>
<tr><td><code>FULL_BANNER</code></td><td>1</td><td>Interactive Advertising Bureau (IAB) full banner ad size (468x60 density-independent
  pixels).</td>
</tr>
<tr><td><code>LEADERBOARD</code></td><td>2</td><td>Interactive Advertising Bureau (IAB) leaderboard ad size (728x90 density-independent
  pixels).</td>
</tr>
<tr><td><code>MEDIUM_RECTANGLE</code></td><td>3</td><td>Interactive Advertising Bureau (IAB) medium rectangle ad size (300x250 density-independent
  pixels).</td>
</tr>
<tr><td><code>WIDE_SKYSCRAPER</code></td><td>4</td><td>Interactive Advertising Bureau (IAB) wide skyscraper ad size (160x600 density-independent
  pixels).</td>
</tr>
<tr><td><code>SMART_BANNER</code></td><td>5</td><td>A dynamically sized ad.</td>
</tr>
</table>

          @attr name sg.org.jalrifen.iConnect:adSize
        */
        public static final int AdsAttrs_adSize=0;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.


          @attr name sg.org.jalrifen.iConnect:adUnitId
        */
        public static final int AdsAttrs_adUnitId=1;
        /**  Attributes that can be used with a MapFragment or a MapView.
            <p>Includes the following attributes:</p>
            <table>
            <colgroup align="left" />
            <colgroup align="left" />
            <tr><th>Attribute</th><th>Description</th></tr>
            <tr><td><code>{@link #MapAttrs_cameraBearing sg.org.jalrifen.iConnect:cameraBearing}</code></td><td> <p>A reserved range of ids: 8000-9000
           @hide
                     </td></tr>
            <tr><td><code>{@link #MapAttrs_cameraTargetLat sg.org.jalrifen.iConnect:cameraTargetLat}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_cameraTargetLng sg.org.jalrifen.iConnect:cameraTargetLng}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_cameraTilt sg.org.jalrifen.iConnect:cameraTilt}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_cameraZoom sg.org.jalrifen.iConnect:cameraZoom}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_mapType sg.org.jalrifen.iConnect:mapType}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_uiCompass sg.org.jalrifen.iConnect:uiCompass}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_uiRotateGestures sg.org.jalrifen.iConnect:uiRotateGestures}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_uiScrollGestures sg.org.jalrifen.iConnect:uiScrollGestures}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_uiTiltGestures sg.org.jalrifen.iConnect:uiTiltGestures}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_uiZoomControls sg.org.jalrifen.iConnect:uiZoomControls}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_uiZoomGestures sg.org.jalrifen.iConnect:uiZoomGestures}</code></td><td></td></tr>
            <tr><td><code>{@link #MapAttrs_useViewLifecycle sg.org.jalrifen.iConnect:useViewLifecycle}</code></td><td>@hide</td></tr>
            <tr><td><code>{@link #MapAttrs_zOrderOnTop sg.org.jalrifen.iConnect:zOrderOnTop}</code></td><td></td></tr>
            </table>
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs={
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f
        };
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.

          <p>A reserved range of ids: 8000-9000
@hide


          @attr name sg.org.jalrifen.iConnect:cameraBearing
        */
        public static final int MapAttrs_cameraBearing=1;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat=2;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng=3;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:cameraTilt
        */
        public static final int MapAttrs_cameraTilt=4;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:cameraZoom
        */
        public static final int MapAttrs_cameraZoom=5;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:mapType
        */
        public static final int MapAttrs_mapType=0;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:uiCompass
        */
        public static final int MapAttrs_uiCompass=6;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures=7;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures=8;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures=9;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls=10;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures=11;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.

@hide


          @attr name sg.org.jalrifen.iConnect:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle=12;
        /**  <p>This symbol is the offset where the {@link sg.org.jalrifen.iConnect.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.


          @attr name sg.org.jalrifen.iConnect:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop=13;
    }
}
