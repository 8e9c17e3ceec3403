package com.norvaria.arduino

/** What the app is, its version (the manifest's versionName) and its maker. */
class AboutActivity : TopicActivity(R.string.about, R.string.about_text) {

    override fun text(): CharSequence =
        getString(textRes, packageManager.getPackageInfo(packageName, 0).versionName)
}
