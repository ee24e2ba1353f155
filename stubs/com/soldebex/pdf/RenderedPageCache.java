// Stand-in for the PDF engine's internal cache of rendered page tiles.
package com.soldebex.pdf;

public class RenderedPageCache extends ImageCache {
}
