package br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces;

/**
 * Callbacks for playing media from the reader.
 */
public interface ReaderOED {
    /**
     * Dispatches a media url (audio, video, web link, etc.) to be played.
     *
     * @param path direct link to the media
     */
    boolean playMedia(String path);

}
