// Stand-in for the PDF SDK's filter base (a data source or sink the engine reads through).
package com.soldebex.filters;

public class Filter {
    public void close() {
    }
}
