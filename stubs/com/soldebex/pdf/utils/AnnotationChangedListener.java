// Stand-in for the PDF SDK's AnnotationChangedListener.
package com.soldebex.pdf.utils;

import com.soldebex.pdf.model.AnnotStyle;

public interface AnnotationChangedListener {
    void annotationChanged(AnnotStyle style);
}
