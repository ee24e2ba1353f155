/*
 * Gives the media player screen typed access to two views: the ConstraintLayout that holds the
 * player and an ExoPlayer PlayerView. The inflate overloads and bind all resolve through the
 * media_player_fragment layout id and the library's default component. The binding declares no
 * variables, so callers work with the player view directly.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import br.com.fendavo.bookshelf.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The base binding for media_player_fragment: the holder and the audio and video player view.
 */
public abstract class MediaPlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mediaPlayerHolder;

  @NonNull
  public final PlayerView player;

  protected MediaPlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mediaPlayerHolder, PlayerView player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaPlayerHolder = mediaPlayerHolder;
    this.player = player;
  }

  @NonNull
  public static MediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false keeps the root out of the parent while still using the parent's layout
    // params.
    return ViewDataBinding.<MediaPlayerFragmentBinding>inflateInternal(inflater, R.layout.media_player_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, which the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPlayerFragmentBinding bind(@NonNull View view) {
    return (MediaPlayerFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.media_player_fragment);
  }
}
