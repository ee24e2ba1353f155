// Stand-in for the PDF SDK's sdf ObjSet: makes dictionaries.
package com.soldebex.sdf;

import com.soldebex.common.PDFNetException;

public class ObjSet {
    public ObjSet() throws PDFNetException {
    }

    public Obj createObj() throws PDFNetException {
        return new Obj();
    }
}
