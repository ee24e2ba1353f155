/*
 * Handles a view click by passing owner's this$1 to
 * PDFViewCtrl.PasswordDialogFragment.verifyPassword.
 */
package com.soldebex.pdf;

import android.view.View;

final class PDFViewCtrlClickListener implements View.OnClickListener {

	public PDFViewCtrlClickListener(final PDFViewCtrl$PasswordDialogFragment$2 owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Every click triggers verification; the clicked view argument is ignored.
	 */
	public void onClick(android.view.View view)
	{
		PDFViewCtrl.PasswordDialogFragment.verifyPassword(this.owner.this$1);
		return;
	}

	public final PDFViewCtrl$PasswordDialogFragment$2 owner;
}
