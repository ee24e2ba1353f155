// Stand-in for the PDF SDK's search results list: one row per page whose text holds the pattern
// (case ignored); a tap on a row reports that result as clicked.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldebex.pdf.Highlights;
import com.soldebex.pdf.PDFDoc;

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
        removeAllViews();
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        PDFDoc doc = ctrl == null ? null : ctrl.getDoc();
        for (int page = 1; doc != null && page <= ctrl.getPageCount(); page++) {
            String text = doc.getPageText(page);
            if (!text.toLowerCase().contains(pattern.toLowerCase())) continue;
            // A result is the whole page's text with no quad points, where the SDK gives each
            // match its own text and highlight boxes.
            TextSearchResult result = new TextSearchResult(text, new Highlights(page, new double[0]));
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setOnClickListener(v -> listener.onSearchResultClicked(result));
            rows.addView(row);
            if (listener != null) listener.onSearchResultFound(result);
        }
    }

    public boolean isActive() {
        return pattern != null;
    }

    /**
     * Empty, since findText runs the whole search before it returns.
     */
    public void cancelGetResult() {
    }

    public void cancelSearch() {
        pattern = null;
    }
}
