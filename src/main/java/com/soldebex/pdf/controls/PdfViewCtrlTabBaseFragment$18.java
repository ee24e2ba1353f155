/*
 * Reacts to undo/redo state changes by resetting the annotation snapping manager of i1 and then
 * calling its b with h1. Nothing happens when i1 is null.
 */
package com.soldebex.pdf.controls;

import com.soldebex.pdf.tools.UndoRedoManager;
import com.soldebex.pdf.utils.AnnotSnappingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import tasks.DisposableTask;

class PdfViewCtrlTabBaseFragment$18 implements UndoRedoManager.UndoRedoStateChangeListener {
    public final PdfViewCtrlTabBaseFragment fragment;

    public PdfViewCtrlTabBaseFragment$18(PdfViewCtrlTabBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged() {
        if (this.fragment.i1 != null) {
            AnnotSnappingManager manager = this.fragment.i1.getAnnotSnappingManager();
            // Only when d is set, the tasks in b whose c() returns false are copied out first and
            // b is cleared. Those tasks are then disposed, and a is cleared last, so the map is
            // already empty before any dispose call runs.
            if (manager.d) {
                ArrayList annotSnappingSet = new ArrayList();
                HashMap snappings = manager.b;
                for (Map.Entry entry : (Set<Map.Entry>) snappings.entrySet()) {
                    DisposableTask snapping = (DisposableTask) entry.getValue();
                    if (!snapping.c()) {
                        annotSnappingSet.add(snapping);
                    }
                }
                manager.b.clear();
                Iterator it = annotSnappingSet.iterator();
                while (it.hasNext()) {
                    ((DisposableTask) it.next()).dispose();
                }
                manager.a.clear();
            }
            // This runs whenever i1 is non-null, whether or not d was set.
            this.fragment.i1.getAnnotSnappingManager().b(this.fragment.h1);
        }
    }
}
