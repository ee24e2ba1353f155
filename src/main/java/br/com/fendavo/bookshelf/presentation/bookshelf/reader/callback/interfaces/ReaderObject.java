package br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces;

/**
 * Callbacks for objects opened from the reader.
 */
public interface ReaderObject {

    /**
     * Called when an object is requested by id and type.
     *
     * @param objectId   id of the object
     * @param objectType type of the object
     */
    void onObjectCalled(String objectId, String objectType);

    /**
     * Called to open the media of an object.
     *
     * @param mediaPath path of the media
     */
    void onOpenMedia(String mediaPath);

    /**
     * Called to open an activity.
     *
     * @param activityId   id of the activity
     * @param activityType type of the activity
     * @param activityData data of the activity
     */
    void onActivityCalled(String activityId, String activityType, String activityData);

    /**
     * Called when an object cannot be opened; it takes no arguments, so the implementer cannot
     * tell which object or why.
     */
    void onErrorToOpenObject();


}
