/*
 * Declares storage operations for MeasureCountTool records: getting them all as ObservableData,
 * inserting, updating, deleting, and finding the tools that match a label.
 */
package com.soldebex.pdf.dialog.measurecount;

import observable.ObservableData;

import java.util.ArrayList;

public interface MeasureCountToolDao {
    ObservableData getAll();

    void insert(MeasureCountTool measureCountTool);

    void update(MeasureCountTool measureCountTools);

    void delete(MeasureCountTool measureCountTools);

    ArrayList<MeasureCountTool> findByLabel(String label);
}
