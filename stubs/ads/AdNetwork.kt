// Stand-in for the ad network, which can't be had here: the interstitial closes at once, so the
// caller's pending action runs, and a banner is a plain view with a word on it.
package ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView

object AdNetwork {
    fun showInterstitial(activity: Activity, onClosed: () -> Unit) = activity.runOnUiThread(onClosed)

    fun showBanner(container: ViewGroup) {
        container.removeAllViews()
        container.addView(TextView(container.context).apply { text = "广告" })
    }
}
