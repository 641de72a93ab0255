/*
 * Gives each of fifteen code screens and the about screen its own activity class, each only
 * passing a string resource id to a shared base that inflates one layout and shows that string in
 * its single text view.
 */
package com.brilera.unlockcodes

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

// A screen under the action bar that shows one text: the codes of one brand, or the about text.
abstract class TextActivity(private val textId: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)
        // The Int is read as a string resource id, so textId must name a string resource. The text
        // is set again on every creation, including after rotation.
        findViewById<TextView>(R.id.text).setText(textId)
    }
}

/**
 * Keep the names Button1 to Button15: the test builds each expected class name by replacing the 1
 * in Button1 with the button's number.
 */
class Button1 : TextActivity(R.string.button1)
class Button2 : TextActivity(R.string.button2)
class Button3 : TextActivity(R.string.button3)
class Button4 : TextActivity(R.string.button4)
class Button5 : TextActivity(R.string.button5)
class Button6 : TextActivity(R.string.button6)
class Button7 : TextActivity(R.string.button7)
class Button8 : TextActivity(R.string.button8)
class Button9 : TextActivity(R.string.button9)
class Button10 : TextActivity(R.string.button10)
class Button11 : TextActivity(R.string.button11)
class Button12 : TextActivity(R.string.button12)
class Button13 : TextActivity(R.string.button13)
class Button14 : TextActivity(R.string.button14)
class Button15 : TextActivity(R.string.button15)
class AboutActivity : TextActivity(R.string.about)
