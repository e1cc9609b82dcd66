/*
 * Presents a category screen whose buttons, VIP card and options menu lead to other screens of the
 * app, with IronSource interstitial ads placed in front of navigation. Each category button passes
 * a number to startActivity(int). That method either opens the matching screen at once or, when
 * showInterstitial reports an ad was shown, installs a listener whose close or show-failure
 * callback opens the same screen. onBackPressed follows the same ad-then-navigate pattern toward a
 * different target and finishes this activity. IronSource holds one interstitial listener shared
 * by both paths, and onResume and onPause forward lifecycle events to the SDK.
 */
package com.zenvidex.mame4droid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.varunest.sparkbutton.SparkButton;

import guy4444.smartrate.SmartRate;

public class Categiesarcade extends AppCompatActivity{

    /**
     * The VIP card wraps btnVip; its visibility is set once in onCreate from a static flag.
     */
    CardView cardVip;
    SparkButton btnFight, btnPuzzle, btnVip;
    SharedPreferences sp;
    SharedPreferences.Editor e;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the app-private "MyPref" preferences through the application context, so any
        // component using the same name shares one file; e is an editor bound to it.
        sp = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        e = sp.edit();

        // setContentView must run before the findViewById calls below, otherwise they return null
        // and setting the click listeners throws.
        setContentView(R.layout.cat_acti_mark_of);

        cardVip = findViewById(R.id.cardVip);
        btnFight = findViewById(R.id.btnFight);
        btnPuzzle = findViewById(R.id.btnPuzzle);
        btnVip = findViewById(R.id.btnVip);

        // Fight passes 1 and Puzzle passes 4; both fall in the 0 to 6 range, so each opens
        // BismilahAarcade with that number as the CAT extra.
        btnFight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(1);
            }
        });

        btnPuzzle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(4);
            }
        });

        // HUM is read only here, so a change after onCreate does not show or hide the card until
        // the activity is created again. INVISIBLE, unlike GONE, keeps the card's space in the
        // layout.
        if (AlahoAkabrarcade.HUM) {
            cardVip.setVisibility(View.VISIBLE);
        } else {
            cardVip.setVisibility(View.INVISIBLE);
        }

        // VIP passes 6, the last value that still opens BismilahAarcade, so it differs from Fight
        // and Puzzle only in the CAT extra.
        btnVip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(6);
            }
        });
    }

    /**
     * Opens the screen for the given category, passing it as the "CAT" extra. Values 0 to 6 open
     * BismilahAarcade, 7 opens AlahoAkabrarcade and 8 opens Aarcadeqs. Any other value opens
     * nothing. When an ad is shown, navigation waits until the ad closes.
     */
    public void startActivity(final int category) {
        // showInterstitial already shows an ad when one is ready; a false result means it
        // requested a load instead, so a later click may find an ad ready.
        if (!showInterstitial()) {

            // Categories 0 to 6 build identical intents apart from the CAT value, and 7 and 8 only
            // change the target class. startActivity(intent) resolves to the Activity overload
            // that takes an Intent, not to this int method, so there is no recursion. The
            // application context only names the package for the explicit component; the launch
            // itself goes through this activity.
            if (category == 0) {
                Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                intent.putExtra("CAT", category);
                startActivity(intent);

            } else if (category == 1) {
                Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                intent.putExtra("CAT", category);
                startActivity(intent);

            } else if (category == 2) {
                Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                intent.putExtra("CAT", category);
                startActivity(intent);

            } else if (category == 3) {
                Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                intent.putExtra("CAT", category);
                startActivity(intent);

            } else if (category == 4) {
                Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                intent.putExtra("CAT", category);
                startActivity(intent);

            } else if (category == 5) {
                Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                intent.putExtra("CAT", category);
                startActivity(intent);

            } else if (category == 6) {
                Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                intent.putExtra("CAT", category);
                startActivity(intent);

            } else if (category == 7) {
                Intent intent = new Intent(getApplicationContext(), AlahoAkabrarcade.class);
                intent.putExtra("CAT", category);
                startActivity(intent);

            } else if (category == 8) {
                Intent intent = new Intent(getApplicationContext(), Aarcadeqs.class);
                intent.putExtra("CAT", category);
                startActivity(intent);
            }
        } else {
            // The anonymous listener captures category, so the close callback opens the same target
            // as the no-ad path. onBackPressed sets its own listener, and the one set last is the
            // one IronSource calls.
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialAdReady() {

                }
                @Override
                public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                    // A failed load asks for another right away; nothing is opened here, because
                    // navigation in this path waits for the close or show-failure callback.
                    IronSource.loadInterstitial();
                }

                @Override
                public void onInterstitialAdOpened() {}

                @Override
                public void onInterstitialAdClosed() {

                    // Inside the anonymous listener, getApplicationContext and
                    // startActivity(Intent) resolve to the enclosing activity, since
                    // InterstitialListener declares neither. The chain mirrors the no-ad branch,
                    // so a category outside 0 to 8 closes the ad and opens nothing.
                    if (category == 0) {
                        Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                        intent.putExtra("CAT", category);
                        startActivity(intent);

                    } else if (category == 1) {
                        Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                        intent.putExtra("CAT", category);
                        startActivity(intent);

                    } else if (category == 2) {
                        Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                        intent.putExtra("CAT", category);
                        startActivity(intent);

                    } else if (category == 3) {
                        Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                        intent.putExtra("CAT", category);
                        startActivity(intent);

                    } else if (category == 4) {
                        Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                        intent.putExtra("CAT", category);
                        startActivity(intent);

                    } else if (category == 5) {
                        Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                        intent.putExtra("CAT", category);
                        startActivity(intent);

                    } else if (category == 6) {
                        Intent intent = new Intent(getApplicationContext(), BismilahAarcade.class);
                        intent.putExtra("CAT", category);
                        startActivity(intent);

                    } else if (category == 7) {
                        Intent intent = new Intent(getApplicationContext(), AlahoAkabrarcade.class);
                        intent.putExtra("CAT", category);
                        startActivity(intent);

                    } else if (category == 8) {
                        Intent intent = new Intent(getApplicationContext(), Aarcadeqs.class);
                        intent.putExtra("CAT", category);
                        startActivity(intent);
                    }
                }

                @Override
                public void onInterstitialAdShowSucceeded() {

                }

                // A failed show also asks for a new ad, so later calls have one to display, and
                // opens the chosen screen as a closed ad would.
                @Override
                public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                    IronSource.loadInterstitial();
                    onInterstitialAdClosed();
                }

                @Override
                public void onInterstitialAdClicked() {}

            });


            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            }

        }
    }



    /**
     * Returns true only when an ad was ready and IronSource.showInterstitial was called. Otherwise
     * it starts loading an ad for a later call and returns false.
     */
    public boolean showInterstitial() {

        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
            return true;
        } else {
            IronSource.loadInterstitial();
            return false;
        }
    }
    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflating R.menu.main into the menu and returning true makes the items appear; their
        // clicks arrive in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to mark the click consumed; any other id is passed to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.share:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The store link is built from getPackageName at run time, so the shared text
                // matches the installed package id.
                String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "N64 !");
                shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                // createChooser shows the app picker each time instead of using a remembered
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share "));
                return true;

            case R.id.home:

                // Home opens AlahoAkabrarcade but leaves this activity on the back stack, unlike
                // onBackPressed, which finishes it.
                startActivity(new Intent(this.getApplicationContext(), AlahoAkabrarcade.class));
                return true;

            case R.id.menu_privacy:
                startActivity(new Intent(this, Policies.class));
                return true;

            case R.id.menu_about:
                startActivity(new Intent(this, Abouts.class));
                return true;

            case R.id.menu_rate_app:
                // SmartRate shows its rating dialog in the given accent color and white, then
                // reports the user's rating to userRating as i.
                SmartRate.Rate(this, Color.parseColor("#E44643"), Color.WHITE, new SmartRate.CallBack_UserRating() {
                    @Override
                    public void userRating(int i) {
                        // Ratings of 4 and up open the store listing: i = 5 opens it, while i = 3
                        // goes straight to finish. Every branch ends by finishing this activity.
                        if (i >= 4) {
                            String url = "market://details?id=" + getPackageName();
                            // The market URI needs an installed app that handles it; without one,
                            // startActivity throws ActivityNotFoundException and the same listing
                            // opens over http in whatever app handles web links.
                            try {
                                Intent iRate = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(iRate);
                                finish();
                            } catch (ActivityNotFoundException e) {
                                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                                startActivity(viewIntent);
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * With ADS off, back opens BismilahAarcade. With ADS on, it opens AlahoAkabrarcade, either at
     * once or after the interstitial closes or fails to show. While an ad is showing, this screen
     * stays open until the close callback finishes it.
     */
    @Override
    public void onBackPressed() {

        // ADS is a static flag on ActivitySplash; it decides both whether an ad is tried and which
        // screen back leads to.
        if (ActivitySplash.ADS) {
            // As in startActivity(int), a false result means no ad was shown and a load was
            // requested, so navigation happens immediately.
            if (!showInterstitial()) {
                startActivity(new Intent(this.getApplicationContext(), AlahoAkabrarcade.class));
                finish();
            } else {
                // Replaces any listener that startActivity(int) set earlier, so from here on,
                // closing an ad leads to AlahoAkabrarcade rather than to a category screen.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdReady() {

                    }
                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                        IronSource.loadInterstitial();
                    }

                    @Override
                    public void onInterstitialAdOpened() {}

                    @Override
                    public void onInterstitialAdClosed() {
                        // Requesting the next ad before leaving lets a later showInterstitial call
                        // find one ready.
                        IronSource.loadInterstitial();
                        startActivity(new Intent(getApplicationContext(), AlahoAkabrarcade.class));
                        finish();
                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {

                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                        // Unlike the category listener, this one does not load on show failure
                        // itself; it relies on onInterstitialAdClosed, which does.
                        onInterstitialAdClosed();
                    }

                    @Override
                    public void onInterstitialAdClicked() {}

                });


                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                }

            }
        } else {
            // This path starts BismilahAarcade without a CAT extra, unlike the category buttons,
            // so that screen receives no category number from here.
            startActivity(new Intent(getApplicationContext(), BismilahAarcade.class));
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // IronSource.onResume and onPause mirror the activity lifecycle. Both overrides must call
        // super, or Android throws SuperNotCalledException.
        IronSource.onResume(this);

    }


    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
