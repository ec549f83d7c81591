/*
 * Base of the main screen. onCreate binds activity_main, then attaches a ToneAdapter to the
 * ringtone list. The adapter draws each ringtone row and turns its taps into the two abstract
 * calls that a subclass implements. The list stays empty until something adds ringtones to
 * toneAdapter.
 */
package ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dranofen.ringtones.original.ringtones.R
import databinding.ActivityMainBinding
import model.Ringtone

/** The main screen's frame: its data-bound layout and the ringtone list. */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    lateinit var toneAdapter: ToneAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        toneAdapter = ToneAdapter()
        // binding has to exist before this line, since the list is reached through it.
        binding.includeContentMain.ringtoneList.adapter = toneAdapter
    }

    abstract fun onToneItemSelected(toneItem: Ringtone)

    abstract fun onToneSettingsRequested(index: Int, toneItem: Ringtone)

    /** A row a ringtone: a tap plays it, its settings button opens its settings. */
    inner class ToneAdapter : ArrayAdapter<Ringtone>(this, R.layout.item_ringtone) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row gets every view and both click listeners set again, so a reused row
            // never keeps the previous tone.
            val row = convertView ?: layoutInflater.inflate(R.layout.item_ringtone, parent, false)
            val tone = getItem(position)!!
            row.findViewById<ImageView>(R.id.ringtone_icon).setImageResource(tone.icon)
            row.findViewById<TextView>(R.id.ringtone_name).text = tone.name
            row.setOnClickListener { onToneItemSelected(tone) }
            // The row position goes along with the tone, so the subclass knows the tone's list
            // index.
            row.findViewById<View>(R.id.ringtone_settings).setOnClickListener { onToneSettingsRequested(position, tone) }
            return row
        }
    }
}
