// Stand-in for the PDF SDK's FDFDoc: an annotation set kept as XFDF text.
package com.soldebex.fdf;

import com.soldebex.common.PDFNetException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FDFDoc {
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xfdf xmlns=\"http://ns.adobe.com/xfdf/\">";
    private String xfdf;

    public FDFDoc(String xfdf) {
        this.xfdf = xfdf;
    }

    public static String wrap(String body) {
        return HEAD + body + "</xfdf>";
    }

    /** The input is either an XFDF file's path or the XFDF text itself. */
    public static FDFDoc createFromXFDF(String fileName) throws PDFNetException {
        if (fileName.trim().startsWith("<")) return new FDFDoc(fileName);
        try {
            return new FDFDoc(new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new PDFNetException("", 0L, "FDFDoc", "createFromXFDF", e.getMessage());
        }
    }

    /** Appends the other set's elements inside this one's root. */
    public void mergeAnnots(FDFDoc other) throws PDFNetException {
        String body = other.xfdf.replaceFirst("(?s)^.*?<xfdf[^>]*>", "").replaceFirst("(?s)</xfdf>\\s*$", "");
        xfdf = xfdf.contains("</xfdf>") ? xfdf.replaceFirst("</xfdf>\\s*$", java.util.regex.Matcher.quoteReplacement(body + "</xfdf>")) : wrap(body);
    }

    public String saveAsXFDF() throws PDFNetException {
        return xfdf;
    }
}
