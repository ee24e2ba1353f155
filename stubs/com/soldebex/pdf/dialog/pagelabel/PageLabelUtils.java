// Stand-in for the PDF SDK's page-label helpers: labels set for a page range of the view's
// document are kept in memory and give the label of a page in that range.
package com.soldebex.pdf.dialog.pagelabel;

import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PageLabelUtils {
    private static final Map<PDFDoc, List<PageLabel>> LABELS = new WeakHashMap<>();

    /** A label run: pages fromPage..toPage are numbered from startPage with the prefix. */
    public static class PageLabel {
        final int style, startPage, fromPage, toPage;
        final String prefix;

        PageLabel(int style, String prefix, int startPage, int fromPage, int toPage) {
            this.style = style;
            this.prefix = prefix;
            this.startPage = startPage;
            this.fromPage = fromPage;
            this.toPage = toPage;
        }

        public String getLabelTitle(int page) {
            return (prefix == null ? "" : prefix) + (startPage + page - fromPage);
        }
    }

    public static boolean setPageLabel(PDFViewCtrl ctrl, int style, String prefix, int startPage, int fromPage, int toPage) {
        PDFDoc doc = ctrl.getDoc();
        if (doc == null) return false;
        LABELS.computeIfAbsent(doc, d -> new ArrayList<>()).add(0, new PageLabel(style, prefix, startPage, fromPage, toPage));
        return true;
    }

    public static PageLabel getPageLabel(PDFViewCtrl ctrl, int page) {
        List<PageLabel> list = LABELS.get(ctrl.getDoc());
        if (list != null) for (PageLabel l : list) if (page >= l.fromPage && page <= l.toPage) return l;
        return null;
    }
}
