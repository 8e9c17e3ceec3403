/*
 * Robolectric tests that drive the app's screens the way a user would: the splash hand-off, the
 * section buttons and their fifty topics, the drawer, the options menu, the back-press dialog and
 * the About text. Each test builds activities with start, clicks views or menu items, then reads
 * the intents the activity asked to start through started, which takes them one at a time. The
 * main looper is paused, so time passes only through idle and settle. Ad behaviour is checked by
 * counting the messages that the ad classes log under the tag "Ads".
 */
package com.norvaria.arduino

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Expected link of the drawer's more-apps item, and also the text that the share menu item
     * sends.
     */
    private val developer = "https://play.google.com/store/apps/developer?id=Example+Studio"
    /**
     * Expected link for rating the app, used by both the drawer item and the neutral button of the
     * exit dialog.
     */
    private val market = "market://details?id=com.norvaria.arduino"

    /**
     * Turning activity checking on makes a start fail if no manifest activity matches the intent;
     * setup() then runs the activity through create, start, resume and visible.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Each call removes the next recorded intent from the queue, so a second call sees the
     * following start, or null if there is none.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Counts exact matches only; the log builds up over a test unless it is cleared, as the
     * section test does before each section.
     */
    private fun ads(asked: String) = ShadowLog.getLogsForTag("Ads").count { it.msg == asked }

    /**
     * Moves the paused main looper's clock forward and runs every task that falls due.
     */
    private fun idle(millis: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis))

    // Lets an animated drawer move: its slide advances, and then its state, only when it is drawn.
    private fun settle(activity: Activity) = repeat(2) {
        idle(1000)
        // A 1×1 bitmap is enough, because the draw is needed only for its side effects.
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun splashAnimatesThenOpensMainAfterTwoSeconds() {
        // Only create() runs here, so the clock reading next to it marks when the two-second delay
        // starts.
        val launch = Robolectric.buildActivity(SplashActivity::class.java).create()
        val created = SystemClock.uptimeMillis()
        val splash = launch.get()
        assertTrue(splash.findViewById<View>(R.id.myCompanyName).animation is TranslateAnimation)
        assertTrue(splash.findViewById<View>(R.id.myLogo).animation is AlphaAnimation)
        // Drawing the animations moves the clock on; the 2 s count from onCreate.
        launch.start().resume().visible()
        // Idles to 1 ms before the deadline. For example, if created is 100 and drawing has moved
        // the clock to 150, it idles 1949 ms, to 2099, one short of 2100.
        idle(created + 1999 - SystemClock.uptimeMillis())
        assertNull(started(splash))
        idle(1)
        assertEquals(MainActivity::class.java.name, started(splash).component!!.className)
        assertTrue(splash.isFinishing)
        // Back during the delay leaves the app; the main screen must not open after it.
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Back, then a full teardown, must cancel the pending start of the main screen, so the
        // later 2000 ms idle finds no intent.
        left.get().onBackPressed()
        left.pause().stop().destroy()
        idle(2000)
        assertNull(started(left.get()))
    }

    @Test
    fun sectionButtonsOpenSectionsAndShowTheInterstitialAgainOnlyAfterThirtySeconds() {
        val main = start(MainActivity::class.java)
        val names = listOf("Basics", "Pins", "Programming", "Sensors", "Outputs")
        for (n in 1..5) {
            // Button ids are looked up by name, so btn1 to btn5 must exist in the layout.
            val button = main.findViewById<Button>(main.resources.getIdentifier("btn$n", "id", main.packageName))
            assertEquals(names[n - 1], button.text)
            button.performClick()
            assertEquals("com.norvaria.arduino.button_$n", started(main).component!!.className)
        }
        // Five clicks load the banner once and show the interstitial once, so only the first click
        // within the window shows it.
        assertEquals(1, ads("banner loadAd"))
        assertEquals(1, ads("interstitial show"))
        // After 30 s the next click shows the interstitial again, bringing the count to 2.
        idle(30000)
        main.findViewById<View>(R.id.btn1).performClick()
        assertEquals(2, ads("interstitial show"))
    }

    @Test
    fun drawerItemsCloseTheDrawerAndOpenTheStore() {
        val main = start(MainActivity::class.java)
        val drawer = main.findViewById<DrawerLayout>(R.id.myDrawerLayout)
        val menu = main.findViewById<NavigationView>(R.id.navigation_menu).menu
        // With checking off, ACTION_VIEW intents for store links are recorded even though no
        // activity here handles them.
        shadowOf(main.application).checkActivities(false)
        // Home has a null link because it must start nothing; intent?.dataString is then null too.
        for ((item, link) in listOf(R.id.nav_home to null, R.id.nav_more_app to developer, R.id.nav_rate to market)) {
            // Passing false opens the drawer at once, with no animation to wait for.
            drawer.openDrawer(GravityCompat.START, false)
            menu.performIdentifierAction(item, 0)
            // The item's close is animated, so it completes only after settle lets it draw.
            settle(main)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            val intent = started(main)
            assertEquals(link, intent?.dataString)
            if (link != null) assertEquals(Intent.ACTION_VIEW, intent.action)
        }
    }

    @Test
    fun optionsMenuOpensAboutSharesAndExits() {
        val main = start(MainActivity::class.java)
        shadowOf(main).clickMenuItem(R.id.about)
        assertEquals(AboutActivity::class.java.name, started(main).component!!.className)

        // Checking is off again because the chooser intent has no handling activity in the test
        // environment.
        shadowOf(main.application).checkActivities(false)
        shadowOf(main).clickMenuItem(R.id.share)
        val chooser = started(main)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(developer, share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("visit Example Studio...", share.getStringExtra(Intent.EXTRA_SUBJECT))

        val exits = mutableListOf<Int>()
        // Catches System.exit: checkExit records the status and throws so the JVM keeps running.
        // The empty checkPermission allows everything else, including the reset at the end.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit")
            }
        })
        try {
            // The SecurityException from checkExit comes up through the click and is caught here.
            shadowOf(main).clickMenuItem(R.id.exit)
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(listOf(0), exits)
        // Because the exit call throws, this holds only if finish ran before System.exit.
        assertTrue(main.isFinishing)
    }

    @Test
    fun backClosesTheDrawerElseAsksBeforeExiting() {
        val main = start(MainActivity::class.java)
        val drawer = main.findViewById<DrawerLayout>(R.id.myDrawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        // With the drawer open, back only closes it and opens no dialog.
        main.onBackPressed()
        settle(main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(ShadowDialog.getLatestDialog())
        shadowOf(main.application).checkActivities(false)

        // Each back press opens a new exit dialog; idle(0) then runs whatever the chosen button
        // posted.
        fun answer(button: Int) {
            main.onBackPressed()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle(0)
        }
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(main.isFinishing)
        // Neutral shows a thank-you toast and opens the rating link, but the screen stays.
        answer(DialogInterface.BUTTON_NEUTRAL)
        assertEquals("Thank you for rating us!", ShadowToast.getTextOfLatestToast())
        assertEquals(market, started(main).dataString)
        assertFalse(main.isFinishing)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(main.isFinishing)
    }

    @Test
    fun eachSectionButtonOpensItsTopicWhichShowsTheButtonsLabelAndItsText() {
        val titles = mutableSetOf<CharSequence>()
        // Each section's ten buttons have ids made of this prefix and 1 to 10, for example ba3 in
        // section 2.
        for ((index, prefix) in listOf("sa", "ba", "c", "d", "e").withIndex()) {
            val n = index + 1
            ShadowLog.clear()
            // The unchecked cast is needed because Class.forName returns Class<*>.
            val section = start(Class.forName("com.norvaria.arduino.button_$n") as Class<Activity>)
            for (m in 1..10) {
                val button = section.findViewById<Button>(section.resources.getIdentifier("$prefix$m", "id", section.packageName))
                button.performClick()
                val intent = started(section)
                assertEquals("com.norvaria.arduino.button_${n}_$m", intent.component!!.className)
                // The topic is started with the section's own intent, as it would be on a device.
                val topic = start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                // The topic's action bar title must match the label of the button that opened it.
                assertEquals(button.text, topic.title)
                assertTrue(topic.findViewById<TextView>(R.id.topicText).text.length > 40)
                titles.add(topic.title)
            }
            assertEquals(1, ads("banner loadAd"))
            assertEquals(1, ads("interstitial show"))
        }
        // Fifty distinct titles across 5×10 topics means no two topics share a title.
        assertEquals(50, titles.size)
    }

    @Test
    fun aboutShowsWhatTheAppIsItsVersionAndItsMaker() {
        val about = start(AboutActivity::class.java)
        assertEquals("About", about.title)
        val text = about.findViewById<TextView>(R.id.topicText).text.toString()
        // Passing the text as the message prints it if the assertion fails.
        assertTrue(text, text.contains("five sections") && text.contains("Version 1.0") && text.contains("Example Studio"))
    }
}
