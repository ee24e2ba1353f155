// Stand-in for the PDF SDK's Bookmark: one outline item of the document, read from its bytes.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Bookmark {
    private final PDFDoc doc;
    private final int obj;
    private final Bookmark parent;

    Bookmark(PDFDoc doc, int obj, Bookmark parent) {
        this.doc = doc;
        this.obj = obj;
        this.parent = parent;
    }

    public boolean isValid() throws PDFNetException {
        return doc.objs.containsKey(obj);
    }

    public String getTitle() throws PDFNetException {
        Matcher m = Pattern.compile("/Title\\s*(?:\\(((?:\\\\.|[^\\\\)])*)\\)|<([0-9A-Fa-f\\s]*)>)", Pattern.DOTALL).matcher(doc.objs.get(obj));
        if (!m.find()) return "";
        String s = m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : "";
        String hex = m.group(2) == null ? "" : m.group(2).replaceAll("\\s", "");
        for (int i = 0; i + 1 < hex.length(); i += 2) s += (char) Integer.parseInt(hex.substring(i, i + 2), 16);
        return s.startsWith("\u00fe\u00ff") ? new String(s.substring(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_16BE) : s;
    }

    public Action getAction() throws PDFNetException {
        String o = doc.objs.get(obj);
        Matcher m = Pattern.compile("/(?:Dest|D)\\s*\\[\\s*(\\d+)\\s+\\d+\\s+R").matcher(o);
        int a = doc.ref(obj, "A");
        if (!m.find() && a >= 0) m = Pattern.compile("/D\\s*\\[\\s*(\\d+)\\s+\\d+\\s+R").matcher(doc.objs.get(a));
        // A named destination, or a page object not among the parsed pages, gives page 0 here, an
        // invalid action, where the SDK resolves such destinations to their page.
        return new Action(m.find(0) ? doc.pages.indexOf(Integer.parseInt(m.group(1))) + 1 : 0);
    }

    public boolean hasChildren() throws PDFNetException {
        return doc.ref(obj, "First") >= 0;
    }

    public Bookmark getFirstChild() throws PDFNetException {
        return new Bookmark(doc, doc.ref(obj, "First"), this);
    }

    public Bookmark getNext() throws PDFNetException {
        return new Bookmark(doc, doc.ref(obj, "Next"), parent);
    }

    public Bookmark getParent() throws PDFNetException {
        return parent;
    }

    public int getIndent() throws PDFNetException {
        return parent == null ? 0 : parent.getIndent() + 1;
    }
}
