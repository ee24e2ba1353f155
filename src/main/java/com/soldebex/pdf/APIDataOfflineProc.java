/*
 * Public interface with no members; implementing it requires no methods.
 */
package com.soldebex.pdf;

public interface APIDataOfflineProc 
{
}
