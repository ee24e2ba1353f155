// Stand-in for the PDF engine's CurvePainter (ink drawing helper passed to tools).
package com.soldebex.pdf;

public class CurvePainter {
}
