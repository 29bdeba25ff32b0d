package com.zenreria.zdzq

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper past the screens' posted and 500 ms delayed work, and Glide's. */
fun idle() = repeat(3) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    Thread.sleep(20)
}

fun <T : Activity> launch(screen: Class<T>, intent: android.content.Intent? = null): T =
    Robolectric.buildActivity(screen, intent).setup().get().also { idle() }

/** Starts the activity that the app asked for last, which must be a screen. */
fun <T : Activity> next(screen: Class<T>): T {
    idle()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(screen.name, intent.component!!.className)
    return launch(screen, intent)
}

fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the launcher's tab bar at position and returns the tab it shows. */
fun MainActivity.tab(position: Int): Fragment {
    mBinding.tabs.row(position).performClick()
    idle()
    return supportFragmentManager.findFragmentById(R.id.container)!!
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
