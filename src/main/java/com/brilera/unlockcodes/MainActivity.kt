/*
 * Builds the app's main screen: fifteen buttons that each open their own activity, a side
 * navigation drawer, a toolbar options menu and StartApp SDK ads. onCreate must initialise the SDK
 * before it creates the two ad objects. It then preloads an interstitial and a rewarded video, and
 * wires the drawer, the buttons and an interstitial shown at launch. Most button clicks start the
 * target screen and then show the shared interstitial. Back presses and the exit menu item are the
 * two ways out: the first asks for confirmation, the second ends the process at once.
 */
package com.brilera.unlockcodes

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat

import com.google.android.material.navigation.NavigationView
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.VideoListener
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

import kotlinx.android.synthetic.main.activity_main.*

import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {

    /**
     * onBackPressed reads this flag, and the leave dialog appears only while it is false.
     */
    private var exit: Boolean = false
    /**
     * Assigned in onCreate before any click listener is registered, so every click handler that
     * calls showAd finds it initialised.
     */
    private lateinit var startAppAd:StartAppAd
    private lateinit var startAppVideo:StartAppAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        val appId = resources.getString(R.string.startapp_app_id)
        // The SDK is initialised with the app id from resources before any StartAppAd is built or
        // loaded below.
        StartAppSDK.init(this, appId, false)
        // Turns off the SDK's own splash ad, because SplashActivity already shows a splash screen
        // before this one.
        StartAppAd.disableSplash()

        setToolbar()


        startAppAd = StartAppAd(this)
        // AUTOMATIC mode lets the SDK choose the ad format. Loading is asynchronous, and both
        // callbacks only log, so a failed load simply leaves nothing to show.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC,object : AdEventListener{
            override fun onReceiveAd(ad: Ad?) {
                Log.v("AdsWatcher","Intersitial loaded")
            }

            override fun onFailedToReceiveAd(ad: Ad?) {
                Log.v("AdsWatcher","Intersitial Failed")
            }
        })

        startAppVideo = StartAppAd(this)
        // The rewarded video uses its own StartAppAd instance, so it loads and shows independently
        // of the interstitial.
        startAppVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,object : AdEventListener{
            override fun onReceiveAd(ad: Ad?) {
                Log.v("AdsWatcher","Video loaded")
            }

            override fun onFailedToReceiveAd(ad: Ad?) {
                Log.v("AdsWatcher","Video Failed")
            }
        })

        // Runs only when a video plays to the end. It shows a toast and stores no reward state.
        startAppVideo.setVideoListener(object : VideoListener{
            override fun onVideoCompleted() {
                Toast.makeText(this@MainActivity, "Your receive a reward",Toast.LENGTH_SHORT).show()
            }
        })



        val navigationView:NavigationView = findViewById(R.id.navigation_menu)

        navigationView.setNavigationItemSelectedListener(object: NavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when(item.itemId){

                    // Shows an informational dialog and leaves the drawer open behind it.
                    R.id.nav_more_app ->{
                        val alert = AlertDialog.Builder(this@MainActivity)
                        alert.setTitle("More Apps")
                        alert.setMessage("More Apps update Comming Please waiting")
                        alert.show()
                        return true
                    }
                    R.id.nav_rate ->{
                        val intent = Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.brilera.unlockcodes"))
                        startActivity(intent)
                        myDrawerLayout.closeDrawer(Gravity.START)
                        return true
                    }
                    R.id.nav_home ->{
                        myDrawerLayout.closeDrawer(Gravity.START)
                        return true
                    }
                    else -> return false
                }
            }

        })

        //button1
        btn1.setOnClickListener{
            // The new screen starts first and the interstitial is shown afterwards, so the ad
            // appears over the opened screen.
            startActivity(Intent(this,Button1::class.java))
            startAppAd.showAd()
        }
        //button2
        btn2.setOnClickListener{
            startActivity(Intent(this,Button2::class.java))
            startAppAd.showAd()
        }
        //button3
        btn3.setOnClickListener {
            startActivity(Intent(this,Button3::class.java))
            startAppAd.showAd()
        }
        //button4
        btn4.setOnClickListener {
            startActivity(Intent(this, Button4::class.java))
            startAppAd.showAd()
        }
        //button5
        btn5.setOnClickListener{
            // Buttons 5, 7, 12 and 15 open their screens without showing an ad. The other eleven
            // show one.
            startActivity(Intent(this, Button5::class.java))
        }
        //button6
        btn6.setOnClickListener{
            startActivity(Intent(this, Button6::class.java))
            startAppAd.showAd()
        }
        //button7
        btn7.setOnClickListener{
            startActivity(Intent(this, Button7::class.java))
        }
        //button8
        btn8.setOnClickListener {
            startActivity(Intent(this, Button8::class.java))
            startAppAd.showAd()
        }
        //button9
        btn9.setOnClickListener {
            startActivity(Intent(this, Button9::class.java))
            startAppAd.showAd()
        }
        btn10.setOnClickListener {
            startActivity(Intent(this, Button10::class.java))
            startAppAd.showAd()
        }
        btn11.setOnClickListener {
            startActivity(Intent(this, Button11::class.java))
            startAppAd.showAd()
        }
        btn12.setOnClickListener {
            startActivity(Intent(this, Button12::class.java))
        }
        btn13.setOnClickListener {
            startActivity(Intent(this, Button13::class.java))
            startAppAd.showAd()
        }
        btn14.setOnClickListener {
            startActivity(Intent(this, Button14::class.java))
            startAppAd.showAd()
        }
        btn15.setOnClickListener {
            startActivity(Intent(this, Button15::class.java))
        }

        // Tries to show the interstitial right at launch. If the earlier asynchronous load has not
        // finished, adNotDisplayed logs the SDK's error message instead.
        startAppAd.showAd(object : AdDisplayListener{
            override fun adHidden(ad: Ad) {

            }

            override fun adDisplayed(ad: Ad) {
                Log.v("AdsWatcher","Intersitial Display:")
            }

            override fun adClicked(ad: Ad) {

            }

            override fun adNotDisplayed(ad: Ad) {
                Log.v("AdsWatcher","Intersitial not Display:"+ad.errorMessage)
            }
        })

    }

    /**
     * Makes the toolbar the action bar and links it to the drawer. syncState sets the toggle icon
     * to the drawer's current open or closed state, and it relies on setSupportActionBar having
     * run first.
     */
    private fun setToolbar() {
        setSupportActionBar(myToolbar)

        //drawerLayout
        val actionBarDrawerToggle = ActionBarDrawerToggle(
                this, myDrawerLayout, myToolbar,R.string.open, R.string.close
        )
        myDrawerLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.option_menu,menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every branch falls through to the superclass result, so the method returns whatever the
     * default handling returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            R.id.share ->{
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"visit Bright Apps...")
                shareIntent.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=com.brilera.unlockcodes")
                startActivity(Intent.createChooser(shareIntent,"Share Via"))
            }
            R.id.exit -> {
                this.finish()
                // exitProcess ends the whole process right after finish, so no later code or
                // lifecycle callback runs.
                exitProcess(0)
            }
            R.id.about ->{
                startActivity(Intent(this, AboutActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // A back press first closes an open drawer. The leave dialog is shown only when the drawer
        // is already closed.
        if (myDrawerLayout.isDrawerOpen(GravityCompat.START)){
            myDrawerLayout.closeDrawer(GravityCompat.START)
        }else if (!exit){

            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setIcon(R.drawable.ic_warning_black_24dp)
            alertDialog.setTitle("Do you want to leave now?")
            alertDialog.setMessage("If you like this app please rate it in our Play Store")

            // The neutral button thanks the user with a toast and then opens the Play Store page.
            // As with any AlertDialog button, the dialog also closes.
            alertDialog.setNeutralButton("RATE US",DialogInterface.OnClickListener(){dialog, which ->
                Toast.makeText(this@MainActivity,"Please you give me 5 star!",Toast.LENGTH_SHORT).show()
                val intent = Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.brilera.unlockcodes"))
                startActivity(intent)
            })

            // The handler is empty, so choosing this only dismisses the dialog and keeps the user
            // on the screen.
            alertDialog.setNegativeButton("No!",DialogInterface.OnClickListener(){dialog,which ->

            })

            // Finishes only this activity, without the process exit used by the menu's exit item.
            alertDialog.setPositiveButton("Yes!",DialogInterface.OnClickListener(){dialog,which ->
                this@MainActivity.finish()
            })

            alertDialog.show()
        }
    }
}
