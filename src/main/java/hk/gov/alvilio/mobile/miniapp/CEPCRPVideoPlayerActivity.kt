/*
 * Plays a local video file, whose path arrives as the "path" string extra, full screen with the
 * status and navigation bars hidden. It finishes at once if that path is empty, missing or
 * unreadable. onCreate binds the views, hands the file to the VideoView and then wires the
 * listeners, and playback starts only when the prepared callback fires, which also sizes the seek
 * bar to the duration. Two main-thread handlers carry the timing: one reposts a progress refresh
 * every 100 ms, and the other hides the back button and nav bar 3 seconds after the latest
 * showControls call. The controlsHidden flag decides whether a tap only reveals the controls or
 * acts on playback.
 */
package hk.gov.alvilio.mobile.miniapp

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

import hk.gov.alvilio.mobile.R

import java.io.File

class CEPCRPVideoPlayerActivity : AppCompatActivity() {
    private lateinit var rootLayout: RelativeLayout
    private lateinit var videoView: VideoView
    private lateinit var progressBar: ProgressBar
    private lateinit var btnBack: ImageView
    private lateinit var btnResume: ImageView
    private lateinit var navBar: RelativeLayout
    private lateinit var btnPause: ImageView
    private lateinit var seekBar: SeekBar
    private lateinit var tvCurrentTime: TextView
    private lateinit var tvTotalTime: TextView

    /**
     * True while the back button and nav bar are gone; every tap handler reads it to choose
     * between revealing the controls and acting on playback.
     */
    private var controlsHidden = true
    /**
     * The hide timer and the progress loop use separate handlers, so clearing this one with
     * removeCallbacksAndMessages(null) never stops the progress refresh.
     */
    private val hideHandler = Handler(Looper.getMainLooper())
    private val progressHandler = Handler(Looper.getMainLooper())
    private val hideDelayMs = 3000L
    private val progressIntervalMs = 100L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cepcrp_video_player)

        // Lets content draw edge to edge behind the system bars; the ?. call below skips hiding
        // the bars when the window returns no insets controller.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = window.insetsController
        controller?.apply {
            hide(WindowInsets.Type.statusBars())
            hide(WindowInsets.Type.navigationBars())
            // Bars that the user swipes in show only transiently and then hide again.
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // A null or empty extra ends the activity before any view is bound.
        val filePath = intent.getStringExtra("path")
        if (filePath.isNullOrEmpty()) {
            finish()
            return
        }

        val file = File(filePath)
        if (!file.exists() || !file.canRead()) {
            finish()
            return
        }

        // Order matters: the lateinit views must be bound before loadVideo and setListeners
        // dereference them.
        bindViews()
        loadVideo(file)
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        showControls()
    }

    override fun onPause() {
        // Only the auto-hide timer is cleared here; the progress loop keeps reposting until
        // onDestroy drains its handler.
        hideHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroy() {
        // Both handlers are drained so that no pending runnable touches views after the activity
        // is destroyed.
        hideHandler.removeCallbacksAndMessages(null)
        progressHandler.removeCallbacksAndMessages(null)
        // Views are not bound when onCreate finished early
        if (::videoView.isInitialized) {
            videoView.stopPlayback()
        }
        super.onDestroy()
    }

    private fun bindViews() {
        rootLayout = findViewById(R.id.layout)
        videoView = findViewById(R.id.video_view)
        progressBar = findViewById(R.id.progress_bar)
        btnBack = findViewById(R.id.btn_back)
        btnResume = findViewById(R.id.btn_resume)
        navBar = findViewById(R.id.nav_bar)
        btnPause = findViewById(R.id.btn_pause)
        tvCurrentTime = findViewById(R.id.tv_current_time)
        seekBar = findViewById(R.id.seek_bar)
        tvTotalTime = findViewById(R.id.tv_total_time)
    }

    private fun setListeners() {
        rootLayout.setOnClickListener { onLayoutClick(it) }
        btnBack.setOnClickListener { onBackClick(it) }
        videoView.setOnClickListener { onVideoClick(it) }
        btnPause.setOnClickListener { onPauseClick(it) }
        
        // 播放进度更新
        // This runnable reposts itself every 100 ms for as long as the handler runs. Position and
        // time are refreshed only while playing.
        progressHandler.postDelayed(object : Runnable {
            override fun run() {
                if (videoView.isPlaying) {
                    val current = videoView.currentPosition
                    seekBar.progress = current
                    tvCurrentTime.text = formatTime(current)
                }
                progressHandler.postDelayed(this, progressIntervalMs)
            }
        }, progressIntervalMs)

        // SeekBar拖动监听
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Setting progress from the refresh loop also fires this callback, with fromUser
                // false, so only drags by the user are acted on.
                if (fromUser) {
                    // 用户拖动时，暂停并跳转
                    videoView.pause()
                    videoView.seekTo(progress)
                    btnResume.visibility = android.view.View.VISIBLE
                    btnPause.setImageResource(android.R.drawable.ic_media_play)
                    tvCurrentTime.text = formatTime(progress)
                    showControls()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // 开始拖动
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 停止拖动
            }
        })
    }

    private fun loadVideo(file: File) {
        val uri = Uri.fromFile(file)
        videoView.setVideoURI(uri)

        // Both listeners are attached after the source is set; playback and the seek bar range
        // depend on the prepared callback.
        videoView.setOnPreparedListener {
            onVideoPrepared(it)
        }

        videoView.setOnCompletionListener {
            onVideoCompleted(it)
        }
    }

    private fun onLayoutClick(view: android.view.View) {
        showControls()
    }

    private fun onBackClick(view: android.view.View) {
        // A tap while the controls are hidden only reveals them; otherwise it closes the screen.
        if (controlsHidden) {
            showControls()
        } else {
            finish()
        }
    }

    private fun onVideoClick(view: android.view.View) {
        // The first tap only shows the controls, and a tap while they are visible toggles
        // playback. Pausing re-arms the hide timer, while resuming leaves the pending timer as it
        // is.
        if (controlsHidden) {
            showControls()
        } else {
            if (videoView.isPlaying) {
                videoView.pause()
                btnResume.visibility = android.view.View.VISIBLE
                btnPause.setImageResource(android.R.drawable.ic_media_play)
                showControls()
            } else {
                videoView.start()
                btnResume.visibility = android.view.View.GONE
                btnPause.setImageResource(android.R.drawable.ic_media_pause)
            }
        }
    }

    private fun onPauseClick(view: android.view.View) {
        // Unlike a tap on the video, this acts on playback at once, re-arming the hide timer
        // first.
        showControls()
        if (videoView.isPlaying) {
            videoView.pause()
            btnResume.visibility = android.view.View.VISIBLE
            btnPause.setImageResource(android.R.drawable.ic_media_play)
        } else {
            videoView.start()
            btnResume.visibility = android.view.View.GONE
            btnPause.setImageResource(android.R.drawable.ic_media_pause)
        }
    }

    private fun onVideoPrepared(player: android.media.MediaPlayer) {
        progressBar.visibility = android.view.View.GONE
        // The duration in milliseconds becomes the seek bar max, so progress maps one to one onto
        // playback positions.
        tvTotalTime.text = formatTime(player.duration)
        seekBar.max = player.duration
        videoView.start()
    }

    private fun onVideoCompleted(player: android.media.MediaPlayer) {
        btnResume.visibility = android.view.View.VISIBLE
        btnPause.setImageResource(android.R.drawable.ic_media_play)
        // The refresh loop stops updating once isPlaying turns false and may have last shown an
        // earlier time, so the label is set to the full duration.
        tvCurrentTime.text = formatTime(videoView.duration)
    }

    private fun onAutoHide() {
        hideControls()
    }

    private fun showControls() {
        controlsHidden = false
        btnBack.visibility = android.view.View.VISIBLE
        navBar.visibility = android.view.View.VISIBLE
        // Clearing first keeps only one pending hide, so each call pushes the hide back to a full
        // 3 s from now.
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.postDelayed({ onAutoHide() }, hideDelayMs)
    }

    private fun hideControls() {
        controlsHidden = true
        btnBack.visibility = android.view.View.GONE
        navBar.visibility = android.view.View.GONE
        hideHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Splits milliseconds with integer division, e.g. 3725000 gives 1 h, 2 min and 5 s and returns
     * "1:02:05", while 65000 has no hours and returns "01:05".
     */
    private fun formatTime(millis: Int): String {
        val seconds = (millis / 1000) % 60
        val minutes = (millis / (1000 * 60)) % 60
        val hours = (millis / (1000 * 60 * 60)) % 24
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
