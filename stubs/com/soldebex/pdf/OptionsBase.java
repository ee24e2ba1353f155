// Stand-in for the PDF SDK's OptionsBase, the base of its *Options classes (default or JSON-format
// options). No engine reads options here: both constructors make an empty set.
package com.soldebex.pdf;

public class OptionsBase {
    public OptionsBase() {
    }

    public OptionsBase(String configJSON) {
    }
}
