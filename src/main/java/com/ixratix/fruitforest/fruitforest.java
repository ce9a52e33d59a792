/*
 * Connects the game's native code to Android services: Google Play Games sign-in, cloud snapshots
 * and real-time multiplayer, in-app billing, analytics, and several ad networks. Native code calls
 * the static and public methods here, and results go back through the private static native
 * methods, mostly as small integer result codes. Most state is static and is set in onCreate, so
 * onCreate must finish before native code calls in; that is also where the Handler used for the
 * hop to the UI thread is created. Actions that need a signed-in player record a pending flag or
 * action code, start sign-in, and are replayed from the GameHelper success listener. Ads are
 * picked by walking JSON arrays of network names in order, with a fixed fallback order when an
 * array is empty or cannot be read.
 */
package com.ixratix.fruitforest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.mediation.admob.AdmobUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.ixratix.fruitforest.iabutil.IabHelper;
import com.ixratix.fruitforest.iabutil.IabResult;
import com.ixratix.fruitforest.iabutil.Inventory;
import com.ixratix.fruitforest.iabutil.Purchase;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class fruitforest.
 */
public class fruitforest extends Cocos2dxActivity implements View.OnClickListener
, RealTimeMessageReceivedListener
, RoomStatusUpdateListener
, RoomUpdateListener
, OnInvitationReceivedListener
{
	
	/** The JM_Switch flag. */
	static int JM_Switch = 0;
	
	/**
	 * Runs once when the class is loaded, before onCreate, so the native methods declared below
	 * are bound before any of them is called.
	 */
	static
	{
		// Every private static native method in this class, from StorageDirectory in onCreate to
		// Recv during multiplayer, resolves against this library; if it fails to load, the first
		// native call throws UnsatisfiedLinkError.
		System.loadLibrary("cocos2dcpp");
	};
		
	/* get country settings*/	
	/** The contry. */
	static String CONTRY;
	
	/** The Language. */
	static String LANGUAGE;
	
	// AD define
	// Admob Banner / Interstitial Ad
	/** The ad unit id. */
	private static final String AD_UNIT_ID = "";
	
	/** The ad full id. */
	private static final String AD_FULL_ID = "";
	
	/** the admob ad reward id. */
	private static final String AD_REWARD_ID = "";
	
	/** The ad mid id. */
	private static final String AD_MID_ID = "";
	
	/** The Constant ADMOB_APPID. */
	private static final String ADMOB_APPID = "";
	
	/** The Constant FBAN_INTERS_ID. */
	static final String FBAN_INTERS_ID = "YOUR_FBAN_INTERS_ID_ALT";
	
	// Vungle
	static final String vungleAppID = "YOUR_VUNGLE_APP_ID_ALT";
	
	// Adcolony
	static String mAdColonyAppID 			= "YOUR_ADCOLONY_APP_ID";
	/**
	 * Zone IDs are also routing keys: mAdColonyIntersListener compares a filled ad's zone ID
	 * against this field and the next one to decide whether the ad becomes mAdColonyInters or
	 * mAdColonyReward.
	 */
	static String mAdColonyIntersZoneID 	= "YOUR_ADCOLONY_INTERS_ZONE_ID";
	/**
	 * Because the listener checks this zone first, if both zone IDs were equal every filled ad
	 * would be stored as the reward ad and none as the interstitial.
	 */
	static String mAdColonyV4VCZoneID 		= "YOUR_ADCOLONY_V4VC_ZONE_ID";
	
	// More Game Button URL.. open by web
	/** The Constant MOREGAME_URL. */
	private static final String MOREGAME_URL = "https://play.google.com/store/apps/dev?id=0000000000000000000";
	
	/** The Constant REVIEW_URL. */
	private static final String REVIEW_URL = "market://details?id=com.example.game";
	
	/** The Constant FANPAGE_URL. */
	private static final String FANPAGE_URL = "market://details?id=com.example.game";

	/** The m host context. */
	public static Context mHostContext; // android context
	

	
	/** The Constant REQUEST_ACHIEVEMENTS. */
	// Request codes for the UIs that we show with startActivityForResult:
    final static int REQUEST_ACHIEVEMENTS = 11111;
    
    /** The Constant REQUEST_LEADERBOARDS. */
    final static int REQUEST_LEADERBOARDS = 22222;
	
	/** The Constant TAG. */
	// for debug purpose
	static final String TAG = "===>> Fruitforest";
	
	/** The ad view. */
	private static AdView adView = null;
	
	/** The ad view mid. */
	private static AdView adView_MID = null;


	/**
	 * Replaced with a new instance each time one is shown, in showMediatedIntersDefault and
	 * showMediatedIntersConfig, because an AdMob interstitial can be shown only once; the
	 * replacement starts loading at once.
	 */
	private static com.google.android.gms.ads.InterstitialAd mAdmobInters;
	
	/** The admob rewarded video ad. */
	private static RewardedVideoAd mAdmobReward;
	
	/** The admob v4vc is ready flag. */
	static boolean mAdmobRewardIsReady = false; 
	
	/** The ad mob mid first. */
	static int ADMob_MID_First = 0; 
	
	// ================ Interstitial ====================
	/** The fban inters. */
	static InterstitialAd fbanInters;
	
	/** The ad colony interstitial. */
	static AdColonyInterstitial mAdColonyInters = null;
	
	/** The ad colony reward. */
	static AdColonyInterstitial mAdColonyReward = null;
	
	/** The vungle pub. */
	static final VunglePub vunglePub = VunglePub.getInstance();

	/** Whether the vungle ad now playing is incentivized (gives the reward). */
	static boolean vungleIncentivized;
	
	/** The app lovin vid. */
	static AppLovinIncentivizedInterstitial mAppLovinVid = null;
	
	/** The app lovin inters. */
	static AppLovinInterstitialAdDialog mAppLovinInters = null;
	
	/**
	 * Taken from mHelper in onCreate right after setup; every Games API call in this class uses
	 * it, so it is null until onCreate has run.
	 */
	private static GoogleApiClient mGoogleApiClient;

	

	
	/** The game helper. */
	static GameHelper mHelper = null;
	/** The handler. */
	public static Handler handler = null;
	
	static int Sign_In_Action = 0;

	/** The Constant RC_SIGN_IN. */
	final static private int RC_SIGN_IN = 9001;
	
	
	/** The Constant RC_BILLING. */
	final static int RC_BILLING = 20000;
	

	
	/** The m act. */
	private static Activity mAct = null;
	
	/** The login and launch save. */
	static boolean loginAndLaunchSave 	= false;
	
	/** The login and launch load . */
	static boolean loginAndLaunchLoad 	= false;
	
	/** The cloud save retry count. */
	static int cloudSaveRetryCount 		= 0;
	
	/** The max cloud save retry count. */
	static int MAX_cloudSaveRetryCount 	= 5;
	
	/**
	 * mediations
	 * 
	 */
	static JSONArray mIntersMediationArray; // mediation array of ad types for interstitials
	/**
	 * Read by showMediatedVideoAdConfig; the recognised names are "vungle", "adcolony", "applovin"
	 * and "admob", and any other name is skipped.
	 */
	static JSONArray mVideoMediationArray; // mediation array of ad types for intertial video ads
	
	
	// Game ID passed to the billing helper
	/** The Constant IXRATIX_GAMEID. */
	static String IXRATIX_GAMEID 			= "YOUR_GAME_ID";
	
	// Define in app billing products
    /** The product ids. */
    public static final String[] productIDs = { "ff_gold_1", "ff_gold_2", "ff_gold_3", "ff_gold_4", "ff_gold_5", "ff_gold_6"};
    

    /** The Constant MAXSKUCOUNT. */
    final static int MAXSKUCOUNT = 6;
    
    /** The Constant productPrices. */
    final static int[] productPrices = { 1100, 5500, 11000, 33000, 55000, 99000};
           // The helper object
    /** The m helper_ billing. */
    static IabHelper mHelper_Billing;
    

    
	/* (non-Javadoc)
	 * @see org.cocos2dx.lib.Cocos2dxActivity#onCreate(android.os.Bundle)
	 */
    // ================ Main Activity Init ====================
    @Override protected void onCreate(Bundle savedInstanceState) { 
        // Runs first, following the Activity contract; the later steps use the Activity (system
        // services, window, content views) that this call sets up.
        super.onCreate(savedInstanceState); 
        
        // init facebook
  		FacebookSdk.sdkInitialize(getApplicationContext()); 
  		// Depends on the SDK initialised on the line above, so the two calls must stay in this
  		// order.
  		AppEventsLogger.activateApp(this);
  		
  		// init
  		mHostContext = this; 
  		// The static entry points called from native code (ShareView, IsOnline, the ad methods)
  		// reach the Activity only through these two fields, so they must be set before any of
  		// those calls.
  		mAct = this;
		
        /* local file path */
		File Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// Sends the public Downloads directory path to native code; this is the first native call
		// and relies on the library loaded in the static block.
		StorageDirectory(Path.getPath());
        
		/* get language settings*/		
		LANGUAGE = Locale.getDefault().getLanguage();
		// Chinese is split in two so native code can choose a script: the exact zh_CN locale gives
		// "zhs", and every other zh locale, for example zh_TW or zh_HK, gives "zht".
		if("zh".equals(LANGUAGE))
		{
			// Locale.SIMPLIFIED_CHINESE is zh_CN, so a locale that only has language "zh" with no
			// country also takes the "zht" branch.
			if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE))
			{
				LANGUAGE = "zhs"; // cn using simplified zh - zh-CN
			}
			else
			{
				LANGUAGE = "zht"; // trad zh - zh-TW
			}
		}
		// Native code receives the adjusted code, for example "zhs", not the raw locale language.
		LanguageMy( LANGUAGE );
		
		/* get country settings */
	    TelephonyManager mng = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	    // The ISO code of the current mobile network comes back in lower case, for example "kr",
	    // and is kept in CONTRY for GetContry.
	    CONTRY = mng.getNetworkCountryIso();
	    // Korea gets an extra ContryKr(1) call before the general ContryMy call; GetContry keys
	    // off the same "kr" test.
	    if( "kr".equals(CONTRY) ){
	    	ContryKr(1);
		}
		// Native code receives the raw network country code even when it was not "kr".
		ContryMy( CONTRY );
        // mediation array
		try 
		{
			// Default orders, used until native code calls setConfigJSONOnJAVA: interstitials try
			// AdMob then Audience Network, and videos try AdColony then Vungle.
			mIntersMediationArray = new JSONArray("[\"admob\",\"fban\"]");
			mVideoMediationArray = new JSONArray("[\"adcolony\", \"vungle\"]");
		} 
		catch (JSONException e) 
		{
			// These literals always parse, so in practice the arrays are always set; if parsing
			// ever failed they would stay null and the show methods would throw on length().
			Log.d(TAG, "==== JSON ARRAY ERROR:"+e.getMessage());
		}

		
		// init google sign in
		if (JM_Switch == 0)
		{
			// ================ Google Billing Init ====================
			initGoogleIABillingV3();
	        // ================ Google Sign In Init ====================
			int requestedClients = 11;
			// From here on, mHelper must be non-null for cloudsave, cloudload, the sign-in checks
			// and onActivityResult.
			mHelper = new GameHelper(this, requestedClients);
			
			// The success callback replays whatever was queued while signed out: a cloud save, a
			// cloud load, then the pending UI action through OnConnect_End. Each flag is cleared
			// before its action runs, so a later sign-in does not repeat it.
			GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener()
			{ 
				@Override
				public void onSignInSucceeded(){ 
					// The flag is set by cloudsave when it had to start sign-in first.
					if(loginAndLaunchSave){
						loginAndLaunchSave = false;
						// cloudsave does not keep the bytes it was given before sign-in, so native
						// code is notified with GoogleCloudSaveCall(1) instead of the save being
						// replayed here.
						GoogleCloudSaveCall(1);
					}
					if( loginAndLaunchLoad )
					{
						loginAndLaunchLoad = false;
						// Unlike a save, a load needs no data from the caller, so it can be
						// retried directly.
						cloudload();
					}
					// Registered only after sign-in because it needs a connected client;
					// onInvitationReceived then records incoming invitations.
					Games.Invitations.registerInvitationListener(mGoogleApiClient, fruitforest.this);
					// Runs the action queued in Sign_In_Action, if any, and resets it to 0.
					OnConnect_End();
					
				}

				// Failure leaves the pending flags and Sign_In_Action as they were, so the queued
				// action runs after the next successful sign-in.
				@Override
				public void onSignInFailed(){ 
				}
			};
			mHelper.setup(gameHelperListener);
			// Must come after setup, which prepares the client this returns.
			mGoogleApiClient = mHelper.getApiClient();
			
	        // ================ Advertisement Init ====================;		
			/*ADMob*/
			initAdmob();
			
			/*ADColony*/
			adcolonyInit();
			
			/*Vungle*/
			initVungleAd();
			
			/*APPLOVIN*/
			applovinInit();
			
			/*FBAN*/
			initFBAN();
		}
		
		// init handler
        handler = new Handler();
    } 
    
    /**
     * Builds the GL surface for the Cocos2d-x renderer and sends one screen-view hit to analytics
     * when the view is created.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	
    	// Default 565
       Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: a 16-bit RGB565 colour
        // buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        //---- Get Tracker - Analytics
        Tracker t = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
        
        //---- init Tracker
        t.setScreenName("fruitForest_andro");
        // The tracker comes from the Application object, so the app's Application class must be
        // Analytics or this cast throws ClassCastException.
        t.send( new HitBuilders.AppViewBuilder().build());
        	
        // The view is returned to Cocos2dxActivity, which places it on screen; the banner views
        // added later in initAdmob sit above it.
        return glSurfaceView;
    }

	

    
	  // *********************************************************************************//
	  // **************                    Cloud Save                 ********************//
	  // *********************************************************************************//
	  // ================ Cloud Save ====================
    /**
     * cloudsave
     * 
     * Sends game data to cloud save
     */
	static void cloudsave( final byte[] Message )
	{
		// if not sign in yet. go sign in and call function after it's success
		if(!mHelper.isSignedIn())
		{
			// The Message bytes are dropped on this path; the sign-in success listener reacts to
			// the flag by calling GoogleCloudSaveCall(1) so native code can start the save again.
			loginAndLaunchSave = true;
			// Sign-in runs asynchronously; this call returns at once and nothing is saved in this
			// pass.
			mHelper.beginUserInitiatedSignIn();
		}
		else
		{
			// The byte count is logged before the background work so a save request can be matched
			// to its result in the log.
			Log.e( TAG, "===>> cloudsave : 2 -> "+Message.length);
			// The snapshot calls below use await(), which blocks, so they run on an AsyncTask
			// background thread rather than the UI thread that usually calls this.
			final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>()
			{
				// Reports to native code through three result codes: 0 saved, 1 conflict still
				// unresolved after the retries, 2 the snapshot could not be opened.
				@Override
				protected Boolean doInBackground(Void... params)
				{
					// "defaultSnapshot" is the same name cloudload reads, and true creates the
					// snapshot the first time a player saves.
					Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient, "defaultSnapshot", true).await();
					
					// The status message is logged before branching so all three outcomes leave a
					// trace.
					Log.e(TAG, "===>> snapshot open for save result:" + open.getStatus().getStatusMessage());
					// Holds the opened snapshot on the success path and the conflicting snapshot
					// on the conflict path.
					Snapshot mFinalSnapshot;
					
					// Only an opened snapshot is written; the conflict and failure branches below
					// never write Message.
					if (open.getStatus().isSuccess())
					{
						mFinalSnapshot = open.getSnapshot();
						// A successful open resets the shared retry counter so the next conflict
						// series starts from zero.
						cloudSaveRetryCount = 0;
						
						// Write the data into the snapshot
						mFinalSnapshot.getSnapshotContents().writeBytes(Message);
						// The description only labels the snapshot; no cover image or played time
						// is attached.
						SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
								.setDescription("default")
								.build();

						//commitAndClose
						Games.Snapshots.commitAndClose(mGoogleApiClient, mFinalSnapshot, metadataChange);
						// java.sql.Date.toString prints yyyy-mm-dd without a time, so native code
						// gets only the day of the last change.
						Date date = new Date(mFinalSnapshot.getMetadata().getLastModifiedTimestamp());
						Log.d( TAG, "===>>  LAST MODIFIED:"+date );
						// The date is sent before the result code, so native code already has it
						// when it handles GoogleCloudSaveResult(0).
						GoogleCloudDate( date.toString() );
						// Code 0 is reported after commitAndClose is issued; its own result is not
						// awaited or checked.
						GoogleCloudSaveResult(0);
					}
					else if (open.getStatus().getStatusCode() == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT)
					{
						// resolve conflict

						mFinalSnapshot = open.getConflictingSnapshot();
					
						// Resolve the conflict with the conflicting snapshot, then retry the save.
						Games.Snapshots.resolveConflict(
								mGoogleApiClient, open.getConflictId(), mFinalSnapshot).await();

						// The counter is static and shared across the retries: starting at 0,
						// conflicts 1 to 4 retry, and the fifth conflict reaches 5, which is not
						// below MAX_cloudSaveRetryCount, so the loop stops with code 1.
						cloudSaveRetryCount = cloudSaveRetryCount + 1 ;
						if( cloudSaveRetryCount < MAX_cloudSaveRetryCount )
						{
							// The retry calls cloudsave again, which checks sign-in again and
							// starts a fresh AsyncTask with the same bytes.
							cloudsave(Message);
						}
						else
						{
							Log.d( TAG, "===>>resolve conflict retry time out!" );
							// Reset before reporting so a later save starts with a fresh retry
							// budget.
							cloudSaveRetryCount = 0;
							// Code 1 tells native code the conflict was still there after the
							// retries.
							GoogleCloudSaveResult(1);
						}
					}
					else
					{
						// Fail to open
						Log.d( TAG, "===>>open snapshot fail!" );
						// Code 2 covers every other open status, such as a network failure.
						GoogleCloudSaveResult(2);
					    
					}
					// The task has no onPostExecute, so this return value is never read; results
					// reach native code only through the calls above.
					return null;
				}
			};
			// execute() returns at once; the save result arrives later on the background thread
			// through GoogleCloudSaveResult.
			task.execute();
		}
	}
	
	// *********************************************************************************//
	// **************                    Cloud Load                 ********************//
	// *********************************************************************************//
	// ================ Cloud Load ====================
	/**
	 * cloudload
	 * 
	 * Tries to load data on cloud when function is initiated

	 */
	static void cloudload()
	{
		// if not sign in yet. go sign in and call function after it's success
		if(!mHelper.isSignedIn())
		{
			// Unlike cloudsave there is nothing to lose here; the sign-in listener calls cloudload
			// again directly.
			loginAndLaunchLoad = true;
			mHelper.beginUserInitiatedSignIn();
		}
		else
		{
			// Runs on a background thread because open(...).await() blocks; result codes are 0
			// loaded, 1 read error, 2 open failed.
			final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>()
			{
				@Override
				protected Boolean doInBackground(Void... params) {
					// Opens the same "defaultSnapshot" that cloudsave writes, creating it when
					// missing, so a first load returns an empty snapshot instead of an error.
					Snapshots.OpenSnapshotResult result = Games.Snapshots.open( mGoogleApiClient, "defaultSnapshot", true).await();
					Log.e(TAG, "===>> snapshot open for load result:" + result.getStatus().getStatusMessage());	
							
					// A conflict is not treated as a failure here: the code goes on to read the
					// snapshot returned by getSnapshot, without resolving the conflict.
					if (!result.getStatus().isSuccess() && result.getStatus().getStatusCode() != GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
						// The failure code is sent before the log line, and no data or date is
						// sent for this case.
						GoogleCloudLoadResult(2);
						Log.e(TAG, "===>> Error while loading:" + result.getStatus().getStatusMessage());
						return null;
					}

					// Final so it can still be closed after the try block, including when reading
					// fails.
					final Snapshot snapshot = result.getSnapshot();
					try {
						// readFully returns the whole stored payload; a newly created snapshot
						// gives an empty array rather than null.
						byte[] mSaveGameData = snapshot.getSnapshotContents().readFully();
						// Data is sent before the date and the result code, so native code has the
						// bytes when GoogleCloudLoadResult(0) arrives.
						GoogleCloudLoad( mSaveGameData );
						// Same yyyy-mm-dd format as after a save, taken from the snapshot's
						// last-modified time.
						Date date = new Date(snapshot.getMetadata().getLastModifiedTimestamp());
						Log.d( TAG, "===>>  LAST MODIFIED:"+date );
						GoogleCloudDate( date.toString() );
						GoogleCloudLoadResult(0);
					} catch (IOException e) {
						Log.e(TAG, "===>> Error while reading snapshot:" + e);
						// Code 1 means the snapshot opened but its contents could not be read; no
						// data is sent.
						GoogleCloudLoadResult(1);
					}
					// Discard rather than commit, since a load changes nothing; this runs on both
					// the read-success and read-failure paths and releases the open snapshot.
					Games.Snapshots.discardAndClose(mGoogleApiClient, snapshot);
					return null;
				}
			};
			// As with cloudsave, results reach native code asynchronously through the native
			// callbacks.
			task.execute();
		}
	}
	
	//native method - cloud save call
	private static native void GoogleCloudSaveCall(int call);
	
	//native method - cloud save result
	private static native void GoogleCloudSaveResult(int result);
	
	//native method - cloud load data
	private static native void GoogleCloudLoad(byte[] data);
	
	//native method - cloud load result
	private static native void GoogleCloudLoadResult(int result);
	
	//native method - cloud last modified date
	private static native void GoogleCloudDate(String date);

	
    // ================ Google Play Billing ====================
    // initialize Google Play Billing in app billing system
    /**
     * init google iab billing v3.
     * 
     * Initializes Google in-app billing system on start 
     */
	public void initGoogleIABillingV3() 
	{
	    // Only constructs the helper; nothing can be queried or bought until startSetup reports
	    // success below.
	    mHelper_Billing = new IabHelper( mHostContext, IXRATIX_GAMEID );
	    // Setup is asynchronous; purchaseIAB called before it finishes finds the helper not ready.
	    mHelper_Billing.startSetup( new IabHelper.OnIabSetupFinishedListener() 
	    {
	        public void onIabSetupFinished(IabResult result) 
	        {
	            // On setup failure no inventory query runs, so native code never gets cppPriceSet
	            // and the price slots keep "NONE".
	            if( !result.isSuccess() ) 
	            {
	                Log.d(TAG, "Problem setting up in-app billing: " + result);
	                return;
	            }
	            
	            // The query list repeats the six entries of productIDs in the same order, so the
	            // listener's index-based price slots line up with product indexes 0 to 5.
	            ArrayList<String> additionalSkuList = new ArrayList<String>();
	            additionalSkuList.add(productIDs[0]);
	            additionalSkuList.add(productIDs[1]);
	            additionalSkuList.add(productIDs[2]);
	            additionalSkuList.add(productIDs[3]);
	            additionalSkuList.add(productIDs[4]);
	            additionalSkuList.add(productIDs[5]);
	            // The inventory result, owned purchases and SKU details, arrives in
	            // mQueryInvFinishedListener below.
	            mHelper_Billing.queryInventoryAsync(true, additionalSkuList, mQueryInvFinishedListener);
	        }
	    });
	    
	    
	    
	}
		    
	    // Listener that's called when we finish querying the items and subscriptions we own
	    static String[] STRproductPrices = { "NONE" , "NONE" , "NONE" , "NONE" , "NONE" , "NONE" };
	    /** The m query inv finished listener. */
	    static IabHelper.QueryInventoryFinishedListener mQueryInvFinishedListener 
	    		= new IabHelper.QueryInventoryFinishedListener() {
	        // Fills the six price slots and consumes purchases left unconsumed from earlier
	        // sessions.
	        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	        	// Counts every SKU in productIDs, not only those that have details, so it stays
	        	// equal to that SKU's index.
	        	int productsNumber = 0;
	            Log.d(TAG, "Query inventory finished.");
	            // On failure native code gets no prices and leftover purchases stay unconsumed
	            // until the next query succeeds.
	            if (result.isFailure()) {
	                Log.d(TAG, "Failed to query inventory: " + result);
	                return;
	            } 
	            Log.d(TAG, "Query inventory successful.");
	            // Purchases are collected first and consumed after cppPriceSet, so prices reach
	            // native code before any reward callback from a consume.
	            List<Purchase> allPurchases = new ArrayList<Purchase>(); 
	            // Walks productIDs in order; the index into STRproductPrices follows that order.
	            for(String tSku : productIDs)
	            {
	            	// An owned consumable here was bought but not yet consumed, for example when
	            	// the app closed before consumption finished.
	            	if (inventory.hasPurchase(tSku)) 
	                {
	            		Purchase inappPurchase = inventory.getPurchase(tSku);
	            		allPurchases.add(inappPurchase);
	                }
	            	// A SKU without details keeps its previous slot text; for example, if
	            	// ff_gold_3 had no details, slot 2 stays "NONE" while ff_gold_4's price still
	            	// lands in slot 3.
	            	if ( inventory.hasDetails(tSku) ) 
	                {
	            		// getPrice is the store's formatted price string for the user's currency,
	            		// not a number, so it is passed to native code as text.
	            		STRproductPrices[productsNumber] = inventory.getSkuDetails(tSku).getPrice(); 
	            		Log.d(TAG, "===>> a STRproductPrices: " + tSku + " : " + STRproductPrices[productsNumber]);
	                }
	            	// Incremented outside both ifs so skipped SKUs still advance the slot index.
	            	productsNumber++;
	            }

	            // Always sends all six slots, so any slot without details reaches native code as
	            // "NONE".
	            cppPriceSet(STRproductPrices[0],STRproductPrices[1],STRproductPrices[2],STRproductPrices[3],STRproductPrices[4],STRproductPrices[5]);
	            	            
	            for (Purchase aPurchase:allPurchases)
	            {
	            	Log.d(TAG, "Found unprocessed purchase. Consuming it.");
	            	// Each successful consume goes through mConsumeFinishedListener, which calls
	            	// InAppBillingResult(1), so an unfinished purchase still gives its reward at
	            	// the next startup.
	            	mHelper_Billing.consumeAsync(aPurchase, mConsumeFinishedListener);
	            }
	        }
	    };	    
	    //native method -  in app billing result
	    /**
    	 * InAppBillingResult
    	 * 
    	 * Receives the results of in app billing 
    	 */
	    private static native void InAppBillingResult(int result);
	    
	    // Callback for when a consumption is finished
	    /** The m consume finished listener. */
	    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	        // The reward is granted only here, after Google Play confirms the item is consumed, so
	        // a purchase cannot be granted twice.
	        public void onConsumeFinished(Purchase purchase, IabResult result) {
	            Log.d(TAG, "Consumption finished. result: " + result);

	            if (result.isSuccess()) {
	            	// Compares against every known SKU; at most one matches, so one successful
	            	// consume gives exactly one InAppBillingResult(1), and an unknown SKU gives
	            	// none.
	            	for(int i=0; i<MAXSKUCOUNT; i++)
		    		{
		            	String tSku = productIDs[i];
		            	if( purchase.getSku().equals(tSku) )
		            	{
		                	// Result code 1 means a purchase finished and was consumed; the code
		                	// does not say which product, so native code must track the item it
		                	// asked for.
		                	InAppBillingResult(1);
		            	}
		            }
	            } else {
	                // Native code gets no result for a failed consume; the purchase stays owned
	                // and is consumed again by the next inventory query.
	                Log.d( TAG, "Error while consuming: " + result);
	            }
	        }
	               
	    };
	    
	    /**
	     * aIndex selects an entry of productIDs and must be 0 to 5; any other value throws
	     * ArrayIndexOutOfBoundsException inside the UI-thread Runnable.
	     */
	    public void purchaseIAB( int aIndex )
	    {
	    	Log.d(TAG, "purchaseIAB");
	    	// A final copy is needed because the anonymous Runnable captures it.
	    	final int fiIndx = aIndex;
	    	// launchPurchaseFlow starts an Activity for result, so it is posted to the UI thread
	    	// even when native code calls from its own thread.
	    	runOnUiThread ( new Runnable() 
			{
				@Override
				public void run() 
				{
					Log.d(TAG, "prod.item:"+productIDs[fiIndx]);
		    		// mHostContext is this Activity, set in onCreate, so the cast holds;
		    		// RC_BILLING routes the returned result through onActivityResult to the
		    		// billing helper, which then calls mPurchaseFinishedListener.
		    		mHelper_Billing.launchPurchaseFlow((Activity)mHostContext, productIDs[fiIndx], RC_BILLING, mPurchaseFinishedListener);	
				}
			});
	    	
	    } 
	       
	    // Callback for when a purchase is finished
	    /** The m purchase finished listener. */
	    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	        // On success nothing is granted here; the purchase is consumed and the grant comes
	        // from mConsumeFinishedListener.
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	            
	            // check errors
	            if (result.isFailure()) 
	            {
	                Log.d(TAG, "Error purchasing: " + result);
	                // Code 2 covers every purchase failure, including the user cancelling the
	                // purchase screen.
	                InAppBillingResult(2);
	                return;
	            }
	            
	            Log.d(TAG, "purchase successful. Consuming.");
	            // Same SKU check as in the consume listener; a purchase for an SKU outside
	            // productIDs is neither consumed nor reported.
	            for(int i=0; i<MAXSKUCOUNT; i++)
	    		{
	            	String tSku = productIDs[i];
	            	if( purchase.getSku().equals(tSku) )
	            	{
	            		// Consuming makes the consumable buyable again and triggers
	            		// InAppBillingResult(1) on success.
	            		mHelper_Billing.consumeAsync(purchase, mConsumeFinishedListener);
	            	}
	            }
	        }
	    };
	    
    /**
 	 * onStart
 	 * 
 	 * Loads GoogleAnalytics and GameHelper at beginning 
 	 */
    @Override
    protected void onStart() {
        // Analytics and the game helper are started only when JM_Switch is 0, the same condition
        // under which onCreate created mHelper.
        super.onStart();
        if (JM_Switch == 0){
			//Report the activity start to analytics
			GoogleAnalytics.getInstance(this).reportActivityStart(this);

			// Guarded because mHelper is created only in the JM_Switch 0 branch of onCreate.
			if (mHelper != null)
			{
				// Paired with mHelper.onStop in onStop.
				mHelper.onStart(this);
			}
        }
    }
 
    /**
  	 * onStop
  	 * 
  	 * Executes when user stops activity 
  	 */
    @Override
    protected void onStop() {
        // Mirrors onStart: analytics reporting stops and the helper is told the Activity stopped.
        super.onStop();
        if (JM_Switch == 0){

			//Stop the analytics tracking
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
			// mHelper is created in onCreate when JM_Switch is 0, the same condition this block
			// checks.
			mHelper.onStop();
        }
    }
	
	/**
	 * sendEvent
	 * 
	 * @param category category
	 * @param action action
	 * @param label label
	 * 
	 * Sending event to google analytics
	 */
	// Method: Send Event
	public void sendEvent(String category, String action , String label) 
	{ 
		// The label goes to the log as well as to analytics, which helps check that native calls
		// arrive.
		Log.d(TAG, "sendEvent"+label);
		// Get tracker.
	    Tracker t = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);

	    // Build and send an Event.
	    t.send(new HitBuilders.EventBuilder().setCategory(category)
	                                         .setAction(action)
	                                         .setLabel(label)
	                                         .build());
	} 
	
	/**
	 * Send_Stage_Clear
	 * 
	 * @param Stage_ID stage ID
	 * 
	 * Sends stage clear event to google analytics
	 */
	// Method: Send Stage Clear
	public void Send_Stage_Clear(String Stage_ID) 
	{ 
		// Unlike Send_Stage_Over and Send_Multi, this one also logs the stage ID.
		Log.d(TAG, "Send_Stage_Clear"+Stage_ID);
		// Get tracker.
	    Tracker t = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);

	    // Build and send an Event.
	    t.send(new HitBuilders.EventBuilder().setCategory("ClearActivity")
	                                         .setAction("Stage Clear")
	                                         .setLabel(Stage_ID)
	                                         .build());
	} 
	
	/**
	 * Send_Stage_Over
	 * 
	 * @param Stage_ID stage ID
	 * 
	 * Sends game over event to goolge analytics
	 */
	// Method: Send Game Over
	public void Send_Stage_Over(String Stage_ID) 
	{ 
		// Get tracker.
	    Tracker t = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);

	    // Build and send an Event.
	    t.send(new HitBuilders.EventBuilder().setCategory("OverActivity")
	                                         .setAction("Game Over")
	                                         .setLabel(Stage_ID)
	                                         .build());
	} 
	
	/**
	 * Send_Multi
	 * 
	 * @param Event Multi event
	 * 
	 * Sends multiplayer event to google analytics
	 */
	// Method: Send Multiplay
	public void Send_Multi(String Event) 
	{ 
		// Get tracker.
	    Tracker t = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);

	    // Build and send an Event.
	    t.send(new HitBuilders.EventBuilder().setCategory("MainActivity")
	                                         .setAction("Multi Play")
	                                         .setLabel(Event)
	                                         .build());
	} 
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	////////////////////////////////////////////////////////////////////////////////////////
	/////  android related                                                             /////
	////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		// Every result goes first to mHelper, including billing and multiplayer results, and is
		// then handled again by request code below.
		super.onActivityResult(request, response, data);

		// Pass on the activity result to the helper for handling
		mHelper.onActivityResult(request, response, data);
		
		 // The request codes are all distinct (9001, 10000 to 10002, 11111, 22222, 20000), so each
		 // result reaches exactly one case.
		 switch (request)  {
				case RC_SIGN_IN:
		           // Both flags are reset whatever the result, so a new sign-in attempt starts
		           // from a clean state.
		           mSignInClicked = false;
		           mResolvingConnectionFailure = false;
		           // Only a successful resolution reconnects; a cancelled sign-in leaves the
		           // client disconnected.
		           if (response == RESULT_OK) {
		              mGoogleApiClient.connect();
		           }  
				   break;
				// The invitee list comes back in data and is turned into a room by
				// handleSelectPlayersResult.
				case RC_SELECT_PLAYERS:
		           // we got the result from the "select players" UI -- ready to create the room
		           handleSelectPlayersResult(response, data);
		           break;
		         case RC_INVITATION_INBOX:
		           // we got the result from the "select invitation" UI (invitation inbox). We're
		           // ready to accept the selected invitation:
		           handleInvitationInboxResult(response, data);
		           break;
		         // Any other response code leaves the room as it is.
		         case RC_WAITING_ROOM:
		           // we got the result from the "waiting room" UI.
		           if (response == Activity.RESULT_OK) {
		             // ready to start playing
		             startGame(true);
		           } else if (response == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
		             // player indicated that they want to leave the room
		        	   leaveRoom();  
		           } else if (response == Activity.RESULT_CANCELED) {
		             // Dialog was cancelled (user pressed back key, for instance). In our game,
		             // this means leaving the room too.
		        	   leaveRoom();
		           }
		           break;
		         // RESULT_RECONNECT_REQUIRED comes back when the player signed out from inside the
		         // Games screen, so the helper is signed out to match.
		         case REQUEST_ACHIEVEMENTS:
		        	 // This is called so the user can sign out
 		        	if(response==GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
 		        	{
 		        		mHelper.signOut_ex();
 		        	}
		           break;
		         // Same handling as achievements: the leaderboard screen can also end with the
		         // player signed out.
		         case REQUEST_LEADERBOARDS:
		        	 // This is called so the user can sign out
		        	 if(response==GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
	 		        	{
	 		        		mHelper.signOut_ex();
	 		        	}
			       break;
		         // The billing helper finishes the purchase and calls mPurchaseFinishedListener;
		         // its boolean result does not change anything here.
		         case RC_BILLING:
		    	        // Pass on the activity result to the helper for handling
		    	        if (!mHelper_Billing.handleActivityResult(request, response, data)) 
		    	        {
		    	            // not handled by the billing helper; nothing else to do here
		    	        }
		        	
		        	break;
		         }
	}
	
	// ===================== mutiplayer ====================
	private boolean mResolvingConnectionFailure = false;
    /**
     * Both sign-in flags are reset when an RC_SIGN_IN result comes back in onActivityResult.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignInFlow = true;
    
    /**
     * These three codes tie each multiplayer screen started with startActivityForResult to its
     * branch in onActivityResult.
     */
    final static int RC_SELECT_PLAYERS = 10000;
    final static int RC_INVITATION_INBOX 	= 10001;
    final static int RC_WAITING_ROOM 		= 10002;
  // Room ID where the currently active game is taking place; null if we're
  // not playing.
  String mRoomId = null;

  // Are we playing in multiplayer mode?
  boolean mMultiplayer = false;

  // The participants in the currently active game
  ArrayList<Participant> mParticipants = null;

  // My participant ID in the currently active game
  String mMyId = null;

  // If non-null, this is the id of the invitation we received via the
  // invitation listener
  String mIncomingInvitationId = null;

  // Message buffer for sending messages
  byte[] mMsgBuf = new byte[2];
  
    /**
     * SendMessage_TCP.
     * 
     * @param Message data sent reliably to every other joined participant
     */
  public void SendMessage_TCP( final byte[] Message )
  {
	  // With no room nothing is sent and nothing is reported, so messages sent before
	  // onRoomCreated or after leaveRoom are dropped.
	  if (mRoomId != null)
	  {
		  // Sending runs on the UI thread, where the room callbacks that set mParticipants also
		  // run.
		  runOnUiThread ( new Runnable() 
			{
				@Override
				public void run() 
				{
					// Relies on mParticipants set by onRoomCreated, onConnectedToRoom or
					// updateRoom, which all run before mRoomId can be non-null.
					for (Participant p : mParticipants) 
				    {
						String pid = p.getParticipantId();
						// Skips this device's own participant, so a message never loops back to
						// its sender.
						if (pid.equals(mMyId)) {
							continue;
						}
			  	           // Invited or declined players that never joined are skipped, since
			  	           // messages to them cannot be delivered.
			  	           if (p.getStatus() != Participant.STATUS_JOINED)
			  	           {
			  	               continue;
			  	           }
			  	           // A reliable message is delivered in order or reported as failed; the
			  	           // null callback means that outcome is never seen here.
			  	           Games.RealTimeMultiplayer.sendReliableMessage(mGoogleApiClient, null, Message, mRoomId, p.getParticipantId());
				    }
				}
		  });
		  
	  }
  }
  
  /**
   * Same fan-out as SendMessage_TCP but with unreliable messages, which can be lost or arrive out
   * of order, for frequent updates where a late copy is worthless.
   */
  public void SendMessage_UDP( final byte[] Message )
  {
	  // Nothing is sent without a room, as in SendMessage_TCP.
	  if (mRoomId != null)
	  {
		  // Runs on the UI thread, like the reliable path.
		  runOnUiThread ( new Runnable() 
			{
				@Override
				public void run() 
				{
					  // Same filtering as SendMessage_TCP: only other participants that have
					  // joined.
					  for (Participant p : mParticipants)
					  {
						String pid = p.getParticipantId();
						if (pid.equals(mMyId))
						{
							continue;
						}
			  	           if (p.getStatus() != Participant.STATUS_JOINED)
			  	           {
			  	               continue;
			  	           }
			  	           // Unreliable sends take no callback, so their delivery is never
			  	           // reported.
			  	           Games.RealTimeMultiplayer.sendUnreliableMessage(mGoogleApiClient, Message, mRoomId, p.getParticipantId());
					  }
				}
		  });  
	  }
  }
  
  /**
   * Called after every successful sign-in. For example, ShowReaderBoard while signed out sets 4,
   * and after sign-in this calls ShowReaderBoard again, which now finds the player signed in and
   * opens the screen.
   */
  public void OnConnect_End()
  {
	  // Each action method re-checks sign-in itself, so a replay during a dropped connection would
	  // queue itself again.
	  if(Sign_In_Action==1)
	  {
		  OnstartQuickGame();
	  }
	  else if(Sign_In_Action==2)
	  {
		  OnInvitePlayers();
	  }
	  else if(Sign_In_Action==3)
	  {
		  OnSeeInvitations();
	  }
	  else if(Sign_In_Action==4)
	  {
		  ShowReaderBoard();
	  }
	  else if(Sign_In_Action==5)
	  {
		  ShowAchievementBoard();
	  }
	  // Reset after the dispatch so the same action never runs on a later sign-in.
	  Sign_In_Action = 0;
  }
  
  // QUICK-START a game. Automatches the player with one random opponent.
  /**
   * OnstartQuickGame.
   * 
   * Game function start when multiplayer is pressed
   */
  public void OnstartQuickGame() 
  {
	  // Signed out: queue action 1, tell native code through TestSignIn(1), start sign-in, and let
	  // OnConnect_End call this again.
	  if(!mHelper.isSignedIn())
	  {
		  // Set before sign-in starts, since the success callback may read it.
		  Sign_In_Action = 1;
		  // Only the quick-game path reports to native code that it is waiting for sign-in.
		  TestSignIn(1);
		  // Returns at once; no room is created in this pass.
		  mHelper.beginUserInitiatedSignIn();
	  }
	  else
	  {
		  // automatch criteria: exactly 1 random opponent
		  Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1,0);
		  
		  // build the room config:
		  RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
		  // Room lifecycle callbacks (onRoomCreated, onJoinedRoom) come through
		  // RoomConfig.builder(this); these two add message delivery and peer status to the same
		  // Activity.
		  rtmConfigBuilder.setMessageReceivedListener(this);
		  rtmConfigBuilder.setRoomStatusUpdateListener(this);
		  // Auto-match criteria of one opponent at minimum and maximum, with no exclusive-role
		  // bits, pair the player with one random player.
		  rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
		  
		  // prevent screen from sleeping during handshake
		  keepScreenOn();
		  
		  // go start the game!
		  Games.RealTimeMultiplayer.create(mGoogleApiClient, rtmConfigBuilder.build());
	  }
  }
		      
  /**
   * Lets native code start a quick game from any thread: the worker thread only posts, and since
   * handler was created on the main thread in onCreate, OnstartQuickGame runs there.
   */
  public void startQuickGame()
  {
		// The same thread-then-post pattern is used by InvitePlayers, SeeInvitations, Invitation,
		// GameOut, MessageShow and the banner methods.
		Runnable runnable = new Runnable() 
		{
			public void run() 
			{
				// handler is created at the end of onCreate, so calling this earlier would throw
				// NullPointerException on the worker thread.
				handler.post(new Runnable() 
				{
					public void run() 
					{
						OnstartQuickGame();
					}});
			}};
			// The thread ends as soon as it has posted.
			new Thread(runnable).start();
	}
  
  // REALTIME INVITE
  public void OnInvitePlayers()
  {
	  // Queues action 2 while signed out; OnConnect_End calls this again after sign-in.
	  if(!mHelper.isSignedIn())
	  {
		  // Unlike the quick-game path, native code is not told that sign-in started.
		  Sign_In_Action = 2;
		  mHelper.beginUserInitiatedSignIn();
	  }
	  else
	  {
		  Log.d(TAG, "OnInvitePlayers()");
		  // launch the player selection screen
          // minimum: 1 other player; maximum: 1 other player
		  int MIN_OPPONENTS = 1, MAX_OPPONENTS = 1;
		  // Minimum and maximum of 1 allow exactly one opponent in the picker, matching the
		  // one-opponent quick game.
		  Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(mGoogleApiClient, MIN_OPPONENTS, MAX_OPPONENTS);
		  // The chosen players come back through onActivityResult to handleSelectPlayersResult.
		  startActivityForResult(intent, RC_SELECT_PLAYERS);
	  }
  }
 
  /**
   * Thread-safe entry for native code, using the handler post described at startQuickGame.
   */
  public void InvitePlayers()
  {
		Runnable runnable = new Runnable() 
		{
			public void run() 
			{
				handler.post(new Runnable() 
				{
					public void run() 
					{
						OnInvitePlayers();
					}});
			}};
			new Thread(runnable).start();
	}
  
  
  /**
   * Queues action 3 while signed out; OnConnect_End calls this again after sign-in.
   */
  public void OnSeeInvitations()
  {
	  
	  if(!mHelper.isSignedIn())
	  {
		  Sign_In_Action = 3;
		  mHelper.beginUserInitiatedSignIn();
	  }
	  else
	  {
		  Log.d(TAG, "OnSeeInvitations()");
		  // The chosen invitation comes back through onActivityResult to
		  // handleInvitationInboxResult.
		  Intent intent = Games.Invitations.getInvitationInboxIntent(mGoogleApiClient);
		  startActivityForResult(intent, RC_INVITATION_INBOX);
	  }
  }
  
  /**
   * Thread-safe entry for native code, using the handler post described at startQuickGame.
   */
  public void SeeInvitations()
  {
		Runnable runnable = new Runnable() 
		{
			public void run() 
			{
				handler.post(new Runnable() 
				{
					public void run() 
					{
						OnSeeInvitations();
					}});
			}};
			new Thread(runnable).start();
	}
  
  /**
   * Accepts the invitation last stored by onInvitationReceived and clears it so it cannot be
   * accepted twice; it relies on one having arrived, since nothing here checks for null.
   */
  public void OnInvitation()
  {
	  // Joining goes through the same acceptInviteToRoom path as the inbox.
	  acceptInviteToRoom(mIncomingInvitationId);
      mIncomingInvitationId = null;
  }
  
  /**
   * Thread-safe entry for native code to accept the pending invitation, using the handler post
   * described at startQuickGame.
   */
  public void Invitation()
  {
		Runnable runnable = new Runnable() 
		{
			public void run() 
			{
				handler.post(new Runnable() 
				{
					public void run() 
					{
						OnInvitation();
					}});
			}};
			new Thread(runnable).start();
	}
  
  // handle the result of the "Select players UI". We react by creating a room with those players.
  private void handleSelectPlayersResult(int response, Intent data) {
    // A cancelled picker, for example the back key, creates no room and tells native code nothing.
    if (response != Activity.RESULT_OK) {
      return;
    }

    // get the invitee list
    final ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);

    // get the automatch criteria
    Bundle autoMatchCriteria = null;
    // Both counts default to 0 when the picker did not add auto-match slots.
    int minAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
    int maxAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);
    // Auto-match criteria are added only when the picker asked for random players; for example 1
    // friend plus 0 auto-match slots gives a room with the invitee only.
    if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
      // Auto-match slots fill the room with random players next to the invited ones.
      autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
    }

    // create the room
    RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
    // The player IDs chosen in the picker become the room's invitations.
    rtmConfigBuilder.addPlayersToInvite(invitees);
    rtmConfigBuilder.setMessageReceivedListener(this);
    rtmConfigBuilder.setRoomStatusUpdateListener(this);
    // Without criteria the room has only the invited players.
    if (autoMatchCriteria != null) {
      rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
    }
    // The screen stays on through the handshake; leaveRoom clears the flag again.
    keepScreenOn();
    // The result arrives in onRoomCreated.
    Games.RealTimeMultiplayer.create(mGoogleApiClient, rtmConfigBuilder.build());
  }

  // handle the result of the "Select invitations" UI where the player can select an invitation
  // to accept. We react by accepting the selected invitation, if any.
  private void handleInvitationInboxResult(int response, Intent data) {
    // A cancelled inbox only logs; no room is joined.
    if (response != Activity.RESULT_OK) {
      Log.w(TAG, "*** invitation inbox UI cancelled, " + response);
      return;
    }

    // The invitation Parcelable is read from the result extras under Multiplayer.EXTRA_INVITATION.
    Invitation inv = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);

    // accept invitation
    acceptInviteToRoom(inv.getInvitationId());
  }

  // Accept the given invitation.
  void acceptInviteToRoom(String invId) {
    // accept the invitation
    RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
    // The same listeners as for a created room, so a joined player receives messages and status
    // updates just like the creator.
    roomConfigBuilder.setInvitationIdToAccept(invId)
            .setMessageReceivedListener(this)
            .setRoomStatusUpdateListener(this);
    // Kept on through the handshake, as when a room is created.
    keepScreenOn();
    // The result arrives in onJoinedRoom, which shows the waiting room.
    Games.RealTimeMultiplayer.join(mGoogleApiClient, roomConfigBuilder.build());
  }

  // Leave the current room.
  void leaveRoom() {
    // The keep-screen-on flag is cleared even when no room is open.
    stopKeepingScreenOn();
    // Without a room this does nothing else; the mRoomId reset below makes a second call a no-op.
    if (mRoomId != null) {
    	if(mGoogleApiClient.isConnected()){
    		// An asynchronous leave; native code is told later, when onLeftRoom sends
    		// recvGameOut(1).
    		Games.RealTimeMultiplayer.leave(mGoogleApiClient, this, mRoomId);
    	}else{
    		// A disconnected client cannot leave through the API and no onLeftRoom will come, so
    		// native code gets code 5 directly.
    		recvGameOut(5);
    	}
      // Cleared on both paths so the send methods stop at once.
      mRoomId = null;
    }
  }
  
  /**
   * Game-out codes sent to native code across this class: 1 left normally, 2 disconnected, 3
   * GameOut with no room, 5 leave while the client was disconnected.
   */
  public void GameOut()
  {
	  // With a room, leaving runs on the main thread through the handler; otherwise native code
	  // gets code 3 at once.
	  if (mRoomId != null)
	  {
			Runnable runnable = new Runnable() 
			{
				public void run() 
				{
					handler.post(new Runnable() 
					{
						public void run() 
						{
							leaveRoom();
						}});
				}};
				new Thread(runnable).start();
	  }
	  else
	  {
		  // Called on the caller's thread; no room means there is nothing to leave.
		  recvGameOut(3);
	  }
  }

  // Show the waiting room UI to track the progress of other players as they enter the
  // room and get connected.
  void showWaitingRoom(Room room) {
    // minimum number of players required for our game
    // For simplicity, we require everyone to join the game before we start it
    // (this is signaled by Integer.MAX_VALUE).
    final int MIN_PLAYERS = Integer.MAX_VALUE;
    // The waiting room's result comes back through onActivityResult under RC_WAITING_ROOM.
    Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(mGoogleApiClient, room, MIN_PLAYERS);
    // show waiting room UI
    startActivityForResult(i, RC_WAITING_ROOM);
    // Native code is told the waiting room is now on screen.
    UIWaitingRoom(1);
  }

  // Called when we get an invitation to play a game. We react by showing a toast.
  @Override
  public void onInvitationReceived(Invitation invitation) {
	  // Only the newest invitation is kept; a second one replaces the first.
	  mIncomingInvitationId = invitation.getInvitationId();
	  // The toast shows the literal text "onInvitationReceived", not the inviter's name.
	  MessageShow("onInvitationReceived");
  }

  @Override
  public void onInvitationRemoved(String invitationId) {
    // Clears the stored ID only when it is the invitation that was removed, so a newer pending
    // invitation survives.
    if (mIncomingInvitationId != null && mIncomingInvitationId.equals(invitationId)) {
      mIncomingInvitationId = null;
    }
  }

  /*
   * CALLBACKS SECTION. This section shows how we implement the several games
   * API callbacks.
   */

  // Called when we are connected to the room. We're not ready to play yet! (maybe not everybody
  // is connected yet).
  @Override
  public void onConnectedToRoom(Room room) {
    // Here mRoomId, mParticipants and mMyId become valid, which the send methods and updateRoom
    // need.
    mRoomId = room.getRoomId();
    //get participants and my ID:
    mParticipants = room.getParticipants();
    // Messages are addressed by participant ID, so the signed-in player ID is mapped to this
    // room's participant ID for the self-skip checks.
    mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(mGoogleApiClient));
  }

  // Called when we've successfully left the room (this happens a result of voluntarily leaving 
 // via a call to leaveRoom(). If we get disconnected, we get onDisconnectedFromRoom()).
  @Override
  public void onLeftRoom(int statusCode, String roomId) {
    // statusCode is not checked; native code gets code 1 whatever the outcome.
    recvGameOut(1);
    
  }

  // Called when we get disconnected from the room.
  @Override
  public void onDisconnectedFromRoom(Room room) {
    // Cleared first so the send methods and GameOut stop treating the room as active.
    mRoomId = null;
    // The dialog is shown on this Activity while native code is told through code 2.
    showGameError();
    recvGameOut(2);
    
  }

  // Show error message about game being cancelled.
  void showGameError() {
    // The text comes from the game_problem string resource.
    BaseGameUtils.makeSimpleDialog(this, getString(R.string.game_problem)).show();
  }
  
  @Override
  public void onRoomCreated(int statusCode, Room room) {
    // On failure mRoomId stays unset and the player sees the error dialog; no game-out code is
    // sent.
    if (statusCode != GamesStatusCodes.STATUS_OK) {
      Log.e(TAG, "*** Error: onRoomCreated, status " + statusCode);
      showGameError();
      return;
    }

    // save room ID so we can leave cleanly before the game starts.
    mRoomId = room.getRoomId();
    
    //get participants and my ID:
    mParticipants = room.getParticipants();
    // Set here as well as in onConnectedToRoom so the creator can leave or send before that
    // callback.
    mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(mGoogleApiClient));

    // show the waiting room UI
    showWaitingRoom(room);
  }

  // Called when room is fully connected.
  @Override
  public void onRoomConnected(int statusCode, Room room) {
    // A failed connection only shows the error dialog; mRoomId may still hold the room set in
    // onRoomCreated.
    if (statusCode != GamesStatusCodes.STATUS_OK) {
      Log.e(TAG, "*** Error: onRoomConnected, status " + statusCode);
      showGameError();
      return;
    }

    // update the participant list
    updateRoom(room);
  }
  
  /**
   * This and the peer and P2P callbacks below only log; the participant list is refreshed only in
   * onRoomConnected, onConnectedToRoom and onRoomCreated.
   */
  @Override
  public void onPeerInvitedToRoom(Room room, List<String> arg1) {
	  Log.d(TAG, "onPeerInvitedToRoom(Room arg0, List<String> arg1)");
  }

  @Override
  public void onPeerDeclined(Room room, List<String> arg2) {
	  Log.d(TAG, "onPeerDeclined(Room arg0, List<String> arg1)");
  }
  
  @Override
  public void onPeerJoined(Room room, List<String> arg2) {
	  Log.d(TAG, "onPeerJoined(Room arg0, List<String> arg1)");
  }
  
  @Override
  public void onPeerLeft(Room room, List<String> peersWhoLeft) {
	  Log.d(TAG, "onPeerLeft(Room arg0, List<String> arg1)");
  }

  @Override
  public void onPeersDisconnected(Room room, List<String> peers) {
	  Log.d(TAG, "onPeersDisconnected(Room arg0, List<String> arg1)");
  }
  
  @Override
  public void onP2PDisconnected(String participantId) {
	  Log.d(TAG, "onP2PDisconnected(String participantId)");
  }
  
  @Override
  public void onJoinedRoom(int statusCode, Room room) {
	    // Error handling matches onRoomCreated; a successful join shows the same waiting room the
	    // creator sees.
	    if (statusCode != GamesStatusCodes.STATUS_OK) {
	      Log.e(TAG, "*** Error: onRoomConnected, status " + statusCode);
	      showGameError();
	      return;
	    }
	    
	    // show the waiting room UI
	    showWaitingRoom(room);
  }
  
  @Override
  public void onP2PConnected(String participantId) {
	  Log.d(TAG, "onP2PConnected(String participantId)");
  }
  
  @Override
  public void onPeersConnected(Room room, List<String> peers) {
	  Log.d(TAG, "onPeersConnected(Room arg0, List<String> arg1)");
  }

  @Override
  public void onRoomAutoMatching(Room room) {
	  Log.d(TAG, "onRoomAutoMatching(Room room)");
  }

  @Override
  public void onRoomConnecting(Room room) {
	  Log.d(TAG, "onRoomConnecting(Room room)");
  }

  /**
   * Reports the display name of each other joined participant to native code through OtherName;
   * with one opponent that is one call.
   */
  void updateRoom(Room room) {
    // A null room keeps the previous list.
    if (room != null) {
      mParticipants = room.getParticipants();
    }
    
    // Names are sent only while a room is active, which onConnectedToRoom or onRoomCreated made
    // so.
    if(mParticipants!=null && mRoomId!=null)
    {
	    for (Participant p : mParticipants)
	    {
	      String pid = p.getParticipantId();
	      // Skips this device's own participant, so only opponents' names are sent.
	      if (pid.equals(mMyId))
	      {
	    	  continue;
	      }
	      // Participants that have not joined are skipped, as in the send methods.
	      if (p.getStatus()!=Participant.STATUS_JOINED)
	      {
	    	  continue;
	      }
	      // Called once per remaining participant, so native code receives the names one at a time
	      // in list order.
	      OtherName( p.getDisplayName() );
	    }
    }
  
  }

  // Start the gameplay phase of the game.
  void startGame(boolean multiplayer) {
      // mMultiplayer is recorded here and not read anywhere else in this class.
      mMultiplayer = multiplayer;
      // Native code starts the match only after the waiting room reported RESULT_OK.
      MultiStart(1);
  }
	// ================ Screen Keep On ====================	
  // Keep screen on during handshake
  void keepScreenOn() {
    // Set before room creation or joining, because the handshake can take long enough for the
    // screen to time out.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
  

  
  // Clear the flag that keeps the screen on.
  void stopKeepingScreenOn() {
      // Called from leaveRoom so the screen can sleep again once the room is left.
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  /**
   * Required by View.OnClickListener; clicks are not handled here.
   */
  @Override
  public void onClick(View arg0) {
  }
  
  // native method - multi start call
  private static native void MultiStart(int start);
  
  /**
   * Called for both reliable and unreliable messages; the sender ID is not passed on.
   */
  @Override
  public void onRealTimeMessageReceived(RealTimeMessage rtm) {
    byte[] buf = rtm.getMessageData();
    // The bytes reach native code exactly as they were sent by SendMessage_TCP or SendMessage_UDP
    // on the other device.
    Recv( buf );
    }
  
  //native method - receive message
  private static native void Recv( byte[] message );
  
  //native method - game out
  private static native void recvGameOut( int code );
  
  // native method - multi name
  private static native void OtherName( String name );
	  
  //native method - storage directory
  private static native void StorageDirectory( String path );
  
  //native method - test sign in
  private static native void TestSignIn( int i );
  
  //native method - ui waiting room
  private static native void UIWaitingRoom( int i );
  
  // ================ Method: GetContry ====================
	/**
	 * GetContry
	 * 
	 * Method: Get Contry
	 */
    public static String GetContry() 
	{
    	  // Called on the literal, so a null CONTRY also gives "NO" instead of throwing.
    	  String retStr = "NO";

    	  // "YES" only for the Korean network code; every other country gives "NO".
    	  if( "kr".equals(CONTRY) )
    		  retStr =  "YES";
    	  
    	  return retStr;
	}
    
    //native method - contry my
    private static native void ContryMy( String cont );
    
    //native method - contry kr
    private static native void ContryKr( int kr );
    
    //native method - language my
    private static native void LanguageMy(String lang);
    
	  // ============= get resource from native code when C++ init =============
	  /** The m host context. */
		public static Object getActivity() {
			// The Activity stored in onCreate, typed as Object for native callers; null if called
			// before onCreate.
			return mHostContext;
		}
	  
    // ================ Method: CallGoogleHome ====================
	/**
	 * CallGoogleHome
	 * 
	 * More Games Buttons - opens the developer page
	 * Method: Call Google Home
	 */
    public static void CallGoogleHome() 
	{
    	// Opens MOREGAME_URL with ACTION_VIEW, usually in the browser or the Play Store app.
    	Uri uri = Uri.parse(MOREGAME_URL);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getContext().startActivity(intent);
	}
	
	// ================ Method: CallShopView ====================
	/**
	 * CallShopView
	 * 
	 * Method: Call Shop View
	 */
    public static void CallShopView() 
	{
    	// Opens the same MOREGAME_URL as CallGoogleHome.
    	Uri uri = Uri.parse(MOREGAME_URL);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getContext().startActivity(intent);
	}
	
	// ================ Method: FanPageView ====================
	/**
	 * FanPageView
	 * 
	 * Method: Call Fan Page View
	 */
	public static void FanPageView() 
	{
    	Uri uri = Uri.parse(FANPAGE_URL);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getContext().startActivity(intent);
	}
	
	// ================ Method: ShareView ===================
	/**
	 * ShareView
	 * 
	 * See where user wants to share game and enables selection
	 * Method: Share View
	 */
	public static void ShareView() 
	{
		// Any failure, such as no app to share with, is only printed, so native code never sees an
		// exception.
		try
		{
			// A plain-text ACTION_SEND lets any messaging or social app receive the text.
			Intent i=new Intent(Intent.ACTION_SEND); 
			i.setType("text/plain"); 
			
			i.putExtra(Intent.EXTRA_SUBJECT, mHostContext.getString(R.string.app_name));
			i.putExtra(Intent.EXTRA_TEXT, "\n\n" + "https://play.google.com/store/apps/details?id=" +mHostContext.getPackageName()+"\n"); 
			// createChooser makes the system show the app picker, titled "Share via", every time.
			mHostContext.startActivity(Intent.createChooser(i, "Share via"));
		}
		catch(Exception e)
		{
			// The stack trace goes to standard error; nothing is sent back to native code.
			e.printStackTrace();
		}
	}
	
	// ================ Method: ReviewView ====================
	/**
	 * ReviewView
	 * 
	 * Method: Review View
	 */
	public static void ReviewView() 
	{
		Uri uri = Uri.parse(REVIEW_URL);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getContext().startActivity(intent);
	}
	
	// ============= Display message passed from game =============
	/**
	 * MessageShow.
	 * 
	 * @param Text text to display
	 * 
	 * Method: Message Show
	 */
	public static void MessageShow( final String Text ) 
	{
			
		// A Toast must be shown from a thread with a Looper, so the text is posted to the
		// main-thread handler; this lets native code call from any thread.
		Runnable runnable = new Runnable() 
					{
						public void run() 
						{
							// handler must already exist, so this only works after onCreate has
							// finished.
							handler.post(new Runnable() 
							{
								public void run() 
								{
					// Text is captured as final by both Runnables.
					Toast.makeText(mHostContext, Text, Toast.LENGTH_SHORT).show();
								}});
						}};
						// The worker thread ends right after posting.
						new Thread(runnable).start();
	}
	
	/**
	 * Initializes Google Play when pressed 
	 */
	public static void GoogleInit() 
	{
		// Marks the helper before sign-in begins; mHelper must exist, so this also needs onCreate
		// to have run.
		mHelper.setGooglePlayStart( true );
		// Sign-in goes through GoogleLogIn, which clears any pending action.
		GoogleLogIn();
	}
	
	/**
	 * GoogleIsSigned.
	 * 
	 * @return retInt 1 if signed in 0 if not
	 * 
	 * Method: Google Is Signed
	 */
	public static int GoogleIsSigned() 
	{
		if( mHelper.isConnecting() )
		{
			
		}
  	  // Returned as int rather than boolean for native callers: 1 signed in, 0 not.
  	  int retInt = 0;
  	  if( mHelper.isSignedIn() )
  		  retInt = 1;
  	  return retInt;
	}
	
	// Method: Google Auto GoogleLogIn
	/**
	 * Executes auto google log in 
	 */
	public void GoogleAutoLogIn() 
	{
		// Same mark as GoogleInit, then an automatic sign-in attempt.
		mHelper.setGooglePlayStart( true );
		// Cleared so an automatic sign-in does not replay an action queued earlier.
		Sign_In_Action = 0;
		// On success the GameHelper listener runs, which also calls OnConnect_End with no pending
		// action.
		mHelper.AutoLogIn();
	}
	
	// Method: Google LogIn
	/**
	 * Logs the user in 
	 */
	public static void GoogleLogIn() 
	{
		// A plain log-in should open no screen afterwards, so the pending action is cleared first.
		Sign_In_Action = 0;
		mHelper.beginUserInitiatedSignIn();
	}

	// Method: Google LogOut
	/**
	 * Logs the user out 
	 */
	public static void GoogleLogOut() 
	{
		// Signing out does not change Sign_In_Action or the cloud flags.
		mHelper.signOut();
	}
	
	// Method: SendReaderBoardScore
	/**
	 * SendReaderBoardScore.
	 * 
	 * @param Score user's score
	 * 
	 * Method: Send Reader Board Score
	 */
	public static void SendReaderBoardScore(String Score)
	{
										
		  // When signed out the score is silently dropped, not queued for later.
		  if(mHelper.isSignedIn())
		  {
			  // Score must be decimal digits; Integer.parseInt throws NumberFormatException for
			  // anything else, and the leaderboard ID comes from the Multi_Best_Score string
			  // resource.
			  Games.Leaderboards.submitScore(mHelper.getApiClient(),
					  						mHostContext.getString(R.string.Multi_Best_Score), Integer.parseInt(Score)); 
		  }
	}

	// Method: SendReaderBoardStage
	/**
	 * SendReaderBoardStage.
	 * 
	 * @param stage
	 * 
	 * Method: Send Reader Board Stage
	 */
	public static void SendReaderBoardStage( String stage )
	{
		  // Same rules as SendReaderBoardScore, using the Heighst_Stages leaderboard resource.
		  if(mHelper.isSignedIn())
		  {
			  // The stage text is parsed as an int, so "12" is submitted as score 12.
			  Games.Leaderboards.submitScore(mHelper.getApiClient(),
					  						mHostContext.getString(R.string.Heighst_Stages), Integer.parseInt(stage)); 
		  }
	}

	/**
	 * Shows reader board when called. 
	 */
	// Method: Show ReaderBoard
	public void ShowReaderBoard() 
	{
		// Queues action 4 when signed out; OnConnect_End calls this again after sign-in.
		if(!mHelper.isSignedIn())
		{
			Sign_In_Action = 4;
			mHelper.beginUserInitiatedSignIn();
		}
		else
		{
	    // show list of leaderboards
	    startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()),
	            REQUEST_LEADERBOARDS);
		}
	}
	
	/**
	 * SendAchievementBoardID.
	 * 
	 * @param Achievement_ID
	 * 
	 * Method: Send Achievement Board ID
	 */
	public static void SendAchievementBoardID(String Achievement_ID)
	{
		  // Achievement_ID is used as the Games achievement ID itself; when signed out nothing is
		  // unlocked or queued.
		  if(mHelper.isSignedIn())
		  {
			  Games.Achievements.unlock(mHelper.getApiClient(),Achievement_ID);
		  }	
	}

	// Method: Show AchievementBoard
	/**
	 * Shows achievement board when called.
	 * 
	 */
	public void ShowAchievementBoard() 
	{	
 	  
		// Queues action 5 when signed out; OnConnect_End calls this again after sign-in.
		if(!mHelper.isSignedIn())
		{
			Sign_In_Action = 5;
			mHelper.beginUserInitiatedSignIn();
		}
		else
		{
	    // show list of achievements
	    startActivityForResult(Games.Achievements.getAchievementsIntent(mHelper.getApiClient()),
	            REQUEST_ACHIEVEMENTS);
		}
	}

	/* * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause()
	{
		// Ad views and video SDKs are paused with the Activity and resumed in onResume.
		super.onPause();

		// The ad objects exist only when JM_Switch was 0 in onCreate, hence the same check here.
		if (JM_Switch == 0){
			if (adView != null)
				adView.pause();

			if (adView_MID != null)
				adView_MID.pause();

			// vunglePub is assigned once when the class loads, so it is never null.
			if (vunglePub != null)
				vunglePub.onPause(); 

			// The rewarded ad takes the Activity on pause and resume.
			if (mAdmobReward != null)
				mAdmobReward.pause(this);
		}
	}
	
	/* * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume()
	{
		// Mirrors onPause for the same ad objects.
		super.onResume();

		if (JM_Switch == 0){
			if (adView != null)
				adView.resume();

			if (adView_MID != null)
				adView_MID.resume();

			if (vunglePub != null)
				vunglePub.onResume(); 

			if (mAdmobReward != null)
				mAdmobReward.resume(this);
		}
	}
	
	/* * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy()
	{
		// Ad and billing resources are released before super.onDestroy, while the Activity still
		// exists.
		if (JM_Switch == 0){
			// Disposing stops the billing helper; it is then nulled so the static field does not
			// keep it.
			if (mHelper_Billing != null)
				mHelper_Billing.dispose();
			// After this, billing calls through mHelper_Billing would throw NullPointerException.
			mHelper_Billing = null;

			if (adView != null)
				adView.destroy();

			if (adView_MID != null)
				adView_MID.destroy();

			if (fbanInters != null)
				fbanInters.destroy();

			if (mAdmobReward != null)
				mAdmobReward.destroy(this);
		}
		// Called last, after the ad and billing objects are released.
		super.onDestroy();
	}
	
	
	// *********************************************************************************//
	// **************                    ADMob                      ********************//
	// *********************************************************************************//

	// ================ Initialize AdMob ====================
	/**
	 * Initializes AdMob on start 
	 */
	void initAdmob()
	{       
		// The app-level AdMob ID is passed here; the ad-unit IDs for banner, rectangle,
		// interstitial and rewarded video are set separately below.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		// Create the admobReward ad on the UI thread
		mAct.runOnUiThread(new Runnable()
		{
			// Called from onCreate on the UI thread, so runOnUiThread runs this at once, before
			// the banner code below.
			@Override
			public void run()
			{
				// Admob reward ad init
                try{
					// The rewarded-video object is a single instance per context and is reused for
					// every later load.
					mAdmobReward = MobileAds.getRewardedVideoAdInstance(fruitforest.this);
					mAdmobReward.setRewardedVideoAdListener(mAdmobRewardListener);
					// Loading starts right after the listener is set, so the load callbacks reach
					// mAdmobRewardListener.
					loadAdmobRewardAd();
				}catch(Exception e)
				{
					Log.d( TAG, "admob error "+e.getLocalizedMessage());
				}
			}
		});

		//Load the main ad
		try
		{
			// ============= AdMob Smart Banner Advertisement =============
			// pick the banner size that fits within 80 px scaled to an 800 px screen height
			 DisplayMetrics outMetrics = new DisplayMetrics();
             // The display height is used to size the banner against the screen.
             Display display = getWindowManager().getDefaultDisplay();
             display.getMetrics(outMetrics);
             // Screen height in pixels as a float so the scale keeps its fraction.
             float nHeight = outMetrics.heightPixels;

			// admob height
			int smartBannerHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
			// Pixel heights of both banner types on this device, compared below against the
			// allowed height.
			int bannerHeight = AdSize.BANNER.getHeightInPixels(this);

			// The allowed banner height is 80 px scaled to this screen, so the banner may take up
			// one tenth of the screen height.
			float scale =  nHeight / 800;

			// Worked example: a 1280 px tall screen gives scale 1.6 and a 128 px limit; a smart
			// banner up to 128 px is used, otherwise a standard banner if that fits, otherwise no
			// banner.
			if( smartBannerHeight <= 80 * scale ) {
				adView = new AdView(this);
				adView.setAdSize(AdSize.SMART_BANNER);
			} else if( bannerHeight <= 80 * scale ){
				adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
			}else{
				// adView stays null on screens where neither size fits, and ShowADMob and
				// HideADMob check for that.
				adView = null;
			}
			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder()
			.build();
			//if main ad not null - set id..  
			if( adView != null ){
				// The ad-unit ID comes from AdmobUtils.ID applied to the stored string.
				adView.setAdUnitId( AdmobUtils.ID( "6D5B675589158A96749FB36014A4EABC677ACFEFEF6703DE7960848384563ADD0A9FF3076FF23CEC" ));
				LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Added as a content view over the GL surface, full width and as tall as the ad.
				addContentView(adView, adParams);
				// The banner starts hidden and paused; ShowADMob makes it visible and resumes it.
				adView.setVisibility(View.GONE);
				adView.pause(); 
				// The request still loads while hidden, so an ad is ready when ShowADMob is
				// called.
				adView.loadAd(adRequest);

			
				// Set an AdListener that sets the background once the ad is loaded.
				adView.setAdListener(new AdListener()
				{
					@Override
					public void onAdLoaded()
					{
						super.onAdLoaded();
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								// Runs on the UI thread because it changes the view.
								adView.setBackgroundColor(getResources().getColor(android.R.color.black));
							}
						});
					}
				});
			}

			// ============= AdMob MEDIUM Rectangle Advertisement =============
			adView_MID = new AdView(this);
			// Unlike the banner, the rectangle is always created with no size check, so
			// ShowADMob_Mid and HideADMob_Mid use it without null checks.
			adView_MID.setAdSize(AdSize.MEDIUM_RECTANGLE);
			adView_MID.setAdUnitId( AdmobUtils.ID( "6D5B675589158A96749FB36014A4EABC677ACFEFEF6703DE7960848384563ADD0A9FF3076FF23CEC" ));
			// Starts hidden and paused, like the banner.
			adView_MID.setVisibility(View.GONE);
			adView_MID.pause();

			// Create a LinearLayout container so that we can add the ad to the bottom of the screen.
			LinearLayout layout = new LinearLayout(this);
			// A full-screen container whose own gravity is bottom; the rectangle added to it below
			// sits at the bottom edge.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// The gravity puts the container at the bottom of the root frame.
			layoutParams.gravity = Gravity.BOTTOM;
			// Added after the banner, so the container is drawn above it.
			addContentView(layout, layoutParams);

			// Add the ad to the bottom of the screen.
			LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The ad's own gravity is also bottom inside the container.
			adParams.gravity = Gravity.BOTTOM;
			// The rectangle lives in this container, not directly in the content view like the
			// banner.
			layout.addView(adView_MID, adParams);

			//Load the mid ad
			adView_MID.loadAd(adRequest);

			// Set an AdListener that sets the background once the ad is loaded.
			adView_MID.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					// Like the banner listener, it sets a black background on the UI thread once
					// an ad arrives.
					super.onAdLoaded();
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							adView_MID.setBackgroundColor(getResources().getColor(android.R.color.black));
						}
					});
				}
			});
			
			// ============= Interstitial Advertisement =============
			mAdmobInters = new com.google.android.gms.ads.InterstitialAd(this);
			// The shared listener sends InterstitialAdClose(1) when the ad is closed; the same
			// listener is set on every replacement instance.
			mAdmobInters.setAdListener( mAdmobIntersListener );
			mAdmobInters.setAdUnitId( AdmobUtils.ID( "6D5B675589158A96749FB36014A4EABC677ACFEFEF6703DE2458E3C7E40A394949AF57596C602672" ));

			// The interstitial gets its own request; the banner and rectangle share adRequest.
			AdRequest interRequest = new AdRequest.Builder().build();
			
			// Begin loading your interstitial.
			mAdmobInters.loadAd(interRequest);
		}
		catch (Exception e)
		{
			// Any exception skips everything after it in this block; for example, if the rectangle
			// setup threw, mAdmobInters would never be created.
			Log.i(TAG, "AdMob Failed");
		}
	}

	// Admob RewardAd
	/**
	 * Loads admob reward Ad 
	 */
	private static void loadAdmobRewardAd() {
		// Called at startup and again after each close; the result arrives in
		// mAdmobRewardListener.
		mAdmobReward.loadAd(AdmobUtils.ID( "84CB09788A1EA748D129D28D9E6733DA17F1CF873939DAFF069103A6A367F9A4" ), new AdRequest.Builder().build());

	}
	
	//native method - cpp ok to give reward
		private static native void cppOKtoGiveV4VCReward();
		
		// Tracks readiness of the admob rewarded video and reloads it after closing
		static RewardedVideoAdListener mAdmobRewardListener = new RewardedVideoAdListener()
		{
			// Keeps mAdmobRewardIsReady in step with the loaded state, since
			// isMediatedVideoAdReady reads that flag instead of asking the SDK.
			@Override
			public void onRewardedVideoStarted()
			{
			}

			@Override
			public void onRewardedVideoAdLeftApplication()
			{
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode)
			{
				 // A failed load is not retried here; the next load happens only after a shown ad
				 // is closed.
				 mAdmobRewardIsReady = false;
			}

			@Override
			public void onRewardedVideoAdOpened()
			{
			}

			@Override
			public void onRewardedVideoAdClosed()
			{
				// Cleared before reloading so the flag reads false until the new ad arrives.
				mAdmobRewardIsReady = false;
				// Each rewarded ad can be shown only once, so the next one is requested as soon as
				// this one closes.
				loadAdmobRewardAd();
			}

			@Override
			public void onRewardedVideoAdLoaded()
			{
				// Read by isMediatedVideoAdReady.
				mAdmobRewardIsReady = true;
				
			}

			// The reward goes to native code through cppOKtoGiveV4VCReward, the same call used by
			// the other video networks.
			@Override
			public void onRewarded(RewardItem reward)
			{
        		// add reward here
        		cppOKtoGiveV4VCReward();
			}

			@Override
			public void onRewardedVideoCompleted()
			{
			}
				};
    /**
     * Shared by every AdMob interstitial instance; only onAdClosed and onAdFailedToLoad do
     * anything.
     */
    static AdListener mAdmobIntersListener = new AdListener() 
    {
        // 콜백 리스너를 구현합니다.
    	
    	@Override
    	public void onAdLoaded() 
    	{
    	}

    	// A load failure is only logged; the ad stays unloaded and the mediation code moves to the
    	// next network.
    	@Override
    	public void onAdFailedToLoad(int errorCode) 
    	{
    		// Code to be executed when an ad request fails.
    	    Log.d(TAG, String.format(
    		        "onAdFailedToLoad (%s)", getErrorReason(errorCode)));
    	}

    	@Override
    	public void onAdLeftApplication() 
    	{
    	}

    	// Native code resumes the game through InterstitialAdClose(1), the same call every
    	// interstitial network makes.
    	@Override
    	public void onAdClosed() 
    	{
    		// Code to be executed when the interstitial ad is closed.
    		InterstitialAdClose(1);
    	}
    };

    /**
     * Thread-safe entry for native code: visibility changes are posted to the main thread through
     * the handler.
     */
    public static void ShowADMob()
	{
		// The worker thread only posts, as in startQuickGame.
		Runnable runnable = new Runnable()
		{
			public void run()
			{
				handler.post(new Runnable()
				{
					public void run()
					{
						// adView is null on screens too short for either banner, so both Show and
						// Hide check for it.
						if (adView != null)
						{
							adView.setVisibility(View.VISIBLE);
							// Resumed together with showing so a hidden banner does not refresh in
							// the background.
							adView.resume();
						}
					}
				});
			}
		};
		// Returns at once; the banner appears once the post runs.
		new Thread(runnable).start();
	}

	/**
	 * Hides and pauses the banner; with no banner this does nothing.
	 */
	public static void HideADMob()
	{
		Runnable runnable = new Runnable()
		{
			public void run()
			{
				handler.post(new Runnable()
				{
					public void run()
					{
						if (adView != null)
						{
							adView.setVisibility(View.GONE);
							adView.pause();
						}
					}});
			}};
			new Thread(runnable).start();
	}

	/**
	 * Shows the bottom rectangle; it relies on initAdmob having created adView_MID.
	 */
	public static void ShowADMob_Mid()
	{
		Runnable runnable = new Runnable()
		{
			public void run()
			{
				handler.post(new Runnable()
				{
					public void run()
					{
						if (ADMob_MID_First == 0)
						{
							ADMob_MID_First = 1;
						}

						// No null check: the rectangle is created unconditionally in initAdmob.
						adView_MID.setVisibility(View.VISIBLE);
						adView_MID.resume();
					}
				});
			}
		};
		new Thread(runnable).start();
	}

	/**
	 * Hides and pauses the rectangle, mirroring ShowADMob_Mid.
	 */
	public static void HideADMob_Mid()
	{
		Runnable runnable = new Runnable()
		{
			public void run()
			{
				handler.post(new Runnable()
				{
					public void run()
					{
						adView_MID.setVisibility(View.GONE);
						adView_MID.pause();
					}});
			}};
			new Thread(runnable).start();
	}



	
    /**
     * Maps the four AdRequest error codes to readable text for the interstitial failure log.
     */
    private static String getErrorReason(int errorCode) {
	    String errorReason = "";
	    switch (errorCode) {
	      case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        errorReason = "Internal error";
	        break;
	      case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        errorReason = "Invalid request";
	        break;
	      case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        errorReason = "Network Error";
	        break;
	      case AdRequest.ERROR_CODE_NO_FILL:
	        errorReason = "No fill";
	        break;
	    }
	    return errorReason;
	  }
		
	// Facebook Audience Network interstitial
	void initFBAN() 
	{
		// Creating the object does not load it; loadAd is called at the end of initFBAN.
		fbanInters = new InterstitialAd(this, "YOUR_FBAN_INTERS_ID"); 
		fbanInters.setAdListener(new InterstitialAdListener() {

		   // Any error, whether loading or showing, calls InterstitialAdClose(1), so native code
		   // is told even when no ad was on screen.
		   @Override
		   public void onError(Ad ad, AdError error) {
		      // Interstitial ad failed
			   Log.d( TAG, "fban ad error"+error.getErrorMessage() );
			   InterstitialAdClose( 1 );
		   }

		   @Override
		   public void onAdLoaded(Ad ad) {
		   }

		   @Override
		   public void onAdClicked(Ad ad) {
		   }

		   @Override
		   public void onInterstitialDisplayed(Ad ad) {
		   }

		   @Override
		   public void onLoggingImpression(Ad ad)
		   {
			   
		}

		@Override
		public void onInterstitialDismissed(Ad ad) 
		{
			// Native code gets the close before the next ad loads.
			InterstitialAdClose( 1 );
			// An Audience Network interstitial is used once, so the next one is loaded right after
			// dismissal so isAdLoaded can be true at the next show.
			fbanInters.loadAd();
		}
		});
		
		// For FBAN you need to explicitly call loadAd(). Here we call it at the end
		fbanInters.loadAd();
	}
	
    /**
     * Fixed fallback order: AdMob first, then Audience Network, and InterstitialAdClose(1) at once
     * if neither is ready, so native code never waits for an ad that will not come.
     */
    public static void showMediatedIntersDefault()
    {

		// Ad display has to run on the UI thread, so native callers are moved there.
		mAct.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				// Throws NullPointerException if initAdmob failed before creating mAdmobInters.
				if (mAdmobInters.isLoaded()) 
				{
					// show() returns immediately; the close callback reaches native code later
					// through mAdmobIntersListener.
					mAdmobInters.show();
					// A new object replaces the shown one, since each AdMob interstitial can be
					// shown only once; loading starts now so the next call can find it loaded.
					mAdmobInters = new com.google.android.gms.ads.InterstitialAd( mHostContext );
					mAdmobInters.setAdListener( mAdmobIntersListener );
					mAdmobInters.setAdUnitId( AdmobUtils.ID( "6D5B675589158A96749FB36014A4EABC677ACFEFEF6703DE2458E3C7E40A394949AF57596C602672" ) );
					AdRequest interRequest = new AdRequest.Builder().build();
					
					// Begin loading your interstitial.
					mAdmobInters.loadAd(interRequest);
				}
				else
				{
					// Audience Network is the second choice only when AdMob has nothing loaded.
					if(fbanInters.isAdLoaded())
					{
						fbanInters.show();
					}
					else
					{
						Log.d( TAG, "                no inters!!" );
						// Code 1 here means no ad was shown, but native code receives the same
						// call as after a closed ad.
						InterstitialAdClose( 1 );
					}
				}		
				
			}
		});
    	
    }
    
    /**
     * native method - cpp inters add close
     * 
     * @param priority the priority
     */
    private static native void InterstitialAdClose( int priority );

    /**
     * Sets the config JSON on java.
     * 
     * @param pJSONStr the new config JSON on java
     */
    public static void setConfigJSONOnJAVA( String pJSONStr )
    {
    	// Expected input looks like
    	// {"mediationArray":["admob","fban"],"videomediArray":["adcolony","vungle"]}.
    	try
		{
			// Malformed JSON throws here and leaves both arrays unchanged.
			JSONObject tJson = new JSONObject(pJSONStr);
			// Assigned before the video key is read, so JSON with only "mediationArray" updates
			// the interstitial order and then fails, leaving the video order unchanged.
			mIntersMediationArray = tJson.getJSONArray("mediationArray");
			mVideoMediationArray = tJson.getJSONArray("videomediArray");
		}
		catch (JSONException e) 
		{
			// The error is only logged; native code is not told that its configuration was
			// rejected.
			Log.d(TAG, "==== JSON ERROR"+e.getMessage());
		}
    }
    
    
    /**
     * Shows the mediated inters config.
     * 
     * Shows the first ready interstitial in the order of mIntersMediationArray.
     */
    public static void showMediatedIntersConfig()
    {
    	// An empty array means the default order; the array is null only if the defaults in
    	// onCreate failed to parse.
    	if (mIntersMediationArray.length() == 0) 
    	{
    		showMediatedIntersDefault();
    	} else 
    	{

    		// The whole walk runs on the UI thread because it may show an ad.
    		mAct.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
			 {
					// Tracks whether any network was shown, so native code can be told when none
					// was ready.
					boolean adShowed = false;
					int i = 0;
					boolean keepLoop = true;
					// Walks the names in order and stops at the first ready network. For example,
					// with ["vungle","admob"], Vungle not playable and AdMob loaded, AdMob is
					// shown at index 1.
					while (keepLoop) 
					{
					    try 
					    {
					    	// getString throws JSONException for an index out of range, which is
					    	// caught below.
					    	String adName = mIntersMediationArray.getString(i);
					    	Log.d(TAG,"==== inters mediation : checking "+adName);
					    	/////////////////////////////////// show fban
						    if( "fban".equals( adName ) )
						    {
						    	// Only a loaded Audience Network ad is shown; otherwise the loop
						    	// moves to the next name.
						    	if( fbanInters.isAdLoaded() )
						    	{
						    		Log.d(TAG, "------------- show FBAN!!");
						    		fbanInters.show();
						    		adShowed = true;
						    		keepLoop = false;
						    	}
						    }
						    ////////////////////////////////// show admob
						    else if( "admob".equals( adName ) )
						    {
						    	// Same show-then-replace steps as in showMediatedIntersDefault.
						    	if( mAdmobInters.isLoaded() )
						    	{
						    		Log.d(TAG, "///////////// show admob!!");
						    		mAdmobInters.show();
									// The replacement starts loading now so the next call can find
									// it ready.
									mAdmobInters = new com.google.android.gms.ads.InterstitialAd( mHostContext );
									mAdmobInters.setAdListener( mAdmobIntersListener );
									mAdmobInters.setAdUnitId( AdmobUtils.ID( "6D5B675589158A96749FB36014A4EABC677ACFEFEF6703DE2458E3C7E40A394949AF57596C602672" ) );
									AdRequest interRequest = new AdRequest.Builder().build();
									mAdmobInters.loadAd(interRequest);
						    		adShowed = true;
						    		keepLoop = false;
						    	}
						    }
						     ////////////////////////////////// show vungle
						    else if( "vungle".equals( adName ) )
						    {
						    	// Vungle is used as a non-rewarded interstitial here.
						    	if( vungleIsReady() )
						    	{
						    		Log.d(TAG,"~~~~~~~~ show vungle!!");
						    		final AdConfig aConf = new AdConfig();
						    		// Both the config and the shared flag say non-incentivized, so
						    		// onAdEnd in initVungleAd gives no reward for this play.
						    		aConf.setIncentivized( false );
						    		vungleIncentivized = false;
						    		vunglePub.playAd( aConf );
						    		adShowed = true;
						    		keepLoop = false;
						    	}
						    }
						    ////////////////////////////////// show applovin
						    else if( "applovin".equals( adName ) )
						    {
						    	// Readiness is checked through the static helper while the show
						    	// goes through the dialog made in applovinInit.
						    	if( AppLovinInterstitialAd.isAdReadyToDisplay( mAct ) )
						    	{
						    		Log.d(TAG,"~~~~~~~~ show applovin!!");
						    		mAppLovinInters.show(); 
						    		adShowed = true;
						    		keepLoop = false;
						    	}
						    }
						    ////////////////////////////////// show adcolony
						    else if( "adcolony".equals( adName ) )
						    {
						    	// mAdColonyInters is null until the listener fills it, and again
						    	// after each close until the next fill.
						    	if( mAdColonyInters!= null )
						    	{
						    		// An expired ad is skipped and the walk moves on.
						    		if( !mAdColonyInters.isExpired() )
						    		{
						    			Log.d(TAG,"~~~~~~~~ show adcolony inters!!");
						    			mAdColonyInters.show();
						    			adShowed = true;
						    			keepLoop = false;
						    		}
						    		else
						    		{
						    			Log.d(TAG,"~~~~~~~~ show adcolony inters fail!! ad expired!!");
						    		}
						    		
						    	}
						    }

					        // Runs after every name, shown or not; the loop also ends once the
					        // last index is checked.
					        i++;
					        // Stops after the last name even when nothing was shown; the check
					        // below then tells native code.
					        if (i >= mIntersMediationArray.length())
					        {
					        	keepLoop = false;
					        }
					    } catch (JSONException e) 
					    {
					    	// On a JSON error the default order runs and this walk stops; the
					    	// default path does its own close reporting.
					    	Log.d(TAG, "=== mIntersMediationArray JSON Error!! display default!!");
					    	showMediatedIntersDefault();
					    	return;
					    }
					}
					
					// With no ready network native code gets InterstitialAdClose(1) at once, the
					// same call as after a real ad.
					if( !adShowed )
			    	{
						Log.d( TAG, "                no inters!!" );
			    		InterstitialAdClose( 1 );
			    	}
				}
			});
    	}         
    }

	// Advertisement - open the given link
	public static void RF_AD_ad( String ad )
	{
		// Opens whatever URL native code passes, with ACTION_VIEW.
		Uri uri = Uri.parse(ad);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    getContext().startActivity(intent);
	}
	
	public static void MoveToGooglePlayStore( String URL )
	{
		// The market scheme opens the Play Store app directly rather than a browser.
		String game_url = "market://details?id=" + URL;
		Uri uri = Uri.parse(game_url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    getContext().startActivity(intent);
	}

	// *********************************************************************************//
	// **************                    ADColony                      ********************//
	// *********************************************************************************//
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// ================ AdColony ====================
	////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * adcolonyInit
	 * 
	 * Initializes AdColony
	 */
    public void adcolonyInit()
    {
        // Parameters: Activity (this), App ID, Zone IDs
        AdColony.configure( this,  mAdColonyAppID, mAdColonyIntersZoneID, mAdColonyV4VCZoneID);
        
       	// AdColony new APIs require you to cache your interstitial ad beforehand
       	adcolonyIntersLoad();
		        
        // Reward listener: give the reward, then request the next reward ad
    	AdColony.setRewardListener(new AdColonyRewardListener()
    	{
    		// One reward listener serves every AdColony reward ad for the whole app.
    		@Override
    		public void onReward(AdColonyReward reward)
    		{
    			// A reward is given only when AdColony reports success; for example, a video
    			// closed early gives nothing.
    			if(reward.success())
    			{
					cppOKtoGiveV4VCReward();
				}
				// The shown ad is cleared and the next one requested whether or not the reward
				// succeeded, so adcolonyIsReady turns false until a new ad fills.
				mAdColonyReward = null;
				// Reward ads are reloaded here, not in onClosed.
				adcolonyV4VCLoad();
    		}

    	});
	            
        // Preload the reward video
    	adcolonyV4VCLoad(); 
    }

	/**
	 * One listener for both zones: filled ads are sorted by zone ID into mAdColonyReward or
	 * mAdColonyInters, and closes are told apart the same way.
	 */
	static AdColonyInterstitialListener mAdColonyIntersListener  =
			new AdColonyInterstitialListener()
			{
				@Override
				public void onRequestFilled(AdColonyInterstitial ad)
				{
					// The reward zone is checked first, so it takes priority if both zone IDs
					// match.
					if( mAdColonyV4VCZoneID.equals(ad.getZoneID()) )
					{
						mAdColonyReward = ad;
					}
					else if( mAdColonyIntersZoneID.equals(ad.getZoneID()) )
					{
						mAdColonyInters = ad;
					}
				}
				@Override
				public void onClosed(AdColonyInterstitial ad)
				{
					// Closing a reward ad does nothing here; onReward already reloads it.
					if( mAdColonyV4VCZoneID.equals(ad.getZoneID()) )
					{

					}
					else if( mAdColonyIntersZoneID.equals(ad.getZoneID()) )
					{
						// Native code is told first; the slot is then cleared and a new
						// interstitial requested.
						InterstitialAdClose( 1 );
						mAdColonyInters = null;
						adcolonyIntersLoad();
					}
				}
			};
	         
	// ================ adcolonyIntersLoad ====================
	/**
	 * adcolonyIntersLoad
	 * 
	 * Call to load ad for Inters zone
	 */
   static void adcolonyIntersLoad()
    {
		// The filled ad arrives in mAdColonyIntersListener.onRequestFilled and is stored as
		// mAdColonyInters.
		AdColony.requestInterstitial( mAdColonyIntersZoneID, mAdColonyIntersListener);
	}
   
   /**
    * Requests the reward zone through the same listener, which stores the fill as mAdColonyReward.
    */
   static void adcolonyV4VCLoad()
   {
	   AdColony.requestInterstitial( mAdColonyV4VCZoneID, mAdColonyIntersListener);
   }
	   
	// ================ adcolonyIsReady ====================
	/**
	 * adcolonyIsReady
	 * 
	 * Returns true if adcolony video ad ready; otherwise false.
	 * @return true, if successful
	 */
	public static boolean adcolonyIsReady()
	{
		// Used by isMediatedVideoAdReady; the showing code repeats the same null and expiry
		// checks.
		boolean retBool = false;
		// An ad that filled but has since expired counts as not ready.
		if (mAdColonyReward != null && !mAdColonyReward.isExpired())
		{
			retBool = true;
		}
		return retBool;
	}

	// *********************************************************************************//
	// **************                    Vungle                      ********************//
	// *********************************************************************************//

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// ================ Vungle ====================
	////////////////////////////////////////////////////////////////////////////////////////////////////
	
	//======================================================
	// initVungleAd
	//======================================================
	/**
	 * initVungleAd
	 * 
	 * Initializes vungle ad 
	 */
    public void initVungleAd()
    {
    	// The app ID is given as a literal here.
    	vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
    	// One listener handles every Vungle ad, rewarded or not; vungleIncentivized tells them
    	// apart.
    	vunglePub.addEventListeners(new EventListener() {
    		@Override
    		public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked)
    		{
    			// Every ad end resumes native code, whether the ad was rewarded or not.
    			InterstitialAdClose( 1 );
    			// A reward needs both a full view and a rewarded play: a skipped rewarded video or
    			// a fully watched interstitial-style play gives nothing.
    			if( wasSuccessfulView && vungleIncentivized )
    			{
    				cppOKtoGiveV4VCReward();
    			}
    		}
    		
    		@Override
    		public void onAdStart() {}
    	 
    		@Override
    		public void onAdUnavailable( String reason ) {}
    	    	 
    		@Override
    		public void onAdPlayableChanged(boolean isAdPlayable) {}
    	});      
    }
    
    /**
     * playVungleAd
     * 
     * Plays vungle ad when it has been called 
     */
	public static void playVungleAd()
	{
		// Plays a rewarded Vungle ad without checking isAdPlayable; use vungleIsReady first.
		mAct.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AdConfig aConf = new AdConfig();
				// The shared flag is set together with the config so onAdEnd knows to give the
				// reward.
				aConf.setIncentivized(true);
				vungleIncentivized = true;
				// The back button works at once rather than after a delay.
				aConf.setBackButtonImmediatelyEnabled(true);
				vunglePub.playAd(aConf);
			}
		});
	}
	
	/**
	 * vungleIsReady
	 * 
	 * @return true if vungle video ad ready; otherwise false
	 */
	public static boolean vungleIsReady() 
	{
		// Checks only the Vungle SDK; the mediation code adds IsOnline on top.
		return vunglePub.isAdPlayable();
	}
		
	////////////////////////////////////////////////////////////////////////////////////////////////////
	// ================ IsOnline ====================
	////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Checks if the device has a network connection
	 */
	public static boolean IsOnline(){
		// Uses mAct, so it needs onCreate to have run.
		ConnectivityManager cm =
			    (ConnectivityManager) mAct.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo is null when no network is active, for example in airplane mode.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting also counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		    return true;
		}
		return false;
	}
	
	// *********************************************************************************//
	// **************                    AppLovin                      ********************//
	// *********************************************************************************//

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// ================ AppLovin ====================
	////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Initializes AppLovin video and interstitial ads
	 */
    public static void applovinInit()
    {
		//AppLovin newer sdk init
		AppLovinSdk.initializeSdk(mAct);
		//video ad init
		mAppLovinVid = AppLovinIncentivizedInterstitial.create(mAct);
		
		// The first video is preloaded right after creation; later loads happen after each hide.
		loadAppLovinVideo();

		//interstitial init
		mAppLovinInters = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( mAct ), mAct );
		// adHidden resumes native code with the same InterstitialAdClose(1) used by the other
		// interstitial networks.
		AppLovinAdDisplayListener tListener =
			new AppLovinAdDisplayListener()
			{
				@Override
				public void adDisplayed(AppLovinAd ad) 
				{
				}

				@Override
				public void adHidden(AppLovinAd ad)
				{
					InterstitialAdClose( 1 );
				}
			};
			
		mAppLovinInters.setAdDisplayListener(tListener);
    }
	
    /**
     * loadAppLovinVideo
     * 
     * Preloads the AppLovin video ad
     */
	public static void loadAppLovinVideo()
	{
		// The load listener only logs failures; a failed preload is not retried, so
		// applovinIsReady stays false until a shown ad is hidden and reloads.
		mAppLovinVid.preload(new AppLovinAdLoadListener()
		{
			@Override
			public void failedToReceiveAd( int errorCode )
			{
				Log.d( TAG, "======== applovin ad load fail!!:"+errorCode);
			}

			@Override
			public void adReceived(AppLovinAd ad)
			{
			}
		});
	}
	/**
	 * applovinIsReady
	 * 
	 * @return true if applovin ad ready; otherwise false.
	 */
	public static boolean applovinIsReady()
	{
		// Returns false before applovinInit has created the video object.
		boolean ret = false;
		// mAppLovinVid is null until applovinInit runs.
		if( mAppLovinVid != null )
		{
			ret = mAppLovinVid.isAdReadyToDisplay();
		}
		return ret;
	}
    
    
    
    /**
     * Does nothing if no video is ready; callers check applovinIsReady first.
     */
    public static void playAppLovinVideo()
    {
    	if(mAppLovinVid.isAdReadyToDisplay())
    	{
	    	// Show the ad
	    	mAppLovinVid.show( mAct, new AppLovinAdRewardListener()
	    	{
	
				@Override
				public void userDeclinedToViewAd( AppLovinAd appLovinAd )
				{
				}

				@Override
				public void userOverQuota( AppLovinAd appLovinAd, Map arg )
				{
				}

				@Override
				public void userRewardRejected( AppLovinAd appLovinAd, Map arg )
				{
				}

				// Only a verified reward grants anything; declines, quota and rejections are
				// ignored.
				@Override
				public void userRewardVerified( AppLovinAd appLovinAd, Map arg )
				{
					// The same reward call as AdMob, AdColony and Vungle.
					cppOKtoGiveV4VCReward();
					
				}

				@Override
				public void validationRequestFailed( AppLovinAd arg0, int arg1 )
				{
				}
			}, null,
					new AppLovinAdDisplayListener()
					{
						@Override
						public void adDisplayed(AppLovinAd ad) { }
						@Override
						public void adHidden(AppLovinAd ad)
						{
							// The next video is loaded once this one is hidden, since each loaded
							// ad is shown once.
							loadAppLovinVideo();
						}
					});
	    	
    	}

    	
    }
    
    /**
     * Fixed video order: AdMob, then Vungle when online, then AppLovin; when nothing is ready only
     * a log line is written and native code is not called.
     */
    public static void showMediatedVideoAdDefault()
    {
    	mAct.runOnUiThread( new Runnable()
		{
			@Override
			public void run() 
			{
				// Asks the SDK directly instead of the mAdmobRewardIsReady flag.
				if ( mAdmobReward.isLoaded() )
			    {
			    	mAdmobReward.show();
			    }
			    else if( vungleIsReady() && IsOnline())
			    {
			        // Rewarded Vungle play, with the flag set so onAdEnd gives the reward.
			        final AdConfig aConf = new AdConfig();
		            aConf.setIncentivized( true );
		            vungleIncentivized = true;
		            aConf.setBackButtonImmediatelyEnabled(true);
			    	vunglePub.playAd( aConf );
			    }
			    else if( applovinIsReady() )
			    {
			    	// playAppLovinVideo checks readiness again before showing.
			    	playAppLovinVideo();
			    }
			    else
			    {
			    	// No callback to native code here, so native code should check
			    	// isMediatedVideoAdReady before asking for a video.
			    	Log.d(TAG,"                no video ad!!");
			    }

			}
		}	
		
		);
    }
    
    /**
     * Walks mVideoMediationArray and plays the first ready network; unknown names are skipped, and
     * when none is ready nothing is shown and native code is not called.
     */
    public static void showMediatedVideoAdConfig()
    {
    	// An empty array uses the fixed default order.
    	if (mVideoMediationArray.length() == 0) 
    	{
    		showMediatedVideoAdDefault();
    	} else 
    	{

    		mAct.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
			 {
					// The walk runs on the UI thread because it may show an ad.
					int i = 0;
					boolean keepLoop = true;
					while (keepLoop) 
					{
					    try 
					    {
					    	String adName = mVideoMediationArray.getString(i);
					    	Log.d(TAG,"==== v4vc mediation : checking "+adName);
					     	////////////////////////////////// show vungle
						    if( "vungle".equals( adName ) )
						    {
						    	// Vungle also needs a network connection before it is chosen.
						    	if( vungleIsReady() && IsOnline())
						    	{
						    		Log.d(TAG,"------------- show vungle!!");
						    		final AdConfig aConf = new AdConfig();
					                aConf.setIncentivized(true);
					                vungleIncentivized = true;
					                aConf.setBackButtonImmediatelyEnabled(true);
						    		vunglePub.playAd(aConf);
						    		keepLoop = false;
						    	}
						    }
						    else if( "adcolony".equals( adName ) )
						    {
						    	// The AdColony reward ad is null until filled and again after each
						    	// reward.
						    	if( mAdColonyReward != null )
						    	{
						    		if( !mAdColonyReward.isExpired() )
						    		{
						    			Log.d(TAG,"=========== show adcolony 3 v4vc!!");
						    			mAdColonyReward.show();
						    			keepLoop = false;
						    		}
						    		else
						    		{
						    			Log.d(TAG,"=========== show adcolony 3 v4vc fail!! ad EXPIRED!!");
						    		}
						    	}
						    }
						    ////////////////////////////////// show applovin
						    else if( "applovin".equals( adName ) )
						    {
						    	// AppLovin shows through playAppLovinVideo, which sets up the
						    	// reward and reload listeners.
						    	if( applovinIsReady() )
						    	{
						    		Log.d(TAG,"///////////// show applovin!!");
						    		playAppLovinVideo();
						    		keepLoop = false;
						    	}
						    }
						    //////////////////////////////////// show admob
						    else if( "admob".equals( adName ) )
						        {
						    	// Uses the SDK's own loaded state, like the default order.
						    	if( mAdmobReward.isLoaded() )
						    	{
						    		Log.d(TAG, "*********** show admob!!");
						    		mAdmobReward.show();
						    		// Cleared at once so isMediatedVideoAdReady reports false
						    		// while the ad plays; the listener reloads it on close.
						    		mAdmobRewardIsReady = false;
									keepLoop = false;
						    	}
						    }
					    	
					        // Moves to the next name; after the last one the loop ends even if
					        // nothing played.
					        i++;
					        if (i >= mVideoMediationArray.length())
					        {
					        	keepLoop = false;
					        }
					    } catch (JSONException e) 
					    {
					    	// A JSON error falls back to the default order, which runs inside this
					    	// UI-thread Runnable.
					    	Log.d(TAG, "=== mVideoMediationArray JSON Error!! display default!!");
					    	showMediatedVideoAdDefault();
					    	// Both the flag and the break end the loop right after the fallback.
					    	keepLoop = false;
					    	break;
					    }
					}
				}
			});
    		
    	}
    }
    
    /**
     * Lets native code decide whether to offer a rewarded video before asking for one.
     */
    public static boolean isMediatedVideoAdReady()
    {
    	boolean retBool = false;
    	// True if any network has a video: Vungle only when also online, AdColony with an
    	// unexpired ad, AppLovin when ready, or AdMob through the flag kept by its listener.
    	if( (vungleIsReady() && IsOnline())
    		|| 
    		adcolonyIsReady()
    		||
    		applovinIsReady()
    		||
    		mAdmobRewardIsReady
    		)
    	{
    		retBool = true;
    	}
    	return retBool;
    }
    
    /**
     * Gets the version string. 
     * @return retStr 
     */
    public static String getVersionStr()
    {
    	// Fallback returned if the package lookup fails.
    	String retStr = "?.?";
    	PackageInfo pInfo;
		try 
		{
    		// Looks up this app's own package, which exists whenever it is running.
    		pInfo = mAct.getPackageManager().getPackageInfo(mAct.getPackageName(), 0);
    		// The result looks like "1.2_12": versionName, an underscore, then versionCode.
    		retStr = pInfo.versionName+"_"+pInfo.versionCode;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
		}    	
    	
    	// Never null: either the built string or "?.?".
    	return retStr;
    }
    
    /**
     * Passes the product price strings from google play store to native code
     */
    // native method - product prices
 	private static native void cppPriceSet(String p1, String p2, String p3,String p4,String p5, String p6);
}
