// Stand-in for an interstitial ad network, which can't be had here: it shows no ad and reports it
// closed at once, so that what follows the ad runs as after a real one.
package ads

object InterstitialAd {
    fun show(onClosed: () -> Unit) = onClosed()
}
