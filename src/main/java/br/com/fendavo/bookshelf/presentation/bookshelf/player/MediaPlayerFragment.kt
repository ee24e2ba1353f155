/*
 * Plays one audio or video item through an ExoPlayer and shows it in the fragment's player view.
 * onCreateView reads the path and type, attaches a presenter and calls setupVideoView. There the
 * presenter chooses a local or an online source, and this fragment supplies the data source
 * factory for it. Video gets a controller that hides itself and a button that moves the player
 * view into a full-screen dialog and back; audio keeps its controls on screen. The player and
 * transfer callbacks only write to the log.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.player

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.MediaPlayerFragmentBinding
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.player.MediaPlayerInteractor
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util

class MediaPlayerFragment : Fragment(), Player.EventListener, TransferListener,
    MediaPlayerContract.View {

    internal lateinit var binding : MediaPlayerFragmentBinding

    /**
     * Passed to setControllerShowTimeoutMs; ExoPlayer treats a timeout of zero or less as never
     * hiding the controller on its own.
     */
    private val PLAYER_ALWAYS_VISIBLE = -1
    /**
     * Milliseconds the video controller stays up after the last interaction.
     */
    private val PLAYER_VISIBLE_TIMEOUT = 2000
    /**
     * Read in onCreateView from the arguments that newInstance sets, which a fragment the system
     * recreates gets back.
     */
    private lateinit var mediaPath : String
    /**
     * Only a case-insensitive match with "video" selects video mode; any other value plays as
     * audio.
     */
    private lateinit var type : String
    private var isVideo : Boolean = false
    /**
     * Records whether the player view currently sits in the full-screen dialog; the fullscreen
     * button and Back read it to choose which way to move the view.
     */
    private var isFullscreen = false

    /**
     * Assigned only in setupVideoView when a context is present; reading it before then throws.
     */
    internal lateinit var player : SimpleExoPlayer
    private lateinit var presenter: MediaPlayerPresenter

    /**
     * Built on first use, which is the first switch to full screen, so binding already exists by
     * then.
     */
    private val fullScreenDialog : Dialog by lazy { initFullscreenDialog() }
    /**
     * The first read, in setupVideoView, looks the button up and attaches its click listener. It
     * stays null for good if the controller layout lacks either view.
     */
    private val fullScreenButton : AppCompatImageButton? by lazy { initFullscreenButton() }
    /**
     * Read once when the fragment object is constructed; later token changes do not reach this
     * player.
     */
    private val token : String = ApiState.tokenManager.getAccessToken()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both keys are required; a missing one throws at the !! assertions.
        requireArguments().let {
            mediaPath = it.getString("mediaPath")!!
            type = it.getString("type")!!
        }
        // Inflated before setupVideoView because the factories, the volume lookup and the
        // fullscreen lookup all go through binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.media_player_fragment, container, false)

        // The presenter must be attached before setupVideoView, which asks it to classify the path
        // and build the source.
        presenter = MediaPlayerPresenter(MediaPlayerInteractor())
        presenter.attachView(this)
        // For example, "Video" gives true and "audio" gives false.
        isVideo = type.equals("video", ignoreCase = true)
        setupVideoView()
        return binding.root
    }

    /**
     * Playback stops when the fragment leaves its host. Each view's player is released when that
     * view is destroyed, and a new view builds its own. A fragment the system recreated under
     * another screen may never have built a view, and so has no player or presenter.
     */
    override fun onDetach() {
        super.onDetach()
        if (!::binding.isInitialized) return
        binding.player.player?.stop()
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.player.player?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A fragment that never built a view has no binding, so the release is skipped.
        if (::binding.isInitialized) binding.player.player?.release()
    }

    private fun setupVideoView() {
        context?.let {
            val trackSelector = DefaultTrackSelector(it)
            player = SimpleExoPlayer.Builder(it)
                .setTrackSelector(trackSelector).build()

            // A local path uses the default factory. A remote one also gets the token and the HTTP
            // factory, which reports transfers back to this fragment.
            val mediaSource = if (presenter.isMediaLocal(mediaPath))
                presenter.createOfflineSource(mediaPath,createDefaultDSFactory())
            else
                presenter.createOnlineSource(mediaPath,token,createHTTPDSFactory())


            with(player) {
                setMediaSource(mediaSource)
                prepare()
                // Playback starts on its own as soon as the player is ready.
                playWhenReady = true
                addListener(this@MediaPlayerFragment)
            }

            // Attached before the controller calls so that they act on this player.
            binding.player.player = player
            binding.player.showController()
            // Only video hides its controls on a tap; audio keeps them on screen.
            binding.player.setControllerHideOnTouch(isVideo)
            binding.player.setControllerShowTimeoutMs(if (isVideo) PLAYER_VISIBLE_TIMEOUT else PLAYER_ALWAYS_VISIBLE)

            setupVolumeControl()

            // Reading the lazy property here is what wires the fullscreen click listener.
            fullScreenButton?.visibility = if (isVideo) View.VISIBLE else View.GONE
        }
    }

    override fun createDefaultDSFactory(): DefaultDataSourceFactory {
        return DefaultDataSourceFactory(binding.root.context, Util.getUserAgent(requireContext(), "LanmezaMaestro"))
    }

    override fun createHTTPDSFactory(): DefaultHttpDataSourceFactory {
        // The arguments are the user agent, this fragment as transfer listener, 8000 ms connect
        // and read timeouts, and permission to follow cross-protocol redirects.
        return DefaultHttpDataSourceFactory(Util.getUserAgent(requireContext(), "LanmezaMaestro"), this, 8000, 8000, true)
    }

    /**
     * Wires the volume toggle button and slider inside the player view; nothing is wired unless
     * both views are found.
     */
    private fun setupVolumeControl() {
        val volumeSeekBar = binding.player.findViewById<AppCompatSeekBar>(R.id.volume_seek_bar)
        val volumeButton = binding.player.findViewById<AppCompatImageButton>(R.id.volume_switch)

        if (volumeSeekBar != null && volumeButton != null) {
            // Each tap shows or hides the slider.
            volumeButton.setOnClickListener {
                if (volumeSeekBar.visibility == View.VISIBLE) {
                    volumeSeekBar.visibility = View.GONE
                } else {
                    volumeSeekBar.visibility = View.VISIBLE
                }
            }

            // Maps the player's 0 to 1 volume onto the slider, for example 0.75 becomes 75.
            volumeSeekBar.progress = (player.volume * 100).toInt()

            volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(
                    seekBar: SeekBar, progress: Int,
                    fromUser: Boolean
                ) {
                    // For example, progress 40 sets volume 0.4.
                    player.volume = (progress.toFloat() / 100)
                    // Below 10 the mute icon shows even though sound is still audible, for example
                    // progress 5 gives volume 0.05.
                    val icon = if (progress < 10) R.drawable.ic_volume_off else R.drawable.ic_volume_on
                    volumeButton.setImageDrawable(ContextCompat.getDrawable(binding.root.context, icon))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Keeps the controller from hiding while the user drags.
                    binding.player.setControllerShowTimeoutMs(PLAYER_ALWAYS_VISIBLE)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Restores the mode's normal timeout and hides the slider once the drag ends.
                    binding.player.setControllerShowTimeoutMs(if (isVideo) PLAYER_VISIBLE_TIMEOUT else PLAYER_ALWAYS_VISIBLE)
                    volumeSeekBar.visibility = View.GONE
                }
            })
        } else {
            // If both views are missing, only the seek bar is reported.
            if (volumeSeekBar == null) LogController.logDebug("MediaPlayerFragment --> Volume seek bar not found!")
            else LogController.logDebug("MediaPlayerFragment --> Volume button not found!")
        }
    }

    /**
     * Moves the existing player view, with its running player, into the dialog rather than
     * building a second view.
     */
    private fun openFullscreenDialog() {
        val playerView = binding.player

        (playerView.parent as ViewGroup).removeView(playerView)
        fullScreenDialog.addContentView(
            playerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        fullScreenButton?.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_fullscreen_shrink
            )
        )
        isFullscreen = true
        fullScreenDialog.show()
    }

    private fun closeFullscreenDialog() {
        val playerView = binding.player

        (playerView.parent as ViewGroup).removeView(playerView)
        // Returns the view to its holder in the fragment layout.
        binding.mediaPlayerHolder.addView(playerView)
        isFullscreen = false
        fullScreenDialog.dismiss()
        fullScreenButton?.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_fullscreen_expand
            )
        )

    }

    /**
     * Looks for the button inside the controller view within the player view and makes it toggle
     * between the two full-screen states.
     */
    private fun initFullscreenButton() : AppCompatImageButton? {
        val playerView = binding.player.findViewById<PlayerControlView>(R.id.exo_controller)
        val fullScreenButton = playerView?.findViewById<AppCompatImageButton>(R.id.exo_fullscreen_button)

        return if (playerView != null && fullScreenButton != null) {
            fullScreenButton.setOnClickListener {
                if (isFullscreen)
                   closeFullscreenDialog()
                else
                   openFullscreenDialog()
            }
            fullScreenButton
        } else {
            if (playerView == null) LogController.logDebug("MediaPlayerFragment --> PlayerControlView not found!")
            else LogController.logDebug("MediaPlayerFragment --> Fullscreen button not found!")
            null
        }
    }

    private fun initFullscreenDialog() : Dialog {
        // Full-screen, title-less dialog that hosts the player view while it is enlarged.
        return object : Dialog(binding.root.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // Moves the view back to the fragment before the default Back handling runs.
                if (isFullscreen)
                    closeFullscreenDialog()
                super.onBackPressed()
            }
        }
    }

    /**
     * These player callbacks write only to the log and do not change playback.
     */
    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        LogController.logDebug("track changed")
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("LogController.logDebug(String.format(\"player state chaged - %d\", playbackState))", "br.com.fendavo.bookshelf.domain.log.LogController")
    )
    override fun onLoadingChanged(isLoading: Boolean) {
        LogController.logDebug(String.format("loading changed -  %s", if (isLoading) "loading" else "loaded"))
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("LogController.logDebug(String.format(\"player state chaged - %d\", playbackState))", "br.com.fendavo.bookshelf.domain.log.LogController")
    )
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        LogController.logDebug("player state chaged - $playbackState")
    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        LogController.logDebug("repeat mode changed")
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("LogController.logDebug(String.format(\"player state chaged - %d\", playbackState))", "br.com.fendavo.bookshelf.domain.log.LogController")
    )
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        LogController.logDebug("timeline changed")
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        if (shuffleModeEnabled) LogController.logDebug("shuffle mode enabled") else LogController.logDebug("shuffle mode disabled")
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        LogController.logError("player error!!")
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        LogController.logDebug("playback paramater changed ")
    }

    override fun showServerMaintenanceError() {

    }

    override fun onTransferInitializing(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // Logs the URI path, or a placeholder when the source has no URI.
        val path = if (dataSource.uri != null) dataSource.uri!!.path else "uri not found"
        LogController.logDebug(String.format("Initializing transfer: %s", path))
    }

    override fun onTransferStart(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        val path = if (dataSource.uri != null) dataSource.uri!!.path else "uri not found"
        LogController.logDebug(String.format("starting transfer: %s", path))
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("LogController.logDebug(\"process seeked\")", "br.com.fendavo.bookshelf.domain.log.LogController")
    )
    override fun onSeekProcessed() {
        LogController.logDebug("process seeked")
    }

    /**
     * Fires for each chunk read; the byte count is not logged.
     */
    override fun onBytesTransferred(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        val path = if (dataSource.uri != null) dataSource.uri!!.path else "uri not found"
        LogController.logDebug(String.format("Transferred transfer: %s", path))
    }

    override fun onTransferEnd(dataSource: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        val path = if (dataSource.uri != null) dataSource.uri!!.path else "uri not found"
        LogController.logDebug(String.format("Finishing transfer: %s", path))
    }

    companion object {
        /**
         * mediaPath and type travel in the fragment's arguments, so a recreated fragment keeps
         * them.
         */
        fun newInstance(aMediaPath : String, aType: String) : MediaPlayerFragment {
            // Builds the fragment with both values in its arguments, which onCreateView then
            // requires.
            return MediaPlayerFragment().apply {
                arguments = Bundle().apply {
                    putString("mediaPath", aMediaPath)
                    putString("type", aType)
                }
            }
        }
    }
}
