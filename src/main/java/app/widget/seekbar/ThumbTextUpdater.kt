/*
 * A Runnable that applies the captured progress, thumb text and fromUser flag to the seek bar when
 * it runs.
 */
package app.widget.seekbar

import com.caldenex.medical.widget.seekbar.TextSeekBar

class ThumbTextUpdater(val seekBar: TextSeekBar, val progress: Float,
                       val thumbText: String, val fromUser: Boolean) : Runnable {
    override fun run() {
        seekBar.updateThumb(progress, thumbText, fromUser )
    }

}
