// Stand-in for the PDF SDK's SecondaryFileFilter (a file source for converted documents).
package com.soldebex.filters;

public class SecondaryFileFilter extends Filter {
}
