package com.norvaria.arduino

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import kotlinx.android.synthetic.main.topic.*

/**
 * One topic: its title in the action bar and its text below. Each button_N_M screen names its own
 * two strings.
 */
open class TopicActivity(val titleRes: Int, val textRes: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.topic)
        setTitle(titleRes)
        topicText.text = text()
    }

    open fun text(): CharSequence = getString(textRes)
}
