/*
 * Hosts the home screen: a navigation drawer tied to the toolbar, an options menu, a banner ad and
 * five buttons that each open their own screen. onCreate inflates the layout first, because
 * setToolbar and the listeners use views from it. One interstitial ad is loaded up front and
 * shared by all five button handlers, which show it only once it has finished loading. After each
 * close, a new ad is requested 30 seconds later. Back closes an open drawer before it asks whether
 * to leave.
 */
package com.norvaria.arduino

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    // Checked by onBackPressed: while it is false, Back with the drawer closed shows the exit
    // dialog instead of doing nothing.
    var exit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setToolbar()

        // Returning true marks the tapped item as handled, and any id outside the three cases
        // falls through to false.
        findViewById<NavigationView>(R.id.navigation_menu).setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.nav_home -> {
                    myDrawerLayout.closeDrawer(GravityCompat.START)
                    return@setNavigationItemSelectedListener true
                }
                R.id.nav_more_app -> {
                    // Each link item also closes the drawer, so it is not still open when the user
                    // comes back from the store.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"))
                        startActivity(intent)

                    myDrawerLayout.closeDrawer(GravityCompat.START)
                    return@setNavigationItemSelectedListener true
                }
                R.id.nav_rate -> {
                    // The market: scheme opens this app's own listing in the store app rather than
                    // a web page.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norvaria.arduino"))
                        startActivity(intent)
                    myDrawerLayout.closeDrawer(GravityCompat.START)
                    return@setNavigationItemSelectedListener true
                }
            }
            return@setNavigationItemSelectedListener false
        }


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // It is created once per onCreate, so all five button handlers below share this one ad and
        // its loaded state.
        val intAd = InterstitialAd(this)
        intAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        intAd.loadAd(AdRequest.Builder().build())
        // Reload the interstitial 30 seconds after it has been closed
        intAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                // Handler() binds to the looper of the thread that calls onAdClosed, and the
                // reload runs there.
                Handler().postDelayed({
                    intAd.loadAd(AdRequest.Builder().build())
                }, 30000)
            }
        }


        // The new screen is started before the check. isLoaded stays false until a request
        // finishes, so early taps show no ad.
        btn1.setOnClickListener {
            val intent = Intent(this, button_1::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }

        btn2.setOnClickListener {
            val intent = Intent(this, button_2::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        btn3.setOnClickListener {
            val intent = Intent(this, button_3::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        btn4.setOnClickListener {
            val intent = Intent(this, button_4::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
        btn5.setOnClickListener {
            val intent = Intent(this, button_5::class.java)
            startActivity(intent)
            if (intAd.isLoaded) intAd.show()
        }
    }



    // It must run after setContentView because it uses myToolbar and myDrawerLayout. syncState
    // makes the toggle icon match the drawer's current open or closed state.
    fun setToolbar() {
        setSupportActionBar(myToolbar)
        val drawerToggle = ActionBarDrawerToggle(this, myDrawerLayout, myToolbar, R.string.open, R.string.close)
        myDrawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.option_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // item!! throws if the menu passes null. Every branch falls through to the super call, whose
    // result is returned for all items.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.about -> {
                val aboutIntent = Intent(this, AboutActivity::class.java)
                startActivity(aboutIntent)
            }

            R.id.exit -> {
                finish()
                // finish() only closes this screen, and System.exit(0) then ends the whole
                // process.
                System.exit(0)
            }

            R.id.share -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val shareLink = "https://play.google.com/store/apps/developer?id=Example+Studio"
                val shareTitle = "visit Example Studio..."
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                startActivity(Intent.createChooser(shareIntent, "Share Via"))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // super.onBackPressed is never called, so Back alone never closes this screen. It either shuts
    // the drawer or shows the dialog, and only the dialog's Yes button finishes the activity.
    override fun onBackPressed() {

        if (myDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            myDrawerLayout.closeDrawer(GravityCompat.START)
        } else if (!exit) {
            val alert = AlertDialog.Builder(this)
            alert.setIcon(R.drawable.warning2)
            alert.setTitle("Do you really want to exit?")
            alert.setMessage("If you like our App, please rate us on Play Store")
            alert.setNeutralButton("RATE US") { _, _ ->
                Toast.makeText(this, "Thank you for rating us!", Toast.LENGTH_SHORT).show()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norvaria.arduino"))
                startActivity(intent)
            }
            // The empty handler still dismisses the dialog and leaves the user on this screen.
            alert.setNegativeButton("No") { _, _ -> }
            alert.setPositiveButton("Yes") { _, _ -> finish() }
            alert.show()
        }
    }
}
