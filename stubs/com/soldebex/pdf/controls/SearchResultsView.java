// Stand-in for the PDF SDK's search results list. No text engine runs here, so a search starts,
// reports its start and finds nothing.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.TextSearchResult;

public class SearchResultsView extends FrameLayout {
    public interface SearchResultsListener {
        void onFullTextSearchStart();

        void onSearchResultFound(TextSearchResult result);

        void onSearchResultClicked(TextSearchResult result);
    }

    private PDFViewCtrl ctrl;
    private SearchResultsListener listener;
    private String pattern;

    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPdfViewCtrl(PDFViewCtrl ctrl) {
        this.ctrl = ctrl;
    }

    public void setSearchResultsListener(SearchResultsListener listener) {
        this.listener = listener;
    }

    public void findText(String pattern) {
        this.pattern = pattern;
        if (listener != null) listener.onFullTextSearchStart();
    }

    public boolean isActive() {
        return pattern != null;
    }

    public void cancelGetResult() {
    }

    public void cancelSearch() {
        pattern = null;
    }
}
