// Stand-in for the PDF SDK's PDFDoc. No engine here: the file's bytes are kept and read as plain
// PDF objects (page objects, outline items, /Encrypt); annotations travel as XFDF text.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;
import com.soldebex.fdf.FDFDoc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFDoc {
    private static final List<PDFDoc> OPEN = new ArrayList<>();
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    public final long handle;
    final Map<Integer, String> objs = new HashMap<>();
    final List<Integer> pages = new ArrayList<>();
    private final String text;
    private boolean modified;
    private String annots = "";

    public PDFDoc(InputStream in) throws PDFNetException, IOException {
        if (!PDFNet.hasBeenInitialized()) throw new PDFNetException("", 0L, "PDFDoc", "PDFDoc", "PDFNet is not initialized");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new PDFNetException("", 0L, "PDFDoc", "PDFDoc", "not a PDF file");
        // Only objects written out as plain text are found, so objects packed in compressed object
        // streams, and their pages, are missed, where a real PDF engine reads them.
        Matcher m = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL).matcher(text);
        while (m.find()) {
            int num = Integer.parseInt(m.group(1));
            objs.put(num, m.group(2));
            if (PAGE.matcher(m.group(2)).find()) pages.add(num);
        }
        synchronized (OPEN) {
            OPEN.add(this);
            handle = OPEN.size();
        }
    }

    static PDFDoc of(long handle) {
        synchronized (OPEN) {
            return handle > 0 && handle <= OPEN.size() ? OPEN.get((int) handle - 1) : null;
        }
    }

    boolean encrypted() {
        return text.contains("/Encrypt");
    }

    /** The object number the key refers to in the object's dictionary, or -1. */
    int ref(int obj, String key) {
        String o = objs.get(obj);
        if (o == null) return -1;
        Matcher m = Pattern.compile("/" + key + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(o);
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    public int getPageCount() throws PDFNetException {
        return pages.size();
    }

    /** The strings the page (1-based) shows: those of its uncompressed content stream. */
    public String getPageText(int page) {
        String o = objs.get(ref(pages.get(page - 1), "Contents"));
        StringBuilder sb = new StringBuilder();
        Matcher m = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj").matcher(o == null ? "" : o);
        while (m.find()) sb.append(m.group(1)).append(' ');
        return sb.toString().trim();
    }

    public Bookmark getFirstBookmark() throws PDFNetException {
        for (Map.Entry<Integer, String> e : objs.entrySet()) {
            if (e.getValue().contains("/Outlines")) {
                int root = ref(e.getKey(), "Outlines");
                if (root >= 0) return new Bookmark(this, ref(root, "First"), null);
            }
        }
        return new Bookmark(this, -1, null);
    }

    /**
     * Any non-empty password opens an encrypted file here, where the SDK checks it against the
     * file's encryption.
     */
    public boolean initStdSecurityHandler(String password) throws PDFNetException {
        return !encrypted() || password != null && !password.isEmpty();
    }

    public static long GetSecurityHandler(long doc) {
        return 0L;
    }

    public static boolean InitSecurityHandler(long doc, Object data) {
        PDFDoc d = of(doc);
        return d != null && !d.encrypted();
    }

    public static boolean InitStdSecurityHandler(long doc, String password) throws PDFNetException {
        PDFDoc d = of(doc);
        return d != null && d.initStdSecurityHandler(password);
    }

    public boolean isModified() throws PDFNetException {
        return modified;
    }

    public FDFDoc fdfExtract(List<Annot> added, List<Annot> modified, List<Annot> deleted) throws PDFNetException {
        StringBuilder sb = new StringBuilder("<add>");
        for (Annot a : added) sb.append(a.toXfdf());
        sb.append("</add><modify>");
        for (Annot a : modified) sb.append(a.toXfdf());
        sb.append("</modify><delete>");
        for (Annot a : deleted) sb.append("<id page=\"").append(a.page).append("\">").append(a.id).append("</id>");
        return new FDFDoc(FDFDoc.wrap(sb.append("</delete>").toString()));
    }

    /**
     * Only the XFDF text is kept; the document's objects stay unchanged, where the SDK applies the
     * annotations to the document.
     */
    public void fdfUpdate(FDFDoc fdf) throws PDFNetException {
        annots = fdf.saveAsXFDF();
        modified = true;
    }
}
