package br.com.fendavo.bookshelf.domain.activity;

/**
 * What the activity page needs to open one activity: its book, template type, ids, whether it is
 * an authored one and the book page it sits on.
 */
public class ActivityInfo {
    private final String bookId;
    /**
     * The only mutable field. setActivityType can replace the type after construction.
     */
    private String activityType;
    private final String activityId;
    private final String contentId;
    private final boolean autoria;
    private final String bookPage;

    /**
     * No argument is checked, so null ids or pages are stored as given.
     */
    public ActivityInfo(String bookId, String activityType, String activityId, String contentId, boolean autoria, String bookPage) {
        this.bookId = bookId;
        this.activityType = activityType;
        this.activityId = activityId;
        this.contentId = contentId;
        this.autoria = autoria;
        this.bookPage = bookPage;
    }

    public String getBookId() { return bookId; }
    public String getActivityType() { return activityType; }
    public void setActivityType(String activityType) { this.activityType = activityType; }
    public String getActivityId() { return activityId; }
    public String getContentId() { return contentId; }
    public boolean isAutoria() { return autoria; }
    public String getBookPage() { return bookPage; }
}
