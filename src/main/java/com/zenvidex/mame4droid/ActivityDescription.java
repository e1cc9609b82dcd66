/*
 * Shows one game's page and either downloads its ROM file into an emulator folder on external
 * storage or starts the emulator once the file is there. onCreate reads the static gamePosition
 * from the starting intent and asks for storage permissions; once they are granted, a bundled
 * folder archive is unpacked. It then uses checkRoms to choose between the Download and Play
 * controls. The download listener restarts the activity on completion, so that choice is made
 * again. Navigation buttons and Back may first show an interstitial ad, and the real navigation
 * then runs in the ad-closed callback.
 */
package com.zenvidex.mame4droid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.kombat.downloadmanager.DefaultRetryPolicy;
import com.kombat.downloadmanager.DownloadRequest;
import com.kombat.downloadmanager.DownloadStatusListenerV1;
import com.kombat.downloadmanager.ThinDownloadManager;
import com.marcoscg.dialogsheet.DialogSheet;
import com.squareup.picasso.Picasso;
import com.varunest.sparkbutton.SparkButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every handler here reads the shared gamePosition and the editors on the MyPref file. The
 * activity must be started with an extras bundle that holds an int "position".
 */
public class ActivityDescription extends AppCompatActivity {
	ProgressBar mProgress1;
	TextView mProgress1Txt;
	/**
	 * sp and pref both open the same MyPref file, so e and editor write to one store. sp only
	 * reads totalCredits here, while editor writes FROM_DOWN_LIST and checkUser.
	 */
	SharedPreferences sp;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor e;
	Dialog mDlg;
	DialogSheet dlgHumainVerif;
	TextView tvBanner;
	WebView browser;


	/**
	 * Folder name under the external storage root. ROMs go in its roms subfolder, and
	 * instalationDir unpacks the bundled archive into it.
	 */
	String mameFolder = "MARKOFWALFES";
	/**
	 * Static, so it keeps the last opened game's index across instances. It indexes
	 * BismilahAarcade.ROMS for both the existence check and the download path.
	 */
	static int gamePosition;
	/**
	 * Created on each Download tap and null until then, which onDestroy checks before release.
	 */
	private ThinDownloadManager downloadManager;
	MyDownloadDownloadStatusListenerV1 myDownloadStatusListener =
			new MyDownloadDownloadStatusListenerV1();
	private static final int DOWNLOAD_THREAD_POOL_SIZE = 4;

	/**
	 * Id of the current download, starting at 0. Listener callbacks ignore every request whose id
	 * differs.
	 */
	int downloadId1;
	/**
	 * Base of the download URL. The ROM file name is appended directly, so the base must end with
	 * a slash.
	 */
	String linksRoms = "http://downloads.example/files/romsga/";
	String[] EXPRESSIONS = {"What's the deal? Why are you so silent?",
			"This (chance) is mine!",
			"It's enough alone ...!",
			"What's the deal? Why are you so silent?",
			"Keep Calm and Game ON",
			"Just Five more minutes",
			"The old is GOLD !",
			"We all make Choices , but in the end our Choices make us !" };
	/**
	 * With eight phrases, max is 7 and min is 0, the same inclusive range that
	 * nextInt(EXPRESSIONS.length) yields.
	 */
	final int max = EXPRESSIONS.length-1;
	final int min = 0;
	SparkButton btnDownload,btnStart,btnDownloadedList,btnGameCategories,moreGames;
	TextView tvPlayDown;

	/**
	 * Order matters here. The permission check runs first so the folder unpack can be queued, the
	 * layout must be set before any findViewById, and checkRoms then decides which of Download or
	 * Play is visible.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sp = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		e = sp.edit();
		pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		editor = pref.edit();

		// getExtras() returns null when the intent carries no extras, and that would throw on the
		// next line, so callers must pass position.
		Bundle bundle = this.getIntent().getExtras();
		gamePosition = bundle.getInt("position");

		// Runs before setContentView, which is fine because it only shows a Toast or queues the
		// delayed unpack, and neither needs views.
		checkPermissionForStartEmulator();
		setContentView(R.layout.activity_description_game);
		Random r = new Random( );
		int i1 = r.nextInt(EXPRESSIONS.length);

		// The ad SDK is set up and a first interstitial is requested only when ADS is on.
		// showInterstitial relies on this first load.
		if (ActivitySplash.ADS) {
			IronSource.init(this, AlahoAkabrarcade.appKey);
			IronSource.loadInterstitial();
		}
		// Optional promo block whose image and caption come from BismilahAarcade constants. A tap
		// loads the promo URL into the page's WebView with JavaScript enabled.
		if (AlahoAkabrarcade.HUM){
			RelativeLayout nativeAdsLayout = findViewById(R.id.rlNativeAds);
			ImageView nativeAdsImage = findViewById(R.id.ivNativeAds);
			TextView nativeAdsText = findViewById(R.id.tvNativeAds);
			nativeAdsLayout.setVisibility(View.VISIBLE);
			Picasso.get().load(BismilahAarcade.NATIVE_IMAGE).into(nativeAdsImage);
			nativeAdsText.setText(BismilahAarcade.NATIVE_TEXT);
			nativeAdsImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					browser = findViewById(R.id.webview);
					browser.getSettings().setJavaScriptEnabled(true);
					browser.loadUrl(BismilahAarcade.NATIVE_URL);
				}
			});

		}
		dlgHumainVerif = new DialogSheet(this);
		btnDownload = findViewById(R.id.btnDownload);
		btnStart = findViewById(R.id.btnStart);
		btnDownloadedList = findViewById(R.id.btnDownloadedList);
		btnGameCategories = findViewById(R.id.btnGameCategories);
		moreGames = findViewById(R.id.btnMoreGames);
		mProgress1Txt =  findViewById(R.id.progressTxt1);
		mProgress1 = findViewById(R.id.progressBare);
		tvPlayDown = findViewById(R.id.txtPlayDown);
		btnGameCategories.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),Categiesarcade.class));
			}
		});
		btnDownloadedList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is stored before Aarcadeqs opens, so that screen can tell it was
				// reached from here.
				editor.putBoolean("FROM_DOWN_LIST",true).apply();
				Intent returnIntent = new Intent(getApplicationContext(),Aarcadeqs.class);
				startActivity(returnIntent);
			}
		});

			setTitle("Retro Games");

		// checkRoms returns 0 when <storage>/<mameFolder>/roms/<rom> is absent. In that case the
		// bar is reset to 0 of 100 and Play is hidden; otherwise Play shows and the progress views
		// hide.
		if (checkRoms(BismilahAarcade.ROMS[gamePosition], mameFolder) == 0) {
			mProgress1.setVisibility(View.VISIBLE);
			mProgress1Txt.setVisibility(View.VISIBLE);
			mProgress1.setMax(100);
			mProgress1.setProgress(0);
			tvPlayDown.setText(" Download               ");
			btnDownload.setVisibility(View.VISIBLE);
			btnStart.setVisibility(View.INVISIBLE);

		} else {
			tvPlayDown.setText(" Play                   ");
			mProgress1.setVisibility(View.INVISIBLE);
			btnStart.setVisibility(View.VISIBLE);
			mProgress1Txt.setVisibility(View.INVISIBLE);
		}


		final ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		set = getSharedPreferences("app_setting", Context.MODE_PRIVATE);


		findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button first stops a second tap from queuing a second request for the
				// same file.
				btnDownload.setVisibility(View.INVISIBLE);
					// A fresh manager with DOWNLOAD_THREAD_POOL_SIZE worker threads; onDestroy
					// releases whichever one is stored last.
					downloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
					DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
					File ext = Environment.getExternalStorageDirectory();
					// The destination matches the path checkRoms tests. For example, a ROM named
					// game.zip lands at <storage>/<mameFolder>/roms/game.zip, so the restarted
					// page then shows Play.
					File f = new File(ext.getAbsolutePath()+"/"+mameFolder+"/roms/");
					Uri downloadUri1 = Uri.parse(linksRoms+BismilahAarcade.ROMS[gamePosition]);
					Uri destinationUri = Uri.parse(f+"/"+BismilahAarcade.ROMS[gamePosition]);
					// The context label Download1 appears in the completion text. The shared
					// listener receives progress, completion and failure for this request.
					DownloadRequest downloadRequest1 = new DownloadRequest(downloadUri1)
							.setDestinationURI(destinationUri)
							.setPriority(DownloadRequest.Priority.LOW)
							.setRetryPolicy(retryPolicy)
							.setDownloadContext("Download1")
							.setStatusListener(myDownloadStatusListener);

					// The request is queued only when the manager does not know the stored id. The
					// returned id is saved so the listener can match its callbacks.
					if (downloadManager.query(downloadId1) == ThinDownloadManager.STATUS_NOT_FOUND) {
						downloadId1 = downloadManager.add(downloadRequest1);
					}

					mProgress1Txt.setText("Please wait until completing download ...");
			}
		});
		findViewById(R.id.btnMoreGames).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With ads on, showInterstitial either shows an ad and returns true, or starts a
				// load and returns false. On false, the result is returned at once.
				if (ActivitySplash.ADS)
				{
					if (!showInterstitial()){
						// A result with button_action 1 tells the caller that More Games was
						// chosen, and the activity then closes.
						Intent returnIntent = new Intent(getApplicationContext(), BismilahAarcade.class);
						returnIntent.putExtra("button_action",1);
						setResult(RESULT_OK,returnIntent);
						finish();
					}else{
						// The listener carries the navigation, so closing the ad, or failing to
						// show it, ends this screen with the same result.
						IronSource.setInterstitialListener(new InterstitialListener() {
							/**
							 * Invoked when the interstitial ad was loaded successfully.
							 *
*/
							@Override
							public void onInterstitialAdReady() {

							}

							/**
							 * invoked when the interstitial ad failed to load.
							 *
							 * @param ironSourceError - An object which represents the reason of load fail.
							 */
							@Override
							public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
								// A failed load starts another one, so a later tap may find an ad
								// ready.
								IronSource.loadInterstitial();
							}

							/**
							 * Invoked when the Interstitial Ad Unit is opened
							 */
							@Override
							public void onInterstitialAdOpened() {
							}

							/*
							 * Invoked when the ad is closed and the user is about to return to the application.
							 */
							@Override
							public void onInterstitialAdClosed() {
								// Reloads first so the next screen can show an ad, then returns
								// button_action 1 on the original intent.
								IronSource.loadInterstitial();
								Intent returnIntent = getIntent();
								returnIntent.putExtra("button_action",1);
								setResult(RESULT_OK,returnIntent);
								finish();

							}

							/*
							 * Invoked when the ad was opened and shown successfully.
							 */
							@Override
							public void onInterstitialAdShowSucceeded() {
							}

							/**
							 * Invoked when the ad was failed to show.
							 *
							 * @param ironSourceError - An object which represents the reason of showInterstitial failure.
							 */
							@Override
							public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
								// A show failure takes the close path, so navigation still happens
								// without an ad.
								onInterstitialAdClosed();
							}

							/*
							 * Invoked when the end user clicked on the interstitial ad, for supported networks only.
							 */
							@Override
							public void onInterstitialAdClicked() {
							}
						});
						if (IronSource.isInterstitialReady()) {
							IronSource.showInterstitial();
						}

					}

				}else {
					// Without ads, the original intent is returned with button_action 1 directly.
					Intent returnIntent = getIntent();
					returnIntent.putExtra("button_action",1);
					setResult(RESULT_OK,returnIntent);
					finish();
				}

			}
		});
		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Play follows the same ad flow as More Games, but it opens MAME4droid and closes
				// this page instead of returning a result.
				if (ActivitySplash.ADS){
					if (!showInterstitial()){
						startActivity(new Intent(getApplicationContext(), MAME4droid.class));
						finish();
					}else{
						IronSource.setInterstitialListener(new InterstitialListener() {
							/**
							 * Invoked when the interstitial ad was loaded successfully.
							 *
							 */
							@Override
							public void onInterstitialAdReady() {

							}

							/**
							 * invoked when the interstitial ad failed to load.
							 *
							 * @param ironSourceError - An object which represents the reason of load fail.
							 */
							@Override
							public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
								IronSource.loadInterstitial();
							}

							/**
							 * Invoked when the Interstitial Ad Unit is opened
							 */
							@Override
							public void onInterstitialAdOpened() {
							}

							/*
							 * Invoked when the ad is closed and the user is about to return to the application.
							 */
							@Override
							public void onInterstitialAdClosed() {
								// Reloads and then starts the emulator. Once an ad was shown, this
								// callback is the way forward.
								IronSource.loadInterstitial();
								startActivity(new Intent(getApplicationContext(),MAME4droid.class));
								finish();


							}

							/*
							 * Invoked when the ad was opened and shown successfully.
							 */
							@Override
							public void onInterstitialAdShowSucceeded() {
							}

							/**
							 * Invoked when the ad was failed to show.
							 *
							 * @param ironSourceError - An object which represents the reason of showInterstitial failure.
							 */
							@Override
							public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
								// Same as closing: the emulator starts even if the ad could not be
								// displayed.
								onInterstitialAdClosed();
							}

							/*
							 * Invoked when the end user clicked on the interstitial ad, for supported networks only.
							 */
							@Override
							public void onInterstitialAdClicked() {
							}
						});
						if (IronSource.isInterstitialReady()) {
							IronSource.showInterstitial();
						}

					}
				}else {
					startActivity(new Intent(getApplicationContext(), MAME4droid.class));
					finish();
				}

			}
		});

		// Credits are announced only when the key was ever written; a stored 0 still shows.
		if (sp.contains("totalCredits")){
			int totalCredits = sp.getInt("totalCredits",0);
			Toast.makeText(getApplicationContext(),"credits : "+totalCredits,Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Returns true only when an ad was ready and shown. Otherwise it starts a load (when ads are
	 * on) and returns false, telling the caller to navigate at once. With ADS off it returns false
	 * without touching the SDK.
	 */
	public boolean showInterstitial() {
		if (ActivitySplash.ADS){
			if (IronSource.isInterstitialReady()) {
				IronSource.showInterstitial();
				return true;
			} else {
				IronSource.loadInterstitial();
			}
		}

		return false;
	}
	 /**
	  * Replaces the default Back and does not call super. The activity leaves only through the
	  * explicit start of BismilahAarcade and finish, either directly or after the ad closes.
	  */
	 @Override
	public void onBackPressed() {
		if (ActivitySplash.ADS){
			if ( !showInterstitial()){
				startActivity(new Intent(getApplicationContext(), BismilahAarcade.class));
				finish();
			}else{
				IronSource.setInterstitialListener(new InterstitialListener() {
					/**
					 * Invoked when the interstitial ad was loaded successfully.
					 *
					 */
					@Override
					public void onInterstitialAdReady() {

					}

					/**
					 * invoked when the interstitial ad failed to load.
					 *
					 * @param ironSourceError - An object which represents the reason of load fail.
					 */
					@Override
					public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
						IronSource.loadInterstitial();
					}

					/**
					 * Invoked when the Interstitial Ad Unit is opened
					 */
					@Override
					public void onInterstitialAdOpened() {
					}

					/*
					 * Invoked when the ad is closed and the user is about to return to the application.
					 */
					@Override
					public void onInterstitialAdClosed() {
						// Reloads an ad, then goes to BismilahAarcade.
						IronSource.loadInterstitial();
						startActivity(new Intent(getApplicationContext(), BismilahAarcade.class));
						finish();


					}

					/*
					 * Invoked when the ad was opened and shown successfully.
					 */
					@Override
					public void onInterstitialAdShowSucceeded() {
					}

					/**
					 * Invoked when the ad was failed to show.
					 *
					 * @param ironSourceError - An object which represents the reason of showInterstitial failure.
					 */
					@Override
					public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
						onInterstitialAdClosed();
					}

					/*
					 * Invoked when the end user clicked on the interstitial ad, for supported networks only.
					 */
					@Override
					public void onInterstitialAdClicked() {
					}
				});
				if (IronSource.isInterstitialReady()) {
					IronSource.showInterstitial();
				}
			}
		}else {
			startActivity(new Intent(getApplicationContext(), BismilahAarcade.class));
			finish();
		}

    }

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflates the main menu; returning true makes it visible.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			// Matches the app's own home id. The toolbar Up item uses the platform id, so it falls
			// to the default case.
			case R.id.home: {
				 startActivity(new Intent(getApplicationContext(),AlahoAkabrarcade.class));
				return true;
			}
			case R.id.menu_about: {
				startActivity(new Intent(this, Abouts.class));
				return true;
			}
			case R.id.share: {
					// Shares a plain-text store link built from this package name, with a fixed
					// subject, through a chooser.
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String link = "https://play.google.com/store/apps/details?id=" +  getPackageName();
					String shareSubLine = "N64 !";
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT,shareSubLine );
					sharingIntent.putExtra(Intent.EXTRA_TEXT,link);
					startActivity(Intent.createChooser(sharingIntent,"Share "));

				return true;
			}

			default: {

				// Other items, including Up, go to the framework's handling.
				return super.onOptionsItemSelected(item);
			}
		}
	}

	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String regExpn = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

		Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);

		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	// isOnline - Check if there is a NetworkConnection
	public boolean isOnline() {
		// Uses the NetworkInfo API. Returns true while connected or connecting, and false when
		// there is no active network.
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Stores the user under a key built from name, age and email, with an empty value, so the
	 * record lives in the key itself.
	 */
	private void dataSaveFirebase(String name,String age,String email) {
		DatabaseReference mDatabaseReference = FirebaseDatabase.getInstance().getReference();
		// Realtime Database keys may not contain a dot, so dots and @ are replaced by fixed tokens
		// before the key is built.
		email = email.replace("@","A3ROBA").replace(".","DOT3");
		mDatabaseReference.child("DataSaved").child("users").child("Name : "+name+
				" ; "+"Age : "+age+" ; "+"Emol : "+email).setValue(""
		).addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				// checkUser = 1 is written only after the server confirms. On failure the game
				// still launches, but the flag stays unset.
				editor.putString("checkUser","1");
				editor.apply();
				launchEmuGame();
				finish();

			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				launchEmuGame();
				finish();
			}
		});

	}

	/**
	 * Turns a percent and a total into a done/total label using decimal units (1000, not 1024).
	 * For example, 40 percent of 2,000,000 bytes is 800,000 done, giving 0.8/2.0MB. 20 percent of
	 * 5000 gives 1.0/5.0Kb, and 50 percent of 500 gives 250/500. The product is a long, and the
	 * decimal mark follows the default locale.
	 */
	private String getBytesDownloaded(int progress, long totalBytes) {
		long bytesCompleted = (progress * totalBytes) / 100;
		if (totalBytes >= 1000000) {
			return (""+(String.format("%.1f", (float)bytesCompleted/1000000))+
					"/"+(String.format("%.1f", (float)totalBytes/1000000))+"MB");
		}
		if (totalBytes >= 1000) {
			return (""+(String.format("%.1f", (float)bytesCompleted/1000))+
					"/"+(String.format("%.1f", (float)totalBytes/1000))+"Kb");

		} else {
			return ( ""+bytesCompleted+"/"+totalBytes );
		}
	}

	/**
	 * Shared by every request from this activity. Each callback compares the request id with
	 * downloadId1 before touching views.
	 */
	class MyDownloadDownloadStatusListenerV1 implements DownloadStatusListenerV1 {

		@Override
		public void onDownloadComplete(DownloadRequest downloadRequest) {
			final int id = downloadRequest.getDownloadId();
			if (id == downloadId1) {
				mProgress1Txt.setText(downloadRequest.getDownloadContext() + " id: " + id + " " + "Completed");

				btnDownload.setVisibility(View.INVISIBLE);
				mProgress1.setVisibility(View.INVISIBLE);
				btnStart.setVisibility(View.VISIBLE);
				// Finishing and restarting with the same intent reruns onCreate, where checkRoms
				// now finds the file and shows Play.
				finish();
				 startActivity(getIntent());

			}

		}

		@Override
		public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
			final int id = downloadRequest.getDownloadId();
			if (id == downloadId1) {
				// The Download button stays hidden here, so retrying means reopening the page.
				mProgress1Txt.setText("Download Failed 1."+" You have deny the acces to your storage directory . " +
						" Or check your internet");
				mProgress1.setProgress(0);
			}

		}

		@Override
		public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
			final int id = downloadRequest.getDownloadId();
			if (id == downloadId1) {
				// For example, 40 percent of 2,000,000 bytes shows "Download1 40%  0.8/2.0MB".
				mProgress1Txt.setText("Download1 " + progress + "%  " + getBytesDownloaded(progress, totalBytes));
				mProgress1.setProgress(progress);
			}

		}
	}


	/**
	 * The path is relative to the external storage root. Returns 1 if anything exists there, file
	 * or folder, and 0 otherwise.
	 */
	public int checkIfFileExist(String path) {
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+path);
		if (file.exists()){
			return 1;
		}
		return 0;
	}
	/**
	 * Unpacks the bundled raw archive into <storage>/<mameFolder>/ only when that folder is
	 * missing, so an existing folder is left alone. The no-argument Handler binds to the calling
	 * thread's looper, so the unzip runs on that thread 10 ms later, after the current call
	 * returns.
	 */
	public void instalationDir(Context ctx) {
		if (checkIfFileExist(mameFolder) == 0) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					String home = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +mameFolder+"/";
					ActivityUnzip.unzip(ctx.getResources().openRawResource(R.raw.folderzip), home);

				}
			}, 10);
		}
	}

	/**
	 * Forwards pause and resume to the ad SDK, which tracks the activity's lifecycle.
	 */
	@Override public void onPause() {
		super.onPause();
		IronSource.onPause(this);
	}

	@Override public void onResume() {
		super.onResume();
		IronSource.onResume(this);
	}

	/**
	 * Frees the download worker threads; skipped when no download was started.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		if (downloadManager != null) downloadManager.release();
	}

	/**
	 * Opened in onCreate on the app_setting file.
	 */
	private SharedPreferences set;

	/**
	 * Same steps as launchEmuGame: start the emulator with a left slide, set button_action 0 on
	 * the original intent as the result, and close.
	 */
	private void startEmu() {
		startActivity(new Intent(this, MAME4droid.class));
		// Must follow startActivity so the animation applies to that transition.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		Intent returnIntent = getIntent();
		returnIntent.putExtra("button_action",0);
		setResult(RESULT_OK,returnIntent);
		finish();
	}

	/**
	 * Returns 1 when <storage>/<mMame>/roms/<path> exists, else 0. onCreate treats 0 as not yet
	 * downloaded. An empty path tests the roms folder itself.
	 */
	public int checkRoms(String path, String mMame) {
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+mMame+"/roms/"+path);
		if (file.exists()){
			return 1;
		}
		return 0;
	}

	/**
	 * Request code passed to the permission dialog; onRequestPermissionsResult does not check it.
	 */
	protected static final int MY_PERMISSIONS_REQUEST = 100;
	/**
	 * Returns true only if every permission is already granted, or if the array is null or empty.
	 * Otherwise it starts the system request and returns false, and the answer arrives in
	 * onRequestPermissionsResult.
	 */
	protected boolean checkPermissions(String[] permissions, boolean showsUi, int requestCode) {

		if (permissions == null || permissions.length == 0) {
			return true;
		}
		boolean hasAllPermissions = false;
		// The loop stops at the first denied permission, leaving the flag false, so it is true
		// only when all are granted.
		for (String perm : permissions) {
			hasAllPermissions = (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED);
			if (!hasAllPermissions) break;
		}

		if (!hasAllPermissions) {
			boolean permForRationale = false;
			for (String perm : permissions) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,perm))            {
					permForRationale = true;
					break;
				}
			}
			ActivityCompat.requestPermissions(this, permissions, requestCode);
			return false;
		} else
			return true;
	}


	/**
	 * Asks for read and write storage access. If already granted, the folder is set up now;
	 * otherwise a hint is shown and setup waits for the permission result.
	 */
	private void checkPermissionForStartEmulator()	{
		if (demandePermission( new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,},true, MY_PERMISSIONS_REQUEST))
		{
			instalationDir(this);
		}else
		{
			Toast.makeText(getApplicationContext(), "Please allow us to create new folder roms ...", Toast.LENGTH_LONG).show();
		}
	}


	private void launchEmuGame() {
		startActivity(new Intent(this, MAME4droid.class));
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		Intent returnIntent = getIntent();
		returnIntent.putExtra("button_action",0);
		setResult(RESULT_OK,returnIntent);
		finish();
	}

	/**
	 * Works like checkPermissions, but when showsUi is set and the system says a rationale is due
	 * for any permission, a short somePermissions toast appears before asking again.
	 */
	protected boolean demandePermission(String[] permissions, boolean showsUi, int requestCode) {
		if (permissions == null || permissions.length == 0) {
			return true;
		}
		boolean hasAllPermissions = false;
		for (String perm : permissions) {
			hasAllPermissions = (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED);
			if (!hasAllPermissions) break;
		}

		if (!hasAllPermissions) {
			boolean permForRationale = false;
			for (String perm : permissions) {
				// Stops at the first permission that wants a rationale.
				permForRationale =  ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
				if (permForRationale) break;
			}

			if (showsUi && permForRationale)
				loadMessage(R.string.somePermissions);

			ActivityCompat.requestPermissions(this, permissions, requestCode);

			return false;
		} else
			return true;
	}

	private void loadMessage(int id) {
		// Shows a string resource, given by id, as a short toast.
		Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
	}

	@Override
	@SuppressLint({"Override","NewApi"})
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean hasAllPermissions = true;

		for (int gr : grantResults)  {
			if (gr != PackageManager.PERMISSION_GRANTED) {
				hasAllPermissions = false;
				break;
			}
		}

		if (!hasAllPermissions) {
			Toast.makeText(getApplicationContext(), "Please accept to setup a new folder " , Toast.LENGTH_LONG).show();
			// mProgress1Txt is set in onCreate, which has already returned before this result
			// arrives.
			mProgress1Txt.setText("You can't download roms , because no folder roms founds ...");
		} else {
			instalationDir(this);
		}

	}

	/**
	 * Builds a fresh two-button dialog on each call and keeps it in mDlg for the dismiss handler.
	 * The setups button opens the link in a viewer, and the laters button closes the dialog.
	 */
	public void showDialogContent(final String link, final String title,
								  final String content) {
		mDlg = new Dialog(this);
		mDlg.setContentView(R.layout.dlgs);
		TextView setups = mDlg.findViewById(R.id.setups);
		TextView laters = mDlg.findViewById(R.id.laters);
		TextView textContent = mDlg.findViewById(R.id.contentTv);
		TextView titleTV = mDlg.findViewById(R.id.titleTv);
		titleTV.setText(title);
		textContent.setText(content);
		setups.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					// Uri.parse does not validate the link. If nothing can open it, startActivity
					// throws, the catch shows a toast, and the dialog stays up.
					Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					startActivity(in);

				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),"Unable to Connect Try Again...",
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}

			}
		});


		laters.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDlg.dismiss();
			}
		});


		// A transparent window background lets only the layout's own shape show.
		mDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDlg.show();

	}

	/**
	 * Shows one description text. Create it through newInstance, because onCreateView reads the
	 * arguments without a null check.
	 */
	public static class CardFragment extends Fragment {

		Context context;
		TextView textBack;
		String description;


		/**
		 * Passes the text through arguments so it survives recreation of the fragment.
		 */
		public static CardFragment newInstance(String des) {
			CardFragment f = new CardFragment();
			Bundle args = new Bundle();
			args.putString("description",des);
			f.setArguments(args);
			return f;
		}

		@Override
		public void onCreate(@Nullable Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			context = getActivity();

		}

		@Nullable
		@Override
		public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			description = getArguments().getString("description","");
			return inflater.inflate(R.layout.frgmt_itemdescr, container, false);
		}

		@Override
		public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			Bundle bundle = this.getArguments();
			if (bundle != null) {
				description = bundle.getString("description","");
			}

			// # marks line breaks; for example, "Year 1990#2 players" becomes two lines. A missing
			// key yields empty text.
			description = description.replaceAll("#","\n");
			textBack = view.findViewById(R.id.txtDescription);
			textBack.setText(description);
		}
	}



	/**
	 * Pages come from list in order. After addFragment or deleteFragment, the caller must call
	 * notifyDataSetChanged for the pager to update.
	 */
	public class DescriptionPageAdapter extends FragmentStatePagerAdapter {
		ArrayList<Fragment> list = new ArrayList<Fragment>();

		public DescriptionPageAdapter(FragmentManager fragmentManager, Context context) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Returns POSITION_NONE for fragments no longer in the list, otherwise their index.
		 */
		@Override
		public int getItemPosition(@NonNull Object object) {
			// indexOf relies on Fragment equality, which is identity, so only a removed instance
			// gets POSITION_NONE and is destroyed.
			int index = list.indexOf(object);
			if (index == -1)
				return POSITION_NONE;
			else
				return index;
		}

		public void addFragment(Fragment fragment) {
			list.add(fragment);
		}

		/**
		 * Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException.
		 */
		public void deleteFragment(int position) {
			list.remove(position);
		}
	}


}
