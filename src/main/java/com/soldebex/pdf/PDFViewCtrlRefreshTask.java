/*
 * Runnable that advances a PDFViewCtrl.ConversionProgress queue, but skips the step when the view
 * is gone, its state is stopped, or a page is moving.
 */
package com.soldebex.pdf;

final class PDFViewCtrlRefreshTask implements Runnable {

	public PDFViewCtrlRefreshTask(final PDFViewCtrl.ConversionProgress progress) {
		super();
		this.progress = progress;
	}

	public void run()
	{
		PDFViewCtrl ctrl = ((com.soldebex.pdf.PDFViewCtrl) this.progress.viewRef.get());
		if (ctrl == null) {
			return;
		}
		if (PDFViewCtrl.getState(ctrl).stopped) {
			return;
		}
		if (PDFViewCtrl.isPageMoving(ctrl)) {
			return;
		}
		// Reached only after all three guards pass.
		this.progress.processConversionQueue();
		return;
	}

	public final PDFViewCtrl.ConversionProgress progress;
}
